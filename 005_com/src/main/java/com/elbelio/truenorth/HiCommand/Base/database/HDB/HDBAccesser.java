/*
 * Opens a JDBC connection during construction by filling the inherited user, password, driver and
 * URL fields and then calling the base class's connection setup. User and password come from the
 * given properties object. The driver class name is fixed, and the URL points the driver at the
 * HDB directory under the server's hcmds.home property. Once the object is constructed, callers
 * use the inherited query, update and transaction methods on the open connection.
 */
package com.elbelio.truenorth.HiCommand.Base.database.HDB;

import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.database.DBAccesser;

import java.sql.SQLException;

public class HDBAccesser extends DBAccesser
{
	//---------------------------------------------------------------------------------
	// Properties
	//---------------------------------------------------------------------------------
	// --- 中間層 Properties

	private HDBProperties _hdbProperties = null;		// システム環境設定ＤＢ接続情報

	//---------------------------------------------------------------------------------
	// Public Method
	//---------------------------------------------------------------------------------
	// --- Constructor
	public HDBAccesser(HDBProperties hdbProperties)
	throws ClassNotFoundException, SQLException
	{	
		// This must be stored first, because setUser and setPassword read from it.
		_hdbProperties = hdbProperties;
		setUser();
		setPassword();
		setDriverClass();
		// The URL has to be built before setConnection, which passes _url, _user and _pass to the
		// driver manager; a failure to load the driver or to connect propagates out of the
		// constructor.
		constructURL();
		setConnection();
	}

	// --- 中間層
	private void setUser()
	{	
		_user = _hdbProperties.getUser();
	}

	private void setPassword()
	{
		_pass = _hdbProperties.getPassword();
	}

	private void setDriverClass()
	{
		_driver = "JP.co.Elbelio.soft.HiRDB.JDBC.PrdbDriver";
	}



	private void constructURL()
	{
		//インスタンスproperties
		hcmdsProperties _hcmdsProperties = hcmdsProperties.getServerInstance();
		// URLの作成
		StringBuffer sb = new StringBuffer(1024);
		// With hcmds.home set to /opt/x, the result is the driver prefix followed by
		// ://ENCODELANG=UTF-8,PDDIR=/opt/x/HDB; if the property is null, StringBuffer appends the
		// text null.
		sb.append("jdbc:hitachi:PrdbDrive").
		append("://").
		append("ENCODELANG=UTF-8").
		append(",").
		append("PDDIR=").
		append(_hcmdsProperties.getProperty("hcmds.home")).
		append("/HDB");
		_url = sb.toString();
	}

}
