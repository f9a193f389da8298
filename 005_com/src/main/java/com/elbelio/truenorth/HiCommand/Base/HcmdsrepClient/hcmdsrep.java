/*
 * Posts an XML request to a servlet URL from the command line and reports the servlet's answer as
 * console text and an exit status. main builds the request from the arguments through ExtData. It
 * then calls setHeader, prePostMessage (which applies fixed and registered headers through
 * sendHeaders) and sendPostMessage, in that order, because request properties must be set before
 * the connection sends. The reply is read whole into a string, parsed by XMLString for the result
 * word and searched by getMessageString for the message text. Every outcome, including each caught
 * exception, ends in the finally block, which picks the output stream and exit code and calls
 * System.exit.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsrepClient;

import static com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.LogRepCommon.logInst;

import com.elbelio.truenorth.HiCommand.Base.Common.HTMLEscape;
import com.elbelio.truenorth.HiCommand.Base.Common.HttpProtocolException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.IllegalDataException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.IllegalOptionException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.Logger;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.RepConst;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.RepMsg;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.ServerNotStartException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.XMLString;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class hcmdsrep {
    /**
     * Target of every post; set once by the constructor and opened anew by each prePostMessage
     * call.
     */
    protected URL servlet;
    /**
     * Extra request headers keyed by name; stays null until the first setHeader call, which
     * sendHeaders treats as "no extra headers".
     */
    private Hashtable headers;
    /**
     * Class tag passed to every log call.
     */
    private static final String CLASS   = "hcmdsrep";
    /**
     * Log file and version file names, used only when main creates the Logger.
     */
    private static final String LOGFILE = "RepClient";
    private static final String VERFILE = "RepClientVer";
    hcmdsrep(URL url) {
        servlet = url;
    }
    /**
     * post メッセージを組み立てる。
     * @return HttpURLConnectionクラス
     * @throws IOException
     */
    public URLConnection prePostMessage(int sdLength)throws IOException {
        final String METHOD = "URLConnection";
        logInst.putStart(CLASS, METHOD, "KAPM04332-I");
        // Each call opens a fresh connection, so one instance can prepare several posts to the
        // same URL.
        URLConnection connection = servlet.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);                   // USECAHCE==false  
        connection.setRequestProperty("Content-Type", "text/xml");
        // The length is taken from the caller, so it must describe the same content later passed
        // to sendPostMessage.
        connection.setRequestProperty("Content-Length", Integer.toString(sdLength));
        connection.setRequestProperty("Connection", "close");   // CONNECTION=close 
        // header の 完成
        connection.setRequestProperty( "Cache-Control", "no-chche");
        connection.setRequestProperty("Pragma", "no-cache");
        // Registered headers are applied after the fixed ones, so a registered header with the
        // same name replaces the fixed value.
        sendHeaders(connection);
        logInst.putEnd(CLASS, METHOD, "KAPM04333-I");
        return connection;
    }
    /**
     * post メッセージデータを送信
     * @throws IOException
     */
    public void sendPostMessage(URLConnection con, String sdContent) 
                              throws IOException, HttpProtocolException {
        final String METHOD = "sendPostMessage";
        logInst.putStart(CLASS, METHOD, "KAPM04334-I");
        final int OK = 200;
        int result = 0;
        // メッセージの ポスト
        con.getOutputStream().write(sdContent.toString().getBytes());
        // The cast requires the URL to use an HTTP-type protocol; prePostMessage supplies such a
        // connection for an http or https URL.
        result = ((HttpURLConnection)con).getResponseCode();

        // Only exactly 200 counts as success; any other code, including other 2xx codes, becomes
        // an HttpProtocolException carrying the code and the server's reason text.
        if( result != OK ) {
            // error を投げる
            String message = ((HttpURLConnection)con).getResponseMessage();
            throw new HttpProtocolException( result, message );
        }
        logInst.putEnd(CLASS, METHOD, "KAPM04335-I");
    }
    /**
     * 送信する HTTPヘッダを登録。
     */
    public void setHeader(String key, String value) {
        final String METHOD = "setHeader";
        logInst.putStart(CLASS, METHOD, "KAPM04336-I");
        // Lazily creates the table; a repeated key replaces the earlier value, and Hashtable
        // rejects a null key or value with NullPointerException.
        if( headers == null ) {
            headers = new Hashtable();
        }
        headers.put( key, value );
        logInst.putEnd(CLASS, METHOD, "KAPM04337-I");
    }
    /**
     * 送信する HTTPヘッダをセット
     */
    public void sendHeaders(URLConnection con){
        final String METHOD = "sendHeaders";
        logInst.putStart(CLASS, METHOD, "KAPM04338-I");
        // With no headers registered it returns early, so the end-of-method log entry is written
        // only when a table exists.
        if( headers == null )
            return;
        Enumeration e = headers.keys();
        String key;
        // Hashtable enumeration order is unspecified, but order does not matter because each key
        // sets a distinct property.
        while( e.hasMoreElements() ) {
            key = (String)e.nextElement();
            con.setRequestProperty( key, (String)headers.get(key) );
        }
        logInst.putEnd(CLASS, METHOD, "KAPM04339-I");
    }
    /**
     * メイン処理
     */
    public static void main(String args[]) {
        URL url = null;
        String message = null;
        // These defaults describe failure: unless the server answers "success" or "none", the
        // finally block reports an error and exits with 255.
        String result = "fail";
        int status = 255;
        String regName = null;
        String mode = null;
        String XMLData = null;
        URLConnection connection = null;
        XMLString xmlp = null;
        boolean disp = false;
        boolean usageFlag = false;
        ByteArrayInputStream is = null;
        BufferedReader br = null;
        // ログ機能のnewとログ出力
        logInst = new Logger(LOGFILE, VERFILE);
        final String METHOD = "main";
        logInst.putStart(CLASS, METHOD, "KAPM04330-I");
        try {
            ExtData extData = new ExtData(args);
            // 送信する XML
            XMLData = extData.getSendXml();
            // url セット
            url = new URL( extData.getUrl() );
            // テスト機能用
            disp = extData.opt.getDisplayMode();
            regName =  extData.opt.getValue("type");
            mode =  extData.opt.getMode();
            logInst.putTest(CLASS, METHOD, "KAPM04370-I",
                             XMLData, true);
            logInst.putTest(CLASS, METHOD, "KAPM04371-I",
                             url.toString(), true);
            logInst.putTest(CLASS, METHOD, "KAPM04372-I",
                             String.valueOf(disp), true);
            hcmdsrep shr = new hcmdsrep(url);
            shr.setHeader( "Accept", "text/*" );
            // サーバー側へ転送する。
            logInst.putTest(CLASS, METHOD, "KAPM04373-I");
            // Content-Length is taken as the string's character count.
            connection = shr.prePostMessage(XMLData.length());
            shr.sendPostMessage(connection, XMLData);
            logInst.putTest(CLASS, METHOD, "KAPM04374-I");

            // ストリームを文字列として取得する
            logInst.putTest(CLASS, METHOD, "KAPM04375-I");
            // Reached only after a 200 status, so the body read here is the servlet's normal XML
            // reply.
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String writeMessage = getStringFromStream(br);
            logInst.putTest(CLASS, METHOD, "KAPM04376-I");

            is = new ByteArrayInputStream(writeMessage.getBytes());
            xmlp = new XMLString(new InputSource(is));
            xmlp.getXMLElements();
            // サーバーからのステイタス Strig成功か失敗
            result = xmlp.getServletResult();
            // サーバーからのメッセージを取得
            message = getMessageString(writeMessage);
            if(message != null) {
                // The message is stored HTML-escaped inside the XML attribute, so it is unescaped
                // before display.
                message = HTMLEscape.unescape(message);
            }
            logInst.putTest(CLASS, METHOD, "KAPM04377-I",
                             message, true);
        }
        catch(HttpProtocolException ex) {
            message = RepMsg.getMsgWithID("KAPM04385-E",ex.getMessage(), true);
            logInst.putException(CLASS, METHOD, "KAPM04385-E",
                                  ex);
            logInst.putMsg(CLASS, METHOD, "KAPM04499-E",
                           ex.toString(), true);
        }
        catch(  ServerNotStartException ex){
            message = ex.getMessage();
            logInst.putMsg(CLASS, METHOD, "KAPM04386-E");
        }
        catch( RuntimeException ex ) {   // 内部エラー
            message = RepMsg.getMsgWithID("KAPM04379-E", ex.getMessage(), true);
            logInst.putException(CLASS, METHOD, "KAPM04379-E",
                                  ex);
            logInst.putMsg(CLASS, METHOD, "KAPM04499-E",
                           ex.toString(), true);
        }
        catch( MalformedURLException ex ){  // urlが不正な場合
            message = RepMsg.getMsgWithID("KAPM04380-E", ex.getMessage(), true);
            logInst.putException(CLASS, METHOD, "KAPM04380-E",
                                  ex);
            logInst.putMsg(CLASS, METHOD, "KAPM04499-E",
                           ex.toString(), true);
        }
        catch( IllegalDataException ex ) { // 不正データ
            message = ex.getMessage();
            status  = 255;
            logInst.putMsg(CLASS, METHOD, "KAPM04381-E");
        }
        catch( IllegalOptionException ex ) { // オプションフォーマットエラー
            status  = 255;
            // Only an option format error marks the usage text for printing, after the error
            // message.
            usageFlag = true;
            message = ex.getMessage();
            logInst.putMsg(CLASS, METHOD, "KAPM04382-E");
        }
        catch( IOException ex ) {
            message = RepMsg.getMsgWithID("KAPM04383-E", ex.getMessage(), true);
            logInst.putException(CLASS, METHOD, "KAPM04383-E",
                                  ex);
            logInst.putMsg(CLASS, METHOD, "KAPM04499-E",
                           ex.toString(), true);
        }
        catch( SAXException ex ) {
            message = RepMsg.getMsgWithID("KAPM04384-E", ex.getMessage(), true);
            logInst.putException(CLASS, METHOD, "KAPM04384-E",
                                  ex);
            logInst.putMsg(CLASS, METHOD, "KAPM04499-E",
                           ex.toString(), true);
        }
        catch(Exception ex) {
            message = RepMsg.getMsgWithID("KAPM04389-E", ex.getMessage(), true);
            logInst.putException(CLASS, METHOD, "KAPM04389-E",
                                  ex);
            logInst.putMsg(CLASS, METHOD, "KAPM04499-E",
                           ex.toString(), true);
        }
        // 結果を表示して終了する
        finally {
            if(message.length() == 0) message = "Exception occuered.";

            // Success exits with 0; for add or delete modes the server message is replaced by a
            // fixed confirmation plus the type value, and any mode other than "add" is reported as
            // a delete.
            if( result.equals( "success" ) ) {
                status = 0;
                if(!mode.equals("print")) {
                    if(mode.equals("add")) {
                        message = RepMsg.getMsgWithID("KAPM04560-I") +
                                  regName;
                    }
                    else {  // delete
                        message = RepMsg.getMsgWithID("KAPM04561-I") +
                                  regName;
                    }
                }
                // Display mode suppresses console output in every branch, leaving only the exit
                // status and the log.
                if( !disp) {
                    System.out.println( message );
                }
            }
            else if( result.equals( "fail" ) ) {
                String errMsg = null;


                // Failure exits with 255; the message goes to standard error, followed by an add
                // or delete failure line unless the mode is "print" or unknown.
                status  = 255;
                if( disp == false ) {
                    System.err.println( message );
                    if((mode != null) &&
                       !(mode.equals("print"))) {
                        if(mode.equals("add")) {
                            errMsg = RepMsg.getMsgWithID("KAPM04562-E") +
                                regName;
                        }
                        else { // delete
                            errMsg = RepMsg.getMsgWithID("KAPM04563-E") +
                                regName;
                        }
                        System.err.println( errMsg );
                    }
                }
            }
            else if( result.equals( "none" ) ) {
                // A "none" result exits with 1 and prints the message to standard error; any other
                // result word prints nothing and keeps status 255.
                status = 1;
                if( !disp )
                    System.err.println( message );
            }

            // オプションフォーマットエラーの場合、使い方
            if( usageFlag == true )
                System.out.println( getUsage() );
            // サブルーチンの終了
            logInst.putEnd(CLASS, METHOD, "KAPM04331-I");
            // Ends the JVM from inside finally, so main never returns normally and the exit code
            // is the only status the caller sees.
            System.exit( status );
        }
    }
    /**
     * サーバーからのメッセージ
     */
    private static String getMessageString( String str ) {
        String st = "";
        int index = 0;
        String tag = "<Message string=\"";
        int ind = 0;
        // Takes the text between the opening quote of the first Message string attribute and the
        // next double quote; for example, for <Message string="done"/> index points just past the
        // first quote and ind at the second, giving "done".
        index = str.indexOf( tag ) + tag.length();
        ind = str.indexOf( "\"", index );
        st = str.substring( index, ind );
        return st;
    }
    /**
     * ストリームを文字列として取得する
     */
    private static String getStringFromStream( BufferedReader br )
           throws IOException {
        StringBuffer sb = null;
        String line = null;
        sb = new StringBuffer( 1024 );

        // Each line gets RepConst.EOL appended, so the result ends with an EOL; an empty stream
        // yields an empty string.
        while( (line = br.readLine()) != null ) {
            sb.append( line );
            sb.append( RepConst.EOL );
        }

        // Closes the reader and with it the connection's input stream.
        br.close();

        return sb.toString();
    }
    /**
     * usage を戻す
     */
    private static String getUsage() {
        // The option prefix comes from aOption so the printed usage matches the delimiter the
        // option parser expects.
        String delim = aOption.getDelim();
        String EOL = System.getProperty( "line.separator" );
        StringBuffer usage = new StringBuffer();
        usage.append( EOL );
        usage.append( "usage: hcmdsrep" ).append( "{" ).append( EOL );
        usage.append( "       " ).append( delim ).append( "add   {  " ).append( delim ).
                    append( "type ProductName " ).append( "[" ).
                    append( delim ).append( "displayname DisplayName] " ).
                    append( delim ).append( "url LaunchUrl } |" ).append( EOL );
        usage.append( "       " ).append( delim ).append( "delete{  " ).append( delim ).
                    append( "type ProductName " ).append( "[" ).
                    append( delim ).append( "displayname DisplayName]                } |" ).
                    append( EOL );
        // The print form takes an optional type, and all three forms accept nolog, user and pass
        // options after the closing brace.
        usage.append( "       " ).append( delim ).append( "print { [" ).append( delim ).
                    append(
              "type ProductName]                                          } " ).
                    append( EOL ).append( "       " ).append( "}" ).append( " [" ).append( delim ).append( "nolog] " ).append( delim ).append( "user USERNAME " ).append( delim ).append( "pass PASSWORD" );
        return usage.toString();
    }
} // class
