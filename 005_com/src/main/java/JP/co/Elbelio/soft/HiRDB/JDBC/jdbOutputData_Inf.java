/*
 * Holds one column's output value as raw bytes, together with its type bytes, DB length,
 * precision, scale, position, indicator and encoding. The raw indicator is exposed only through
 * getOutputDataIndicator, which maps it to an internal code, and Debug uses that code to decide
 * whether to decode the bytes. When data is present, Debug reads dabOutputData as a big-endian
 * integer, float, double or byte list according to dabOutputDataKind. Precision and scale use -1
 * to mean unset.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

/*
//
// ＜本体メモ＞
● JS内の１カラムのデータを保持するクラス
*/

public class jdbOutputData_Inf implements JdbhRasObjDebug {

   private long dabPosition; //データ配列の位置
   private byte[] dabOutputDataType;
   private byte[] dabOutputData;    //データ配列
   private long dabOutputDBLength;  //DBLengthを代入
   private long dabOutputPrecision; //Precisionを代入
   private short dabOutputScale;     //Scaleを代入
   /**
    * Raw indicator value, read only through the mapping in getOutputDataIndicator.
    */
   private int dabOutputDataIndicator;
   private int dabOutputDataKind; //格納データの種類

   //ｴﾝｺｰﾄﾞ
   private String JdbhEncode;

   //Constructor

   public jdbOutputData_Inf() {

      this(null);

   } //Constructor end

   public jdbOutputData_Inf(String JdbhEncode) {

      this.setEncode(JdbhEncode);

      dabPosition = 0;
      this.dabOutputDataType = null;
      this.dabOutputData = null;
      this.dabOutputDBLength = 0;
      // -1 marks precision and scale as not set, which is the same value the clear methods
      // restore.
      this.dabOutputPrecision = -1;
      this.dabOutputScale = -1;
      this.dabOutputDataIndicator = 0;
      this.dabOutputDataKind =0;

   } //Constructor end

   //////////////////////////////////////////////////////////////////
   //             Interface JdbhRasObjDebug
   //////////////////////////////////////////////////////////////////
   public String Debug() {

      StringBuffer msg;

      msg = new StringBuffer();

      msg.append("dabPosition = ").append(dabPosition).append("\n");
      if( this.dabOutputDataType != null ) {
         msg.append("dabOutputDataType = ");
         // Type bytes are printed as signed decimal values separated by spaces.
         for(int i = 0;i < this.dabOutputDataType.length;i++)
            msg.append(this.dabOutputDataType[i]).append(" ");
         msg.append("\n");
      } else
         msg.append("dabOutputDataType is null.\n");
      msg.append("dabOutputDBLength = ").append(this.dabOutputDBLength).append("\n");
      msg.append("dabOutputPrecision = ").append(this.dabOutputPrecision).append("\n");
      msg.append("dabOutputScale = ").append(this.dabOutputScale).append("\n");
      // Switches on the mapped code, not the raw indicator: 6 to 8 mean data is present, 5 a NULL
      // and 9 a zero-length string.
      switch(this.getOutputDataIndicator()) {
         case 6:
         case 7:
         case 8:
            if( this.dabOutputData == null )
               msg.append("dabOutputData is null.");
            else {
               msg.append("dabOutputData = ");
               try {
                  // ビッグエンディアンとして組み立てる
                  int j=0;
                  // The kind selects the width: 1 is one byte, 2 the whole array, 4 two bytes, 6
                  // and 10 four bytes, and 8 and 12 eight bytes. Any other kind prints nothing
                  // after the label.
                  switch(dabOutputDataKind) {
                     case 1:
                        msg.append(this.dabOutputData[0]);
                        break;
                     case 2:   // byte列
                        for(int i = 0;i < this.dabOutputData.length;i++)
                           msg.append(this.dabOutputData[i]).append(" ");
                        // The byte list is also shown as text decoded with the platform charset,
                        // not with JdbhEncode.
                        msg.append(": ").append(new String(this.dabOutputData));
                        break;
                     case 4: // short
                        short iShort;
                        // Each byte is masked with 0xff so a negative byte contributes only its 8
                        // bits instead of sign-extending; bytes 0x01 0x02 give 258.
                        iShort  = (short)(((short)(this.dabOutputData[j++] & 0xff)) << 8);
                        iShort |=  (short)(this.dabOutputData[j++] & 0xff) ; 
                        msg.append(iShort);
                        break;
                     case 6: // int
                        int iInt;
                        // Four bytes are shifted in one at a time, most significant first, so 00
                        // 00 01 00 gives 256.
                        iInt =  (this.dabOutputData[j++] & 0xff) << 8;
                        iInt |= (this.dabOutputData[j++] & 0xff);
                        iInt <<= 8;
                        iInt |= (this.dabOutputData[j++] & 0xff);
                        iInt <<= 8;
                        iInt |= (this.dabOutputData[j++] & 0xff);
                        msg.append(iInt);
                        break;
                     case 8: // long
                        long iLong;
                        // Same pattern over eight bytes in a long, so the first byte ends up in
                        // the top 8 bits.
                        iLong =  (long) (this.dabOutputData[j++] & 0xff) << 8;
                        iLong |=  (long) (this.dabOutputData[j++] & 0xff);
                        iLong <<= 8;
                        iLong |=  (long) (this.dabOutputData[j++] & 0xff);
                        iLong <<= 8;
                        iLong |=  (long) (this.dabOutputData[j++] & 0xff);
                        iLong <<= 8;
                        iLong |=  (long) (this.dabOutputData[j++] & 0xff);
                        iLong <<= 8;
                        iLong |=  (long) (this.dabOutputData[j++] & 0xff);
                        iLong <<= 8;
                        iLong |=  (long) (this.dabOutputData[j++] & 0xff);
                        iLong <<= 8;
                        iLong |=  (long) (this.dabOutputData[j++] & 0xff);
                        msg.append(iLong);
                        break;
                     case 10: // float
                        float fValue;
                        int iBit;
                        iBit =  (this.dabOutputData[j++] & 0xff) << 8;
                        iBit |= (this.dabOutputData[j++] & 0xff);
                        iBit <<= 8;
                        iBit |= (this.dabOutputData[j++] & 0xff);
                        iBit <<= 8;
                        iBit |= (this.dabOutputData[j++] & 0xff);
                        // The four bytes are taken as IEEE 754 single-precision bits, so 3F 80 00
                        // 00 prints 1.0.
                        fValue = (float)Float.intBitsToFloat(iBit);
                        msg.append(fValue);
                        break;
                     case 12: // double
                        double dValue;
                        long lBit;
                        lBit =  (long) (this.dabOutputData[j++] & 0xff) << 8;
                        lBit |=  (long) (this.dabOutputData[j++] & 0xff);
                        lBit <<= 8;
                        lBit |=  (long) (this.dabOutputData[j++] & 0xff);
                        lBit <<= 8;
                        lBit |=  (long) (this.dabOutputData[j++] & 0xff);
                        lBit <<= 8;
                        lBit |=  (long) (this.dabOutputData[j++] & 0xff);
                        lBit <<= 8;
                        lBit |=  (long) (this.dabOutputData[j++] & 0xff);
                        lBit <<= 8;
                        lBit |=  (long) (this.dabOutputData[j++] & 0xff);
                        lBit <<= 8;
                        lBit |=  (long) (this.dabOutputData[j++] & 0xff);
                        // Likewise, eight bytes are taken as double-precision bits, so 3F F0 00 00
                        // 00 00 00 00 prints 1.0.
                        dValue = (double)Double.longBitsToDouble(lBit);
                        msg.append(dValue);
                        break;
                     default: // 
                        break;
                  }
               } catch (ArrayIndexOutOfBoundsException e) {
                  // A buffer shorter than its kind requires ends up here, and the dump shows a
                  // marker instead of failing; for kind 6 with only 2 bytes, the third read
                  // throws.
                  msg.append("[read I/O error.]");
               }
            }
            break;
         case 5:
            msg.append("[NULL VALUE]");
            break;
         case 9:
            msg.append("[ZERO STRING]");
            break;
         default:
            msg.append("UnKnown panic!!");
            break;
      }
//encode
      if( JdbhEncode == null ) {
         msg.append("\nJdbhEncode is null.");
      } else {
         msg.append("\nJdbhEncode = ").append(JdbhEncode);
      }

      return msg.toString();

   } //Debug end

   //////////////////////////////////////////////////////////////////
   //                         OTHER
   //////////////////////////////////////////////////////////////////

   public void clearOutputData() {

     // Drops only the data reference; the length, precision, scale and other fields keep their
     // values.
     this.dabOutputData = null;

   } //clearOutputData

   public void clearOutputPrecision() {

     dabOutputPrecision = -1;

   } //clearOutputPrecision

   public void clearOutputScale() {

     dabOutputScale = -1;

   } //clearOutputScale

   public long getOutputDBLength() {

      return this.dabOutputDBLength;

   } //getOutputDBLen

   public byte[] getOutputData() { //returnはStringではない事に注意！

      // Returns the stored array itself, with no copy and no decoding.
      return this.dabOutputData;

   } //getOutputData end

   public int getOutputDataIndicator() {

      int internalCode;

      //5:NULL値 6～8:データあり 9:長さ0の文字列
      switch(dabOutputDataIndicator) {
         // Raw 1 maps to 5, 2 to 9, 0 to 6, -1 to 7 and -2 to 8. Any other raw value is reported
         // as 5, the same as NULL.
         case 1:
            internalCode = 5;
            break;
         case 2:
            internalCode = 9;
            break;
         case -1:
            internalCode = 7;
            break;
         case 0:  //NO ERROR
            internalCode = 6;
            break;
         case -2:
            internalCode = 8;
            break;
         default: //UnKnown Internal Code
            internalCode = 5;
            break;
      }

      return internalCode;

   } //getOutputDataIndicator end

   public byte[] getOutputDataType() {

      return this.dabOutputDataType;

   } //getOutputDataType end

   public long getOutputPrecision() {

      return this.dabOutputPrecision;

   } //getOutputPrecision end

   public short getOutputScale() {

      return this.dabOutputScale;

   } //getOutputScale end

   public long getPosition() {

     return dabPosition;

   } //getPosition end



   //////////////////////////////////////////////////////////////////
   //
   //                         SETTER
   //
   //////////////////////////////////////////////////////////////////

   public void setEncode(String JdbhEncode) {

      // Debug only reports this name; it does not decode dabOutputData with it.
      this.JdbhEncode = JdbhEncode;

   } //setEncode

   public void setOutputDBLength(long LengthBuffer) {

     this.dabOutputDBLength = LengthBuffer;

   } //setOutputDBLen

   public void setOutputDataType(byte[] OutputDataTypeBuffer) {

     // Keeps the caller's array reference without copying it.
     this.dabOutputDataType = OutputDataTypeBuffer;

   } //setOutputDataType

   public void setOutputPrecision(long PrecisionBuffer) {

     this.dabOutputPrecision = PrecisionBuffer;

   } //setOutputPrecision

   public void setOutputScale(short ScaleBuffer) {

     this.dabOutputScale = ScaleBuffer;

   } //setOutputScale

   public void setPosition(int PositionBuffer) {

     // The int argument is widened into the long field.
     this.dabPosition = PositionBuffer;

   } //setPosition

}
