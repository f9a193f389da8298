/*
 * Signals internal driver errors, carrying a return code and detail code, or the raw bytes of an
 * error message. Each constructor fills a different subset of fields, and the rest keep Java
 * defaults, so getters return 0 or null for data that was not supplied.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

/*
 * 【クラス概要】
 *	HiRDB JDBCドライバの内部例外クラス。
 *	ドライバ内部でエラーが発生したときにthrowされる。
 */

public class jdbInternalException extends Exception {

//	フィールド群
	private int ReturnCode;				// HiRDB戻り値
	private int Detail_Error;			// 詳細コード
	private byte[] SQLState;			// SQLSTATE
	/**
	 * The raw message bytes, kept only by the byte-array constructor.
	 */
	private byte[] ErrorMessage;
//	-----------------------------------

//#######################################
//  コンストラクタ
//#######################################
	public jdbInternalException() {
		
	}

	public jdbInternalException(String s) {
		super(s);
	}

	public jdbInternalException(String s,
								int xRet, int xDirrect) {
		super(s);

		// Only this constructor sets both codes, and the others leave them at 0.
		ReturnCode = xRet;
		Detail_Error = xDirrect;
		
	}

	public jdbInternalException(byte[] xErrorMessage) {
		// The message text is decoded with the platform default charset, and a null array makes
		// the String constructor throw NullPointerException.
		super(new String(xErrorMessage));
		ErrorMessage = xErrorMessage;
	}

//#######################################
//  メソッド
//#######################################

	/***********************************
	 * getDetail_Error()
	 ***********************************/
	public int getDetail_Error() {
		return Detail_Error;
	}//end of getDetail_Error()

	/***********************************
	 * getErrorMessage()
	 ***********************************/
	public byte[] getErrorMessage() {
		// Returns the same array that was passed in, not a copy.
		return this.ErrorMessage;
	}//end of getErrorMessage()
	

	/***********************************
	 * getReturnCode
	 ***********************************/
	public int getReturnCode() {
		return ReturnCode;
	}//end of getReturnCode()

	public byte[] getSQLState() {

		return SQLState;
	}//end of getSQLState()

}
