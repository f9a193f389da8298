/*
 * Reads the server properties once, in the constructor, and keeps the database connection settings
 * as strings for the getters. There are two groups of settings. The DATABASE values are stored as
 * read, and some of them get default values when their key is missing. The HiRDB pool values are
 * parsed as integers and replaced by fixed defaults when they fall outside a range or fail to
 * parse. The HiRDB user and password prefer the server properties and fall back to the
 * HDBProperties values. getURL and getHiRDBURL build JDBC URL strings from these values.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;

import java.util.Properties;

public class CIMInReadInitConf {

    /**
     * Server property set that the constructor reads; getHiRDBURL reads hcmds.home from it again
     * each time it is called, so that value is not captured at construction.
     */
    private Properties _property;

    private String _user;
    private String _password;
    private String _hostName;
    private String _dbPath;
    private String _dbType;

    private String _initCon;
    private String _incrConNum;
    private String _incrConNumMax;
    private String _iAliveTimeCon;

    private String _iCreateTimeout;
    private String _iRetryInterval;
    private String _iRetryTimes;

    private String _hirdbUser 				= null;
    private String _hirdbPassword			= null;
    private String _hirdbInitCon	 		= null;
    private String _hirdbIncrConNum 	 	= null;
    private String _hirdbIncrConNumMax		= null;
    private String _hirdbAliveTimeCon 	 	= null;
    private String _hirdbCreateTimeout		= null;
    private String _hirdbRetryInterval	 	= null;
    private String _hirdbRetryTimes 	 	= null;


    public CIMInReadInitConf() {

        _property = hcmdsProperties.getServerInstance();

        // If HDBProperties throws, only HiRDB user and password set in the server properties are
        // used, so callers must handle a null credential.
        try {
            HDBProperties properties = new HDBProperties("HiCommandBase");
            // The server property wins, and the HDBProperties value is used only when the
            // HiRDB.user or HiRDB.password key is absent.
            _hirdbUser = _property.getProperty("HiRDB.user", properties.getUser());
            _hirdbPassword = _property.getProperty("HiRDB.password", properties.getPassword());
        }
        // hicommand.properties書き換えファイルがない場合
        catch (hcmdsDBUserManagementException e)
        {
            // サーバプロパティの値のみ使用します.
            _hirdbUser = _property.getProperty("HiRDB.user");
            _hirdbPassword = _property.getProperty("HiRDB.password");
        }

        _user = _property.getProperty("DATABASE.user");
        _password = _property.getProperty("DATABASE.password");
        _hostName = _property.getProperty("DATABASE.hostname");
        _dbPath = _property.getProperty("DATABASE.path");
        _dbType = _property.getProperty("DATABASE.type");

        // These four pool settings have no default and no range check, so their getters return
        // null when the key is missing.
        _initCon = _property.getProperty("DATABASE.Connection.init");
        _incrConNum = _property.getProperty("DATABASE.Connection.increment");
        _incrConNumMax = _property.getProperty("DATABASE.Connection.increment.max");
        _iAliveTimeCon = _property.getProperty("DATABASE.Connection.AliveTime");

        // The defaults apply only when the key is missing; unlike the HiRDB values, a present
        // value is kept as is, even if it is not a number.
        _iCreateTimeout = _property.getProperty("DATABASE.Connection.create.timeout", "600");
        _iRetryInterval = _property.getProperty("DATABASE.Connection.retry.interval", "3");
        _iRetryTimes = _property.getProperty("DATABASE.Connection.retry.times", "240");

        try
        {
            // Each value is read with its default, then reset to that default if outside its
            // range: init 1–50, increment 0–10, max 1–50, alive time 1–43200, create timeout
            // 60–3600, retry interval 1–60, retry times 1–1024. For example, init "0" or "80"
            // becomes "5", and "20" stays. A NumberFormatException anywhere here resets all seven
            // values, so one non-numeric entry also discards valid ones read before it.
            _hirdbInitCon = _property.getProperty("HiRDB.Connection.init", String.valueOf( 5 ));
            if ( (Integer.parseInt(_hirdbInitCon) < 1) || ( Integer.parseInt( _hirdbInitCon ) > 50) ) {
                _hirdbInitCon = String.valueOf( 5 );
            }

            _hirdbIncrConNum = _property.getProperty("HiRDB.Connection.increment", String.valueOf( 3 ));
            if ( (Integer.parseInt(_hirdbIncrConNum) < 0) || ( Integer.parseInt( _hirdbIncrConNum ) > 10) ) {
                _hirdbIncrConNum = String.valueOf( 3 );
            }

            _hirdbIncrConNumMax = _property.getProperty("HiRDB.Connection.increment.max", String.valueOf( 50 ));
            if ( (Integer.parseInt(_hirdbIncrConNumMax) < 1) || ( Integer.parseInt( _hirdbIncrConNumMax ) > 50) ) {
                _hirdbIncrConNumMax = String.valueOf( 50 );
            }

            _hirdbAliveTimeCon = _property.getProperty("HiRDB.Connection.AliveTime", String.valueOf( 3600 ));
            if ( (Integer.parseInt(_hirdbAliveTimeCon) < 1) || ( Integer.parseInt( _hirdbAliveTimeCon ) > 43200) ) {
                _hirdbAliveTimeCon = String.valueOf( 3600 );
            }

            _hirdbCreateTimeout = _property.getProperty("HiRDB.Connection.create.timeout", String.valueOf( 600 ));
            if ( (Integer.parseInt(_hirdbCreateTimeout) < 60) || ( Integer.parseInt( _hirdbCreateTimeout ) > 3600) ) {
                _hirdbCreateTimeout = String.valueOf( 600 );
            }

            _hirdbRetryInterval = _property.getProperty("HiRDB.Connection.retry.interval", String.valueOf( 3 ));
            if ( (Integer.parseInt(_hirdbRetryInterval) < 1) || ( Integer.parseInt( _hirdbRetryInterval ) > 60) ) {
                _hirdbRetryInterval = String.valueOf( 3 );
            }

            _hirdbRetryTimes = _property.getProperty("HiRDB.Connection.retry.times", String.valueOf( 240 ));
            if ( (Integer.parseInt(_hirdbRetryTimes) < 1) || ( Integer.parseInt( _hirdbRetryTimes ) > 1024) ) {
                _hirdbRetryTimes = String.valueOf( 240 );
            }

        }
        catch ( NumberFormatException e )
        {
            // Integerにparse出来ない時はデフォルト値を設定します.
            _hirdbInitCon = String.valueOf( 5 );
            _hirdbIncrConNum = String.valueOf( 3 );
            _hirdbIncrConNumMax = String.valueOf( 50 );
            _hirdbAliveTimeCon = String.valueOf( 3600 );
            _hirdbCreateTimeout = String.valueOf( 600 );
            _hirdbRetryInterval = String.valueOf( 3 );
            _hirdbRetryTimes = String.valueOf( 240 );

        }


    }

    /**
     * A missing key and an empty value both come back as null; the four getters below follow the
     * same rule.
     */
    public String getUser() {
        if (_user == null || _user.equals("")) {
            return null;
        }
        return _user;
    }

    public String getPassword() {
        if (_password == null || _password.equals("")) {
            return null;
        }
        return _password;
    }

    public String getHostName() {
        if (_hostName == null || _hostName.equals("")) {
            return null;
        }
        return _hostName;
    }

    public String getDBPath() {
        if (_dbPath == null || _dbPath.equals("")) {
            return null;
        }
        return _dbPath;
    }

    public String getDBType() {
        if (_dbType == null || _dbType.equals("")) {
            return null;
        }
        return _dbType;
    }

    public String getURL() {
        if (_hostName == null || _dbPath == null || _dbType == null) {
            return null;
        }
        StringBuffer urlstr = new StringBuffer(1024);
        urlstr.append("jdbc:");
        urlstr.append(_dbType).append("://");
        urlstr.append(_hostName).append("/");
        urlstr.append(_dbPath);

        return urlstr.toString();
    }

    public String getInitConnection() {
        return _initCon;
    }

    public String getIncrementConnection() {
        return _incrConNum;
    }

    public String getIncrementMaxConnection() {
        return _incrConNumMax;
    }

    public String getAliveTimeConnection() {
        return _iAliveTimeCon;
    }

    public String getCreateTimeout(){
        return _iCreateTimeout;
    }

    public String getRetryInterval(){
        return _iRetryInterval;
    }

    public String getRetryTimes(){
        return _iRetryTimes;
    }

    /**
     * @return Returns the _hirdbUser.
     */
    public String getHiRDBUser() {
        return _hirdbUser;
    }

    /**
     * @return Returns the _hirdbPassword.
     */
    public String getHiRDBPassword() {
        return _hirdbPassword;
    }

    public String getHiRDBURL() {

        // encodelang = utf-8 は必ず指定です.
        StringBuffer encodeDir = new StringBuffer( "ENCODELANG=" );
        encodeDir.append(  "UTF-8" );

        StringBuffer pdDir = new StringBuffer( "PDDIR=" );
        // If hcmds.home is missing, StringBuffer.append writes the text "null" here.
        pdDir.append(_property.getProperty("hcmds.home"));
        pdDir.append( "/HDB" );

        StringBuffer urlStr = new StringBuffer(1024);
        urlStr.append( "jdbc:" );
        urlStr.append( "hitachi:" ).append("PrdbDrive").append("://");
        urlStr.append( encodeDir.toString() ).append( "," );
        urlStr.append( pdDir.toString() );

        return urlStr.toString();
    }

    /**
     * Every constructor path sets each HiRDB pool value, so these getters return a non-null string
     * that parses to an integer within its range.
     */
    public String getHiRDBInitConnection() {
        return _hirdbInitCon;
    }

    public String getHiRDBIncrementConnection() {
        return _hirdbIncrConNum;
    }

    public String getHiRDBIncrementMaxConnection() {
        return _hirdbIncrConNumMax;
    }

    public String getHiRDBAliveTimeConnection() {
        return _hirdbAliveTimeCon;
    }

    public String getHiRDBCreateTimeout(){
        return _hirdbCreateTimeout;
    }

    public String getHiRDBRetryInterval(){
        return _hirdbRetryInterval;
    }

    public String getHiRDBRetryTimes(){
        return _hirdbRetryTimes;
    }

}
