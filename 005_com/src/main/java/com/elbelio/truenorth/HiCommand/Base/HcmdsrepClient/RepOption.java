/*
 * Parses and validates the hcmdsrep client's command-line arguments and supplies the pieces
 * ExtData needs to build a request. The constructor registers one aOption per known option name in
 * a TreeMap. parseOpt then walks the arguments, marking options valid and storing their values.
 * chkOpt applies the cross-option rules and fills defaults: an empty display name, and type "all"
 * for print. The mode flags that chkOpt sets are what getMode reads later, so both steps must
 * finish in the constructor before any getter is used. getHSSOToken logs in to HSSO, getProductXml
 * builds the product fragment, and getFileContents reads a file into one line.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsrepClient;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.IllegalDataException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.IllegalOptionException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.LogRepCommon;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.RepMsg;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.ServerNotStartException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOAuthenticationException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContext;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSONotResponseException;
import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOSubject;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.TreeMap;

public class RepOption
{
   private static final String CLASS = "RepOption";

   // KEY is string ("add", "delete", etc.) value is aOption Object
   private TreeMap ops = new TreeMap();
   /**
    * "-" where the file separator is "/", otherwise "/"; used here only to prefix option names in
    * messages.
    */
   private String delimiter = aOption.getDelim();

   private String[] args;

   /**
    * Type value chkOpt stores when print is given without a type.
    */
   private String ALL = "all";
   
   //
   // 使用可能なオプション
   //
   public static final String ADD = "add";
   public static final String DEL = "delete";
   public static final String PRN = "print";
   public static final String URL = "url";
   public static final String DISP = "displayname";
   public static final String LOG = "nolog";
   public static final String TYPE = "type";
   public static final String USER = "user";
   public static final String PASS = "pass";
   
   /**
    * Copied from the map by chkOpt; all false until then.
    */
   boolean addMode = false;
   boolean deleteMode = false;
   boolean printMode = false;
   boolean typeSet = false;
   boolean displayNameSet = false;
   boolean urlSet = false;
   boolean noLogSet = false;
   boolean userSet= false;
   boolean passSet= false;
   
   
   /********************************************************************************/
   // コンストラクタ
   // 初期化
   /********************************************************************************/
   RepOption(String[] args)
   throws IllegalOptionException
   {
      this.args = args;
      // Each key maps to its own aOption, which starts invalid with no values; parseOpt and chkOpt
      // look options up by these same keys.
      ops.put(ADD, new aOption(ADD));
      ops.put(DEL, new aOption(DEL));
      ops.put(PRN, new aOption(PRN));
      ops.put(URL, new aOption(URL));
      ops.put(DISP, new aOption(DISP));
      ops.put(LOG, new aOption(LOG));
      ops.put(TYPE, new aOption(TYPE));
      ops.put(USER, new aOption(USER));
      ops.put(PASS, new aOption(PASS));
      // parseOpt must run first because chkOpt reads the validity flags it sets.
      parseOpt();
      chkOpt();
   }
   /********************************************************************************/
   // コマンドラインからオプションを解析
   /********************************************************************************/
   private void parseOpt()
   throws IllegalOptionException
   {
			LogRepCommon.logInst.putStart(CLASS, "parseOpt", "KAPM04350-I");

      // i is also advanced inside the body for options that take a value, so one pass consumes
      // either one or two arguments.
      for (int i=0; i<args.length; i++)
      {
         // Every option token must begin with the delimiter, e.g. "-add" becomes "add" on Unix,
         // while a bare "add" throws.
         String curArg = delDelim(args[i]);
         if (curArg.equals(ADD) || curArg.equals(DEL) || curArg.equals(PRN) || curArg.equals(LOG) )
         {			    
            // オプション生死をチェック
            aOption op = (aOption)ops.get(curArg);
            // 生きている場合には、オプション重複
            if (op.isValid())
            {
               // KAPM04510-E ＜オプション名[オプション]＞が重複指定されました。
               LogRepCommon.logInst.putMsg(CLASS, "parseOpt", "KAPM04510-E", args[i], true);
               throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04510-E", args[i], true));
            }
            // Flag options take no value; the option name itself is stored as the value.
            op.setValid(true);
            op.setValue(curArg);
            // 正常終了ログ出力（オプション解析正常）
            LogRepCommon.logInst.putTest(CLASS, "parseOpt", "KAPM04500-I", curArg, true);
         }
         else if (curArg.equals(URL) || curArg.equals(USER) || curArg.equals(PASS) || curArg.equals(DISP))
         {
				    aOption op = (aOption)ops.get(curArg);
            // Steps to the value argument; the i-- below restores it so the duplicate message
            // names the option token instead of its value.
            i++;
            // オプション生死をチェック
            if (op.isValid())
            {
               i--;
               // KAPM04511-E ＜オプション名[オプション値]＞が重複指定されました。
               LogRepCommon.logInst.putMsg(CLASS, "parseOpt", "KAPM04511-E", args[i], true);
               throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04511-E", args[i], true));
            }
            // オプション値の存在と長さのチェック
            int ol = this.getLen(curArg);
            // Throws if there is no next argument, it is empty, or it starts with the delimiter,
            // so "-user -pass x" fails with "-pass" reported as a missing user value.
            chk1opt(args, i, curArg, ol);
            
            op.setValid(true); 
              
       			// オプション+内容を設定        
            op.setValue(args[i]);
            // パスワードはログに出力しない
            LogRepCommon.logInst.putTest(CLASS, "parseOpt", "KAPM04501-I", curArg.equals(PASS) ? "****" : args[i], true);
         }
         else if (curArg.equals(TYPE))
         {
            // If -type was the last argument, i now equals args.length and the check below reports
            // the missing value.
            i++;
            // 引数個数チェック
            if (i==args.length)
            {
               LogRepCommon.logInst.putMsg(CLASS, "parseOpt", "KAPM04529-E", delimiter+TYPE, true);
               throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04529-E", delimiter+TYPE, true));
            }
            // The value must exactly and case-sensitively match one of seven product names, so
            // "devicemanager" is rejected.
            if(! (args[i].equals("DeviceManager")||args[i].equals("TuningManager") || args[i].equals("ProtectionManager")
						   || args[i].equals("PolicyManager") || args[i].equals("ProvisioningManager")
			  			   || args[i].equals("PerformanceReporter") || args[i].equals("HiCommand")) )
			  {
			  	// KAPM04513-E オプションのエラー。--Type << DeviceManager/TuningManager/ProtectionManager/PolicyManager/ProvisioningManager/PerformanceReporter/HiCommand >> 
			  	LogRepCommon.logInst.putMsg(CLASS, "parseOpt", "KAPM04513-E", args[i], true);
         throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04513-E", args[i], true));
			  } 
					
       		
			  // The value is checked before the duplicate test, so a repeated -type with a bad
			  // value reports the value error.
			  aOption op = (aOption)ops.get(TYPE);
       		// オプション生死をチェック
            	if (op.isValid())
            	{
              // KAPM04512-E ＜オプション名[オプション値]＞が重複指定されました。
            		LogRepCommon.logInst.putMsg(CLASS, "parseOpt", "KAPM04512-E", delimiter+curArg, true);
               		throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04512-E", delimiter+curArg, true));
            	}
  	   		op.setValid(true); 
           	// オプション+内容を設定    
       		op.setValue(args[i]);
            // 正常終了ログ出力（オプション解析正常）
            LogRepCommon.logInst.putTest(CLASS, "parseOpt", "KAPM04502-I", args[i], true);            
         }
         else
         {
            // KAPM04514-E オプションのエラー。argが想定外のオプションです。
            LogRepCommon.logInst.putMsg(CLASS, "parseOpt", "KAPM04514-E", args[i], true);
            // Any other name after the delimiter, such as "-foo", ends parsing with an error.
            throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04514-E", args[i], true));
         }
      }
      
			LogRepCommon.logInst.putEnd(CLASS, "parseOpt", "KAPM04351-I");
   }
   /********************************************************************************/
   // オプションのチェック
   // オプション全体の整合性修正
   /********************************************************************************/
   private void chkOpt()
   throws IllegalOptionException
   {  
			LogRepCommon.logInst.putStart(CLASS, "chkOpt", "KAPM04352-I");
   
      // 3つのオプションのうち２つ以上指定されていないかをチェック
      
      addMode = isTrue(ADD);
      deleteMode = isTrue(DEL);
      printMode = isTrue(PRN);
      
      typeSet = isTrue(TYPE);
      displayNameSet = isTrue(DISP);
      urlSet = isTrue(URL);
      noLogSet = isTrue(LOG);
      userSet= isTrue(USER);
      passSet= isTrue(PASS);
      
      // user and pass are required in every mode.
      if(! userSet )
      {
	  	LogRepCommon.logInst.putMsg(CLASS, "chkOpt", "KAPM04515-E");
        throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04515-E", delimiter+USER, true));
      }
      if(! passSet )
      {
	  	LogRepCommon.logInst.putMsg(CLASS, "chkOpt", "KAPM04516-E");
        throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04516-E", delimiter+PASS, true));
      }
      
      
      
      // Any pair of add, delete and print is rejected, which covers all three too; the case with
      // none of them falls to the final else.
      if ( (addMode && deleteMode) || (deleteMode && printMode) || (printMode && addMode) )
      {
      	//KAPM04517-E オプションのエラー。add、delete、print の指定に誤りがあります。
      	LogRepCommon.logInst.putMsg(CLASS, "chkOpt", "KAPM04517-E");
         throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04517-E"));
      }
      
      
      if(addMode)
      {
      	//KAPM04503-I  コマンドが登録の場合
      	LogRepCommon.logInst.putTest(CLASS, "chkOpt", "KAPM04503-I");
      	
         // add needs both url and type; the display name defaults to "" when absent.
         if(!urlSet || !typeSet)
         {
          	//KAPM04518-E オプションのエラー。Add指定時に--Urlまたは--Typeが指定されていません。
          	LogRepCommon.logInst.putMsg(CLASS, "chkOpt", "KAPM04518-E");
          	throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04518-E"));
         }
         else if(!displayNameSet)
         {
         	// 登録でdisplay nameが無い場合に、空文字列をセット
         	chkDispIsNull("");
         }
      }
      else if(deleteMode)
      {
      //KAPM04504-I  コマンドが削除の場合
      LogRepCommon.logInst.putTest(CLASS, "chkOpt", "KAPM04504-I");
            
         // delete needs type and forbids url.
         if(urlSet || !typeSet)
         {
          	//KAPM04519-E オプションのエラー。Delete指定時に--Urlが指定されているか--Typeが指定されていません。
          	LogRepCommon.logInst.putMsg(CLASS, "chkOpt", "KAPM04519-E");
          	throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04519-E"));
         }
         else if(!displayNameSet)
         {
         	// 削除でdisplay nameが未設定でも削除で使用しないので、dummyとして空文字列をセット
         	chkDispIsNull("");
         }
      }
      else if(printMode)
      {
      	//KAPM04505-I  コマンドが表示の場合
      	LogRepCommon.logInst.putTest(CLASS, "chkOpt", "KAPM04505-I");
      	
         // 表示モード時の誤り。その場合例外投げる
         if(urlSet || displayNameSet)
         {
         	//KAPM04520-E オプションのエラー。Print指定時に--Urlが指定されているか--DisplayNameが指定されています。
          	LogRepCommon.logInst.putMsg(CLASS, "chkOpt", "KAPM04520-E");
          	throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04520-E"));
         }
         else if(noLogSet)
         {
             // 表示モードのときのみLOG出力をFalseにする
            aOption setlog = (aOption)ops.get(LOG);
            setlog.setValid(false);
            ops.put(LOG, setlog);
         }
      
         // 表示モードの時のみ未使用情報に空白セット
         chkDispIsNull("");
         // 表示モードでタイプ未指定の場合は全タイプを対象にする
         if(!typeSet)
         {
            // Defaults the type to "all", so getProductXml emits a SoftwareFeature named all.
            aOption aType = (aOption)ops.get(TYPE);
            aType.setValid(true);
            aType.setValue(ALL);
            ops.put(TYPE, aType);
            // Refreshes the flag now that the type option is valid.
            typeSet = isTrue(TYPE);
         }
      }
      else
      {
      // 登録、削除、表示どれでもない場合
      	LogRepCommon.logInst.putMsg(CLASS, "chkOpt", "KAPM04521-E");
      	// None of add, delete or print was given.
      	throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04521-E"));
      }
      
      LogRepCommon.logInst.putEnd(CLASS, "chkOpt", "KAPM04353-I");
   }
  /********************************************************************************/
	// DISPNAME が未指定の時、指定された値をセットする。
  /********************************************************************************/
  private void chkDispIsNull(String str)
  {

		LogRepCommon.logInst.putStart(CLASS, "chkDispIsNull", "KAPM04354-I");
		
     // Only fills an unset option; an explicit -displayname keeps its value.
     aOption dispname = (aOption)ops.get(DISP);
     if(dispname.isValid()==false)
     {
         dispname.setValid(true);
         dispname.setValue(str);
     }
      
		LogRepCommon.logInst.putEnd(CLASS, "chkDispIsNull", "KAPM04355-I");
  }
  
  private void chkTypeIsNull()
  {
  }
   /********************************************************************************/
   // オプションが指定されているかを知らせる
   /********************************************************************************/
   public boolean isTrue(String s)
   {	         
      aOption op = null;
      op = (aOption)ops.get(s);
          
      // An unknown key yields false rather than a lookup failure.
      if(op == null)
      {
      	return false;
      }                 
      
      return op.isValid();
   
   }
   /********************************************************************************/
   // オプションの最初の値を知らせる
   // 値がない場合にはnullに戻るから呼び出し元はnullに注意すべし。
   /********************************************************************************/
   public String getValue(String s)
   {
      aOption op = null;
      
      op = (aOption)ops.get(s);

      // Returns the first stored value, or null if the option holds none, e.g. url in delete mode.
      return op.getValue();
   }
   /********************************************************************************/
   // HSSOContextのためのユーザID出力
   // pass出力
   /********************************************************************************/
   public String getHSSOPasswd()
   {
      return getValue(PASS);
   }
   
   public String getHSSOUser()
   {
      return getValue(USER);
   }
   /********************************************************************************/
   // HSSOにログインし、Admin/Peer権限があればトークンを作成して返す
   /********************************************************************************/
   public String getHSSOToken()
   throws IllegalDataException,IOException,ServerNotStartException
   {
    LogRepCommon.logInst.putStart(CLASS, "getHSSOToken", "KAPM04356-I");
      try
      {
         String id = "";
         String pass = "";
         String token = null;
         // KAPM04506-I token作成のログ出力
         LogRepCommon.logInst.putTest(CLASS, "getHSSOToken", "KAPM04506-I");
         // User and password come from the parsed options; chkOpt has already ensured both are
         // present.
         HSSOContext  hssoCon = new HSSOContext(this.getHSSOUser(),this.getHSSOPasswd(),null);
                  hssoCon.login();
                  HSSOSubject sub = hssoCon.getHSSOSubject();
        // KAPM04507-I ログイン処理完了
         LogRepCommon.logInst.putTest(CLASS, "getHSSOToken", "KAPM04507-I");
        // KAPM04508-I 権限チェック開始
         LogRepCommon.logInst.putTest(CLASS, "getHSSOToken", "KAPM04508-I");
        String[] groups = sub.getGroups();
          String role = null;
          int i = 0;
          // Groups are checked in order, and a token is created for the first group whose role is
          // Admin or Peer; if none matches, the loop ends and KAPM04558-E is thrown.
          for(i=0;i<groups.length;i++)
          {
            role = sub.getRole(groups[i]);
            if(role.equals("Admin") || role.equals("Peer"))
            {
               token = hssoCon.createToken();
               LogRepCommon.logInst.putTest(CLASS, "getHSSOToken", "KAPM04509-I");
               return token  ;
            }
          }
          // KAPM04558-E ＜ユーザ＞はログイン、Token作成可能な権限を持っていません。
          LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04558-E");
          throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04558-E"));
       
      }
      catch(HttpProtocolException httpE)
      {
            // Connection-level failures (HTTP protocol, no response, refused connection, unknown
            // host) become ServerNotStartException; authentication and other HSSO errors become
            // IllegalDataException.
            LogRepCommon.logInst.putException(CLASS, "getHSSOToken", "KAPM04524-E");
            LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04499-E", httpE.getMessage(), true);
            throw new ServerNotStartException(RepMsg.getMsgWithID("KAPM04524-E"));
      }
      // ユーザID、パスの間違い
      catch(HSSOAuthenticationException hsEx)
      {
            LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04523-E");
            LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04499-E", hsEx.getMessage(), true);
            throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04523-E"));
      }
      catch(HSSONotResponseException evt)
      {
            LogRepCommon.logInst.putException(CLASS, "getHSSOToken", "KAPM04557-E");
            LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04499-E", evt.getMessage(), true);
            throw new ServerNotStartException(RepMsg.getMsgWithID("KAPM04557-E"));
      }
      catch(HSSOException hsEx)
      {
            LogRepCommon.logInst.putException(CLASS, "getHSSOToken", "KAPM04526-E");
            LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04499-E", hsEx.toString(), true);
            throw new IllegalDataException(RepMsg.getMsgWithID("KAPM04526-E"));
      }
      // 接続できない時
      catch(ConnectException evt)
      {

            LogRepCommon.logInst.putException(CLASS, "getHSSOToken", "KAPM04556-E");
            LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04499-E", evt.toString(), true);
            throw new ServerNotStartException(RepMsg.getMsgWithID("KAPM04556-E"));
      }
      // HSSOhostが解決できない時
      catch(UnknownHostException  evt)
      {

            LogRepCommon.logInst.putException(CLASS, "getHSSOToken", "KAPM04524-E");
            LogRepCommon.logInst.putMsg(CLASS, "getHSSOToken", "KAPM04499-E", evt.toString(), true);
            throw new ServerNotStartException(RepMsg.getMsgWithID("KAPM04524-E"));
      }
      finally
      {
         LogRepCommon.logInst.putEnd(CLASS, "getHSSOToken", "KAPM04357-I");         
      }
   }
   /********************************************************************************/
   // 指定されたモード（add/delete/print）を返す
   /********************************************************************************/
   public String getMode()
   throws IllegalOptionException
   {
	   // Reads the flags set by chkOpt, which has already ensured exactly one is true.
	   if(addMode == true)
	   {
	   	return ADD;
	   }
	   else if(deleteMode == true)
	   {
	   	return DEL;
	   }
	   else if(printMode == true)
	   {
	   	return PRN;
	   }
	   else
	   {
	   	throw new IllegalOptionException("Cannot return \"MODE\"");
	   }
	   
   }
   /********************************************************************************/
   // 製品情報のXML断片を生成
   /********************************************************************************/
   public String getProductXml()
   throws IOException,IllegalOptionException
   {
      
      String service = null;
      String feature = null;
      String accspt = null;
      String toRet = null;
      
      LogRepCommon.logInst.putStart(CLASS, "getProductXml", "KAPM04360-I");

      // Display name and URL are HTML-escaped before going into attribute values; type is one of
      // the fixed names or "all".
      String d = this.getValue(DISP);
      if(d!=null)
      {
        d = HTMLEscape.escape(d);	
      }
      // In delete mode no URL is given, so u stays null and concatenation writes the text null
      // into the attribute.
      String u = this.getValue(URL);
      if(u!=null)
      {
        u = HTMLEscape.escape(u);	
      }
      
      
      service = "<Service Name=\""+d+"\">";
      feature = "<SoftwareFeature Name=\"" + getValue(TYPE) + "\">";
      accspt = "<ServiceAccessPoint Name=\"" + u + "\">";
      
      toRet = feature + service + accspt + "</ServiceAccessPoint>"
                        + "</Service>"
                        + "</SoftwareFeature>";
			LogRepCommon.logInst.putEnd(CLASS, "getProductXml", "KAPM04361-I");                        
      return toRet;

   }
   /********************************************************************************/
   // nologオプションが有効かを返す
   /********************************************************************************/
   public boolean getDisplayMode()
   throws IllegalOptionException
   {
      // True only when nolog is valid, which chkOpt clears in print mode.
      return isTrue(LOG);
   }

   /****************************************************************/
  //ファイルの内容を改行なしで読み込む
  /****************************************************************/
   public String getFileContents(String filename)
   throws IOException,FileNotFoundException,IllegalDataException
   {
     LogRepCommon.logInst.putStart(CLASS, "getFileContents", "KAPM04362-I");
     FileReader reader = null;
     StringBuffer ret = new StringBuffer(512);
     
     try
     {
         reader = new FileReader(filename);
         BufferedReader bufReader = new BufferedReader(reader);
         String line = null;
              // readLine strips line terminators, so lines are joined with no separator; an empty
              // file yields "".
              while ((line=bufReader.readLine()) != null)
              {
                  ret.append(line);
              }
              return ret.toString();
     }
     catch(FileNotFoundException feEx)
     {
         // KAPM04527-E DTDファイルにアクセスできません。<ファイル名>
         LogRepCommon.logInst.putException(CLASS, "getFileContents", "KAPM04527-E");
    		 LogRepCommon.logInst.putMsg(CLASS, "getFileContents", "KAPM04499-E", feEx.getMessage(), true);                       
         // A missing or unreadable file becomes IllegalDataException naming the file; other
         // IOExceptions are logged and rethrown unchanged.
         throw new IllegalDataException (RepMsg.getMsgWithID("KAPM04527-E", filename, true));
     }
     catch(IOException evt)
     {
       LogRepCommon.logInst.putException(CLASS, "getFileContents", "KAPM04528-E");
    		 LogRepCommon.logInst.putMsg(CLASS, "getFileContents", "KAPM04499-E", evt.toString(), true);          
         throw evt;
     }
     finally
     {
         // Closes the FileReader that bufReader wraps, on every path.
         if(reader != null)
         {
             reader.close();
         }
       LogRepCommon.logInst.putEnd(CLASS, "getFileContents", "KAPM04363-I");
     }
    		              
   
   }
   
   /****************************************************************/
  //オプション先頭の区切り文字（-hogeの「-」）を削除する。
  /****************************************************************/
   public String delDelim(String in)
   throws IllegalOptionException
   {
   	String method = "delDelim";
   	String str = aOption.getDelim();
   	
   	// The delimiter must sit at index 0; replaceFirst then removes that leading occurrence, and
   	// neither "-" nor "/" has special meaning as a regex.
   	if(in.indexOf(str) == 0)
   	{
   		return in.replaceFirst(str, "");
   	}
   	else
   	{
   		//KAPM04517-E オプションのエラー。ハイフンまたはスラッシュが無くなっています。
      	LogRepCommon.logInst.putMsg(CLASS, method, "KAPM04517-E");
        throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04517-E"));
   	}
   }
   		        	

   /********************************************************************************/
   // 引数用の配列：args[]、値の位置、オプションのキー、オプション値の最大長
   /********************************************************************************/
   private void chk1opt(String[] args, int x, String optDelStr, int limitLen)
   throws IllegalOptionException
   {
   	LogRepCommon.logInst.putStart(CLASS, "chk1opt", "KAPM04364-I");             

  	    // オプション値存在チェック
  	    if( (x==args.length)|| args[x].length()==0 || args[x].startsWith(aOption.getDelim()) )
  	    {
 	       	// KAPM04529-E オプションのエラー。－<オプション>にはオプション値が必要です。
  	    	LogRepCommon.logInst.putMsg(CLASS, "chk1opt", "KAPM04529-E", delimiter+optDelStr, true);
  	    	throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04529-E", delimiter+optDelStr, true));  	
  	    } 
  	    
  	    // Length counts characters and the limit itself is allowed, e.g. a 25-character user
  	    // passes and 26 fails.
  	    if(args[x].length() > limitLen )
  	    {
               	//KAPM04555-E オプションの値の長さ指定が誤っています。
               	LogRepCommon.logInst.putMsg(CLASS, "chk1opt", "KAPM04555-E");
                throw new IllegalOptionException(RepMsg.getMsgWithID("KAPM04555-E"));
                
        }

   	LogRepCommon.logInst.putEnd(CLASS, "chk1opt", "KAPM04365-I");                     
   
   }
/****************************************************************/
// オプション値の最大長
/****************************************************************/
   private int getLen(String op)
   {
	   // Stays -1 for any other option; parseOpt calls this only for the four value options.
	   int ret = -1;
	   
   	if(op.equals(URL))
   	{
   		ret = 256;	
   	}
   	else if(op.equals(USER))
   	{
   		ret = 25;
   	}
   	else if(op.equals(PASS))
   	{
   		ret = 25;
   	}
   	else if(op.equals(DISP))
   	{
   		ret = 32;
   	}
   	
	   return ret;
   }
}
