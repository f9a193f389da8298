/*
 * Carries the input of a locator access: an access kind, the locator bytes received from the DBMS,
 * a start byte position, a byte length and optional search bytes. It is a plain holder whose
 * getters return the stored arrays themselves. Debug reports array lengths rather than contents.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

/*
//
// ＜本体メモ＞
● ローケータアクセス時　ＩＮパラメータ
*/


public class jdbLocatorAccessIN extends JdbhStatement_Base_Inf implements JdbhRasObjDebug {

   private short dabAccessKind; //ローケータに対するアクセス種別
   private byte[] dabLocatorData; // DBMSより入手したローケータ
   private long dabStartPosition; // 処理開始位置（バイト）
   private long dabAccessLength; // アクセスするデータ長（バイト）
   private byte[] dabSearchData; // サーチストリング

   //Constructor
   public jdbLocatorAccessIN() {
      dabAccessKind = 0;
      dabLocatorData = null;
      dabStartPosition = 0;
      dabAccessLength = 0;
      dabSearchData = null;
   }

   //////////////////////////////////////////////////////////////////
   //             Interface JdbhRasObjDebug
   //////////////////////////////////////////////////////////////////
   public String Debug() {
      StringBuffer msg;

      msg = new StringBuffer();

      msg.append("***** jdbLocatorAccessIN ********>\n");

      msg.append(super.Debug());

      msg.append("\n");

      msg.append("dabAccessKind = ").append(dabAccessKind);
      if (dabLocatorData == null) {
         msg.append("\n").append("dabLocatorData = null");
      } else {
         // Only lengths are printed, so locator and search bytes do not appear in this trace
         // output.
         msg.append("\n").append("dabLocatorData.length = ").append(dabLocatorData.length);
      }
      msg.append("\n").append("dabStartPosition = ").append(dabStartPosition);
      msg.append("\n").append("dabAccessLength = ").append(dabAccessLength);
      if (dabSearchData == null) {
         msg.append("\n").append("dabSearchData = null");
      } else {
         msg.append("\n").append("dabSearchData.length = ").append(dabSearchData.length);
      }
      msg.append("\n<***** jdbLocatorAccessIN ********");

      return msg.toString();
   }

   //////////////////////////////////////////////////////////////////

   public short getAccessKind() {
      return dabAccessKind;
   }
   public long getAccessLength() {
      return dabAccessLength;
   }
   public byte[] getLocatorData() {
      return dabLocatorData;
   }
   public byte[] getSearchData() {
      return dabSearchData;
   }
   public long getStartPosition() {
      return dabStartPosition;
   }

   public void setAccessKind(short accessKind) {
      dabAccessKind = accessKind;
   }
   public void setAccessLength(long accessLength) {
      dabAccessLength = accessLength;
   }
   public void setLocatorData(byte[] locatorData) {
      // Stores the caller's array reference, so later changes to that array show through here.
      dabLocatorData = locatorData;
   }
   public void setSearchData(byte[] srcBuffer) {
      // Builds the search data as an 8-byte zero-filled prefix followed by srcBuffer; a 5-byte
      // source gives 13 bytes with the data at offsets 8 to 12. srcBuffer must not be null, unlike
      // the argument to setLocatorData, which accepts null.
      byte[] bytes = new byte[8];
      dabSearchData = new byte[8+srcBuffer.length];
      System.arraycopy(bytes, 0, dabSearchData,0,bytes.length);
      System.arraycopy(srcBuffer, 0, dabSearchData,bytes.length,srcBuffer.length);
   }
   public void setStartPosition(long startPosition) {
      dabStartPosition = startPosition;
   }

}
