/*
 * Holds a named group and its roles keyed by application name, with "Base" as the default
 * application key. A group can be copied into an independent role map. Two groups with the same
 * name can be merged into a new group in which this group's roles win.
 */
package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import java.util.HashMap;
import java.util.Map;

public class HSSOGroup
{
  public static final String DEFAULT_APP = "Base";
  private String groupName = null;
  private Map roles = null;
  private String description = null;
  private String id = null;

  /**
   * A non-null roles map is kept as the given reference, so the caller's later changes show
   * through; null starts an empty HashMap.
   */
  public HSSOGroup(String groupName, Map roles) throws NullPointerException {
    if (groupName == null) { throw new NullPointerException(); }

    this.groupName = groupName;

    if (roles == null) {
      this.roles = new HashMap();
    }
    else {
      this.roles = roles;
    }
  }

  public HSSOGroup(String groupName) throws NullPointerException { this(groupName, null); } 
  public String getGroupName() { return this.groupName; } 
  public void putRole(String appName, String roleName) { this.roles.put(appName, roleName); } 
  public void putDefaultRole(String roleName) { this.roles.put("Base", roleName); } 
  /**
   * A missing application throws HSSOIllegalArgumentException, whereas getDefaultRole returns
   * null.
   */
  public String getRole(String appName) throws HSSOIllegalArgumentException {
    String roleName = (String)this.roles.get(appName);
    if (roleName == null) { throw new HSSOIllegalArgumentException(); }
    return roleName; } 
  public String getDefaultRole() { return (String)this.roles.get("Base"); } 
  /**
   * The order follows the role map's key iteration.
   */
  public String[] getApplicationNames() { String[] appNames = new String[this.roles.size()];
    this.roles.keySet().toArray(appNames);
    return appNames; }

  /**
   * Builds a group with its own HashMap holding the same app-to-role pairs; entries whose role is
   * null make getRole throw and are skipped.
   */
  public HSSOGroup copy()
  {
    HSSOGroup result = new HSSOGroup(this.groupName);
    String[] appNames = getApplicationNames();
    for (int i = 0; i < appNames.length; i++) {
      String key = appNames[i];
      try {
        result.putRole(key, getRole(key));
      }
      catch (HSSOIllegalArgumentException e)
      {
      }
    }
    return result;
  }

  /**
   * Starts from a copy of the argument and then writes this group's roles on top, so this group
   * wins for any shared application. This group {"A":"x"} merged with {"A":"y","B":"z"} gives A to
   * x and B to z, and neither input changes.
   */
  public HSSOGroup merge(HSSOGroup group) throws HSSOIllegalArgumentException
  {
    if (group == null) { throw new NullPointerException(); }
    if (!group.groupName.equals(this.groupName)) { throw new HSSOIllegalArgumentException("Group name is defferent."); }

    HSSOGroup result = group.copy();
    String[] appNames = getApplicationNames();
    for (int i = 0; i < appNames.length; i++) {
      String key = appNames[i];
      result.putRole(key, getRole(key));
    }
    return result;
  }
}
