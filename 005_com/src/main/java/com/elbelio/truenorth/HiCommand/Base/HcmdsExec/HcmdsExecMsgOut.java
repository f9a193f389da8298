/*
 * Formats message texts from the HcmdsExecMessage bundle with MessageFormat and sends them to a
 * shared LogOutPut log, to standard output or to standard error. Each method looks the pattern up
 * by message ID, fills {0} and {1} from the given values and passes the text on. The outStdout and
 * outStderr families print "ID text" only when HcmdsdbvupLog.isStandard() is true, and outStdout
 * also logs the ID through outInfo. The log object is static, so every instance writes to the one
 * created with the first program name.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import com.elbelio.truenorth.HiCommand.Base.Hcmdsdbvup.HcmdsdbvupLog;
import com.elbelio.truenorth.HiCommand.Base.Repository.LogOutPut;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class HcmdsExecMsgOut {
    /**
     * ResourceBundle.getBundle finds the ListResourceBundle subclass HcmdsExecMessage by this
     * class name.
     */
    static final String resouceStr = "com.elbelio.truenorth.HiCommand.Base.HcmdsExec.HcmdsExecMessage";
    /**
     * _log is static, created by the first constructor call and shared by every instance.
     */
    private static LogOutPut _log;

    // リソースバンドル
    private ResourceBundle _resources;

    // **********************************************************************
    // *    【機能】： HcmdsExecMsgOut
    // *    【引数】： プログラム名
    // *    【返却値】：
    // **********************************************************************
    public HcmdsExecMsgOut( String progName ) {
        // リソースファイル
        _resources = ResourceBundle.getBundle( resouceStr );

        // ログオブジェクトを生成
        if( _log == null ) {
            // Only the first instance's progName names the log; later progName values are ignored.
            _log = new LogOutPut( progName );
        }

        // 呼び出し元クラス名を設定する
        String PgClassName = "";
    }

    // **********************************************************************
    // *    【機能】： outWarn
    // *    【引数】： メソッド名、メッセージID、埋め込み値
    // *    【返却値】：
    // **********************************************************************
    public void outWarn( String methodName, String msgID, Object opt ) {
        // outWarn writes twice: the pattern filled with an empty string goes to the log's error
        // output, and the pattern filled with opt goes to its warning output. For example,
        // KAPM02809 with "I/O error" gives "A SQLException occurred. Message=" and then "A
        // SQLException occurred. Message=I/O error". An unknown ID makes getString throw
        // MissingResourceException.
        String fmat = _resources.getString( msgID );
        Object fmtOpt[] = new Object[ 1 ];
        fmtOpt[ 0 ] = "";

        String logMsg = MessageFormat.format( fmat, fmtOpt );
        _log.outError( methodName, msgID, logMsg );

        // The same array is reused; the first text is already formatted, so changing the array now
        // affects only the second.
        fmtOpt[ 0 ] = opt;
        String consoleMsg = MessageFormat.format( fmat, fmtOpt );
        _log.outWarn( methodName, msgID, consoleMsg );
    }

    // **********************************************************************
    // *    【機能】： outWarn
    // *    【引数】： メソッド名、メッセージID、埋め込み値1、埋め込み値2
    // *    【返却値】：
    // **********************************************************************
    public void outWarn( String methodName, String msgID, Object opt1, Object opt2 ) {
        // This is the same two-step output as the one-value outWarn, with both placeholders blank
        // the first time and filled the second.
        String fmat = _resources.getString( msgID );
        Object fmtOpt[] = new Object[ 2 ];
        fmtOpt[ 0 ] = "";
        fmtOpt[ 1 ] = "";

        String logMsg = MessageFormat.format( fmat, fmtOpt );
        _log.outError( methodName, msgID, logMsg );

        fmtOpt[ 0 ] = opt1;
        fmtOpt[ 1 ] = opt2;
        String consoleMsg = MessageFormat.format( fmat, fmtOpt );
        _log.outWarn( methodName, msgID, consoleMsg );
    }

    // **********************************************************************
    // *    【機能】： outError
    // *    【引数】： メソッド名、メッセージID
    // *    【返却値】：
    // **********************************************************************
    public void outError( String methodName, String msgID ) {
        // The pattern is logged unformatted, so any placeholder shows literally; for example,
        // KAPM02801 logs "[SQL]: {0}".
        String text = _resources.getString( msgID );
        _log.outError( methodName, msgID, text );
    }

    // **********************************************************************
    // *    【機能】： outError
    // *    【引数】： メソッド名、メッセージID、埋め込み値
    // *    【返却値】：
    // **********************************************************************
    public void outError( String methodName, String msgID, Object opt1 ) {
        // MessageFormat prints a null opt1 as the text "null".
        String fmat = _resources.getString( msgID );
        Object fmtOpt[] = new Object[ 1 ];
        fmtOpt[ 0 ] = opt1;

        String logMsg = MessageFormat.format( fmat, fmtOpt );
        _log.outError( methodName, msgID, logMsg );
    }

    // **********************************************************************
    // *    【機能】： outError
    // *    【引数】： メソッド名、メッセージID、埋め込み値1、埋め込み値2
    // *    【返却値】：
    // **********************************************************************
    public void outError( String methodName, String msgID, Object opt1, Object opt2 ) {
        String fmat = _resources.getString( msgID );
        Object fmtOpt[] = new Object[ 2 ];
        fmtOpt[ 0 ] = opt1;
        fmtOpt[ 1 ] = opt2;

        String logMsg = MessageFormat.format( fmat, fmtOpt );
        _log.outError( methodName, msgID, logMsg );
    }

    // **********************************************************************
    // *    【機能】： outError
    // *    【引数】： メソッド名、メッセージID、埋め込み値の配列
    // *    【返却値】：
    // **********************************************************************
    public void outError( String methodName, String msgID, Object opt[] ) {
        // opt fills {0}, {1} and so on in order; extra elements are ignored, and a placeholder
        // with no matching element is left as written.
        String fmat = _resources.getString( msgID );

        String logMsg = MessageFormat.format( fmat, opt );
        _log.outError( methodName, msgID, logMsg );
    }

    // **********************************************************************
    // *    【機能】： getMessage
    // *    【引数】： メッセージID
    // *    【返却値】： 文字列
    // **********************************************************************
    public String getMessage( String msgID ) {
        // Returns the raw pattern. The callers in this package use it only for IDs whose text has
        // no placeholder, such as KAPM02814.
        String fmat = _resources.getString( msgID );

        return fmat;
    }

    // **********************************************************************
    // *    【機能】： getMessage
    // *    【引数】：メッセージID、埋め込み値
    // *    【返却値】：文字列
    // **********************************************************************
    public String getMessage( String msgID, Object opt1 ) {
        String fmat = _resources.getString( msgID );
        Object fmtOpt[] = new Object[ 1 ];
        fmtOpt[ 0 ] = opt1;

        return MessageFormat.format( fmat, fmtOpt );
    }

    // **********************************************************************
    // *    【機能】： getMessage
    // *    【引数】：メッセージID、埋め込み値1、埋め込み値2
    // *    【返却値】：文字列
    // **********************************************************************
    public String getMessage( String msgID, Object opt1, Object opt2 ) {
        String fmat = _resources.getString( msgID );
        Object fmtOpt[] = new Object[ 2 ];
        fmtOpt[ 0 ] = opt1;
        fmtOpt[ 1 ] = opt2;

        return MessageFormat.format( fmat, fmtOpt );
    }

    // **********************************************************************
    // *    【機能】： getMessage
    // *    【引数】：メッセージID、埋め込み値の配列
    // *    【返却値】：文字列
    // **********************************************************************
    public String getMessage( String msgID, Object opt[] ) {
        String fmat = _resources.getString( msgID );

        return MessageFormat.format( fmat, opt );
    }

    // **********************************************************************
    // *    【機能】： Infoログ出力
    // *    【引数】：メソッド名、メッセージID
    // *    【返却値】：
    // **********************************************************************
    public void outInfo( String methodName, String msgID ) {
        // Logs the unformatted pattern through outOther with the level value 10, so the values
        // filled in for printing never reach this log line.
        String fmat = _resources.getString( msgID );
        _log.outOther( methodName, msgID, fmat, 10 );
    }

    // **********************************************************************
    // *    【機能】： outStdout
    // *    【引数】：メッセージID
    // *    【返却値】：
    // **********************************************************************
    public void outStdout( String msgID ) {
        // Printing depends on HcmdsdbvupLog.isStandard(), but the outInfo call below runs either
        // way.
        if( HcmdsdbvupLog.isStandard() ) {
            System.out.println( msgID + " " + getMessage( msgID ) );
        }

        // An empty method name is passed to the log in place of a caller name, and the log gets
        // the bare pattern, for example "Record No.: {0}" for KAPM02816-I.
        outInfo( "", msgID );
    }

    // **********************************************************************
    // *    【機能】： outStdout
    // *    【引数】：メッセージID、埋め込み値
    // *    【返却値】：
    // **********************************************************************
    public void outStdout( String msgID, Object opt ) {
        // For example, KAPM02816-I with 3 prints "KAPM02816-I Record No.: 3".
        if( HcmdsdbvupLog.isStandard() ) {
            System.out.println( msgID + " " + getMessage( msgID, opt ) );
        }

        outInfo( "", msgID );
    }

    // **********************************************************************
    // *    【機能】： outStdout
    // *    【引数】：メッセージID、埋め込み値1、埋め込み値2
    // *    【返却値】：
    // **********************************************************************
    public void outStdout( String msgID, Object opt1, Object opt2 ) {
        if( HcmdsdbvupLog.isStandard() ) {
            // For example, execQuery's KAPM02818-I with "NAME" and "abc" prints "KAPM02818-I NAME:
            // abc".
            System.out.println( msgID + " " + getMessage( msgID, opt1, opt2 ) );
        }

        outInfo( "", msgID );
    }

    // **********************************************************************
    // *    【機能】： outStdout
    // *    【引数】：メッセージID、埋め込み値の配列
    // *    【返却値】：
    // **********************************************************************
    public void outStdout( String msgID, Object opt[] ) {
        if( HcmdsdbvupLog.isStandard() ) {
            System.out.println( msgID + " " + getMessage( msgID, opt ) );
        }

        outInfo( "", msgID );
    }

    // **********************************************************************
    // *    【機能】： outStderr
    // *    【引数】：メッセージID
    // *    【返却値】： なし
    // **********************************************************************
    public void outStderr( String msgID ) {
        // Unlike outStdout, the standard-error variants write nothing to the log.
        if( HcmdsdbvupLog.isStandard() ) {
            System.err.println( msgID + " " + getMessage( msgID ) );
        }
    }

    // **********************************************************************
    // *    【機能】： outStderr
    // *    【引数】：メッセージID、埋め込み値
    // *    【返却値】：
    // **********************************************************************
    public void outStderr( String msgID, Object opt ) {
        if( HcmdsdbvupLog.isStandard() ) {
            System.err.println( msgID + " " + getMessage( msgID, opt ) );
        }
    }

    // **********************************************************************
    // *    【機能】： outStderr
    // *    【引数】：メッセージID、埋め込み値1、埋め込み値2
    // *    【返却値】： なし
    // **********************************************************************
    public void outStderr( String msgID, Object opt1, Object opt2 ) {
        if( HcmdsdbvupLog.isStandard() ) {
            System.err.println( msgID + " " + getMessage( msgID, opt1, opt2 ) );
        }
    }

    // **********************************************************************
    // *    【機能】： outStderr
    // *    【引数】：メッセージID、埋め込み値の配列
    // *    【返却値】：
    // **********************************************************************
    public void outStderr( String msgID, Object opt[] ) {
        if( HcmdsdbvupLog.isStandard() ) {
            System.err.println( msgID + " " + getMessage( msgID, opt ) );
        }
    }

    // Outputs the QUERY usage string.
    public void outQueryUsage() {
        if( HcmdsdbvupLog.isStandard() ) {
            // Usage lines print without the message-ID prefix that outStdout and outStderr add.
            System.err.println( getMessage( HcmdsExecMessage.EXECQUERYUSAGE ) );
        }
    }

    // Outputs the UPDATE usage string.
    public void outUpdateUsage() {
        if( HcmdsdbvupLog.isStandard() ) {
            System.err.println( getMessage( HcmdsExecMessage.EXECUPDATEUSAGE ) );
        }
    }

    // Outputs the VERSION usage string.
    public void outVersionUsage() {
        if( HcmdsdbvupLog.isStandard() ) {
            System.err.println( getMessage( HcmdsExecMessage.EXECVERSIONUSAGE ) );
        }
    }

    public void outCall( String methodName ) {
        // Writes a call trace for methodName; HcmdsExecDBAccesser calls it on entry to each of its
        // public methods.
        _log.outCall( methodName );
    }

    // **********************************************************************
    // *    【機能】： Systemログを出力する
    // *    【引数】：メソッド名、メッセージID
    // *    【返却値】： 
    // **********************************************************************
    public void outSystem( String methodName, String msgID ) {
        // Logs the raw pattern through outOther with the level value 0, where outInfo passes 10.
        String fmat = _resources.getString( msgID );

        // SystemLogに出力
        _log.outOther( methodName, msgID, fmat, 0 );
    }

}
