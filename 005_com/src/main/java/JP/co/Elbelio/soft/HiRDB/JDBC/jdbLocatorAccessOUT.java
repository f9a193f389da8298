/*
 * Receives the result of a locator access: a data buffer, the position and length of the data, and
 * an indicator. makeData allocates the buffer with 8 extra leading bytes, and getData returns only
 * the dabLength bytes that follow that prefix.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

public class jdbLocatorAccessOUT implements JdbhRasObjDebug {

   private byte[] dabData;   // データ
   private long dabPosition; // アクセス開始位置（バイト）
   private long dabLength;   // データ長（バイト）
   private int dabIndicator; // インジケータ

   //Constructor
   public jdbLocatorAccessOUT() {
      // Reuses allClear so that construction and a reset leave the same state.
      allClear();
   }

   //////////////////////////////////////////////////////////////////
   //             Interface JdbhRasObjDebug
   //////////////////////////////////////////////////////////////////
   public String Debug() {
      StringBuffer msg;

      msg = new StringBuffer();

      msg.append("***** jdbLocatorAccessOUT ********>\n");

      if (dabData == null) {
         msg.append("\ndabData = null");
      } else {
         msg.append("\ndabData.length = ").append(dabData.length);
      }
      msg.append("\ndabPosition = ").append(dabPosition);
      msg.append("\ndabLength = ").append(dabLength);
      msg.append("\ndabIndicator = ").append(dabIndicator);
      msg.append("\n<***** jdbLocatorAccessOUT ********");

      return msg.toString();
   }
   //////////////////////////////////////////////////////////////////

   public void allClear() {
      dabData = null;
      dabPosition = 0;
      dabLength = 0;
      dabIndicator = 0;
   }

   public byte[] getData() {

      // makeData must have run first, and dabLength must not exceed the size given to it. After
      // makeData(100) the buffer holds 108 bytes, and a dabLength of 40 copies bytes 8 to 47 into
      // a new 40-byte array.
      byte[] dest = new byte[(int)dabLength];
      int srcPos  = 8; // 先頭8バイトを読み飛ばす
      int dstPos  = 0;

      System.arraycopy(dabData, srcPos, dest, dstPos, dest.length);
      return dest;

   }

   public int getIndicator() {
      return dabIndicator;
   }

   public long getLength() {
      return dabLength;
   }

   public long getPosition() {
      return dabPosition;
   }

   public void makeData(int buffSize) {
      dabData = new byte[buffSize + 8];
   }

}
