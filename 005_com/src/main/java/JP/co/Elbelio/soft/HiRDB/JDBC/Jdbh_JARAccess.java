/*
 * Asks the server, over a HiRDB connection, to install, reinstall or uninstall a JAR named by an
 * SQL statement. Each of the three public methods traces its entry and delegates to one private
 * method with an operation code: 1 for install, 3 for reinstall, 2 for uninstall. That method
 * builds a send buffer, sets the SQL text, a cursor id and the operation flag, sends it and reads
 * the reply. A nonzero return code in the reply becomes an SQLException. The Connection argument
 * is cast to JdbcDbpsvConnection, so any other implementation fails with ClassCastException.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;

public class Jdbh_JARAccess {

 /**
				* JARの操作をサーバに要求する
				* @param opFunc 1:インストール 2:アンインストール 3:再インストール
				* @param Con コネクション
				* @param SQLStm SQL文
				*/
			 private void Jdbh_JARAccess_Execute(int opFunc, Connection Con, String SQLStm)
				 throws SQLException {

				 String jmid = "[Jdbh_JARAccess.Jdbh_JARAccess_Execute]"; // メソッドID
				 int Ret;
				 if (JdbcDbpsvRas.m_MethodTrace)
					JdbcDbpsvRas.methodTrace(jmid); // メソッドトレース出力

				 /*
				 * 送受信データバッファ制御オブジェクト取得
				 */
				 JdbcDbpsvConnection con = ((JdbcDbpsvConnection) Con);
				 /*
				 * カーソルIDを取得し、使用中情報に登録する。
				 */
				 int curID = con.getCursorID();

				 // Declared outside the try because the reply is read into it there and inspected
				 // after the finally block.
				 JdbhDBMSAccess jdbhDmAxs = null;

				 try {
					JdbcDbpsvIsControl jdbIsCtlSend =
					 new JdbcDbpsvIsControl((short) 1021);
					// Building the buffer in the connection's encoding can throw
					// UnsupportedEncodingException, which the catch below turns into KFPJ20003-E.
					jdbhDmAxs = jdbIsCtlSend.getSendDataObject(con.m_EncodeChar);
								jdbhDmAxs.getSQL_PrepinfObj().setSQL(SQLStm);

					// The cursor id is narrowed to short, so a value outside the short range would
					// wrap.
					jdbhDmAxs.getSQL_PrepinfObj().setCursorID((short)curID);
				
					// An opFunc other than 1, 2 or 3 matches no case, so no operation flag is set,
					// yet the request is still sent.
					switch(opFunc) {
					case 1:
					 jdbhDmAxs.getSQL_PrepinfObj().setJARInstall();
					 break;
					case 2:
					 jdbhDmAxs.getSQL_PrepinfObj().setJARUnInstall();
					 break;
					case 3:
					 jdbhDmAxs.getSQL_PrepinfObj().setJARReInstall();
					 break;
					}
									
					// The reply received next replaces the send buffer in the same variable.
					con.m_Net.sendData(jdbhDmAxs);

					/*
					* サーバから受信
					*/
					jdbhDmAxs = con.m_Net.recvDataObject();

				 } catch (UnsupportedEncodingException usex) {
					String mmid =
					 "KFPJ20003-E Failed character convert." + jmid;
					throw new SQLException(mmid, "R2400", -1020003);
				 } finally {
					// Releases the cursor id whether the exchange succeeded or threw, so a failure
					// does not leave the id registered as in use.
					con.clearCursorID(curID);
				 }

				 JdbcDbpsvIsControl jdbIsCtl =
					new JdbcDbpsvIsControl(jdbhDmAxs);

				 /*
				 * RETURNコード判定
				 */
				 Ret = jdbIsCtl.getReturnCode();
				 // On a nonzero code the error details are pulled from the reply and appended to
				 // the message, decoded with the connection's converter.
				 if (Ret != 0) {
					jdbIsCtl.getError(jdbhDmAxs);
					String mmid = "KFPJ20001-E Error occurred at server." + jmid + jdbIsCtl.getPrintMessage(con.getConverter());
					throw new SQLException(mmid, "R2400", -1020001);
				 }

			 }

			 /**
				* JARをインストールする
				* @param Con コネクション
				* @param SQLStm SQL文
				*/
			public void Jdbh_JARInstall(Connection Con, String SQLStm)
				 throws SQLException {

				 String jmid = "[Jdbh_JARAccess.Jdbh_JARInstall]"; // メソッドID
				 if (JdbcDbpsvRas.m_MethodTrace)
					JdbcDbpsvRas.methodTrace(jmid); // メソッドトレース出力
				 Jdbh_JARAccess_Execute(1, Con, SQLStm);
			}

					 /**
				* JARを再インストールする
				* @param Con コネクション
				* @param SQLStm SQL文
				*/
			public void Jdbh_JARReInstall(Connection Con, String SQLStm)
				 throws SQLException {

				 String jmid = "[Jdbh_JARAccess.Jdbh_JARReInstall]"; // メソッドID
				 if (JdbcDbpsvRas.m_MethodTrace)
					JdbcDbpsvRas.methodTrace(jmid); // メソッドトレース出力
				 Jdbh_JARAccess_Execute(3, Con, SQLStm);

			}

				/**
				* JARをアンインストールする
				* @param Con コネクション
				* @param SQLStm SQL文
				*/
			 public void Jdbh_JARUnInstall(Connection Con, String SQLStm)
				 throws SQLException {

				 String jmid = "[Jdbh_JARAccess.Jdbh_JARUnInstall]"; // メソッドID
				 if (JdbcDbpsvRas.m_MethodTrace)
					JdbcDbpsvRas.methodTrace(jmid); // メソッドトレース出力
				 Jdbh_JARAccess_Execute(2, Con, SQLStm);
			}

}
