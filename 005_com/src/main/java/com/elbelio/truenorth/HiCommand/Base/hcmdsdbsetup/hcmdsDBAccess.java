/*
 * Runs one SQL statement against the database described by a properties file and reports the
 * outcome as an int: 0 for success, 254 when no connection could be opened, and 255 for any other
 * failure. It retries opening the connection, executes the statement if one is given, and closes
 * any connection still open in the finally block, which also logs the end trace.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.database.DBAccesser;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBAccesser;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.HDBProperties;
import com.elbelio.truenorth.HiCommand.Base.database.HDB.hcmdsDBUserManagementException;

import java.sql.SQLException;

public class hcmdsDBAccess{

  protected static final String className = "hcmdsDBAccess";  

  static hcmdsDBSetupLogger _cdbLog = new hcmdsDBSetupLogger( className );

	//================================================
	//  executeメソッド
	//================================================
	public static int execute( String sql, String prop_file ){
		_cdbLog.putStart("execute", "KAPM06301-I");

		int retcd = 0;

		DBAccesser hdb = null;

		try{
			HDBProperties prop = new HDBProperties(prop_file);
			// Makes up to 20 connection attempts. Each SQLException calls hcmdssetTime.execute()
			// before the next try, while any other exception from the constructor leaves the loop
			// and goes to the outer handlers.
			int loop = 0;
			while(loop<20){
				try{
					hdb = new HDBAccesser(prop);
					break;
				}catch(SQLException e){
					hcmdssetTime.execute();
					loop++;
				}
			}
			// hdb is still null here only after all 20 attempts have failed. The return still
			// passes through finally, so the end trace is logged.
			if( hdb == null ){
				//インスタンス生成失敗
				String[] msgParam = new String[2];
				msgParam[0] = "HDBAccesser";
				msgParam[1] = "null";
				_cdbLog.put( "execute", "KAPM06396-E", msgParam );
				retcd = 254;
				return retcd;
			}
			// A null sql only opens and closes a connection, and returns 0 if both succeed.
			if(sql!=null){
				hdb.execQuery(sql);
			}
			hdb.close();
			// Clearing hdb stops the finally block from closing the same connection a second time.
			hdb = null;
		}catch(hcmdsDBUserManagementException ue){
			_cdbLog.getMessageWithID("KAPM06309-E");

			_cdbLog.putException( "execute", "KAPM06309-E", ue );
			retcd = 255;
		}catch(SQLException se){
			// Error codes -656 and -664 leave retcd at 0, so the caller sees success for them.
			int code= se.getErrorCode();
			//エラーコード-656, -664は正常終了として扱う
			if(code==-656){
			}else if(code==-664){
			}else{
				_cdbLog.getMessageWithID("KAPM06322-E");

				_cdbLog.putException( "execute", "KAPM06322-E", se );
				retcd = 255;
			}
		}catch( Exception e ){
			_cdbLog.getMessageWithID("KAPM06309-E");

			_cdbLog.putException( "execute", "KAPM06309-E", e );
			retcd = 255;
		}finally{
			if( hdb != null ){
				hdb.close();
				hdb = null;
			}
			_cdbLog.putEnd( "execute", "KAPM06302-I" );
		}
		return( retcd );
	}

}
