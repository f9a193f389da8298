/*
 * Reads an SQL script file and splits it into statements. The constructor opens the file and fails
 * with KAPM02806 if it cannot. getSQLs reads to the end, drops blank lines and lines starting with
 * '#', joins the rest with line breaks and cuts the text at each ';'. The reader is closed only in
 * finalize.
 */
package com.elbelio.truenorth.HiCommand.Base.HcmdsExec;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**********************************************************************************
 *  SQLファイルを読み込む (HcmdsExecFileReader)                     *
 **********************************************************************************/

public class HcmdsExecFileReader
{
    // メッセージ出力オブジェクト宣言
    private static HcmdsExecMsgOut  _msgOut  = null;
    /**
     * _bfread is opened by the constructor and closed only in finalize.
     */
    BufferedReader _bfread = null;

    // **********************************************************************
    // *    【機能】：  HcmdsExecFileReader
    // *    【引数】： ファイル名
    // *    【返却値】： なし
    // **********************************************************************
    public HcmdsExecFileReader( String file ) throws HcmdsExecException
    {
        // 初回のみ、メッセージ出力オブジェクトを生成
        if( _msgOut == null ) {
            // _msgOut is static and created only by the first instance; later instances reuse it.
            _msgOut = new HcmdsExecMsgOut("hcmdsExecUpdate");
        }

        try
        {
            // コンストラクタにファイル名を指定してFileReaderを作成
            FileReader fr = new FileReader( file );
    
            // BufferedReaderは、コンストラクタにFileReaderを指定して作成
            _bfread = new BufferedReader( fr );
        } catch( FileNotFoundException e ) {
            // The FileNotFoundException text is kept as the exception description.
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02806-E" ), e.getMessage() );
        }
    }

    // **********************************************************************
    // *    <<<  getSQLs  >>>
    // *    【機能】： ファイルからSQL文を取得する
    // *    【引数】： なし
    // *    【返却値】： SQL文の列挙
    // **********************************************************************
    public Enumeration getSQLs() throws HcmdsExecException
    {
        Vector sql = null;

        try
        {
            // 131072 is only the initial capacity; the buffer grows for larger files.
            StringBuffer text = new StringBuffer( 131072 );
            String line = "";

            //SQLコマンドの行数分だけ繰り返す
            while( _bfread.ready() )
            {
                // readLine()は、1行分の文字列を読み出すメソッド。
                // 1行読み出したら次の行に進むので、EOFに達するまで繰り返すようにする
                line = _bfread.readLine();

                // Only a zero-length line is skipped; a line of spaces is kept and joined in.
                if( line.length() == 0 ) {
                    continue;
                }
                // A comment line must have '#' as its very first character, so "  # note" is kept
                // as SQL text.
                if( line.charAt(0) == '#' ) {
                    continue;
                }

                // Lines are joined with a line break between them, so words split across lines stay apart:
                // "SELECT a" then "FROM t" becomes "SELECT a\nFROM t".
                if( text.length() > 0 ) {
                    text.append( '\n' );
                }
                text.append( line );
            }

            //text をデリミタ「;」で区切り各SQLを取得します。
            String[] commd = text.toString().split( ";" );

            // vector を作成
            sql = new Vector();

            // vector に各コマンドを設定
            if( !(commd.length == 1 && commd[ 0 ].length() == 0) ) {
                // For example, the lines "a;" and "b;" join to "a;\nb;", which split turns into
                // "a" and "\nb"; String.split drops the trailing empty piece, so two statements
                // result. An empty or all-comment file splits into one empty string, which the
                // test above turns into an empty enumeration. Text between two adjacent ';', as in
                // "a;;b", gives an empty statement.
                int sql_cnt = commd.length;
                for( int i = 0 ;i < sql_cnt; i++ ) {
                    sql.add( commd[ i ] );
                }
            }
        } catch( IOException error ) {
            // An IOException from ready or readLine becomes KAPM02807, with the I/O text as the
            // description.
            throw new HcmdsExecException( _msgOut.getMessage( "KAPM02807-E" ), error.getMessage() );
        }

        return( sql.elements() );
    }

    // **********************************************************************
    // *    【機能】：  BufferedReaderなどを閉じるメソッド
    // *    【引数】： なし
    // *    【返却値】： なし
    // **********************************************************************
    protected void finalize()
    {
        // コンストラクタ−で指定されたファイルを、BufferedReaderでクローズする
        try {
            // This runs only when the garbage collector finalizes the object; a failure to close
            // is ignored.
            _bfread.close();
        } catch (IOException e) {
        }
    }
}
