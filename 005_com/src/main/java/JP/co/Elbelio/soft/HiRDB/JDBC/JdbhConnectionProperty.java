/*
 * Holds the settings for a database connection and turns them into three forms. Setters validate
 * or normalize each value before storing it. getReference produces a JNDI Reference that an object
 * factory, named here only by class name, can rebuild the object from. getConnectionInfo produces
 * a Hashtable of connection details, and getUserInfo produces a Properties of user and tuning
 * options. Three private flags record which options were set explicitly, so getUserInfo can leave
 * out values still at their defaults. setRasTrace and setLogWriter write static fields of
 * JdbcDbpsvRas, so their effect reaches every instance.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;

/**
 * Can be persisted two ways: through Java serialization, where the transient fields are dropped,
 * or through getReference for JNDI binding.
 */
public class JdbhConnectionProperty implements Referenceable, Serializable {
    /**
     * Defaults to 0; setLoginTimeout accepts only values of zero or more.
     */
    protected int m_loginTimeout;
    protected String m_serverName;

    /**
     * Defaults to 40179; setPortNumber accepts any value of zero or more.
     */
    protected int m_portNumber;
    /**
     * Sent as DBID in the connection info. When it starts with '@', setDescription checks its form
     * before storing it.
     */
    protected String m_description;
    protected String m_DBHostName;
    protected String m_LibInf;
    /**
     * Both trace flags go to getUserInfo as "ON" or "OFF", and to the Reference as "true" or
     * "false".
     */
    protected boolean m_JDBC_IF_TRC;
    protected boolean m_SV_EVENT_TRC;
    protected int m_TRC_NO;
    protected String m_uapName;
    protected String m_user;
    protected String m_password;
    protected String m_XAOpenString;
    protected String m_XACloseString;

    /**
     * Defaults to 1. getConnectionInfo always sends it, but getReference writes it only when it
     * differs from 1.
     */
    protected int m_RMID;
    /**
     * Sent as "ON" or "OFF" under XAThreadMode.
     */
    protected boolean m_XAThreadMode;

    /**
     * Holds only the trace letters that setRasTrace recognized, in a fixed order, not the raw
     * argument.
     */
    protected String m_RasTrace;
    protected String m_EncodLang;
    /**
     * Null here means the getter reports "DELETE". setCommit_Behavior never leaves it null.
     */
    protected String m_Commit_Behavior;
    protected boolean m_BlockUpdate;

    /**
     * Always "REAL" or "LOCATOR", because the constructor and setLONGVARBINARY_Access store only
     * those two.
     */
    protected String m_Locator_Access;
    protected boolean m_NotOverFlowCheck;
    protected String m_PDDIR;
    /**
     * Defaults to 64. The setters keep both counts within 1 to 30000.
     */
    protected int m_SQL_IN_NUM;
    protected int m_SQL_OUT_NUM;
    /**
     * Defaults to "SQLWARN". The setter accepts IGNORE, SQLWARN or ALLWARN in any case and keeps
     * the caller's spelling.
     */
    protected String m_WarnLevel;
    protected boolean m_ClearEnv;
    /**
     * Transient: the log writer and sub-protocol are not serialized. After deserialization
     * m_SubProtocol is restored to the constructor default by readObject.
     */
    protected transient PrintWriter m_logWriter;
    protected transient String m_SubProtocol;

    /**
     * Set only by a successful setter call and never cleared. They are not transient, so they
     * survive serialization, but getReference does not record them.
     */
    private boolean m_SetBlockUpdate;
    private boolean m_SetSqlInNum;
    private boolean m_SetSqlOutNum;

    /**
     * Fixes the defaults that the getters and both export methods rely on. Fields left null here
     * are omitted from the exported maps until they are set.
     */
    public JdbhConnectionProperty() {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.JdbhConnectionProperty]");
        }
        m_loginTimeout = 0;
        m_serverName = null;

        m_portNumber = 40179;
        m_description = null;
        m_DBHostName = null;
        m_LibInf = null;
        m_JDBC_IF_TRC = false;
        m_SV_EVENT_TRC = false;
        // The trace count starts at 100 and is sent as a decimal string; setTRC_NO does no range
        // check.
        m_TRC_NO = 100;
        m_uapName = null;
        m_user = null;
        m_password = null;
        m_XAOpenString = null;
        m_XACloseString = null;
        m_RMID = 1;
        m_XAThreadMode = true;
        m_RasTrace = null;
        m_EncodLang = null;
        m_Commit_Behavior = null;
        m_BlockUpdate = false;
        m_logWriter = null;
        m_SubProtocol = "hitachi:PrdbDrive";
        m_Locator_Access = "REAL";
        m_NotOverFlowCheck = false;
        m_PDDIR = null;
        m_SetBlockUpdate = false;
        m_SQL_IN_NUM = 64;
        m_SQL_OUT_NUM = 64;
        m_SetSqlInNum = false;
        m_SetSqlOutNum = false;
        m_WarnLevel = "SQLWARN";
        m_ClearEnv = false;
    }

    /**
     * defaultReadObject leaves the transient fields null. Without refilling the sub-protocol,
     * getConnectionInfo would throw KFPJ50002-E on a deserialized object. The log writer stays
     * null until setLogWriter is called again.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (m_SubProtocol == null) {
            m_SubProtocol = JdbcDbpsvConst.SUB_PROTOCOL_DRIVE;
        }
    }

    public boolean getBlockUpdate() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getBlockUpdate]");
        }
        return m_BlockUpdate;
    }

    public boolean getClear_Env() throws SQLException {
        String methodName = "[JdbhConnectionProperty.getClear_Env]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getClear_Env]");
        }
        return m_ClearEnv;
    }

    /**
     * Reports "DELETE" for an unset value, yet getUserInfo and getReference omit the key in that
     * case, so the getter and the exported maps can disagree.
     */
    public String getCommit_Behavior() throws SQLException {
        String returnValue;
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getCommit_Behavior]");
        }
        if (m_Commit_Behavior != null) {
            returnValue = m_Commit_Behavior;
        } else {
            returnValue = "DELETE";
        }
        return returnValue;
    }

    /**
     * Builds a fresh Hashtable on each call, with keys of its own rather than the property names
     * used by getReference. loginTimeout, SubProtocol, PortNumber, DB, RMID and XAThreadMode are
     * always present; the other keys appear only when their field is non-null.
     */
    protected Hashtable getConnectionInfo() throws SQLException {
        String methodName = "[JdbhConnectionProperty.getConnectionInfo]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getConnectionInfo]");
        }
        Hashtable h = new Hashtable();
        h.put("loginTimeout", new Integer(m_loginTimeout));
        // The message names networkProtocol even though the field is the sub-protocol. The
        // exception carries SQLState R2400 and vendor code -1050002.
        if (m_SubProtocol == null) {
            throw new SQLException(new StringBuffer().append("KFPJ50002-E Mandatory property no set. PROPERTY:").
                    append("networkProtocol").append(methodName).
                    toString(), "R2400", -1050002);
        }
        h.put("SubProtocol", m_SubProtocol);
        if (m_serverName != null) {
            h.put("HostName", m_serverName);
        }

        h.put("PortNumber", new Integer(m_portNumber));
        // A fixed Byte of 1 is stored under DB on every call.
        h.put("DB", new Byte((byte) 1));
        if (m_description != null) {
            // The description travels under the key DBID.
            h.put("DBID", m_description);
        }
        if (m_DBHostName != null) {
            h.put("DBHOST", m_DBHostName);
        }
        if (m_LibInf != null) {
            h.put("LibInf", m_LibInf);
        }
        if (m_XAOpenString != null) {
            h.put("XAOpenString", m_XAOpenString);
        }
        if (m_XACloseString != null) {
            h.put("XACloseString", m_XACloseString);
        }
        // Unlike getReference, the RMID is sent even when it is the default 1.
        h.put("RMID", new Integer(m_RMID));
        String xaThreadMode;
        if (m_XAThreadMode) {
            xaThreadMode = "ON";
        } else {
            xaThreadMode = "OFF";
        }
        h.put("XAThreadMode", xaThreadMode);

        return h;
    }

    public String getDBHostName() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getDBHostName]");
        }
        return m_DBHostName;
    }

    public String getDescription() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getDescription]");
        }
        return m_description;
    }

    public String getEncodLang() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getEncodLang]");
        }
        return m_EncodLang;
    }

    public boolean getJDBC_IF_TRC() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getJDBC_IF_TRC]");
        }
        return m_JDBC_IF_TRC;
    }

    /**
     * Never returns null, since only "REAL" or "LOCATOR" are ever stored. Unlike most getters, it
     * declares no SQLException.
     */
    public String getLONGVARBINARY_Access() {
        String methodName = "[JdbhConnectionProperty.getLONGVARBINARY_Access]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getLONGVARBINARY_Access]");
        }
        return m_Locator_Access;
    }

    public String getLibInf() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getLibInf]");
        }
        return m_LibInf;
    }

    public PrintWriter getLogWriter() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getLogWriter]");
        }
        return m_logWriter;
    }

    public int getLoginTimeout() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getLoginTimeout]");
        }
        return m_loginTimeout;
    }

    public boolean getNotOverFlowCheck() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getNotOverFlowCheck]");
        }
        return m_NotOverFlowCheck;
    }

    public String getPDDIR() throws SQLException {
        String methodName = "[JdbhConnectionProperty.getPDDIR]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getPDDIR]");
        }
        return m_PDDIR;
    }

    public String getPassword() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getPassword]");
        }
        return m_password;
    }

    public int getPortNumber() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getPortNumber]");
        }
        return m_portNumber;
    }

    public String getRasTrace() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getRasTrace]");
        }
        return m_RasTrace;
    }

    /**
     * Uses the runtime class name, so a subclass instance records its own class and the factory
     * can rebuild that subclass. Boolean and int values are always written as strings; String
     * values are written only when non-null, and each is stored under its property name.
     */
    public Reference getReference() throws NamingException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getReference]");
        }
        Reference ref = new Reference(getClass().getName(), "JP.co.Elbelio.soft.HiRDB.JDBC.JdbhObjectFactory", null);
        ref.add(new StringRefAddr("loginTimeout", Integer.toString(m_loginTimeout)));

        if (m_serverName != null) {
            ref.add(new StringRefAddr("serverName", m_serverName));
        }
        ref.add(new StringRefAddr("portNumber", Integer.toString(m_portNumber)));
        if (m_description != null) {
            ref.add(new StringRefAddr("description", m_description));
        }
        if (m_DBHostName != null) {
            ref.add(new StringRefAddr("DBHostName", m_DBHostName));
        }
        if (m_LibInf != null) {
            ref.add(new StringRefAddr("LibInf", m_LibInf));
        }
        Boolean v = new Boolean(m_JDBC_IF_TRC);
        ref.add(new StringRefAddr("JDBC_IF_TRC", v.toString()));

        v = new Boolean(m_SV_EVENT_TRC);
        ref.add(new StringRefAddr("SV_EVENT_TRC", v.toString()));
        ref.add(new StringRefAddr("TRC_NO", Integer.toString(m_TRC_NO)));
        if (m_uapName != null) {
            ref.add(new StringRefAddr("uapName", m_uapName));
        }
        if (m_user != null) {
            ref.add(new StringRefAddr("user", m_user));
        }
        if (m_password != null) {
            ref.add(new StringRefAddr("password", m_password));
        }
        if (m_XAOpenString != null) {
            ref.add(new StringRefAddr("XAOpenString", m_XAOpenString));
        }
        if (m_XACloseString != null) {
            ref.add(new StringRefAddr("XACloseString", m_XACloseString));
        }
        // An RMID of 1 leaves no RMID entry in the Reference.
        if (m_RMID != 1) {
            ref.add(new StringRefAddr("RMID", Integer.toString(m_RMID)));
        }
        v = new Boolean(m_XAThreadMode);
        ref.add(new StringRefAddr("XAThreadMode", v.toString()));
        if (m_RasTrace != null) {
            ref.add(new StringRefAddr("RasTrace", m_RasTrace));
        }
        // The encoding language is written twice, under EncodLang and under ENCODELANG.
        if (m_EncodLang != null) {
            ref.add(new StringRefAddr("EncodLang", m_EncodLang));
            ref.add(new StringRefAddr("ENCODELANG", m_EncodLang));
        }
        if (m_Commit_Behavior != null) {
            ref.add(new StringRefAddr("COMMIT_BEHAVIOR", m_Commit_Behavior));
        }
        v = new Boolean(m_BlockUpdate);
        ref.add(new StringRefAddr("BLOCK_UPDATE", v.toString()));
        // Always present, because m_Locator_Access is never null.
        ref.add(new StringRefAddr("LONGVARBINARY_ACCESS", m_Locator_Access));
        v = new Boolean(m_NotOverFlowCheck);

        ref.add(new StringRefAddr("NOT_OVERFLOW_CHECK", v.toString()));
        if (m_PDDIR != null) {
            ref.add(new StringRefAddr("PDDIR", m_PDDIR));
        }

        // These three are written whether or not their setters were called, unlike getUserInfo,
        // which sends the SQL counts only after an explicit set.
        ref.add(new StringRefAddr("HiRDB_for_Java_SQL_IN_NUM", Integer.toString(m_SQL_IN_NUM)));
        ref.add(new StringRefAddr("HiRDB_for_Java_SQL_OUT_NUM", Integer.toString(m_SQL_OUT_NUM)));
        ref.add(new StringRefAddr("HiRDB_for_Java_SQLWARNING_LEVEL", m_WarnLevel));

        v = new Boolean(m_ClearEnv);
        ref.add(new StringRefAddr("HiRDB_for_Java_CLEAR_ENV", v.toString()));

        return ref;
    }

    public int getSQLInNum() throws SQLException {
        String methodName = "[JdbhConnectionProperty.getSQLInNum]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getSQLInNum]");
        }
        return m_SQL_IN_NUM;
    }

    public int getSQLOutNum() throws SQLException {
        String methodName = "[JdbhConnectionProperty.getSQLOutNum]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getSQLOutNum]");
        }
        return m_SQL_OUT_NUM;
    }

    public String getSQLWarningLevel() throws SQLException {
        String methodName = "[JdbhConnectionProperty.getSQLWarningLevel]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getSQLWarningLevel]");
        }
        return m_WarnLevel;
    }

    public boolean getSV_EVENT_TRC() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getSV_EVENT_TRC]");
        }
        return m_SV_EVENT_TRC;
    }

    public String getServerName() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getServerName]");
        }
        return m_serverName;
    }

    public int getTRC_NO() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getTRC_NO]");
        }
        return m_TRC_NO;
    }

    /**
     * Falls back to JdbcDbpsvProInfo.AP_NAME when no name is set, but getUserInfo sends UAPNAME
     * only for an explicitly set name.
     */
    public String getUapName() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getUapName]");
        }
        String returnValue;
        if (m_uapName != null) {
            returnValue = m_uapName;
        } else {
            returnValue = JdbcDbpsvProInfo.AP_NAME;
        }
        return returnValue;
    }

    public String getUser() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getUser]");
        }
        return m_user;
    }

    /**
     * Builds a new Properties on each call. JDBC_IF, SV_EVENT, TRC_NO, LONGVARBINARY_ACCESS and
     * the warning level are always present, while the rest depend on null checks or the
     * explicit-set flags.
     */
    protected Properties getUserInfo() throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.getUserInfo]");
        }
        Properties prop = new Properties();
        if (m_user != null) {
            prop.put("user", m_user);
        }
        if (m_password != null) {
            prop.put("password", m_password);
        }
        if (m_uapName != null) {
            prop.put("UAPNAME", m_uapName);
        }
        String jdbcIf;
        if (m_JDBC_IF_TRC) {
            jdbcIf = "ON";
        } else {
            jdbcIf = "OFF";
        }
        prop.put("JDBC_IF", jdbcIf);

        String svEvent;
        if (m_SV_EVENT_TRC) {
            svEvent = "ON";
        } else {
            svEvent = "OFF";
        }
        prop.put("SV_EVENT", svEvent);
        prop.put("TRC_NO", Integer.toString(m_TRC_NO));
        if (m_EncodLang != null) {
            prop.put("ENCODELANG", m_EncodLang);
        }
        if (m_Commit_Behavior != null) {
            prop.put("COMMIT_BEHAVIOR", m_Commit_Behavior);
        }
        // BLOCK_UPDATE has three outcomes: "TRUE" whenever the value is true, "FALSE" only after
        // setBlockUpdate(false) was called, and no entry for the untouched default. For example, a
        // new instance omits the key, while one given setBlockUpdate(false) sends "FALSE".
        if (m_BlockUpdate) {
            prop.put("BLOCK_UPDATE", "TRUE");
        } else {
            if (m_SetBlockUpdate) {
                prop.put("BLOCK_UPDATE", "FALSE");
            }
        }
        prop.put("LONGVARBINARY_ACCESS", m_Locator_Access);
        // Only "TRUE" is ever sent, and false leaves the key out.
        if (m_NotOverFlowCheck) {
            prop.put("NOT_OVERFLOW_CHECK", "TRUE");
        }
        if (m_PDDIR != null) {
            prop.put("PDDIR", m_PDDIR);
        }
        // The counts are sent only after a setter accepted a value. An untouched 64 is not sent,
        // though setting 64 explicitly is.
        if (m_SetSqlInNum) {
            prop.put("HiRDB_for_Java_SQL_IN_NUM", Integer.toString(m_SQL_IN_NUM));
        }
        if (m_SetSqlOutNum) {
            prop.put("HiRDB_for_Java_SQL_OUT_NUM", Integer.toString(m_SQL_OUT_NUM));
        }
        prop.put("HiRDB_for_Java_SQLWARNING_LEVEL", m_WarnLevel);
        if (m_ClearEnv) {
            prop.put("HiRDB_for_Java_CLEAR_ENV", "TRUE");
        }
        return prop;
    }

    /**
     * Marks the value as explicit even when false, which makes getUserInfo send
     * BLOCK_UPDATE=FALSE.
     */
    public void setBlockUpdate(boolean BlockUpdate) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setBlockUpdate]");
        }
        m_BlockUpdate = BlockUpdate;
        m_SetBlockUpdate = true;
    }

    public void setClear_Env(boolean ClearEnv) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setClear_Env]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setClear_Env]");
        }
        m_ClearEnv = ClearEnv;
    }

    /**
     * Matches CLOSE or PRESERVE in any case and stores the upper-case form; null and any other
     * text become "DELETE". For example, "preserve" is stored as "PRESERVE", and "xyz" or null as
     * "DELETE". After any call the field is non-null, so getUserInfo then always sends
     * COMMIT_BEHAVIOR.
     */
    public void setCommit_Behavior(String CommitBehavior) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setCommit_Behavior]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setCommit_Behavior]");
        }
        if (CommitBehavior == null) {
            m_Commit_Behavior = "DELETE";
        } else if (CommitBehavior.equalsIgnoreCase("CLOSE")) {
            m_Commit_Behavior = "CLOSE";
        } else if (CommitBehavior.equalsIgnoreCase("PRESERVE")) {
            m_Commit_Behavior = "PRESERVE";
        } else {
            m_Commit_Behavior = "DELETE";
        }
    }

    public void setDBHostName(String DBHostName) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setDBHostName]");
        }
        m_DBHostName = DBHostName;
    }

    public void setDescription(String description) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setDescription]");
        }
        String methodName;
        if ((!(this instanceof JdbhXADataSource)) && description != null && description.length() > 0 && description.charAt(0) == '@') {
            boolean exception = false;
            int pos;
            // indexOf must return exactly 0, so a missing prefix and one that appears later in the
            // string both fail.
            if ((pos = description.indexOf("@HIRDBENVGRP=")) != 0) {
                exception = true;
            } else if (description.charAt(pos + 13) == '"') {
                // The closing quote is searched from the character after the opening one, so only
                // a second quote satisfies this check.
                if (description.indexOf('"', pos + 14) == -1) {
                    exception = true;
                }
            } else if (description.indexOf(' ', pos + 13) >= 0) {
                exception = true;
            }
            if (exception == true) {
                methodName = "[JdbhConnectionProperty.setDescription]";
                StringBuffer msgs = new StringBuffer();
                msgs.append("KFPJ50009-E").append(" Invalid Description.").append(" VALUE:").append(description).append(methodName);
                throw new SQLException(msgs.toString(), "R2400", -1050009);
            }
        }
        m_description = description;
    }

    /**
     * Rejects null with KFPJ50008-E but does no check on the content. This setter makes no trace
     * call.
     */
    public void setEncodLang(String EncodLang) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setEncodLang]";
        if (EncodLang == null) {
            StringBuffer msgs = new StringBuffer();
            msgs.append("KFPJ50008-E").append(" Encoding Lang is null.").append("[JdbhConnectionProperty.setEncodLang]");
            throw new SQLException(msgs.toString(), "R2400", -1050008);
        }
        m_EncodLang = EncodLang;
    }

    public void setJDBC_IF_TRC(boolean JDBC_IF_TRC) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setJDBC_IF_TRC]");
        }
        m_JDBC_IF_TRC = JDBC_IF_TRC;
    }

    /**
     * Never throws. Null or unknown text falls back to "REAL", and a match in any case is stored
     * in upper case, for example "locator" becomes "LOCATOR".
     */
    public void setLONGVARBINARY_Access(String Locator_Access) {
        String methodName = "[JdbhConnectionProperty.setLONGVARBINARY_Access]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setLONGVARBINARY_Access]");
        }
        if (Locator_Access == null) {
            m_Locator_Access = "REAL";
        } else if (Locator_Access.equalsIgnoreCase("REAL")) {
            m_Locator_Access = "REAL";
        } else if (Locator_Access.equalsIgnoreCase("LOCATOR")) {
            m_Locator_Access = "LOCATOR";
        } else {
            m_Locator_Access = "REAL";
        }
    }

    public void setLibInf(String localeInfo) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setLibInf]");
        }
        m_LibInf = localeInfo;
    }

    /**
     * Also assigns the shared static writer in JdbcDbpsvRas, so the most recent call on any
     * instance decides where trace output goes. The writer is transient and is lost on
     * serialization.
     */
    public void setLogWriter(PrintWriter Writer) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setLogWriter]");
        }
        m_logWriter = Writer;
        JdbcDbpsvRas.m_Writer = Writer;
    }

    /**
     * Zero is accepted, and values below zero throw with SQLState R2400 and leave the old value in
     * place.
     */
    public void setLoginTimeout(int loginTimeout) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setLoginTimeout]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setLoginTimeout]");
        }
        if (loginTimeout < 0) {
            StringBuffer msgs = new StringBuffer();
            msgs.append("KFPJ50003-E").append(" Invalid LoginTimeout.").append(" VALUE:").append(loginTimeout).append(methodName);
            throw new SQLException(msgs.toString(), "R2400", -1040002);
        }
        m_loginTimeout = loginTimeout;
    }

    public void setNotOverFlowCheck(boolean NotOverFlowCheck) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setNotOverFlowCheck]");
        }
        m_NotOverFlowCheck = NotOverFlowCheck;
    }

    public void setPDDIR(String PDDIR) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setPDDIR]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setPDDIR]");
        }
        // Measures length in bytes of the platform default charset, not in characters. For
        // example, 150 characters that encode to 2 bytes each make 300 bytes and are rejected,
        // while 295 single-byte characters pass. Null is accepted and clears the value.
        if (PDDIR == null || PDDIR.getBytes().length <= 295) {
            m_PDDIR = PDDIR;
        } else {
            Object[] inserts = {"setPDDIR", PDDIR};
            throw new SQLException(JdbcDbpsvMakeMsg.getMsg("KFPJ20212-E Invalid {0}. value:{1}", inserts), "R2400", -1020212);
        }
    }

    public void setPassword(String password) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setPassword]");
        }
        m_password = password;
    }

    /**
     * Negative ports throw KFPJ50005-E and leave the old port in place.
     */
    public void setPortNumber(int portNumber) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setPortNumber]");
        }
        String methodName;
        if (portNumber < 0) {
            methodName = "[JdbhConnectionProperty.setPortNumber]";
            StringBuffer msgs = new StringBuffer();
            msgs.append("KFPJ50005-E").append(" Invalid PortNumber.").append(" VALUE:").append(portNumber).append(methodName);
            throw new SQLException(msgs.toString(), "R2400", -1050005);
        }
        m_portNumber = portNumber;
    }

    /**
     * Null returns at once and keeps the previous setting. Otherwise the stored string is rebuilt
     * from the letters found anywhere in the argument, in the fixed order M, D, then Tc or Ts. Tc
     * wins when both are present, for example "TsDMTc" is stored as "MDTc". Unrecognized text
     * leaves an empty string. The static trace flags are only ever switched on here, never off,
     * and this setter makes no trace call.
     */
    public void setRasTrace(String RasTrace) throws SQLException {
        if (RasTrace == null) {
            return;
        }
        m_RasTrace = new String("");
        if (RasTrace.indexOf('M') != -1) {
            JdbcDbpsvRas.m_MethodTrace = true;
            m_RasTrace = new StringBuffer().append(m_RasTrace).append("M").toString();
        }
        if (RasTrace.indexOf('D') != -1) {
            // One letter turns on both the data trace and the object trace.
            JdbcDbpsvRas.m_DataTrace = true;
            JdbcDbpsvRas.m_ObjectTrace = true;
            m_RasTrace = new StringBuffer().append(m_RasTrace).append("D").toString();
        }
        if (RasTrace.indexOf("Tc") != -1) {
            JdbcDbpsvRas.m_ConTimeTrace = true;
            m_RasTrace = new StringBuffer().append(m_RasTrace).append("Tc").toString();
        } else if (RasTrace.indexOf("Ts") != -1) {
            JdbcDbpsvRas.m_SQLTimeTrace = true;
            m_RasTrace = new StringBuffer().append(m_RasTrace).append("Ts").toString();
        }

    }

    /**
     * Accepts 1 to 30000 inclusive. Out-of-range values throw KFPJ20014-E without touching the
     * count or the explicit-set flag.
     */
    public void setSQLInNum(int num) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setSQLInNum]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setSQLInNum]");
        }
        if (num < 1 || num > 30000) {
            StringBuffer msgs = new StringBuffer();
            msgs.append("KFPJ20014-E Invalid HiRDB_for_Java_SQL_IN_NUM.").append(" VALUE:").append(num).append(methodName);
            throw new SQLException(msgs.toString(), "R2400", -1020014);
        }
        m_SQL_IN_NUM = num;
        m_SetSqlInNum = true;
    }

    /**
     * Same range rule as setSQLInNum, with error KFPJ20015-E.
     */
    public void setSQLOutNum(int num) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setSQLOutNum]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setSQLOutNum]");
        }
        if (num < 1 || num > 30000) {
            StringBuffer msgs = new StringBuffer();
            msgs.append("KFPJ20015-E Invalid HiRDB_for_Java_SQL_OUT_NUM.").append(" VALUE:").append(num).append(methodName);
            throw new SQLException(msgs.toString(), "R2400", -1020015);
        }
        m_SQL_OUT_NUM = num;
        m_SetSqlOutNum = true;
    }

    /**
     * Matches case-insensitively but stores the argument as given, so "allwarn" is kept in lower
     * case and exported that way. Null and unknown levels throw KFPJ20016-E, with null shown as
     * VALUE:null.
     */
    public void setSQLWarningLevel(String level) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setSQLWarningLevel]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setSQLWarningLevel]");
        }
        if (level != null && (level.compareToIgnoreCase("IGNORE") == 0
                || level.compareToIgnoreCase("SQLWARN") == 0 || level.compareToIgnoreCase("ALLWARN") == 0)) {
            m_WarnLevel = level;
            return;
        }
        StringBuffer msgs = new StringBuffer();
        msgs.append("KFPJ20016-E Invalid HiRDB_for_Java_SQLWARNING_LEVEL.").append(" VALUE:").append(level).append(methodName);
        throw new SQLException(msgs.toString(), "R2400", -1020016);
    }

    public void setSV_EVENT_TRC(boolean SV_EVENT_TRC) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setSV_EVENT_TRC]");
        }
        m_SV_EVENT_TRC = SV_EVENT_TRC;
    }

    /**
     * Rejects null with KFPJ50001-E. The stored name is exported as HostName in the connection
     * info and as serverName in the Reference.
     */
    public void setServerName(String serverName) throws SQLException {
        String methodName = "[JdbhConnectionProperty.setServerName]";
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setServerName]");
        }
        if (serverName == null) {
            StringBuffer msgs = new StringBuffer();
            msgs.append("KFPJ50001-E").append(" Argument is null.").append(methodName);
            throw new SQLException(msgs.toString(), "R2400", -1050001);
        }
        m_serverName = serverName;
    }

    public void setTRC_NO(int TRC_NO) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setTRC_NO]");
        }
        m_TRC_NO = TRC_NO;
    }

    /**
     * Passing null brings back the getUapName fallback and removes UAPNAME from getUserInfo.
     */
    public void setUapName(String uapName) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setUapName]");
        }
        m_uapName = uapName;
    }

    /**
     * Null is accepted and removes user from getUserInfo and from the Reference.
     */
    public void setUser(String user) throws SQLException {
        if (JdbcDbpsvRas.m_MethodTrace) {
            JdbcDbpsvRas.methodTrace("[JdbhConnectionProperty.setUser]");
        }
        m_user = user;
    }
}
