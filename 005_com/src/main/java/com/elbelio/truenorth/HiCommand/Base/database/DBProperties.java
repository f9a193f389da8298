package com.elbelio.truenorth.HiCommand.Base.database;

/**********************************************************************
 * 基底DB関連のシステム定数を定義したＩｆ
 *
 **********************************************************************/
public interface DBProperties
{
	/**ユーザ名を返します。
	 * @return ユーザ名を返します。
	 */	
	public String getUser();

	/**パスワードを返します。
	 * @return パスワードを返します。
	 */	
	public String getPassword();
	
	
}
