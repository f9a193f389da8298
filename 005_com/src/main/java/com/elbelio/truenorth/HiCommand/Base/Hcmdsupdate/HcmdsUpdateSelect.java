/*
 * Builds a SELECT over quoted column names, optionally with a where clause of equality tests, and
 * runs it through the base class; the caller reads getResult() and then calls close().
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsupdate;

import com.elbelio.truenorth.HiCommand.Base.Repository.CIMInHashVectortable;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * データベース問合せ要求クラス
 */
public class HcmdsUpdateSelect extends HcmdsUpdateRequest
{
	public HcmdsUpdateSelect(){
	}
	
	/**
	 * Quotes each name from attrs and joins them with commas; attrs [Name, Vendor] and table T
	 * give: select "Name","Vendor" from "T".
	 */
	public HcmdsUpdateSelect(Connection connection, String tablename, Vector attrs)
	{
		super(connection);
		StringBuffer attrVec = new StringBuffer(1024);
		boolean isFirst = true;
		Enumeration attrsEnu = attrs.elements();
		while(attrsEnu.hasMoreElements()){
			if(!isFirst) attrVec.append(",");
			String attr = (String)attrsEnu.nextElement();
			attrVec.append("\"");
			attrVec.append(attr);
			attrVec.append("\"");
			isFirst = false;
		}
		StringBuffer tmp = new StringBuffer(1024);
		_query = tmp.append("select ").append(attrVec.toString()).append(" from \"").append(tablename).append("\"").toString();
	}

	/**
	 * Adds one "key"='value' test per key of values, joined with and. Each value passes through
	 * String.valueOf and has its single quotes doubled, so a'b becomes 'a''b'.
	 */
	public HcmdsUpdateSelect(Connection connection, String tablename, CIMInHashVectortable values, Vector attrs)
	{
		super(connection);
		StringBuffer attrVec = new StringBuffer(1024);
		boolean isFirst = true;
		Enumeration attrsEnu = attrs.elements();
		while(attrsEnu.hasMoreElements()){
			if(!isFirst) attrVec.append(",");
			String attr = (String)attrsEnu.nextElement();
			attrVec.append("\"");
			attrVec.append(attr);
			attrVec.append("\"");
			isFirst = false;
		}
		StringBuffer where = new StringBuffer(1024);
		isFirst = true;
		Enumeration valueEnu = values.keys();
		while(valueEnu.hasMoreElements()){
			if(!isFirst) where.append(" and ");
			String key = (String)valueEnu.nextElement();
			where.append("\"");
			where.append(key);
			where.append("\"='");
			// 値中のシングルクォートはエスケープする
			where.append(String.valueOf(values.get(key)).replace("'", "''"));
			where.append("'");
			isFirst = false;
		}
		StringBuffer query = new StringBuffer(1024);
		_query = query.append("select ").append(attrVec.toString()).append(" from \"").append(tablename)
                      .append("\" where ").append(where.toString()).toString();
	}
	
    /**
     * Opens a new statement on each call and keeps it and its result set in the base fields until
     * close(); the return value is always 0.
     */
    public int start() throws SQLException
    {
		_statementSet = _conHandle.createStatement();
        
        _resultSet = _statementSet.executeQuery(_query);

        return 0;
    }
    
	/**
	 * Null until start() has run.
	 */
	public ResultSet getResult()
	{
		return _resultSet;
	}
}
