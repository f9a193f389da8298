/*
 * Builds and sends Upload requests that register applications with the integration server, each
 * application described by an AuthDataRequest. execute in the base class calls init, which sets
 * the conf directory and protocol version, and then this class's createXML. createXML opens a
 * Request element with the event Upload, writes one Application block per list entry through
 * creatppdata, closes the Request and frames it with the IntgMgRequest.dtd file. Inside each block
 * the child elements come in a fixed order: List, Indicator, Launch, SSO and User, then the
 * Permission, CheckBox, Role and ResourceGroup entries. Each Write method in this class skips its
 * output when required values are null, and logs its exit in a finally block so the exit is logged
 * even on an early return.
 */
package com.elbelio.truenorth.HiCommand.Base.IntegratedManage;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * リクエストクラス(登録用) <br>
 * パブリックメソッドカプセル化クラス
 * 
 * 
 */
public class UploadRequest extends ServerRequest {

    /******************** メソッド ********************/

    public UploadRequest(String token) {
        // Only the logger and token are set here. The conf directory and protocol version come
        // from init, so createXML must run after init, as execute arranges.
        _Log = new IntegratedManageLogger("UploadRequest");
        _token = token;
    }

    protected byte[] createXML(ArrayList request) throws IOException {

        _Log.put("createXML", "KAPM00190-I", null);

        try {
            AuthDataRequest aupReq = null;
            StringBuffer buff = new StringBuffer();
            Iterator ite = request.iterator();

            // Request要素
            WriteRequestHead(buff, "Upload");

            // Application要素
            while (ite.hasNext()) {
                // Entries must be AuthDataRequest objects; any other type fails the cast with
                // ClassCastException.
                aupReq = (AuthDataRequest) ite.next();
                // Blocks appear in list order. An empty list yields a Request element with no
                // children.
                creatppdata(buff, aupReq);
            }

            // Request要素終了
            WriteRequestEnd(buff);

            byte[] request2 = null;
            try {
                // The result holds the XML declaration, the DTD text and this body. An IOException
                // here goes up to execute, which turns it into result code 255.
                request2 = StreamData("IntgMgRequest.dtd", buff.toString());
            }
            // dtdが見つからない場合の例外処理
            catch (IOException ioe) {
                throw ioe;
            }

            return request2;
        } finally {
            _Log.put("createXML", "KAPM00191-I", null);
        }
    }

    /**
     * Appends one Application block. The order of the calls below fixes the order of the child
     * elements in the document, so reordering them changes the XML that is sent.
     */
    protected void creatppdata(StringBuffer buff, AuthDataRequest reqData) {

        _Log.put("creatppdata", "KAPM00190-I", null);

        try {

            // Application要素
            WriteAppHead(buff, reqData.getApplicationName(),
                    reqData.getServiceName());

            // List要素
            WriteList(buff, reqData.getName(), reqData.getElementName(),
                    reqData.getDisplayName());

            // Indicator要素
            WriteIndicator(buff, reqData.getIndicatorURL());

            // Launch要素
            WriteLaunch(buff, reqData.getLaunchURL());

            // SSOVersion要素
            WriteSSO(buff, reqData.getSSOVersion());

            // UserVersion
            WriteUser(buff, reqData.getUserVersion());

            // Permission
            WritePermission(buff, reqData.getPermissions());

            // PermissionCheckBox
            WritePermissionChk(buff, reqData.getPermissionCheckBoxInfos());

            // PermissionRole
            WritePermissionInf(buff, reqData.getPermissionRoleInfos());

            // ResourceGroup
            WriteResource(buff, reqData.getResourceGroups());

            // Applicationの終了タグ
            WriteAppEnd(buff);
        } finally {
            _Log.put("creatppdata", "KAPM00191-I", null);
        }
    }

    /*
     *************************************************************** メンバ関数 XML生成
     ***************************************************************
     */

    // <List>要素
    protected void WriteList(StringBuffer buff, String Name,
            String ElementName, String AuthDisplayName) {
        _Log.put("WriteList", "KAPM00190-I", null);

        try {
            // Name is required, and FullName and DisplayName are each added only when non-null.
            // Example: Name a, ElementName null and DisplayName b give <List Name="a"
            // DisplayName="b" />, because each optional part begins by closing the previous
            // attribute's quote.
            if (Name == null)
                return;
            buff.append("<List Name=\"");
            buff.append(HTMLEscape.escape(Name));
            if (ElementName != null) {
                buff.append("\" FullName=\"");
                buff.append(HTMLEscape.escape(ElementName));
            }
            if (AuthDisplayName != null) {
                buff.append("\" DisplayName=\"");
                buff.append(HTMLEscape.escape(AuthDisplayName));
            }
            buff.append("\" />\n");
        } finally {
            _Log.put("WriteList", "KAPM00191-I", null);
        }

    }

    // <Indicator>要素
    protected void WriteIndicator(StringBuffer buff, String URL) {
        _Log.put("WriteIndicator", "KAPM00190-I", null);

        try {
            // With no URL the Indicator element is left out entirely rather than written with an
            // empty attribute.
            if (URL == null)
                return;
            buff.append("<Indicator URL=\"");
            buff.append(HTMLEscape.escape(URL));
            buff.append("\" />\n");
        } finally {
            _Log.put("WriteIndicator", "KAPM00191-I", null);
        }
    }

    // <Launch>要素
    protected void WriteLaunch(StringBuffer buff, String URL) {
        _Log.put("WriteLaunch", "KAPM00190-I", null);

        try {
            // A null launch URL drops the Launch element in the same way.
            if (URL == null)
                return;
            buff.append("<Launch URL=\"");
            buff.append(HTMLEscape.escape(URL));
            buff.append("\" />\n");
        } finally {
            _Log.put("WriteLaunch", "KAPM00191-I", null);
        }
    }

    // <SSO>要素
    protected void WriteSSO(StringBuffer buff, String ver) {
        _Log.put("WriteSSO", "KAPM00190-I", null);

        try {
            // The SSO version string is written as given, and a null leaves the element out.
            if (ver == null)
                return;
            buff.append("<SSO Version=\"");
            buff.append(HTMLEscape.escape(ver));
            buff.append("\" />\n");
        } finally {
            _Log.put("WriteSSO", "KAPM00191-I", null);
        }
    }

    // <User>要素
    protected void WriteUser(StringBuffer buff, String ver) {
        _Log.put("WriteUser", "KAPM00190-I", null);

        try {
            // Same pattern as WriteSSO, but for the User element.
            if (ver == null)
                return;
            buff.append("<User Version=\"");
            buff.append(HTMLEscape.escape(ver));
            buff.append("\" />\n");
        } finally {
            _Log.put("WriteUser", "KAPM00191-I", null);
        }
    }

    // <Permission>要素

    protected void WritePermission(StringBuffer buff, ArrayList p_Request) {
        _Log.put("WritePermission", "KAPM00190-I", null);

        try {
            // A null list writes nothing, and an empty list writes nothing through the loop.
            if (p_Request == null)
                return;
            AuthData data = null;
            Iterator ite = p_Request.iterator();
            String Name, Order, ElementName, Description;
            while (ite.hasNext()) {
                data = (AuthData) (ite.next());

                // The Name, Order, ElementName and Description properties of each AuthData feed
                // one Permission element, in list order.
                Name = data.getProperty("Name");
                Order = data.getProperty("Order");
                ElementName = data
                        .getProperty("ElementName");
                Description = data
                        .getProperty("Description");
                WritePerm(buff, Name, Order, ElementName, Description);
            }
        } finally {
            _Log.put("WritePermission", "KAPM00191-I", null);
        }
    }

    // <Permission>要素
    protected void WritePerm(StringBuffer buff, String Name, String Order,
            String ElementName, String Discription) {
        _Log.put("WritePerm", "KAPM00190-I", null);

        try {
            // Example: Name p, Order 1, ElementName null and Discription d produce <Permission
            // Name="p" Order="1">, then <Discription>d</Discription>, then </Permission>.
            if (Name == null)
                return;
            buff.append("<Permission Name=\"");
            buff.append(HTMLEscape.escape(Name));
            if (Order != null) {
                buff.append("\" Order=\"");
                buff.append(HTMLEscape.escape(Order));
            }
            if (ElementName != null) {
                buff.append("\" ElementName=\"");
                buff.append(HTMLEscape.escape(ElementName));
            }
            buff.append("\">\n");
            if (Discription != null) {
                buff.append("<Discription>");
                buff.append(HTMLEscape.escape(Discription));
                buff.append("</Discription>\n");
            }
            buff.append("</Permission>\n");
        } finally {
            _Log.put("WritePerm", "KAPM00191-I", null);
        }
    }

    // <CheckBox>要素
    protected void WritePermissionChk(StringBuffer buff, ArrayList p_Request) {
        _Log.put("WritePermissionChk", "KAPM00190-I", null);

        try {
            if (p_Request == null)
                return;
            AuthData data = null;
            Iterator ite = p_Request.iterator();
            String Name, Action, PermitON, PermitOFF, Discription;
            while (ite.hasNext()) {
                data = (AuthData) (ite.next());

                Name = data
                        .getProperty("Name");
                // The CheckAction property becomes the Action attribute, and PermissionsON and
                // PermissionsOFF become the On and Off attributes of the Check child.
                Action = data
                        .getProperty("CheckAction");
                PermitON = data
                        .getProperty("PermissionsON");
                PermitOFF = data
                        .getProperty("PermissionsOFF");
                Discription = data
                        .getProperty("Description");
                WritePerm_chk(buff, Name, Action, PermitON, PermitOFF,
                        Discription);
            }
        } finally {
            _Log.put("WritePermissionChk", "KAPM00191-I", null);
        }
    }

    // <CheckBox>要素
    protected void WritePerm_chk(StringBuffer buff, String Name, String Action,
            String PermitON, String PermitOFF, String Discription) {
        _Log.put("WritePerm_chk", "KAPM00190-I", null);

        try {
            // Name and Action are both required; if either is missing, the whole CheckBox is
            // dropped, including its description.
            if (Name == null)
                return;
            if (Action == null)
                return;
            buff.append("<CheckBox Name=\"");
            buff.append(HTMLEscape.escape(Name));
            buff.append("\" Action=\"");
            buff.append(HTMLEscape.escape(Action));
            buff.append("\">\n");
            // The three conditions are mutually exclusive, so at most one Check element is
            // written, and with both values null the CheckBox has no Check at all. Example: On x
            // and Off y give <Check On="x" Off="y" />.
            if (PermitON != null && PermitOFF == null) {
                buff
                        .append("<Check On=\"");
                buff.append(HTMLEscape.escape(PermitON));
                buff.append("\" />\n");
            }
            if (PermitON == null && PermitOFF != null) {
                buff.append("<Check Off=\"");
                buff.append(HTMLEscape.escape(PermitOFF));
                buff.append("\" />\n");
            }
            if (PermitON != null && PermitOFF != null) {
                buff
                        .append("<Check On=\"");
                buff.append(HTMLEscape.escape(PermitON));
                buff.append("\" Off=\"");
                buff.append(HTMLEscape.escape(PermitOFF));
                buff.append("\" />\n");
            }
            if (Discription != null) {
                buff.append("<Discription>");
                buff.append(HTMLEscape.escape(Discription));
                buff.append("</Discription>\n");
            }
            buff.append("</CheckBox>\n");
        } finally {
            _Log.put("WritePerm_chk", "KAPM00191-I", null);
        }
    }

    // <Role>要素
    protected void WritePermissionInf(StringBuffer buff, ArrayList p_Request) {
        _Log.put("WritePermissionInf", "KAPM00190-I", null);

        try {
            if (p_Request == null)
                return;
            AuthData data = null;
            Iterator ite = p_Request.iterator();
            String Name, Permissions, Discription;
            while (ite.hasNext()) {
                data = (AuthData) (ite.next());

                Name = data.getProperty("Name");
                // The Permissions property becomes the Set attribute of the Role element.
                Permissions = data
                        .getProperty("Permissions");
                Discription = data
                        .getProperty("Description");
                WritePerm_Role(buff, Name, Permissions, Discription);
            }
        } finally {
            _Log.put("WritePermissionInf", "KAPM00191-I", null);
        }
    }

    // <Role>要素
    protected void WritePerm_Role(StringBuffer buff, String Name,
            String Permissions, String Discription) {
        _Log.put("WritePerm_Role", "KAPM00190-I", null);

        try {
            if (Name == null)
                return;
            // A Role needs both Name and Set; a null Permissions value drops the whole role,
            // including its description.
            if (Permissions == null)
                return;
            buff.append("<Role Name=\"");
            buff.append(HTMLEscape.escape(Name));
            buff.append("\" Set=\"");
            buff.append(HTMLEscape.escape(Permissions));
            buff.append("\">\n");
            // The description is a child element rather than an attribute, so it sits between the
            // opening and closing Role tags.
            if (Discription != null) {
                buff.append("<Discription>");
                buff.append(HTMLEscape.escape(Discription));
                buff.append("</Discription>\n");
            }
            buff.append("</Role>\n");
        } finally {
            _Log.put("WritePerm_Role", "KAPM00191-I", null);
        }
    }

    // <ResourceGroup>要素
    protected void WriteResource(StringBuffer buff, ArrayList p_Request) {
        _Log.put("WriteResource", "KAPM00190-I", null);

        try {
            if (p_Request == null)
                return;
            AuthData data = null;
            Iterator ite = p_Request.iterator();
            String Name, Number, Discription;
            while (ite.hasNext()) {
                data = (AuthData) (ite.next());

                Name = data.getProperty("Name");
                // Number is read as a string and only escaped; it is not checked to be numeric.
                Number = data.getProperty("Number");
                Discription = data
                        .getProperty("Description");
                WriteResGrp(buff, Name, Number, Discription);
            }
        } finally {
            _Log.put("WriteResource", "KAPM00191-I", null);
        }
    }

    // <ResourceGroup>要素
    protected void WriteResGrp(StringBuffer buff, String Name, String Number,
            String Discription) {
        _Log.put("WriteResGrp", "KAPM00190-I", null);

        try {
            if (Name == null)
                return;
            // Name and Number are both required, so a missing Number drops the whole
            // ResourceGroup, including its description.
            if (Number == null)
                return;
            buff.append("<ResourceGroup Name=\"");
            buff.append(HTMLEscape.escape(Name));
            buff.append("\" Number=\"");
            buff.append(HTMLEscape.escape(Number));
            buff.append("\">\n");
            if (Discription != null) {
                buff.append("<Discription>");
                buff.append(HTMLEscape.escape(Discription));
                buff.append("</Discription>\n");
            }
            buff.append("</ResourceGroup>\n");
        } finally {
            _Log.put("WriteResGrp", "KAPM00191-I", null);
        }
    }

}
