/*
 * Maps message IDs to fixed English texts and builds log and error strings from them. setRepMsg
 * fills the table lazily on the first getMsg call, and every caller then shares it for the life of
 * the class. Each public overload goes through getMsg(String), then adds an optional argument and,
 * optionally, the ID in front, joining the pieces with single spaces. An ID with no entry never
 * raises an exception; it yields a fallback text that names that ID instead.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsrep;

import java.util.HashMap;

public class RepMsg {
    /**
     * Raw map from ID string to message text. It stays null until the first lookup, and each run
     * of setRepMsg replaces it with a freshly filled map.
     */
    private static HashMap repMsg = null;

    /**
     * Looks up the text for msgID without adding the ID itself, so getMsg("KAPM04404-I") returns
     * just "End.".
     */
    public static String getMsg(String msgID) {
        // Lazy fill: the first call builds the whole table, and later calls go straight to the
        // lookup.
        if (repMsg == null) {
            setRepMsg();
        }

        String msg = (String) repMsg.get(msgID);

        // An unknown ID, including null, falls back to a fixed text that embeds the requested ID,
        // so callers always get a non-null String.
        if (msg == null) {
            msg = "KAPM04599-E Unknown Message ID: " + msgID;
        }

        return msg;
    }

    /**
     * Places arg before the text, separated by one space. With arg "Host1" and ID KAPM04455-W the
     * result is "Host1 has already registered in Repository.". This order suits texts that begin
     * mid-sentence.
     */
    public static String getMsg(String msgID, String arg) {
        return arg + " " + getMsg(msgID);
    }

    /**
     * With msgFirst true, arg goes after the text, which suits texts ending in "=" or ":". For
     * KAPM04371-I and arg "x" the result is "url = x". With false it behaves like the two-argument
     * form.
     */
    public static String getMsg(String msgID, String arg, boolean msgFirst) {
        if (msgFirst) {
            return getMsg(msgID) + " " + arg;
        }

        return getMsg(msgID, arg);
    }

    /**
     * Prefixes the ID to the text, e.g. "KAPM04404-I End.". For an unknown ID the ID appears
     * twice: once in front and once inside the fallback text.
     */
    public static String getMsgWithID(String msgID) {
        return msgID + " " + getMsg(msgID);
    }

    /**
     * The order is ID, then arg, then text, e.g. "KAPM04463-W Host1 is not found in Repository.".
     */
    public static String getMsgWithID(String msgID, String arg) {
        return msgID + " " + arg + " " + getMsg(msgID);
    }

    /**
     * With msgFirst true, arg moves to the end after the ID and text, giving "KAPM04371-I url =
     * x". With false it delegates to the ID-arg-text form.
     */
    public static String getMsgWithID(String msgID, String arg, boolean msgFirst) {
        if (msgFirst) {
            return getMsgWithID(msgID) + " " + arg;
        }

        return getMsgWithID(msgID, arg);
    }

    /**
     * Package-private builder that allocates a new map and loads every entry; calling it again
     * discards the previous map. Keys are distinct within this method, but many texts repeat under
     * different IDs, so the ID, not the text, shows where a message came from.
     */
    static void setRepMsg() {
		repMsg = new HashMap();

		// Start and End texts come in pairs: the start uses an even ID and the end uses the next
		// odd one. XMLBase follows this pattern when it logs KAPM04530-I and KAPM04531-I around
		// getXMLElements.
		repMsg.put("KAPM04330-I", "Start of Method...");
		repMsg.put("KAPM04331-I", "End of Method.");
		repMsg.put("KAPM04332-I", "Start of Method...");
		repMsg.put("KAPM04333-I", "End of Method.");
		repMsg.put("KAPM04334-I", "Start of Method...");
		repMsg.put("KAPM04335-I", "End of Method.");
		repMsg.put("KAPM04336-I", "Start of Method...");
		repMsg.put("KAPM04337-I", "End of Method.");
		repMsg.put("KAPM04338-I", "Start of Method...");
		repMsg.put("KAPM04339-I", "End of Method.");
		repMsg.put("KAPM04340-I", "Start of Method...");
		repMsg.put("KAPM04341-I", "End of Method.");
		repMsg.put("KAPM04342-I", "Start of Method...");
		repMsg.put("KAPM04343-I", "End of Method.");
		repMsg.put("KAPM04344-I", "Start of Method...");
		repMsg.put("KAPM04345-I", "End of Method.");

		repMsg.put("KAPM04350-I", "Start of Method...");
		repMsg.put("KAPM04351-I", "End of Method.");
		repMsg.put("KAPM04352-I", "Start of Method...");
		repMsg.put("KAPM04353-I", "End of Method.");
		repMsg.put("KAPM04354-I", "Start of Method...");
		repMsg.put("KAPM04355-I", "End of Method.");
		repMsg.put("KAPM04356-I", "Start of Method...");
		repMsg.put("KAPM04357-I", "End of Method.");
		repMsg.put("KAPM04358-I", "Start of Method...");
		repMsg.put("KAPM04359-I", "End of Method.");
		repMsg.put("KAPM04360-I", "Start of Method...");
		repMsg.put("KAPM04361-I", "End of Method.");
		repMsg.put("KAPM04362-I", "Start of Method...");
		repMsg.put("KAPM04363-I", "End of Method.");
		repMsg.put("KAPM04364-I", "Start of Method...");
		repMsg.put("KAPM04365-I", "End of Method.");

		// Texts ending in "=" or ":" carry no value of their own; the caller appends the value,
		// which is what the msgFirst overloads do.
		repMsg.put("KAPM04370-I", "sendXml =");
		repMsg.put("KAPM04371-I", "url =");
		repMsg.put("KAPM04372-I", "dspMode =");
		repMsg.put("KAPM04373-I", "Start sending.");
		repMsg.put("KAPM04374-I", "End   sending.");
		repMsg.put("KAPM04375-I", "Start receiving.");
		repMsg.put("KAPM04376-I", "End   receiving.");
		repMsg.put("KAPM04377-I", "ReturnMessage from Servlet is:");
		repMsg.put("KAPM04378-E", "DOMException");
		repMsg.put("KAPM04379-E", "RuntimeException occurred.");
		repMsg.put("KAPM04380-E", "MalformedURLException occurred.");
		repMsg.put("KAPM04381-E", "IllegalDataException occurred.");
		repMsg.put("KAPM04382-E", "IllegalOptionException occurred.");
		repMsg.put("KAPM04383-E", "IOException occurred.");
		repMsg.put("KAPM04384-E", "SAXException occurred.");
		repMsg.put("KAPM04385-E", "HttpProtocolException occurred.");
		repMsg.put("KAPM04386-E", "ServerNotStartException occurred.");
		repMsg.put("KAPM04389-E", "Exception occurred.");

		repMsg.put("KAPM04390-I", "DTDFILE =");
		repMsg.put("KAPM04391-I", "BASEHOME =");
		repMsg.put("KAPM04392-I", "HSSOHOST =");
		repMsg.put("KAPM04393-I", "HSSOPORT =");
		repMsg.put("KAPM04394-I", "dtdFile =");

		repMsg.put("KAPM04400-I", "Begin.");
		repMsg.put("KAPM04401-I", "Initializing servlet.");
		repMsg.put("KAPM04402-I", "Reading DTD file.");
		repMsg.put("KAPM04403-I", "Begin.");
		repMsg.put("KAPM04404-I", "End.");
		repMsg.put("KAPM04405-E", "Can't read DTD file.");
		repMsg.put("KAPM04406-I", "End.");
		repMsg.put("KAPM04410-I", "Begin.");
		repMsg.put("KAPM04411-I", "HTTP:POST from");
		repMsg.put("KAPM04412-I", "Getting request.");
		repMsg.put("KAPM04415-I", "Begin.");
		repMsg.put("KAPM04416-I", "Checking client version.");
		repMsg.put("KAPM04417-I", "Switch request.");
		repMsg.put("KAPM04418-I", "Add option was requested.");
		repMsg.put("KAPM04419-I", "Delete option was requested.");
		repMsg.put("KAPM04420-I", "Print option was requested.");
		repMsg.put("KAPM04421-E", "The error has occurred in Repository process.");
		repMsg.put("KAPM04422-E", "The illegal data has detected in Server process.");
		repMsg.put("KAPM04423-E", "The error has occurred in Server process.");
		repMsg.put("KAPM04424-I", "End.");
		repMsg.put("KAPM04425-E", "Unsupported option was requested from client.");
		repMsg.put("KAPM04426-E", "The version is incorrect. Version 1.0 is required.");
		repMsg.put("KAPM04428-I", "Sending response to client.");
		repMsg.put("KAPM04429-E", "An error occurred during server processing.");
		repMsg.put("KAPM04430-I", "End.");

		repMsg.put("KAPM04440-E", "Token has timed out.");
		repMsg.put("KAPM04441-I", "Begin.");
		repMsg.put("KAPM04442-I", "End.");

		repMsg.put("KAPM04445-I", "Begin");
		repMsg.put("KAPM04446-I", "Starting information registration...");
		repMsg.put("KAPM04447-I", "Get information from request.");
		repMsg.put("KAPM04448-I", "Registering to TNB_SoftwareFeature.");
		repMsg.put("KAPM04449-I", "Specified SoftwareFeature Instance has already existed.");
		repMsg.put("KAPM04450-I", "Registering to TNB_Service.");
		repMsg.put("KAPM04451-I", "Registering to TNB_ServiceAccessPoint.");
		repMsg.put("KAPM04452-I", "Registering to TNB_SoftwareFeatureServiceImpl.");
		repMsg.put("KAPM04453-I", "Registering to TNB_ServiceAccessBySAP.");
		repMsg.put("KAPM04454-I", "Registration success.");
		// Texts that begin in lowercase, like this one, read as the tail of a sentence and fit the
		// default arg-first overloads.
		repMsg.put("KAPM04455-W", "has already registered in Repository.");
		repMsg.put("KAPM04456-I", "Removing information.");

		repMsg.put("KAPM04457-I", "End.");

		repMsg.put("KAPM04460-I", "Begin.");
		repMsg.put("KAPM04461-I", "Get information from request.");
		repMsg.put("KAPM04462-I", "Get information from Repository.");
		repMsg.put("KAPM04463-W", "is not found in Repository.");
		repMsg.put("KAPM04464-E", "is associated with more than one ServiceAccessPoint Instances.");
		repMsg.put("KAPM04465-I", "Starting information deletion...");
		repMsg.put("KAPM04466-I", "Delete success.");

		repMsg.put("KAPM04467-I", "End.");
		repMsg.put("KAPM04468-W", "is not found in Repository.");

		repMsg.put("KAPM04470-I", "Begin.");
		repMsg.put("KAPM04471-I", "Get information from request.");
		repMsg.put("KAPM04472-I", "Starting information display...");
		repMsg.put("KAPM04473-I", "Append displayed string.");
		repMsg.put("KAPM04474-I", "Print success.");
		repMsg.put("KAPM04475-W", "No results were found in Repository.");
		repMsg.put("KAPM04476-I", "End.");

		repMsg.put("KAPM04480-E", "Type name is too Long.");
		repMsg.put("KAPM04481-E", "Type or URL is not set.");

		repMsg.put("KAPM04485-I", "Begin.");
		repMsg.put("KAPM04486-I", "Searching:");
		repMsg.put("KAPM04487-I", "Searching:");
		repMsg.put("KAPM04488-I", "End.");

		// The trailing space lets an exception detail follow directly; XMLBase passes
		// e.getMessage() with this ID.
		repMsg.put("KAPM04499-E", "Detail of exception: ");

		repMsg.put("KAPM04500-I", "Following option is set:");
		repMsg.put("KAPM04501-I", "Following value is set:");
		repMsg.put("KAPM04502-I", "Following option is set:");
		repMsg.put("KAPM04503-I", "Check [add] option.");
		repMsg.put("KAPM04504-I", "Check [delete] option.");
		repMsg.put("KAPM04505-I", "Check [print] option.");
		repMsg.put("KAPM04506-I", "Create HSSOSubject start.");
		repMsg.put("KAPM04507-I", "Create HSSOSubject done.");
		repMsg.put("KAPM04508-I", "Checking ROLE and GROUP.");
		repMsg.put("KAPM04509-I", "Token has got successfully.");
		repMsg.put("KAPM04510-E", "Option is invalid. option =");
		repMsg.put("KAPM04511-E", "Option is invalid. option =");
		repMsg.put("KAPM04512-E", "Option is invalid. option =");
		repMsg.put("KAPM04513-E", "Option value is invalid. option-value=");
		repMsg.put("KAPM04514-E", "Following option is not supported:");
		repMsg.put("KAPM04515-E", "Option is invalid. option =");
		repMsg.put("KAPM04516-E", "Option is invalid. option =");
		repMsg.put("KAPM04517-E", "Option is invalid.");
		repMsg.put("KAPM04518-E", "Option is invalid.");
		repMsg.put("KAPM04519-E", "Option is invalid.");
		repMsg.put("KAPM04520-E", "Option is invalid.");
		repMsg.put("KAPM04521-E", "Option is invalid.");
		repMsg.put("KAPM04522-E", "Invalid Group or Role.");
		repMsg.put("KAPM04523-E", "Username or password is invalid.");
		repMsg.put("KAPM04524-E", "Failed to connect to HiCommand Suite Single Sign On Service.");
		repMsg.put("KAPM04525-E", "Failed to connect to HiCommand Device Manager.");
		repMsg.put("KAPM04526-E", "HSSOException occurred.");
		repMsg.put("KAPM04527-E", "FileNotFoundException occurred.");
		repMsg.put("KAPM04528-E", "IOException occurred.");
		repMsg.put("KAPM04529-E", "Option needs value. option =");

		repMsg.put("KAPM04530-I", "Start of Method...");
		repMsg.put("KAPM04531-I", "End of Method.");
		repMsg.put("KAPM04532-I", "Start of Method...");
		repMsg.put("KAPM04533-I", "End of Method.");
		repMsg.put("KAPM04534-I", "Start of Method...");
		repMsg.put("KAPM04535-I", "End of Method.");
		repMsg.put("KAPM04536-I", "Start of Method...");
		repMsg.put("KAPM04537-I", "End of Method.");
		repMsg.put("KAPM04538-I", "Start of Method...");
		repMsg.put("KAPM04539-I", "End of Method.");
		repMsg.put("KAPM04540-I", "Start of Method...");
		repMsg.put("KAPM04541-I", "End of Method.");
		repMsg.put("KAPM04546-I", "Start of Method...");
		repMsg.put("KAPM04547-I", "End of Method.");
		repMsg.put("KAPM04550-I", "DOCUMENT_NODE.");
		repMsg.put("KAPM04551-I", "ELEMENT_NODE.");
		repMsg.put("KAPM04552-I", "Child Node exist.");
		repMsg.put("KAPM04553-E", "IOException occurred.");
		repMsg.put("KAPM04554-E", "Not support tag type detected. ");
		repMsg.put("KAPM04555-E", "Value is too long.");

		repMsg.put("KAPM04556-E", "Failed to connect to HiCommand Suite Common Web Service.");
		repMsg.put("KAPM04557-E", "A single sign-on server exception has occurred.");
		repMsg.put("KAPM04558-E", "An invalid role was detected.");

		repMsg.put("KAPM04560-I", "hcmdsrep add has succeeded. ");
		repMsg.put("KAPM04561-I", "hcmdsrep delete has succeeded. ");
		repMsg.put("KAPM04562-E", "hcmdsrep add has failed. ");
		repMsg.put("KAPM04563-E", "hcmdsrep delete has failed. ");

		repMsg.put("KAPM06166-E", "An attempt to register the authentication data has failed.");
		repMsg.put("KAPM07116-E", "There are no registered products.");
    }
}
