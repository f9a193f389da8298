/*
 * Parses and validates the command-line options of the database setup command. The constructor
 * passes the raw arguments to CommandArgument, registers the accepted option names, runs
 * parseOption, and then checks which combinations of options are allowed. Any failure surfaces as
 * InvalidOptionException with message KAPM06307-E.
 */
package com.elbelio.truenorth.HiCommand.Base.hcmdsdbsetup;

import com.elbelio.truenorth.HiCommand.Base.Common.CommandArgument;
import com.elbelio.truenorth.HiCommand.Base.Common.InvalidOptionException;

import java.io.FileNotFoundException;
import java.io.IOException;

public class hcmdsDBSetupArgument extends CommandArgument{

  protected static final String className = "hcmdsDBSetupArgument";  

  static hcmdsDBSetupLogger _cdbLog = new hcmdsDBSetupLogger( 
    className );

	//サポートするオプション定数
	protected static final String BASEPATH = "basepath";
	protected static final String SETUP = "setup";
	protected static final String UNSETUP = "unsetup";
	protected static final String SETHBASE = "sethbase";
	protected static final String CLUSTER = "cluster";
	protected static final String TYPE = "type";
	protected static final String PRMFILE = "prmfile";
	protected static final String AREAPATH = "areapath";
	protected static final String HBASEPATH = "hbasepath";
	protected static final String NOLOG = "nolog";

	//==============================================
	// コンストラクター
	//==============================================
	hcmdsDBSetupArgument( String[] args )
			 throws InvalidOptionException,FileNotFoundException,IOException {
		super(args);
		_cdbLog.putStart("hcmdsDBSetupArgument", "KAPM06301-I");
		setSupportOption();//サポートするオプションのセット
		//オプションの解析
		if(!parseOption()){
			// parseOption returning false ends construction here, before checkOption runs.
			throw new InvalidOptionException(_cdbLog.getMessageWithID("KAPM06307-E"));
		}
		//オプションの整合性チェック
		checkOption(args);	
		_cdbLog.putEnd("hcmdsDBSetupArgument", "KAPM06302-I");
	}
	//=======================================================
	//引数に指定されたオプションの整合性のチェックを行う
	//=======================================================
	public void checkOption(String[] args) throws InvalidOptionException,FileNotFoundException,IOException{
		// Only the presence of options is checked, never their values. Exactly one of setup or
		// unsetup is required. Setup also needs both prmfile and areapath, and unsetup needs type.
		// For example, setup prmfile areapath passes, setup prmfile fails, and setup unsetup type
		// fails.
		_cdbLog.putStart("checkOption", "KAPM06301-I");
		//setup と unsetup は排他
		boolean ibln = false;
		boolean isetup = _optionAndValue.containsKey(SETUP);
		boolean idelta = _optionAndValue.containsKey(UNSETUP);
		if( isetup && idelta ){
			throw new InvalidOptionException(_cdbLog.getMessage("KAPM06307-E"));
		}else if(!isetup && !idelta){
			throw new InvalidOptionException(_cdbLog.getMessage("KAPM06307-E"));
		}else{
			if(_optionAndValue.containsKey(SETUP)){
				if(_optionAndValue.containsKey(PRMFILE) && 
				   _optionAndValue.containsKey(AREAPATH)){
					ibln = true;
				}else{
					ibln = false;
				}
			}else{
				if(_optionAndValue.containsKey(TYPE)){
					ibln = true;
				}else{
					ibln = false;
				}
			}
			if( !ibln ){
				throw new InvalidOptionException(_cdbLog.getMessage("KAPM06307-E"));
			}
		}
		_cdbLog.putEnd("checkOption", "KAPM06302-I");
	}
	//======================================================
	//サポートするオプションのセット
	//======================================================
	public void setSupportOption(){
		_cdbLog.putStart("setSupportOption", "KAPM06301-I");
		// basepath, sethbase, cluster, hbasepath and nolog are accepted, but no rule in
		// checkOption requires or forbids them.
		_supportOptions.add(BASEPATH);
		_supportOptions.add(SETUP);
		_supportOptions.add(UNSETUP );
		_supportOptions.add(SETHBASE );
		_supportOptions.add(CLUSTER );
		_supportOptions.add(TYPE );
		_supportOptions.add(PRMFILE );
		_supportOptions.add(AREAPATH );
		_supportOptions.add(HBASEPATH );
		_supportOptions.add(NOLOG );
		_cdbLog.putEnd("setSupportOption", "KAPM06302-I");
	}
}
