/*
 * Adds a short DAB cursor ID to the connection-level base information. The ID defaults to 0 and
 * can be changed through its accessors. Debug() appends it to the parent's debug string.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

public class JdbhStatement_Base_Inf extends JdbhConnect_Base_Inf
                                 implements JdbhRasObjDebug{

    //**************************************
    //メンバ変数
    //**************************************

    /**********************************************************
     *DAB用カーソルＩＤ
     **********************************************************/
    private short dabCursorID;

    //**************************************
    //コンストラクタ
    //**************************************
    public JdbhStatement_Base_Inf(){
        // The no-argument form delegates with cursor ID 0.
        this((short)0);
    }

    public JdbhStatement_Base_Inf(short dabCursorID){
        super();
        this.dabCursorID = dabCursorID;
    }

    //**************************************************************
    //デバッグ用の文字列を生成し返却する
    //**************************************************************
    public String Debug(){
        // The result is the parent's debug text followed by the cursor ID, for example "...,
        // dabCursorID = 3" when the ID is 3.
        StringBuffer buf = new StringBuffer();
        buf.append(super.Debug());
        buf.append(", dabCursorID = ");
        buf.append(dabCursorID);
        return buf.toString();
    }

    /**
     * Returns whatever the constructor or setCursorID last stored.
     */
    public short getCursorID(){
        return dabCursorID;
    }

    public void  setCursorID( short dabCursorID ){
        this.dabCursorID = dabCursorID;
    }

}
