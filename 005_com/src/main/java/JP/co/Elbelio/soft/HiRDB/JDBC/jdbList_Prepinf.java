/*
 * Stores the arguments of a list request as encoded byte arrays: owner, table, table-type, column,
 * procedure, procedure-column and catalogue names, plus schema-only and unique-index flags. Each
 * String setter encodes with JdbhEncode, or the platform default charset when it is null, and each
 * getter decodes with the same setting. The encoding should therefore be set before values are
 * stored and kept unchanged until they are read back. setTableType packs the table types into one
 * quoted, comma-separated string, and getTableTypeName splits it again. Debug renders every field
 * as text for tracing.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.UnsupportedEncodingException;

public class jdbList_Prepinf extends JdbhStatement_Base_Inf implements JdbhRasObjDebug { //get～系のメソッドはJDBCのデータベースメタデータクラスの内容を参照せよ。
   private int dabMax_Fetch;
   private int dabColumnCnt;
   /**
    * The name fields hold bytes that were already encoded when they were set; null means the
    * argument was not given.
    */
   private byte[] dabOwnerName;
   private byte[] dabTableName;
   private byte[] dabTableTypeName;
   private byte[] dabColumnName;
   private byte[] dabProcedureName;
   private byte[] dabProcedureColumnName;
   private byte dabSort;
   private byte dabGetOnlySchema;//Table：スキーマのみ必要の場合
   /**
    * 1 means the unique-index restriction is off and 2 means it is on; see getUniqueIndexStatus.
    */
   private byte dabIDXUniqeType; //Index
   private byte[] dabCatalog;
//encode
   private String JdbhEncode;

   //Constructor

   public jdbList_Prepinf() {

      // Delegates with a null encoding, so names are converted with the platform default charset
      // until setEncode is called.
      this(null);

   } //Contructor end

   public jdbList_Prepinf(String JdbhEncode) {

      super((short) 1);

      setEncode(JdbhEncode);

      // Defaults are no names, sort 1, schema-only off (0) and the unique-index flag in its reset
      // state (1). These are the same values that resetOnlySchema and resetUniqueIndexFlag
      // restore.
      this.dabMax_Fetch = 0;
      this.dabColumnCnt = 0;
      this.dabOwnerName = null;
      this.dabTableName = null;
      this.dabTableTypeName = null;
      this.dabColumnName = null;
      this.dabProcedureName = null;
      this.dabProcedureColumnName = null;
      this.dabSort = 1;
      this.dabGetOnlySchema = 0; //値：TrueまたはFalseを示す。
      this.dabIDXUniqeType = 1;
      this.dabCatalog = null;

   } //Constructor end

   //////////////////////////////////////////////////////////////////
   //             Interface JdbhRasObjDebug
   //////////////////////////////////////////////////////////////////
   public String Debug() {

      StringBuffer msg;

      // Builds a multi-line dump wrapped in start and end markers, beginning with the base class's
      // own Debug output.
      msg = new StringBuffer("***** jdbList_Prepinf *****>\n");

      msg.append(super.Debug());
      msg.append("\n");

      msg.append("dabMax_Fetch = ").append(dabMax_Fetch).append("\n");
      msg.append("dabColumnCnt = ").append(dabColumnCnt).append("\n");
      if( dabOwnerName == null ) {
         msg.append("dabOwnerName is null.");
      } else {
         String dmy;
         // Unlike the getters, a name that cannot be decoded with JdbhEncode falls back to the
         // platform default charset here instead of throwing, so tracing does not fail on an
         // unknown charset name.
         if( JdbhEncode != null ) {
            try {
               dmy = new String(dabOwnerName,JdbhEncode);
            } catch (UnsupportedEncodingException e) { 
               dmy = new String(dabOwnerName); 
            }
         } else {
            dmy = new String(dabOwnerName);
         }
         msg.append("dabOwnerName = ").append(dmy);
      }
      msg.append("\n");
      if( dabTableName == null ) {
         msg.append("dabTableName is null.");
      } else {
         String dmy;
         if( JdbhEncode != null ) {
            try {
               dmy = new String(dabTableName,JdbhEncode);
            } catch (UnsupportedEncodingException e) { 
               dmy = new String(dabTableName); 
            }
         } else {
            dmy = new String(dabTableName);
         }
         msg.append("dabTableName = ").append(dmy);
      }
      msg.append("\n");
      if( dabTableTypeName == null ) {
         msg.append("dabTableTypeName is null.");
      } else {
         String dmy;
         if( JdbhEncode != null ) {
            try {
               dmy = new String(dabTableTypeName,JdbhEncode);
            } catch (UnsupportedEncodingException e) { 
               dmy = new String(dabTableTypeName); 
            }
         } else {
            dmy = new String(dabTableTypeName);
         }
         msg.append("dabTableTypeName = ").append(dmy);
      }
      msg.append("\n");
      if( dabColumnName == null ) {
         msg.append("dabColumnName is null.");
      } else {
         String dmy;
         if( JdbhEncode != null ) {
            try {
               dmy = new String(dabColumnName,JdbhEncode);
            } catch (UnsupportedEncodingException e) { 
               dmy = new String(dabColumnName); 
            }
         } else {
            dmy = new String(dabColumnName);
         }
         msg.append("dabColumnName = ").append(dmy);
      }
      msg.append("\n");
      if( dabProcedureName == null ) {
         msg.append("dabProcedureName is null.");
      } else {
         String dmy;
         if( JdbhEncode != null ) {
            try {
               dmy = new String(dabProcedureName,JdbhEncode);
            } catch (UnsupportedEncodingException e) { 
               dmy = new String(dabProcedureName); 
            }
         } else {
            dmy = new String(dabProcedureName);
         }
         msg.append("dabProcedureName = ").append(dmy);
      }
      msg.append("\n");
      if( dabProcedureColumnName == null ) {
         msg.append("dabProcedureColumnName is null.");
      } else {
         String dmy;
         if( JdbhEncode != null ) {
            try {
               dmy = new String(dabProcedureColumnName,JdbhEncode);
            } catch (UnsupportedEncodingException e) { 
               dmy = new String(dabProcedureColumnName); 
            }
         } else {
            dmy = new String(dabProcedureColumnName);
         }
         msg.append("dabProcedureColumnName = ").append(dmy);
      }
      msg.append("\n");
      // Flags are printed as raw byte values, not as the booleans the getters derive from them.
      msg.append("dabSort = ").append(dabSort).append("\n");
      msg.append("dabGetOnlySchema = ").append(dabGetOnlySchema).append("\n");
      msg.append("dabIDXUniqeType = ").append(dabIDXUniqeType).append("\n");
      if( dabCatalog == null ) {
         msg.append("dabCatalog is null.");
      } else {
         String dmy;
         if( JdbhEncode != null ) {
            try {
               dmy = new String(dabCatalog,JdbhEncode);
            } catch (UnsupportedEncodingException e) { 
               dmy = new String(dabCatalog); 
            }
         } else {
            dmy = new String(dabCatalog);
         }
         msg.append("dabCatalog = ").append(dmy);
      }
      if( JdbhEncode == null ) {
         msg.append("\nJdbhEncode is null.");
      } else {
         msg.append("\nJdbhEncode = ").append(JdbhEncode);
      }
      msg.append("\n<***** jdbList_Prepinf *****"); 

      return msg.toString();

   } //Debug end

   //////////////////////////////////////////////////////////////////
   //                         OTHER
   //////////////////////////////////////////////////////////////////
   public String getCatalog() throws UnsupportedEncodingException {

      // Returns null when nothing is stored. Otherwise it decodes with JdbhEncode, or the platform
      // charset when that is null, and passes on UnsupportedEncodingException for an unknown
      // charset name.
      if( dabCatalog == null ) return null;

      String dmy;

      if( JdbhEncode == null ) {
         dmy = new String(dabCatalog);
      } else {
         dmy = new String(dabCatalog,JdbhEncode);
      }

      return dmy;

   } //getCatalog end

   public String getColumnName() throws UnsupportedEncodingException {

      // Same null and decoding rules as getCatalog.
      if( dabColumnName == null ) return null;

      String dmy;

      if( JdbhEncode == null ) {
         dmy = new String(dabColumnName);
      } else {
         dmy = new String(dabColumnName,JdbhEncode);
      }

      return dmy;

   } //getColumnName end

   public int getColumnNumber() {

      return dabColumnCnt;

   } //getColumnNumber

   public boolean getOnlySchema() {//Table

      // Only the value 1 written by setOnlySchema counts as true; 0 from the constructor or
      // resetOnlySchema, or any other value, gives false.
      if( this.dabGetOnlySchema == 1 ) {

         return true;

      } else {

         return false;

      }

   } //getOnlySchema

   public String getOwnerName() throws UnsupportedEncodingException {

      if( dabOwnerName == null ) return null;

      String dmy;

      if( JdbhEncode == null ) {
         dmy = new String(dabOwnerName);
      } else {
         dmy = new String(dabOwnerName,JdbhEncode);
      }

      return dmy;

   } //getOwnerName end

   public String getProcedureColumnName() throws UnsupportedEncodingException {

      if( dabProcedureColumnName == null ) return null;

      String dmy;

      if( JdbhEncode == null ) {
         dmy = new String(dabProcedureColumnName);
      } else {
         dmy = new String(dabProcedureColumnName,JdbhEncode);
      }

      return dmy;

   } //getProcedureColumnName end

   public String getProcedureName() throws UnsupportedEncodingException {

      if( dabProcedureName == null ) return null;

      String dmy;

      if( JdbhEncode == null ) {
         dmy = new String(dabProcedureName);
      } else {
         dmy = new String(dabProcedureName,JdbhEncode);
      }

      return dmy;

   } //getProcedureName end

   public String getTableName()  throws UnsupportedEncodingException {

      if( dabTableName == null ) return null;

      String dmy;

      if( JdbhEncode == null ) {
         dmy = new String(dabTableName);
      } else {
         dmy = new String(dabTableName,JdbhEncode);
      }

      return dmy;

   } //getTableName end

   /**
    * Reverses setTableType: it decodes a stored string such as 'TABLE','VIEW' and returns the text
    * between each pair of quotes, here {"TABLE","VIEW"}. It makes two passes, one to size the
    * array and one to fill it, and both use IndexOutOfBoundsException to detect the last element.
    */
   public String[] getTableTypeName()  throws UnsupportedEncodingException {

      if( dabTableTypeName == null ) return null;

      String dmy;

      if( JdbhEncode == null ) {
         dmy = new String(dabTableTypeName);
      } else {
         dmy = new String(dabTableTypeName,JdbhEncode);
      }

      int start = 0; //開始番地
      int end = 0;   //終了番地 '
      String[] type = null;
      int cnt = 0;

      try {

         try {

            //要素数を数える。末尾の要素は文字列の終端を越えた時点の例外で数える。
            for(start = dmy.indexOf("'",0); start != -1; start = dmy.indexOf("'",start + 1)) {
               // start moves from an opening quote to the next quote, and the inner loop then
               // skips quotes until the character after one is a comma, so a quote not followed by
               // a comma stays inside the element. For 'TABLE','VIEW' the first element ends at
               // the comma at index 7 and counts 1. For the second, the character after the
               // closing quote at 13 would be index 14, past the end, which throws.
               start = dmy.indexOf("'",start + 1);
               for(start++;dmy.charAt(start) != ','; start = dmy.indexOf("'",start) + 1);
               cnt++;
            }

         } catch(IndexOutOfBoundsException e)  {
            // The throw marks the last element, which has no trailing comma, so it is counted
            // here. For 'TABLE','VIEW' cnt becomes 2, and for a single 'TABLE' it becomes 1.
            cnt++;
         }

         // cnt is reset so it can serve as the fill index.
         type = new String[cnt];
         cnt = 0;

         for(start = dmy.indexOf("'",0); start != -1; start = dmy.indexOf("'",end)) {
            // Skips the opening quote so start points at the first character of the name.
            start++;
            end = dmy.indexOf("'",start);
            for(end++;dmy.charAt(end) != ','; end = dmy.indexOf("'",end) + 1); //endは「,」の位置を差す。
            // end is at the comma, so end-1 drops the closing quote; for the first element, start
            // 1 and end 7 give "TABLE".
            type[cnt] = dmy.substring(start,end-1);
            cnt++;
            // Steps past the comma so the next search finds the following element's opening quote.
            end++;
         }

         return type;

      } catch(IndexOutOfBoundsException e) { //末尾の要素は終端の「'」までを取り出す
         if( type != null ) {
            // end is one past the string here (14 in the example), so stepping back to the final
            // quote at 13 and taking start 9 to 13 yields "VIEW". This assignment fills the last
            // slot before the array is returned below.
            end--;
            type[cnt] = dmy.substring(start,end);
         }
      } catch(NullPointerException e) {
      }

      return type;

   } //getTableTypeName end

   public boolean getUniqueIndexStatus() { //Index

      // Flag value 1, the initial and reset state, reports false; 2 from setUniqueIndexFlag, or
      // any other value, reports true.
      if(dabIDXUniqeType == 1) {

         return false;

      } else {

         return true;

      }

   } //getUniqueIndexStatus

   public void resetOnlySchema() {//Table

      dabGetOnlySchema = 0;

   } //resetOnlySchema

   public void resetUniqueIndexFlag() { //Index

      dabIDXUniqeType = 1;

   } //resetUniqueIndexFlag

   public void setColumnName(String ColumnName) throws UnsupportedEncodingException {

      // null clears the field. Otherwise the name is encoded with the current JdbhEncode, and
      // getColumnName must decode with the same setting to get it back unchanged.
      if( ColumnName == null ) {

         dabColumnName = null;

      } else {

         if( JdbhEncode == null ) {
            this.dabColumnName = ColumnName.getBytes();
         } else {
            this.dabColumnName = ColumnName.getBytes(JdbhEncode);
         }

      }

   } //setColumnName


   /**
    * Changes only later conversions; bytes already stored keep the old encoding but will be
    * decoded with the new one.
    */
   public void setEncode(String JdbhEncode) {

      this.JdbhEncode = JdbhEncode;

   } //setEncode

   public void setOnlySchema() {//Table

      this.dabGetOnlySchema = 1;

   } //setOnlySchema

   public void setOwnerName(String OwnerName) throws UnsupportedEncodingException {

      if( OwnerName == null ) {

         dabOwnerName = null;

      } else {

         if( JdbhEncode == null ) {
            this.dabOwnerName = OwnerName.getBytes();
         } else {
            this.dabOwnerName = OwnerName.getBytes(JdbhEncode);
         }

      }

   } //setOwnerName

   public void setProcedureColumnName(String ProcedureColumnName) throws UnsupportedEncodingException {

      if( ProcedureColumnName == null ) {

         dabProcedureColumnName = null;

      } else {

         if( JdbhEncode == null ) {
            this.dabProcedureColumnName = ProcedureColumnName.getBytes();
         } else {
            this.dabProcedureColumnName = ProcedureColumnName.getBytes(JdbhEncode);
         }

      }

   } //setProcedureColumnName

   public void setProcedureName(String ProcedureName) throws UnsupportedEncodingException {

      if( ProcedureName == null ) {

         dabProcedureName = null;

      } else {

         if( JdbhEncode == null ) {
            this.dabProcedureName = ProcedureName.getBytes();
         } else {
            this.dabProcedureName = ProcedureName.getBytes(JdbhEncode);
         }

      }

   } //setProcedureName

   public void setTableName(String TableName) throws UnsupportedEncodingException {

      if( TableName == null ) {
            dabTableName = null;
      } else {

         if( JdbhEncode == null ) {
            this.dabTableName = TableName.getBytes();
         } else {
            this.dabTableName = TableName.getBytes(JdbhEncode);
         }

      }

   } //setTableName

   public void setTableType(String[] TableType) throws UnsupportedEncodingException {

      // Joins the types as quoted, comma-separated text, so {"TABLE","VIEW"} becomes
      // 'TABLE','VIEW'. The array must have at least one element and no null entries, because
      // element 0 is appended unconditionally and each length is read.
      if( TableType != null ) {

         int tbls = TableType.length; //行数

         int max = 0;

         StringBuffer buff;

         for(int i = 0; i < tbls; i++) {

            max = max + TableType[i].length();

         }

         // Exact length of the joined text: for TABLE and VIEW, 9 name characters plus 4 quotes
         // plus 1 comma gives 14, so the buffer never has to grow.
         int total = max + (2 * tbls) + (tbls - 1); //(The second term of 'total' formulea is total count of "'" ,The third is ",")

         buff = new StringBuffer(total);

         buff.append("'");

         buff.append(TableType[0]);

         buff.append("'");

         for(int i = 1; i < tbls; i++) {

            buff.append(",");

            buff.append("'");

            buff.append(TableType[i]);

            buff.append("'");

         }

         // Stored as bytes in the current encoding, which is the conversion that getTableTypeName
         // reverses.
         if( JdbhEncode == null ) {
            dabTableTypeName = buff.toString().getBytes();
         } else {
            dabTableTypeName = buff.toString().getBytes(JdbhEncode);
         }

      } else {

         // A null array clears the table types, and getTableTypeName then returns null.
         dabTableTypeName = null;

      }

   } //setTableType

   public void setUniqueIndexFlag() { //Index

      dabIDXUniqeType = 2;

   } //setUniqueIndexFlag

}
