/*
 * Maps a packed data buffer and an optional indicator buffer onto a grid of cells so that one cell
 * at a time can be read. decodeCell must run first: it walks the data buffer, where each cell is a
 * 4-byte big-endian length followed by that many bytes, and records every cell's length and data
 * offset. It also records per-cell offsets into the indicator buffer, which begins with a column
 * count and per-column lengths. getCell then only stores a row and column and returns this, so
 * calls chain, as in getCell(r, c).getCellData(). The getters read the current cell from the
 * tables, and Debug renders it as text.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

/**
 * HiRDB JDBCドライバ内部データアクセスユーティリティクラス
 * データ部、インジケータ部のデータをセルと関連づけてデコードするためのユーティリティクラス
 */
public class jdbCellData_Inf {

 private byte[] dabData;
 private byte[] dabIndicator;
 private String JdbhEncode;

	private int currentRowNumber;	// 現在の行番号
	private int currentColumnNumber;	// 現在の列番号

	/**
	 * A length of 0 marks a NULL cell and -2 a zero-length value; neither has data bytes after its
	 * length field.
	 */
	private int [][] ColumnDataLength; // 各セルのデータの長さ
	private int [][] ColumnDataPosition;	// 各セルのデータの位置(セルのアドレス)
	/**
	 * Indexed by column only: every row uses the same indicator length for a given column.
	 */
	private int [] ColumnIndLength; // 各列のインジケータの長さ
	private int [][] ColumnIndPosition;	// 各セルのインジケータの位置

	public jdbCellData_Inf() {
  	// Without an encoding, Debug decodes strings with the platform default charset.
  	this(null);
	}
 
  public jdbCellData_Inf(String s) {
  	JdbhEncode = s;
    clearCellData(); }
  
	/**
	 * 現在のセルの情報を文字列で返します。  
	 */
	public String Debug(int convSizeT) {

    StringBuffer work_sb = new StringBuffer();

    int syk= getCellDataStatus();
    // Status 6 means the cell has data bytes; 5 and 9 come from lengths 0 and -2 (see
    // getCellDataStatus).
    if (syk == 6) {
			byte data[] = getCellData(); 
    	int ix;
    	int dabDataInx = 0;
			if (data == null) {
			work_sb = work_sb.append("dabData is null.");
      } else {
				try {

					switch(convSizeT) {

					 //文字列
					 case 2: {

            // Prints each byte as a signed decimal before the decoded text, e.g. bytes 65 66 give
            // "65 66  : AB".
            for (ix=0; ix<data.length; ix++) {
              work_sb = work_sb.append(data[ix]).append(" ");
            }
              work_sb = work_sb.append(" : ");
            
              if (JdbhEncode == null) {
              	work_sb = work_sb.append(new String(data));
                } else {
                  try {
                   work_sb = work_sb.append(new String(data, JdbhEncode));
                  } catch (java.io.UnsupportedEncodingException useex) {
                    //デフォルトエンコードで変換
                   work_sb = work_sb.append(new String(data));
                }
              }
            break;
            }

						//boolean
						case 1:
							work_sb = work_sb.append(data[0]);
							break;

						//short 16bit
						case 4:
							// Reads two big-endian bytes; casting the high part to short
							// sign-extends the result, e.g. 0xFF 0xFE gives (short)0xFF00 = -256,
							// ORed with 0xFE gives -2.
							work_sb = work_sb.append(((short) ((data[dabDataInx++] & 0xff) << 8) |
												 			  (short)(data[dabDataInx++] & 0xff)));
							break;

						//int 32bit
						case 6:
							// Four big-endian bytes into an int; case 8 repeats this for eight
							// bytes into a long.
							work_sb = work_sb.append(((((data[dabDataInx++] & 0xff) << 8 |
																		(data[dabDataInx++] & 0xff)) << 8 |
																		(data[dabDataInx++] & 0xff)) << 8 |
																		(data[dabDataInx++] & 0xff)));
							break;

						//long long 64bit
						case 8:
							work_sb = work_sb.append(((((((((long) (data[dabDataInx++] & 0xff) << 8 |
																		 (data[dabDataInx++] & 0xff)) << 8 |
																		 (data[dabDataInx++] & 0xff)) << 8 |
																		 (data[dabDataInx++] & 0xff)) << 8 |
																		 (data[dabDataInx++] & 0xff)) << 8 |
																		 (data[dabDataInx++] & 0xff)) << 8 |
																		 (data[dabDataInx++] & 0xff)) << 8 |
																		 (data[dabDataInx++] & 0xff)));
							break;

						//double 64bit
						case 12:
							// The eight bytes are taken as raw IEEE 754 bits; case 10 does the
							// same with four bytes for a float.
							work_sb = work_sb.append(Double.longBitsToDouble(((((((((long) (data[dabDataInx++] & 0xff) << 8 |
																		 						 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff))));
							break;

						//float 32bit
						case 10:
							work_sb = work_sb.append(Float.intBitsToFloat((((	((data[dabDataInx++] & 0xff) << 8 |
																		 						 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff)) << 8 |
																		   					 (data[dabDataInx++] & 0xff)))));
							break;
							}
						} catch (java.lang.ArrayIndexOutOfBoundsException aioobe) {
							// Reached when the cell holds fewer bytes than the chosen type needs.
							// A convSizeT that matches no case appends nothing.
							work_sb = work_sb.append("[read I/O error.]");
    			return (work_sb.toString());
    	}
    }

    } else if (syk == 5) {
      work_sb = work_sb.append("[NULL VALUE]");
    } else if (syk == 9) {
      work_sb = work_sb.append("[ZERO STRING]");
    } else {
       work_sb = work_sb.append("UnKnown panic!!");
    }

	 	return(work_sb.toString());
	}


  //************************************************************
  //** 内部編集部分
  //************************************************************
	public void clearCellData() {

    dabData=null;
    dabIndicator=null;

		this.currentRowNumber = 0;
		this.currentColumnNumber = 0;

		ColumnDataLength = null;
		ColumnDataPosition = null;
		ColumnIndLength= null;
		ColumnIndPosition = null;
 }

	/**
	 * Drops only the buffers; the length and offset tables and the current cell stay, so
	 * getCellData would then fail on a cell with data.
	 */
	public void clearCellDataArea() {

    dabData=null;
    dabIndicator=null;

 }

  /**
   * データ部、インジケータ部のデータをセルと関連づける。
   */
	public void decodeCell(int rowCount,			// データ部行数
												int columnCount)				// データ部列数
   throws SQLException {
  	String META="[jdbCellData_Inf.decodeCell]";

		this.currentRowNumber = 0;
		this.currentColumnNumber = 0;

		// Allocated before the null check, so with no data buffer every length stays 0 and every
		// cell reads as NULL (status 5). The indicator tables are then left as they were.
		this.ColumnDataLength = new int[rowCount][columnCount];
		this.ColumnDataPosition = new int[rowCount][columnCount];

  	int ix, iy;
  	int dabDataInx = 0;
  	int newAdrs=0;

    if (dabData == null) {
      return;
    }

    //*******************************************************
    //データ部編集

   try {

			for(iy = 0; iy < rowCount; iy++) {
    		for(ix = 0; ix < columnCount; ix++) {

		// データ長
			ColumnDataLength[iy][ix] = (((dabData[dabDataInx++] & 0xff) << 8 |
																	(dabData[dabDataInx++] & 0xff)) << 8 |
																	(dabData[dabDataInx++] & 0xff)) << 8 |
																	(dabData[dabDataInx++] & 0xff);
			// newAdrs always mirrors dabDataInx, so an offset points just past its length field.
			// For example, lengths 3 then 2 give offsets 4 and 11, and the next length field
			// begins at 13.
			newAdrs = newAdrs + 4;
			switch (ColumnDataLength[iy][ix]) {
				case -2:
      	case 0:
          // -1 marks "no data"; getCellData never copies from these cells.
          ColumnDataPosition[iy][ix] = -1;
      		break;
      	default:
  				ColumnDataPosition[iy][ix] = newAdrs;
  				newAdrs=newAdrs + ColumnDataLength[iy][ix];
  				dabDataInx=dabDataInx + ColumnDataLength[iy][ix];
					}
			 } //for(ix 1..)
			} //for(iy 1..)


  	} catch (java.lang.ArrayIndexOutOfBoundsException aioobe) {
   	// A buffer shorter than rowCount x columnCount cells requires surfaces here as a decode error.
   	throw new SQLException("KFPJ99002-E Decode Error." + META,
                       			"R2400", -1099002);
  	}

  	int indicatorCount;
  	int newIndAdrs;

		// インジケータ部編集
   if (dabIndicator != null) {

		try {
			dabDataInx = 0;

			// インジケータ部列数
			indicatorCount = (((dabIndicator[dabDataInx++] & 0xff) << 8 |
											 (dabIndicator[dabDataInx++] & 0xff)) << 8 |
											 (dabIndicator[dabDataInx++] & 0xff)) << 8 |
											 (dabIndicator[dabDataInx++] & 0xff);

			// インジケータ部データ長設定
			 ColumnIndLength = new int[indicatorCount];
			 for(ix = 0; ix < indicatorCount; ix++) {
					ColumnIndLength[ix] = 	(((dabIndicator[dabDataInx++] & 0xff) << 8 |
																	(dabIndicator[dabDataInx++] & 0xff)) << 8 |
																	(dabIndicator[dabDataInx++] & 0xff)) << 8 |
                                  (dabIndicator[dabDataInx++] & 0xff);
			}
			// Data starts after the 4-byte count and the count 4-byte lengths. For example, count
			// 2 with lengths 1 and 2 starts at 12: row 0 uses offsets 12 and 13, and row 1 uses 15
			// and 16.
			newIndAdrs = 4 * (indicatorCount + 1);

			ColumnIndPosition = new int[rowCount][indicatorCount];
			for(iy = 0; iy < rowCount; iy++) {
    		for(ix = 0; ix < indicatorCount; ix++) {
    				// Offsets are computed only, not checked against the buffer size; an indicator
    				// buffer that is too short shows up later as an exception in getCellInd.
    				ColumnIndPosition[iy][ix] = newIndAdrs;
  					newIndAdrs=newIndAdrs + ColumnIndLength[ix];
  					dabDataInx=dabDataInx + ColumnIndLength[ix];
			 } //for(ix 1..)
			} //for(iy 1..)

  	} catch (java.lang.ArrayIndexOutOfBoundsException aioobe) {
   	throw new SQLException("KFPJ99002-E Decode Error." + META,
                       			"R2400", -1099002);
  	}
  }
 }

  //************************************************************
  //** データ取り出し部分
  //************************************************************

	public jdbCellData_Inf getCell(int rowNumber,
							  												 int columnNumber) {
		// No bounds check: out-of-range indices throw ArrayIndexOutOfBoundsException in the
		// getters, not here.
		this.currentRowNumber = rowNumber;
		this.currentColumnNumber = columnNumber;
		return this;
	}

	public byte[] getCellData() {
		// Returns a fresh copy each time, so callers may modify it without touching the buffer.
		byte[] data = null;

    switch (ColumnDataLength[currentRowNumber][currentColumnNumber]) {
    	case 0:
      	data = null;
        break;

    	case -2:
         data = new byte[0];
        break;

      default:
      	data = new byte[ColumnDataLength[currentRowNumber][currentColumnNumber]];
    		System.arraycopy(dabData, 	ColumnDataPosition[currentRowNumber][currentColumnNumber],
                          data, 0,
                          ColumnDataLength[currentRowNumber][currentColumnNumber]);
      	break;
    }
		return data;
	}

	public int getCellDataStatus() {
    int status = 5;

    switch (ColumnDataLength[currentRowNumber][currentColumnNumber]) {
    	case 0:
        status = 5;
      	break;

    	case -2:
         status = 9;
      	break;

      default:
      	status = 6;
        break;
    }
		return status;
	}

	public byte[] getCellInd() {
		byte[] data = null;

 	  if (dabIndicator != null) {

  	  // Returns null when there is no indicator buffer; otherwise copies this column's
  	  // fixed-length indicator for the current row.
  	  int datalen = ColumnIndLength[currentColumnNumber];
			data = new byte[datalen];

    	System.arraycopy(dabIndicator, ColumnIndPosition[currentRowNumber][currentColumnNumber],
                        data, 0,
                        datalen);
  	  }
		return data;
	}

  //************************************************************
  //** 設定
  //************************************************************

  /**
   * エンコード情報をセットする
   */
	public void setEncode(String encode) { JdbhEncode = encode; }

}
