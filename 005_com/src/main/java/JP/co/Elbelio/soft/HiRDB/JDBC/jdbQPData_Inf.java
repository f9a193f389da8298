/*
 * Holds one query-parameter value: a type-descriptor byte array, an array flag, the raw data bytes
 * with a data-kind code and an element length, a DB length, precision, scale and indicators.
 * setQPData stores the same array reference both as dabQPData and as the backup that getQPData
 * returns. It also records the kind and element length that Debug uses to decide how to decode the
 * bytes. Clear_QPData_Inf resets the descriptor fields, using -1 to mean unset for precision,
 * scale and the overall indicator. It does not reset the backup reference or the element length.
 * Debug renders every field and decodes the data bytes as big-endian bytes, ints, shorts, doubles
 * or floats according to the kind.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

public class		jdbQPData_Inf
		implements	JdbhRasObjDebug
{
  /*----------------------------------------------------------------------*/
  /* 宣言部																															  */
  /*----------------------------------------------------------------------*/

	//変数
	private	byte[]						dabQPColumnType;		//型記述子情報
	private	byte							dabQPColumnArray;		//配列ﾌﾗｸﾞ
	private	byte							dabQPDataKind;			//ﾃﾞｰﾀ種別
	private	byte[]						dabQPData;					//ﾃﾞｰﾀ
	private	long							dabQPDBLength;			//DB長(VARCHAR)
	private	long							dabQPPrecision;			//精度
	private	short							dabQPScale;					//Scale
	private	int								dabQPDataIndicatorAll;	//ｲﾝｼﾞｹｰﾀ(Data)
	private	short							dabQPDataIndicatorEvery[];	//ｲﾝｼﾞｹｰﾀ(配列毎)

	//ｼｽﾃﾑ制御情報
	private int JdbhQPDataKind;
	private byte[] JdbhQPDataBackup;
	private int JdbhDataLen;

	/**
	 * このクラスのインスタンス変数を初期化
	 */
	public jdbQPData_Inf()
	{
		Clear_QPData_Inf();					//変数
	}

	/**
	 * このクラスのインスタンス変数を初期化
	 */
	public void	Clear_QPData_Inf()
	{
		dabQPColumnType			= null;
		dabQPColumnArray		= 0;
		dabQPDataKind			= 0;
		dabQPData				= null;
		dabQPDBLength			= 0L;
		//精度、Scaleの初期値は未設定を表す-1にする
		dabQPPrecision			= -1L;
		dabQPScale				= -1;
		// The overall indicator also starts at -1, while the per-element indicator array stays
		// null until setArrayIndicator is called.
		dabQPDataIndicatorAll	= -1;
		dabQPDataIndicatorEvery	= null;
		// The kind returns to 0, but JdbhQPDataBackup and JdbhDataLen keep their values, so
		// getQPData still returns the array last given to setQPData.
		JdbhQPDataKind			= 0;
	}

	/**
	 * デバック文字列を返す。
	 */
	public String Debug()
	{
		// pos is the single read cursor into dabQPData for every decoding case, and each byte read
		// advances it by one.
		int pos = 0;
		StringBuffer dbgBuff = new StringBuffer();

		if( dabQPColumnType != null )
		{
			dbgBuff.append("dabQPColumnType = ");
			for(int index=0; index < dabQPColumnType.length; index++)
			{
				dbgBuff.append(dabQPColumnType[index]).append(" ");
			}
			dbgBuff.append("\n");
		}
		else
			dbgBuff.append("dabQPColumnType is null.\n");
		dbgBuff.append("dabQPColumnArray = ").append(dabQPColumnArray).append("\n");
		dbgBuff.append("dabQPDataKind = ").append(dabQPDataKind).append("\n");
		dbgBuff.append("dabQPDBLength = ").append(dabQPDBLength).append("\n");
		dbgBuff.append("dabQPPrecision = ").append(dabQPPrecision).append("\n");
		dbgBuff.append("dabQPScale = ").append(dabQPScale).append("\n");
		dbgBuff.append("dabQPDataIndicatorAll = ").append(dabQPDataIndicatorAll).append("\n");
		if( dabQPDataIndicatorEvery != null )
			{
				dbgBuff.append("dabQPDataIndicatorEvery.length = ").append(dabQPDataIndicatorEvery.length).append("\n");
				dbgBuff.append("dabQPDataIndicatorEvery = ");
			for(int index=0; index < dabQPDataIndicatorEvery.length; index++)
			{
				dbgBuff.append(dabQPDataIndicatorEvery[index]).append(" ");
			}
		}
		else
			dbgBuff.append("dabQPDataIndicatorEvery is null.");
		if(dabQPData == null)
		{
			dbgBuff.append("\ndabQPData is null.");
		}
		else
		{
			dbgBuff.append("\ndabQPData = ");
			try
			{
				// The kind chooses the decoding. 101 prints one byte, 102 dumps all bytes, and 103
				// reads a 4-byte count followed by fixed-length elements. 104, 106, 108 and 110
				// read one int, short, double or float. 105, 107, 109 and 111 read consecutive
				// arrays of those.
				switch(JdbhQPDataKind)
				{
					case 101:
						dbgBuff.append(dabQPData[0]);
						break;
					case 102:
						//キャラクタ型の値のダンプ
						for(int index=0; index < dabQPData.length; index++)
						{
							dbgBuff.append(dabQPData[index]).append(" ");
						}
						// For the listed codes in the second byte of dabQPColumnType, the bytes
						// are also shown as a String in the default charset. This case therefore
						// needs dabQPColumnType to be non-null with at least two bytes.
						switch(dabQPColumnType[1])
						{
							//文字列型は文字列としても出力する
							case -96:
							case -95:
							case -92:
							case -91:
							case -80:
							case -79:
							case -76:
							case -75:
							case -64:
							case -63:
							case -60:
							case -59:
								dbgBuff.append(": ").append(new String(dabQPData));
								break;
						}
						break;
					case 103:
						{
							//先頭4バイトの要素数に続く固定長要素のダンプ
							dbgBuff.append("Element Num = ");
							// Reads four bytes big-endian in left-to-right order, so bytes 00 00
							// 00 03 print 3.
							dbgBuff.append((int)((int)(((int)(((int)(dabQPData[pos++]&0xff)<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff));
							dbgBuff.append("\n            ");
							byte[] element = new byte[JdbhDataLen];
							// The element count comes from the remaining length, not from the
							// printed count: 28 bytes with JdbhDataLen 8 give (28-4)/8 = 3
							// elements. JdbhDataLen must be above 0 because it is the divisor.
							for(int arrayIndex=0; arrayIndex < (dabQPData.length-4)/JdbhDataLen; arrayIndex++)
							{
								dbgBuff.append("Element[").append(arrayIndex).append("] = ");
								System.arraycopy(dabQPData, pos, element, 0, JdbhDataLen);
								pos += JdbhDataLen;
								for(int index=0; index < JdbhDataLen; index++)
								{
									dbgBuff.append(element[index]).append(" ");
								}
								switch(dabQPColumnType[1])
								{
									//文字列型は文字列としても出力する
									case -96:
									case -95:
									case -92:
									case -91:
									case -80:
									case -79:
									case -76:
									case -75:
									case -64:
									case -63:
									case -60:
									case -59:
										dbgBuff.append(": ").append(new String(element));
										break;
								}
								dbgBuff.append("\n            ");
							}
							break;
						}
					case 104:
						dbgBuff.append((int)((int)(((int)(((int)(dabQPData[pos++]&0xff)<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff));
						break;
					case 105:
						// Element count is the length divided by 4. Trailing bytes that do not
						// fill a whole int are not printed.
						for(int arrayIndex=0; arrayIndex < dabQPData.length/4; arrayIndex++)
						{
						dbgBuff.append("Element[").append(arrayIndex).append("] = ");
							dbgBuff.append((int)((int)(((int)(((int)(dabQPData[pos++]&0xff)<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff)).append("\n            ");
						}
						break;
					case 106:
					// Two bytes big-endian, cast to short, so FF FE prints -2.
					dbgBuff.append((short)((short)(((short)(dabQPData[pos++]&0xff)<<8)|(dabQPData[pos++]&0xff))));
					break;
					case 107:
						for(int arrayIndex=0; arrayIndex < dabQPData.length/2; arrayIndex++)
						{
						dbgBuff.append("Element[").append(arrayIndex).append("] = ");
							dbgBuff.append((short)((short)(((short)(dabQPData[pos++]&0xff)<<8)|(dabQPData[pos++]&0xff)))).append("\n            ");
						}
						break;
					case 108:
						// Eight bytes are assembled most significant first into the long bit
						// pattern of an IEEE 754 double, so 3F F0 followed by six 00 bytes prints
						// 1.0.
						dbgBuff.append(Double.longBitsToDouble((((((((long)(dabQPData[pos++]&0xff)<<8
								|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff)
								<<8|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff)<<8
								|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff));
						break;
					case 109:
						for(int arrayIndex=0; arrayIndex < dabQPData.length/8; arrayIndex++)
						{
						dbgBuff.append("Element[").append(arrayIndex).append("] = ");
							dbgBuff.append(Double.longBitsToDouble((((((((long)(dabQPData[pos++]&0xff)<<8
									|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff)
									<<8|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff)<<8
									|dabQPData[pos++]&0xff)<<8|dabQPData[pos++]&0xff)).append("\n            ");
						}
						break;
					case 110:
						// Four bytes become the bit pattern of a float, so 3F 80 00 00 prints 1.0.
						dbgBuff.append(Float.intBitsToFloat((int)((int)(((int)(((int)(((int)(dabQPData[pos++]&0xff)<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff)))));
						break;
					case 111:
						for(int arrayIndex=0; arrayIndex < dabQPData.length/4; arrayIndex++)
						{
						dbgBuff.append("Element[").append(arrayIndex).append("] = ");
							dbgBuff.append(Float.intBitsToFloat((int)((int)(((int)(((int)(((int)(dabQPData[pos++]&0xff)<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff))<<8)|(dabQPData[pos++]&0xff))))).append("\n            ");
						}
						break;
					default:
						dbgBuff.append("Unknown panic!!");
						break;
				}
			}
			catch(ArrayIndexOutOfBoundsException aioobe)
			{
				dbgBuff.append("[read I/O error.]");
			}
		}
		return dbgBuff.toString();
	}



	/**
	 * 精度をクリアします。
	 */
	public void clearQPPrecision()
	{
		// -1 is the same unset value that Clear_QPData_Inf uses.
		dabQPPrecision = -1L;
	}

	/**
	 * スケールをクリアします。
	 */
	public void clearQPScale()
	{
		dabQPScale = -1;
	}

	//======================//
	// Getter & Setter			//
	//======================//
	/**
	 * 配列かどうかを返します。
	 * @return boolean 配列かどうか
	 */
	public boolean getArray()
	{
		boolean rc = false;

		// Only flag value 1 counts as an array; any other byte returns false.
		if(dabQPColumnArray == 1)
		{
			rc = true;
		}
		return rc;
	}

	/**
	 * HiRDB型記述子領域を返します。
	 * @return byte[] HiRDB型記述子領域
	 */
	public byte[] getQPColumnType()
	{
		return dabQPColumnType;
	}

	/**
	 * データベース長(可変長のとき)を返します。
	 * @return long データベース長
	 */
	public long getQPDBLength()
	{
		return dabQPDBLength;
	}

	/**
	 * データを返します。
	 * @return byte[] データ
	 */
	/*
	 * 現状ではsetQPDataでセットされたデータを返す。
	 */
	public byte[] getQPData()
	{
		// Returns the array last passed to setQPData, even after Clear_QPData_Inf has set
		// dabQPData to null.
		return JdbhQPDataBackup;
	}

	/**
	 * 精度を返します。
	 * @return long 精度
	 */
	public long getQPPrecision()
	{
		return dabQPPrecision;
	}

	/**
	 * スケールを返します。
	 * @return short スケール
	 */
	public short getQPScale()
	{
		return dabQPScale;
	}

	/**
	 * 配列フラグを落とします。
	 */
	public void resetArray()
	{
		dabQPColumnArray = 0;
	}

	/**
	 * 配列フラグを立てます。
	 */
	public void setArray()
	{
		dabQPColumnArray = 1;
	}

	/**
	 * 配列のインジケータをセットします。
	 * @param indicatorAll 全データのインジケータ
	 * @param indicatorEvery 各データのインジケータ(配列)
	 */
	public void setArrayIndicator(int indicatorAll, short[] indicatorEvery)
	{
		dabQPDataIndicatorAll = indicatorAll;
		dabQPDataIndicatorEvery = indicatorEvery;
	}

	/**
	 * HiRDB型記述子領域をセットします。
	 * @param columnType HiRDB型記述子領域
	 */
	public void setQPColumnType(byte[] columnType)
	{
		dabQPColumnType = columnType;
	}

	/**
	 * データベース長(可変長のとき)をセットします。
	 * @param dbLength データベース長(可変長のとき)
	 */
	public void setQPDBLength(long dbLength)
	{
		dabQPDBLength = dbLength;
	}

	/**
	 * データをセットします。
	 * @param data データ
	 * @param dataKind データ種別
	 * @param data_len データ長
	 */
	/*
	 * 引数dataをそのままプライベート変数dabQPDataにセットする。
	 */
	public void setQPData(byte[] data, int dataKind, int data_len)
	{
		JdbhQPDataBackup = data;
		JdbhQPDataKind = dataKind;
		// The element length is read only by Debug for kind 103, where it is the width of each
		// element.
		JdbhDataLen = data_len;
		dabQPData = data;
		return;
	}

	/**
	 * 精度をセットします。
	 * @param precision 精度
	 */
	public void setQPPrecision(long precision)
	{
		dabQPPrecision = precision;
	}

	/**
	 * スケールをセットします。
	 * @param scale スケール
	 */
	public void setQPScale(short scale)
	{
		dabQPScale = scale;
	}
}
