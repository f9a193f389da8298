/*
 * Builds the request message that the repository client sends to the hcmdsrep servlet, and works
 * out the URL it goes to. The constructor does all the work in a fixed order. RepOption parses and
 * checks the command-line arguments. setFromConf reads the DTD location and the HSSO host and port
 * from the server and client properties. The product XML fragment, DTD text, HSSO token and mode
 * are then gathered, and setSendXml joins them into one document and parses it. Callers read the
 * result through getSendXml and getUrl.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsrepClient;

import com.cosminexus.jaxp.impl.parsers.parsers.DOMParser;
import com.elbelio.truenorth.HiCommand.Base.Common.hcmdsProperties;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.IllegalDataException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.IllegalOptionException;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.LogRepCommon;
import com.elbelio.truenorth.HiCommand.Base.Hcmdsrep.ServerNotStartException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.w3c.dom.DOMException;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//リポジトリに送信するXML作成。
public class ExtData
{
    private String xmlFile = null;
    /**
     * Set by setFromConf to hcmds.home joined with the configured DTD path; it is null until then.
     */
    private File  dtdFile = null;
    private String xml = null;
    private String dtd = null;
    private String mode = null;
    private String url = null;
    private String token = null;
    /**
     * Only appended to, by setSendXml, and never cleared.
     */
    private StringBuffer sendXml = new StringBuffer(1024);
    RepOption opt;

    private static final String VERSION = "1.0";
    private static final String CLASS = "ExtData";
    /********************************************************************************/
    //コンストラクタ
    /********************************************************************************/
    ExtData(String[] commandLineArgs) throws IOException,IllegalDataException, IllegalOptionException,SAXException,ServerNotStartException
    {
        opt = new RepOption(commandLineArgs);
        
        // Must run before the DTD is read, because dtdFile is null until setFromConf assigns it.
        setFromConf();
        
        xml = opt.getProductXml();
        dtd = opt.getFileContents(dtdFile.toString());
        // Logs in to HSSO with the user and pass options; throws if no group of the user has the
        // Admin or Peer role.
        token = opt.getHSSOToken();
        mode = opt.getMode();
        
        setSendXml();
    }
    /********************************************************************************/
    // 設定ファイルからDTDファイルのパスと送信先URLを取得
    /********************************************************************************/
    private void setFromConf() throws IOException,IllegalDataException
    {
        LogRepCommon.logInst.putStart(CLASS, "setFromConf", "KAPM04340-I");
          //サーバ側・クライアント側のhcmdsPropertiesの取得
        hcmdsProperties serverObj = hcmdsProperties.getServerInstance();
          hcmdsProperties clientObj = hcmdsProperties.getClientInstance();
        String dtdDir = serverObj.getProperty("HCMDSREP.clientDtd");
    		String rootDir = System.getProperty("hcmds.home");
      // HSSO 関連のproperty を取得
        String hostname = clientObj.getProperty("hsso.hostname");
      String hostport = clientObj.getProperty("hsso.hostport");
        LogRepCommon.logInst.putTest(CLASS, "setFromConf", "KAPM04390-I", dtdDir, true);
        LogRepCommon.logInst.putTest(CLASS, "setFromConf", "KAPM04391-I", rootDir, true);
        LogRepCommon.logInst.putTest(CLASS, "setFromConf", "KAPM04392-I", hostname, true);
        LogRepCommon.logInst.putTest(CLASS, "setFromConf", "KAPM04393-I", hostport, true);
        // The DTD setting is resolved against hcmds.home, e.g. home /opt/hc and setting conf/a.dtd
        // give /opt/hc/conf/a.dtd.
        dtdFile = new File(rootDir,dtdDir);
      // Servlet のurl
     url = "http://" + hostname + ":" + hostport + "/HiCommand/hcmdsrep";
        LogRepCommon.logInst.putTest(CLASS, "setFromConf", "KAPM04394-I", dtdFile.toString(), true);

        LogRepCommon.logInst.putEnd(CLASS, "setFromConf", "KAPM04341-I");
    }
    /********************************************************************************/
    // 送信時のxmlデータ生成
    /********************************************************************************/
    private void setSendXml() throws DOMException,SAXException,IOException
    {
      //try で non catchでThrow、finallyで決まった処理
        //開始・終了のメッセージはあり。
        LogRepCommon.logInst.putStart(CLASS, "setSendXml", "KAPM04342-I");

        ByteArrayInputStream empty = null;
        try
        {
            DOMParser dom  = new DOMParser();
            String begin = "<HiCommandBaseMessage><Protocol version=\"" + VERSION + "\"/><Token data=\"" + token + "\"/>"
                           + "<Request><Command method=\""+ mode + "\">";
            String end = "</Command></Request></HiCommandBaseMessage>";
            // The append order fixes the document layout: declaration, DTD text read without line
            // breaks, envelope opening with token and mode, product fragment, closing tags.
            sendXml.append("<?xml version=\"1.0\" ?>");
            sendXml.append(dtd);
            sendXml.append(begin);
            sendXml.append(xml);
            sendXml.append(end);
            // The joined text is encoded as UTF-8 and parsed only as a check; the parsed tree is
            // discarded, and a SAXException from bad markup reaches the constructor's caller.
            empty = new ByteArrayInputStream(sendXml.toString().getBytes("UTF-8"));
            dom.parse(new InputSource(empty));

        }
        catch(IOException evt)
        {
            // The IOException is printed and not rethrown, so construction still completes with
            // whatever sendXml already holds.
            System.out.println("IOException: " + evt.getMessage());
            evt.printStackTrace();
            return;
        }
        catch(DOMException domE)
        {
            throw domE;
        }
        catch(SAXException saxE)
        {
            throw saxE;
        }
        finally
        {
            // Runs on every path, closing the stream and logging the end.
            if( empty != null )
            {
               empty.close();
            }
            LogRepCommon.logInst.putEnd(CLASS, "setSendXml", "KAPM04343-I");                   
        }

    }
    /********************************************************************************/
    // 送信時のxmlデータ返す
    /********************************************************************************/
    public String getSendXml()
    {
        return sendXml.toString();
    }
    /********************************************************************************/
    // 送る先のURL返す
    /********************************************************************************/
    public String getUrl()
    {
        return url;
    }
}
