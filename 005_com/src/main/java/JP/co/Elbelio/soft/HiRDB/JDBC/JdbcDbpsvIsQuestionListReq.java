/*
 * Describes one parameter value of a request and turns it into a jdbQPData_Inf for sending. An
 * entry is built by one of two constructors: one takes a single value already encoded as bytes,
 * the other takes a boxed array object. Entries can be chained through setNextEntry.
 * getSendDataObject reads the fields set at construction. A single value is passed on as is. An
 * array is written into one buffer as an element count followed by element slots, with zero-filled
 * slots and a -1 indicator for null elements. For String and BigDecimal arrays the method also
 * widens m_DataLength or resets m_Scale, so calling it changes the entry's state.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

class JdbcDbpsvIsQuestionListReq
	implements JdbcDbpsvIsDataListInterface
{
	/**
	 * Equals the summed byte widths of the fields m_ColumnType through m_NextOffset
	 * (1+3+4+4+4+2+2+4 = 24), so the offset of a present value points just past them.
	 */
	protected static final int QUESTION_LIST_REQ_LIST_SIZE	= 24 ;
	/**
	 * Its low byte is sent as the second byte of a two-byte column type; it also selects the
	 * transfer type and the String array layout in getSendDataObject.
	 */
	protected byte m_ColumnType ;
	/**
	 * Three reserved bytes, zero-filled by both constructors.
	 */
	protected byte[] m_Save1;	
	/**
	 * -1 when the entry has no value, otherwise QUESTION_LIST_REQ_LIST_SIZE.
	 */
	protected int m_DataOffset;
	/**
	 * For a single value this is the length of m_Data. For a String array getSendDataObject widens
	 * it to the longest encoded element. For a Timestamp array it is the number of characters
	 * written per element.
	 */
	protected int m_DataLength;
	/**
	 * Sizes each packed decimal slot as m_Precision/2+1 bytes, and precision and scale are sent
	 * only when it is nonzero.
	 */
	protected int m_Precision;
	/**
	 * Overwritten with the largest element scale when a BigDecimal array is serialized.
	 */
	protected short m_Scale;
	protected byte[] m_Save2;
	/**
	 * Set to -1 by both constructors; setNextEntry changes only m_NextEntry.
	 */
	protected int m_NextOffset;
	protected int m_paramType;
	/**
	 * 1 marks an array parameter: the array constructor and setArray set it, and the single-value
	 * constructor sets 0.
	 */
	protected int m_paramKind;
	protected byte[] m_Data;
	/**
	 * Its runtime array type picks the serialization branch in getSendDataObject, and any
	 * unhandled type is rejected there.
	 */
	protected Object m_ArrayData;
	/**
	 * When present, this eight-byte block adds 8 to the length sent by getSendDataObject.
	 */
	protected byte[] m_BlobSave ;
	/**
	 * Next entry in the chain, null at the end.
	 */
	protected JdbcDbpsvIsQuestionListReq m_NextEntry	;


	/**
	 * Builds an array-parameter entry: m_Data stays null and the values wait in arraydata until
	 * getSendDataObject serializes them; the offset is -1 only when arraydata is null.
	 */
	JdbcDbpsvIsQuestionListReq(byte blobFlag, byte columnType,int paramType, int precision,
                        short scale, int dataLength,
			Object arraydata) throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvIsQuestionListReq.JdbcDbpsvIsQuestionListReq(2)]" ;
		final boolean methodTraceFlag = JdbcDbpsvRas.m_MethodTrace ;
		if (methodTraceFlag == true)
			JdbcDbpsvRas.methodTrace(METHOD_NAME);

		this.m_ColumnType = columnType ;
		this.m_Save1 = new byte[3];
		this.m_Save1[0] = 0;
		this.m_Save1[1] = 0;
		this.m_Save1[2] = 0;
		if (arraydata == null)
			this.m_DataOffset = -1 ;
		else
			this.m_DataOffset = QUESTION_LIST_REQ_LIST_SIZE ;
		this.m_DataLength = dataLength ;
		this.m_Precision = precision;
		this.m_Scale = scale;
		this.m_Save2 = new byte[2];
		this.m_Save2[0] = 0;
		this.m_Save2[1] = 0;
		this.m_NextOffset = -1 ;
		this.m_Data	= null ;
		this.m_ArrayData = arraydata;
		this.m_paramType = paramType;
		// array parameter
		this.m_paramKind = 1 ;
		this.m_NextEntry = null ;

		// LOB column types
		if ((this.m_Data != null) && (blobFlag == 1) && 
			((columnType == -109) || (columnType == -110) ||
			(columnType == -111) || (columnType == -112)))
		{
			m_BlobSave = new byte[8] ;

			m_BlobSave[0]	= 'M' ;
			m_BlobSave[1]	= (byte)0x0 ;
			m_BlobSave[2]	= (byte)0x0 ;
			m_BlobSave[3]	= (byte)0x0 ;
			m_BlobSave[4]	= (byte)0x0 ;
			m_BlobSave[5]	= (byte)0x0 ;
			m_BlobSave[6]	= (byte)0x0 ;
			m_BlobSave[7]	= (byte)0x0 ;
		}
		else
			m_BlobSave =	null ;
	}

	/**
	 * Builds a single-value entry from already encoded bytes; a present value's own length
	 * replaces dataLength, so dataLength only matters for a null value.
	 */
	JdbcDbpsvIsQuestionListReq(byte blobFlag, byte columnType, int precision,
                        short scale, int dataLength,
			byte[] data) throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvIsQuestionListReq.JdbcDbpsvIsQuestionListReq(1)]" ;
		final boolean methodTraceFlag = JdbcDbpsvRas.m_MethodTrace ;
		if (methodTraceFlag == true)
			JdbcDbpsvRas.methodTrace(METHOD_NAME);

		this.m_ColumnType = columnType ;
		this.m_Save1 = new byte[3];
		this.m_Save1[0] = 0;
		this.m_Save1[1] = 0;
		this.m_Save1[2] = 0;
		if (data == null)
		{
			this.m_DataOffset = -1 ;
			this.m_DataLength = dataLength ;
		}
		else
		{
			this.m_DataOffset = QUESTION_LIST_REQ_LIST_SIZE ;
			this.m_DataLength = data.length ;
		}

		this.m_Precision = precision;
		this.m_Scale = scale;
		this.m_Save2 = new byte[2];
		this.m_Save2[0] = 0;
		this.m_Save2[1] = 0;
		this.m_NextOffset = -1 ;
		this.m_Data = data;
		this.m_ArrayData = null;
		this.m_NextEntry = null ;
		this.m_paramType = 0 ;
		this.m_paramKind = 0 ;

		// LOB column types
		if ((this.m_Data != null) && (blobFlag == 1) && 
			((columnType == -109) || (columnType == -110) ||
			(columnType == -111) || (columnType == -112)))
		{
			// Reached only for a non-null value with blobFlag 1 and one of the four listed column
			// codes; the block is 'M' followed by seven zero bytes.
			m_BlobSave = new byte[8] ;

			m_BlobSave[0]	= 'M' ;
			m_BlobSave[1]	= (byte)0x0 ;
			m_BlobSave[2]	= (byte)0x0 ;
			m_BlobSave[3]	= (byte)0x0 ;
			m_BlobSave[4]	= (byte)0x0 ;
			m_BlobSave[5]	= (byte)0x0 ;
			m_BlobSave[6]	= (byte)0x0 ;
			m_BlobSave[7]	= (byte)0x0 ;
		}
		else
			m_BlobSave =	null ;
	}

	/**
	 * Builds the transfer object. Invalid array contents and stream failures are reported as
	 * SQLException with state R2400, each with its own vendor code.
	 */
	protected jdbQPData_Inf getSendDataObject(String enc) throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvIsQuestionListReq.getSendDataObject]" ;
		final boolean methodTraceFlag = JdbcDbpsvRas.m_MethodTrace ;
		if (methodTraceFlag == true)
			JdbcDbpsvRas.methodTrace(METHOD_NAME);

		jdbQPData_Inf qpData = new jdbQPData_Inf();
		// Two-byte column type with a zero high byte and m_ColumnType as the low byte.
		byte[] columnType = new byte[2];
		columnType[0] = 0;
		columnType[1] = this.m_ColumnType;
		qpData.setQPColumnType(columnType);


		// map the column type to the transfer data type
		int type = 102 ;
		// Column codes without a case keep transfer type 102, while -12 or -11, for example, give
		// 106. This type applies only to a single value; arrays set their own dataType below.
		switch(this.m_ColumnType)
		{
		case -32:
		case -31:
			type = 108 ;
			break;
		case -30:
		case -29:
			type = 110 ;
			break;
		case -16:
		case -15:
			type = 104 ;
			break;
		case -12:
		case -11:
			type = 106 ;
			break;
		}

		// A single value is handed over unchanged with size 0, and is still flagged as an array
		// when setArray was called.
		if (this.m_ArrayData == null)
		{
			qpData.setQPData(m_Data,type,0);
			if (this.m_paramKind == 1)
			{
				qpData.setArray();
			}
		}
		else
		{
			int dataSize = 0;
			int dataType = 102 ;
			int arrSize = 0;
			short [] indicator  = null;

			// Every array branch writes into this one buffer, which becomes qpData's data after
			// the try block.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			// indicator: 0 = value present, -1 = null
			try
			{
				// Layout is a 4-byte count, then one 4-byte int per element, with a null written
				// as 0; for example {7, null} gives 4+4+4 = 12 bytes.
				if (this.m_ArrayData instanceof Integer [] )
				{
					Integer [] val = (Integer[])m_ArrayData;
					arrSize = val.length;
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					for (int i=0; i< arrSize; i++)
					{
						if (val[i] != null)
						{
							dos.writeInt(val[i].intValue());
							indicator[i] = 0;
						}
						else
						{
							dos.writeInt((int)0);
							indicator[i] = -1;
						}
					}
					dataSize = 4;
					dataType = 105;
				}
				else if (m_ArrayData instanceof Short[])
				{
					// Same layout with 2-byte elements, so {1, 2, 3} takes 4 + 3*2 = 10 bytes.
					Short [] val = (Short[])m_ArrayData;
					arrSize = val.length;
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					for (int i=0; i< arrSize; i++)
					{
						if (val[i] != null)
						{
							dos.writeShort(val[i].shortValue());
							indicator[i] = 0;
						}
						else
						{
							dos.writeShort((short)0);
							indicator[i] = -1;
						}
					}
					dataSize = 2;
					dataType = 107;
				}
				else if (this.m_ArrayData instanceof Date[])
				{
					Date [] val = (Date[])m_ArrayData;
					arrSize = val.length;
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					for (int i=0; i< arrSize; i++)
					{
						byte[] d = null;
						if (val[i] != null)
						{
							// Each slot is the ten-character date text plus a zero byte, matching
							// dataSize 11 and the eleven zero bytes of a null date when the
							// encoding uses one byte per character.
							String str = val[i].toString();
							// pad the year to four digits
							int pos = str.indexOf('-');
							// Prepends one '0' for each position the first '-' falls short of
							// index 4; for example "987-05-06" has '-' at 3 and becomes
							// "0987-05-06".
							for (int z=pos; z<4; z++)
							{
								str = new StringBuffer("0").append(str).toString();
							}
							
							try
							{
								if (enc == null)
									d = str.getBytes();
								else
									d = str.getBytes(enc);
							}
							catch(java.io.UnsupportedEncodingException e)
							{
								d = str.getBytes();
							}
							
							dos.write(d);
							dos.write((byte)0x00);
							indicator[i] = 0;
						}
						else
						{
							d = new byte[11] ;
							dos.write(d);
							indicator[i] = -1;
						}
					}
					dataSize = 11 ;
					dataType = 103 ;
				}
				else if (this.m_ArrayData instanceof Time[])
				{
					Time [] val = (Time[])m_ArrayData;
					arrSize = val.length;
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					for (int i=0; i< arrSize; i++)
					{
						byte[] d = null;
						if (val[i] != null)
						{
							// Each slot is the eight-character time text and a zero byte, matching
							// dataSize 9 and the nine zero bytes written for a null time.
							try
							{
								if (enc == null)
									d = val[i].toString().getBytes();
								else
									d = val[i].toString().getBytes(enc);
							}
							catch(java.io.UnsupportedEncodingException e)
							{
								d = val[i].toString().getBytes();
							}	
							dos.write(d);
							dos.write((byte)0x00);
							indicator[i] = 0;
						}
						else
						{
							d = new byte[9] ;
							dos.write(d);
							indicator[i] = -1;
						}
					}
					dataSize = 9 ;
					dataType = 103 ;
				}
				else if (this.m_ArrayData instanceof Double[])
				{
					Double [] val = (Double[])m_ArrayData;
					arrSize = val.length;

					// An extra zero int comes before the count here, so n doubles take 8 + 8*n
					// bytes; three values give 32.
					dos.writeInt(0);
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					for (int i=0; i< arrSize; i++)
					{
						if (val[i] != null)
						{
							dos.writeDouble(val[i].doubleValue());
							indicator[i] = 0;
						}
						else
						{
							dos.writeDouble(0);
							indicator[i] = -1;
						}						
					}
					dataSize = 8 ;
					dataType = 109 ;
				}
				else if (this.m_ArrayData instanceof Float[])
				{
					Float [] val = (Float[])m_ArrayData;
					arrSize = val.length;

					// 4-byte count, then one 4-byte float per element, sent as type 111 with size
					// 4.
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					for (int i=0; i< arrSize; i++)
					{
						if (val[i] != null)
						{
							dos.writeFloat(val[i].floatValue());
							indicator[i] = 0;
						}
						else
						{
							dos.writeFloat(0);
							indicator[i] = -1;
						}						
					}
					dataSize = 4 ;
					dataType = 111 ;
				}
				else if (this.m_ArrayData instanceof String[])
				{
					String [] val = (String[])m_ArrayData;
					arrSize = val.length;
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					
					// First pass: the slot width becomes the larger of the declared length and the
					// longest encoded non-null element; declared 5 with "ab" and "abcdefg" gives
					// 7. The widened value is kept and also raises the length passed to
					// setQPDBLength.
					int tmp_m_DataLength = this.m_DataLength ;

					for (int i=0; i<arrSize; i++)
					{
						if (val[i] != null)
						{
							byte[] d = null;
							try
							{
								if (enc == null)
									d = val[i].getBytes();
								else
									d = val[i].getBytes(enc);
							}
							catch(java.io.UnsupportedEncodingException e)
							{
								d = val[i].getBytes();
							}

							if (d.length > tmp_m_DataLength)
								tmp_m_DataLength = d.length ;
						}
					}

					this.m_DataLength = tmp_m_DataLength ;

					int size ;
					// The column code picks one of four layouts, and the resulting size becomes
					// dataSize.
					switch(this.m_ColumnType)
					{
						case -96:
						case -95:
						case -64:
						case -63:
						{
							// length-prefixed entries padded to an even size
							size = (m_DataLength+2) ;
							// Slot size is the width plus a two-byte length prefix, rounded up to
							// even: width 7 gives 9 and then 10, so "ab" is written as length 2,
							// two data bytes and six zero bytes.
							size += (size%2) ;
							for (int i=0; i<arrSize; i++)
							{
								byte[] d = null;
								if (val[i] != null)
								{
									try
									{
										if (enc == null)
											d = val[i].getBytes();
										else
											d = val[i].getBytes(enc);
									}
									catch(java.io.UnsupportedEncodingException e)
									{
										d = val[i].getBytes();
									}
									int dSize = d.length ;
									byte[] dSave = null ;

									dos.writeShort(dSize);
									dos.write(d);

									// No padding is written when the entry already fills the slot;
									// a null element is size zero bytes with no length prefix.
									if (size > (d.length+2))
									{
										dSave = new byte[size-(d.length+2)];
										dos.write(dSave);
									}
									indicator[i] = 0;
								}
								else
								{
									d = new byte[size] ;
									dos.write(d);
									indicator[i] = -1;
								}
							}
							break;
						}

						case -92:
						case -91:
						case -60:
						case -59:
						{
							// space-padded, null-terminated entries
							size = m_DataLength ;
							
							for (int i=0; i<arrSize; i++)
							{
								byte[] d = null;
								if (val[i] != null)
								{
									try
									{
										if (enc == null)
											d = val[i].getBytes();
										else
											d = val[i].getBytes(enc);
									}
									catch(java.io.UnsupportedEncodingException e)
									{
										d = val[i].getBytes();
									}

									if (d.length > size)
										size = d.length;
								}						
							}

							// The padding unit is a space in the target encoding, and the number
							// of units is the shortfall divided by its byte length.
							byte[] s_cha_text ;
							try
							{
								if (enc == null)
									s_cha_text = " ".getBytes();
								else
									s_cha_text = " ".getBytes(enc);
							}
							catch(java.io.UnsupportedEncodingException e)
							{
								s_cha_text = " ".getBytes();
							}

							for (int i=0; i<arrSize; i++)
							{
								byte[] d = null;
								if (val[i] != null)
								{
									try
									{
										if (enc == null)
											d = val[i].getBytes();
										else
											d = val[i].getBytes(enc);
									}
									catch(java.io.UnsupportedEncodingException e)
									{
										d = val[i].getBytes();
									}

									dos.write(d);
									// With a one-byte space, width 7 and "ab" give five spaces and
									// a zero terminator, 8 bytes in all, which is why size grows
									// by one after the loop.
									int len= (size-d.length) / s_cha_text.length;
									for (int z=0;z<len;z++)
										dos.write(s_cha_text);
									dos.write((byte)0x00);								

									indicator[i] = 0;
								}
								else
								{
									// A null element is size+1 zero bytes, the width of a filled
									// slot including its terminator.
									d = new byte[size+1] ;
									dos.write(d);
									indicator[i] = -1;
								}
							}
							size += 1 ;
							break;
						}

						case -80:
						case -79:
						{
							// length-prefixed double-byte entries padded to an even size
							size = (m_DataLength*2+2) ;
							// Double-width layout: width 7 gives 7*2+2 = 16, already even, so each
							// slot is a two-byte length plus up to 14 data bytes, zero-padded.
							size += (size%2) ;
							for (int i=0; i<arrSize; i++)
							{
								byte[] d = null;
								if (val[i] != null)
								{
									try
									{
										if (enc == null)
											d = val[i].toString().getBytes();
										else
											d = val[i].toString().getBytes(enc);
									}
									catch(java.io.UnsupportedEncodingException e)
									{
										d = val[i].toString().getBytes();
									}
									int dSize = d.length ;
									byte[] dSave = null ;

									dos.writeShort(dSize);
									dos.write(d);

									if (size > (d.length+2))
									{
										dSave = new byte[size-(d.length+2)];
										dos.write(dSave);
									}
									indicator[i] = 0;
								}
								else
								{
									d = new byte[size] ;
									dos.write(d);
									indicator[i] = -1;
								}
							}
							break;
						}

						case -76:
						case -75:
						{
							// double-byte space-padded, null-terminated entries
							size = m_DataLength*2 ;

							for (int i=0; i<arrSize; i++)
							{
								byte[] d = null;
								if (val[i] != null)
								{
									try
									{
										if (enc == null)
											d = val[i].getBytes();
										else
											d = val[i].getBytes(enc);
									}
									catch(java.io.UnsupportedEncodingException e)
									{
										d = val[i].getBytes();
									}

									if (d.length > size)
										size = d.length ;
								}
							}

							// Padding here uses the ideographic space U+3000 in the target
							// encoding, up to a width of twice m_DataLength.
							byte[] s_cha_text ;
							try
							{
								if (enc == null)
									s_cha_text = "\u3000".getBytes();
								else
									s_cha_text = "\u3000".getBytes(enc);
							}
							catch(java.io.UnsupportedEncodingException e)
							{
								s_cha_text = "\u3000".getBytes();
							}

							for (int i=0; i<arrSize; i++)
							{
								byte[] d = null;
								if (val[i] != null)
								{
									try
									{
										if (enc == null)
											d = val[i].getBytes();
										else
											d = val[i].getBytes(enc);
									}
									catch(java.io.UnsupportedEncodingException e)
									{
										d = val[i].getBytes();
									}

									// For example, width 14, a 6-byte value and a 2-byte pad unit
									// give four pad units for 14 bytes, then the zero terminator.
									int len= ((size-d.length) / s_cha_text.length);

									dos.write(d);
									for (int z=0;z<len;z++)
									{
										dos.write(s_cha_text);
									}
									dos.write((byte)0x00);								
									indicator[i] = 0;
								}
								else
								{
									d = new byte[size+1] ;
									dos.write(d);
									indicator[i] = -1;
								}
							}
							size += 1 ;
							break;
						}

						// Other column codes cannot carry a String array and are rejected with
						// KFPJ20418.
						default:
							throw new SQLException( "KFPJ20418-E Invalid object type of value of an array parameter.[JdbcDbpsvIsQuestionListReq.getSendDataObject]",
							"R2400", 
							-1020418 ) ;
					}
					dataSize = size ;
					dataType = 103 ;
				}
				else if (this.m_ArrayData instanceof BigDecimal[])
				{
					BigDecimal [] val = (BigDecimal[])m_ArrayData;
					arrSize = val.length;
					dos.writeInt(arrSize);
					indicator = new short[arrSize];

					// Two digits per byte with the sign in the last nibble, so precision 5 needs
					// 5/2+1 = 3 bytes per element.
					int ArrayCount = (m_Precision / 2)+1;
					byte[] bary = new byte[ArrayCount];
					// Resetting to 0 and then taking the maximum means every element is rescaled
					// up to one common scale. Raising a scale never needs rounding, so setScale
					// without a rounding mode can be used.
					m_Scale = 0 ;

					// use the largest scale of all values
					for (int z=0; z<arrSize; z++)
					{
						if ( val[z] != null )
						{
							short Work = (short)val[z].scale() ;
							if (m_Scale < Work)
								m_Scale = Work ;
						}
					}
						
					for (int i=0; i<arrSize; i++)
					{
						// bary is reused for every element, so it is cleared first; high bytes not
						// reached by packing stay zero, and a null element is sent as all zeros.
						for (int z=0; z<ArrayCount; z++)
						{
							bary[z] = 0 ;
						}

						if (val[i] != null)
						{
							try
							{
								BigDecimal tmp2 = val[i].setScale(m_Scale) ;
								String stFactor = JdbhBigDecimalUtility.toPrdbString(tmp2) ;
								// The digit count leaves out the sign and the decimal point; more
								// digits than m_Precision is rejected with KFPJ20419.
								int sLength = stFactor.length() ;
								if (stFactor.indexOf("-") != -1)  sLength--;
								if (stFactor.indexOf(".") != -1)  sLength--;

								if (sLength > m_Precision)
									throw new SQLException( "KFPJ20419-E Invalid precision of value of an array parameter.[JdbcDbpsvIsQuestionListReq.getSendDataObject]", 
						"R2400", -1020419) ;
						
								// One slot per digit plus a trailing sign slot, so sLength+1
								// nibbles are packed.
								byte[] stFactNum =	new byte[sLength+1] ;

								// sign nibble: 13 = negative, 12 = positive
								if (stFactor.indexOf("-") != -1) 
									stFactNum[sLength] = 13 ;
								else
									stFactNum[sLength] = 12 ;
							
								int regiIdx = 0 ;

								// Copies each digit character as its numeric value; any character
								// other than a digit, '-' or '.' fails parsing and is reported as
								// KFPJ20420.
								for (int x=0, sSize = stFactor.length(); x < sSize; x++)
								{
									try
									{
										if ((!stFactor.substring(x,x+1).equals("-"))
		&& (!stFactor.substring(x,x+1).equals(".")))
										{
											stFactNum[regiIdx] = (byte)(Byte.parseByte(stFactor.substring(x, x+1))) ;
											regiIdx++ ;
										}
									}
									catch (NumberFormatException e)
									{
										throw new SQLException( "KFPJ20420-E Invalid value of an array parameter.[JdbcDbpsvIsQuestionListReq.getSendDataObject]", 
		"R2400", -1020420 );
									}
								}

								// pack two digits per byte, filling from the right
								int x = bary.length-1 ;
								// Takes nibbles in pairs from the end. If the text is "-12.3", the
								// nibbles 1,2,3,13 give the bytes 0x00, 0x12, 0x3D for precision
								// 5. With an odd count, the leftover first digit goes alone into
								// the low nibble.
								for (int mathNum = stFactNum.length-1 ; mathNum >= 0 ; mathNum -= 2)
								{
									if (mathNum == 0)
									{
										bary[x] = stFactNum[mathNum] ;
									}
									else
									{
										bary[x] = (byte)((stFactNum[mathNum-1] << 4) | stFactNum[mathNum]);
									}

									x-- ;
								}
							}
							catch (ArithmeticException e)
							{
								throw new SQLException("KFPJ20421-E When determining precision or scale of value specified to be an array parameter,the arithmetic operation exception occurred.[JdbcDbpsvIsQuestionListReq.getSendDataObject]", 
		"R2400", -1020421 ) ;
							}
							dos.write(bary);
							indicator[i] = 0;
						}
						else
						{
							dos.write(bary);
							indicator[i] = -1;
						}
					}

					dataType = 103;
					dataSize = ArrayCount ;
				}
				else if (this.m_ArrayData instanceof Timestamp[])
				{
					Timestamp [] val = (Timestamp[])m_ArrayData;
					arrSize = val.length;
					dos.writeInt(arrSize);
					indicator = new short[arrSize];
					for (int i=0; i< arrSize; i++)
					{
						byte[] d = null;
						if (val[i] != null)
						{
							// The year is padded as for dates, then zeros are appended until the
							// text is 29 characters; a text ending in ".0" with 21 characters gets
							// eight zeros.
							String str = val[i].toString();
							// pad the year to four digits
							int pos = str.indexOf('-');
							for (int z=pos; z<4; z++)
							{
								str = new StringBuffer("0").append(str).toString();
							}

							// pad the fraction with zeros to 29 characters
							int tmpSize = 29 - str.length() ;
							for (int z=0; z<tmpSize; z++)
							{
								str = new StringBuffer(str).append("0").toString() ;
							}
							
							try
							{
								if (enc == null)
									d = str.getBytes() ;
								else
									d = str.getBytes(enc) ;
							}
							catch(java.io.UnsupportedEncodingException e)
							{
								d = str.getBytes() ;
							}

							// Only the first m_DataLength bytes are sent, plus a zero terminator,
							// so each slot is m_DataLength+1 bytes, the same as a null slot.
							dos.write(d	,0	,m_DataLength);
							dos.write((byte)0x00);
							indicator[i] = 0;
						}
						else
						{
							d = new byte[m_DataLength+1] ;
							dos.write(d);
							indicator[i] = -1;
						}
					}

					dataSize = m_DataLength+1 ;
					dataType = 103;
				}
				else
				{
					// Any other array object type is rejected with KFPJ20418.
					throw new SQLException( "KFPJ20418-E Invalid object type of value of an array parameter.[JdbcDbpsvIsQuestionListReq.getSendDataObject]", 
						"R2400", 
						-1020418 ) ;
				}
			}
			catch (java.io.IOException ex)
			{
				// Write failures on the buffer stream are reported as KFPJ40002.
				throw new SQLException( "KFPJ40002-E Data encode error.[JdbcDbpsvIsQuestionListReq.getSendDataObject]", 
					"R2400", 
					-1040002 ) ;
			}
			// Array data is sent with its indicator array at index 0, one short per element, 0 for
			// a value and -1 for null.
			qpData.setQPData(baos.toByteArray(),dataType,dataSize);
			qpData.setArray();
			qpData.setArrayIndicator(0, indicator );
		}

		// The length sent is the value length, widened above for String arrays, plus 8 when the
		// LOB block was created.
		if (this.m_BlobSave == null)
			qpData.setQPDBLength(this.m_DataLength);
		else
			qpData.setQPDBLength(this.m_DataLength + 8);
		
		// Sent only for a nonzero precision; for a BigDecimal array the scale is the maximum found
		// above.
		if (this.m_Precision != 0) 
		{
			qpData.setQPPrecision(this.m_Precision);
			qpData.setQPScale(this.m_Scale);
		}
		return qpData;
	}

	/**
	 * Marks a single-value entry as an array parameter, so getSendDataObject flags its data as an
	 * array.
	 */
	protected void setArray()
	{
		m_paramKind = 1 ;
	}

	/**
	 * Links the following entry into the chain; passing null ends the chain here.
	 */
	protected void setNextEntry(JdbcDbpsvIsQuestionListReq entry) throws SQLException
	{
		final String METHOD_NAME = "[JdbcDbpsvIsQuestionListReq.setNextEntry]" ;
		final boolean methodTraceFlag = JdbcDbpsvRas.m_MethodTrace ;
		if (methodTraceFlag == true)
			JdbcDbpsvRas.methodTrace(METHOD_NAME);

		this.m_NextEntry = entry ;
	}
}
