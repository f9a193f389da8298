package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOPermission;
import com.elbelio.truenorth.HiCommand.Base.User.HcmdsApplication;

import java.util.Set;

/**
   A class which is inherited from HSSOPermission.
*/
public class HSPermission extends HSSOPermission
{
    /**
       Register rights for the definition format of HCMDS.
       <p>
       @param app definition of HCMDS
       @param rights set of Right
    */
    public void setRights(HcmdsApplication app, Set rights)
    {
        // Stores rights under the HCMDS application's type string, the same key the String
        // overload uses.
        super.setRights(app.getType(), rights);
    }

    /**
       Register the role for the definition format of HCMDS.
       <p>
       @param app definition of HCMDS
       @param role role
    */
    public void setRole(HcmdsApplication app, String role)
    {
        // Stores the role under the HCMDS application's type string, the same key the String
        // overload uses.
        super.setRole(app.getType(), role);
    }
    /**
       Register Rights.
       <p>
       @param app HSSO definition
       @param rights set of Right
    */
    public void setRights(String app, Set rights)
    {
        // Delegates directly to the superclass with no conversion or check.
        super.setRights(app, rights);
    }

    /**
       Register a role.
       <p>
       @param app HSSO definition
       @param role role
    */
    public void setRole(String app, String role)
    {
        super.setRole(app, role);
    }


}
