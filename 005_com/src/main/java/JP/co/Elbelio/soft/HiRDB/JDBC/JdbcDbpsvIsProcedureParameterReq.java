/*
 * Describes one stored-procedure parameter for a request, and links such descriptions into a
 * singly linked list through getNextEntry and setNextEntry. The constructor stores the column
 * attributes and the data bytes, and derives the data offset, the data length and an optional
 * 8-byte block. createSendDataObject must run after the constructor, because it reads those
 * fields. It builds an output descriptor when the column mode is 2 or 3, and a QP descriptor when
 * the mode is 1 or 3, so mode 3 gets both.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.sql.SQLException;

class JdbcDbpsvIsProcedureParameterReq implements JdbcDbpsvIsDataListInterface
{
	/**
	 * Used as m_DataOffset whenever the constructor receives non-null Data.
	 */
	protected static final int PROCEDURE_PARAMETER_REQ_LIST_SIZE=32;
	protected short m_ColumnMode;
	protected byte m_ColumnType;
	protected byte m_ColumnType2;
	protected int m_Precision;
	/**
	 * The OutSV copies of precision, length and scale start equal to the plain values.
	 * createSendDataObject reads the OutSV copies only for the output descriptor and the plain
	 * values only for the QP descriptor.
	 */
	protected int m_OutSVPrecision;
	protected int m_ColumnLength;
	protected int m_OutSVColumnLength;
	protected short m_Scale;
	protected short m_OutSVScale;
	protected byte[] m_Save2;
	protected short m_DataIndicater;
	protected int m_DataOffset;
	protected int m_DataLength;
	protected int m_SqlType;

	protected int m_NextOffset;
	protected jdbQPData_Inf m_QPData_Obj;    
	protected jdbOutputData_Inf m_OutputData;
	protected byte[] m_Data;
	/**
	 * Next link of the list. It is null at the last entry.
	 */
	JdbcDbpsvIsProcedureParameterReq m_NextEntry;
    
	/**
	 * When this is non-null, createSendDataObject reports the QP DB length as the data length plus
	 * 8.
	 */
	protected byte[] m_HiRDBBlobSave;
    
	//Constructor
	JdbcDbpsvIsProcedureParameterReq(byte outputFlag ,byte ColumnType ,byte ColumnType2 ,int Precision ,short Scale ,
	                                 int ColumnLength ,short ColumnMode ,short DataIndicator ,int SqlType ,byte[] Data) throws SQLException {
		String string_combination = "[JdbcDbpsvIsProcedureParameterReq.JdbcDbpsvIsProcedureParameterReq]";
		// method trace
	    if( JdbcDbpsvRas.m_MethodTrace)		    JdbcDbpsvRas.methodTrace( string_combination);

		this.m_ColumnMode = ColumnMode;
		this.m_ColumnType = ColumnType;
		this.m_ColumnType2 = ColumnType2;
		this.m_Precision = Precision;
		this.m_OutSVPrecision = Precision;
		this.m_ColumnLength = ColumnLength;
		this.m_OutSVColumnLength = ColumnLength;
		this.m_Scale = Scale;
		this.m_OutSVScale = Scale;
		this.m_Save2 = new byte[2];
		this.m_Save2[0] = 0;
		this.m_Save2[1] = 0;
		this.m_DataIndicater = DataIndicator;
		// With null Data the offset is -1 and the length is 0. With 10 bytes of data the offset is
		// 32 and the length is 10.
		if( Data == null){
			this.m_DataOffset = -1;
			this.m_DataLength =  0;
		}else{
			this.m_DataOffset = JdbcDbpsvIsProcedureParameterReq.
				                  PROCEDURE_PARAMETER_REQ_LIST_SIZE;
			this.m_DataLength = Data.length;
		}
		this.m_SqlType = SqlType;
		this.m_NextOffset = -1;
		this.m_Data = Data;

		this.m_NextEntry = null;  //for setNextEntry

		// The block is allocated only when all three hold: data is present, outputFlag is exactly
		// 1, and the column type is one of the four listed codes. In every other case it stays
		// null.
		if( (Data != null) && (outputFlag == 1) && 
		    ((ColumnType == (byte)0x93) || (ColumnType == (byte)0x92) || 
		     (ColumnType == (byte)0x91) || (ColumnType == (byte)0x90))){
			this.m_HiRDBBlobSave = new byte[8];
			this.m_HiRDBBlobSave[0] = (byte)0x4d;
			this.m_HiRDBBlobSave[1] = 0;
			this.m_HiRDBBlobSave[2] = 0;
			this.m_HiRDBBlobSave[3] = 0;
			this.m_HiRDBBlobSave[4] = 0;
			this.m_HiRDBBlobSave[5] = 0;
			this.m_HiRDBBlobSave[6] = 0;
			this.m_HiRDBBlobSave[7] = 0;

		}else{
			this.m_HiRDBBlobSave = null;

		}
		this.m_QPData_Obj = null;
		this.m_OutputData = null;
	}
    

	// Send Data Object Creation Process
	protected void createSendDataObject (int i ,String TypeName1) {
		String string_combination = "[JdbcDbpsvIsProcedureParameterReq.createSendDataObject]";
	    // method trace
	    if( JdbcDbpsvRas.m_MethodTrace)		   JdbcDbpsvRas.methodTrace( string_combination);

		int iType = 0;

		// Setting of Type Value
		byte[] bytType = new byte[2];   // for ColumnType
		bytType[0] = 0;
		bytType[1] = m_ColumnType;

        // Modes 2 and 3 both need an output descriptor. Mode 3 also falls into the QP branch
        // below.
        if((this.m_ColumnMode == 2) || (this.m_ColumnMode == 3)){
            // Creating Output Data Setting
            this.m_OutputData = new jdbOutputData_Inf( TypeName1);
            // Position is 1-based, so the caller's index 0 becomes position 1.
            this.m_OutputData.setPosition( i + 1);
            this.m_OutputData.setOutputDataType( bytType);
            this.m_OutputData.setOutputDBLength( this.m_OutSVColumnLength);
            // Unset precision: 0 for these types, -1 for all others
            if( this.m_OutSVPrecision == 0) {
                switch (this.m_ColumnType) {
                case (byte)0xe4 :
                case (byte)0xe5 :
                case (byte)0x64 :
                case (byte)0x65 :
                case (byte)0x6e :
                case (byte)0x6f :
                    this.m_OutputData.setOutputPrecision(0);
                    break;
                default:
                    this.m_OutputData.setOutputPrecision(-1);
                    break;
                }
            } else {
                // A non-zero saved precision is passed through unchanged, whatever the column
                // type.
                this.m_OutputData.setOutputPrecision( this.m_OutSVPrecision);
            }
            // Unset scale: 0 for these types, -1 for all others
            if( this.m_OutSVScale == 0) {
                switch (this.m_ColumnType)  {
                case (byte)0xe4 :
                case (byte)0xe5 :
                case (byte)0x64 :
                case (byte)0x65 :
                case (byte)0x6e :
                case (byte)0x6f :
                   this.m_OutputData.setOutputScale( (short)0);
                   break;
                default:
                   this.m_OutputData.setOutputScale( (short)-1);
                   break;
                }
            } else {
               this.m_OutputData.setOutputScale( this.m_OutSVScale);
            }
        }
	    
	    //Creating QPData Setting
		if( (this.m_ColumnMode == 1) || (this.m_ColumnMode ==3) ) {
			// Modes 1 and 3 need a QP descriptor. It reuses the 2-byte type array whose high byte
			// is 0.
			this.m_QPData_Obj = new jdbQPData_Inf();
			this.m_QPData_Obj.setQPColumnType( bytType);

			// Each listed pair of column-type codes shares one iType value (104, 106, 108 or 110).
			// Every other code gets 102. iType goes to setQPData together with the data bytes.
			switch ( this.m_ColumnType ) {
			case (byte)0xf0:
			case (byte)0xf1:
			    iType = 104;
				break;
			case (byte)0xf4:
		    case (byte)0xf5:
			    iType = 106;
				break;
			case (byte)0xe0:
		    case (byte)0xe1:
			    iType = 108;
				break;
			case (byte)0xe2:
		    case (byte)0xe3:
			    iType = 110;
				break;
			default:
                iType = 102;
				break;
			}
			this.m_QPData_Obj.setQPData( this.m_Data ,iType ,0 );

			// Without the block, a zero data length falls back to the column length. For example,
			// null Data gives length 0, so m_ColumnLength is sent. With the block, 100 data bytes
			// give 108.
			if( this.m_HiRDBBlobSave == null){
				this.m_QPData_Obj.setQPDBLength( this.m_DataLength);
				if( this.m_DataLength == 0){
					this.m_QPData_Obj.setQPDBLength(this.m_ColumnLength);
				}
			}else{
				this.m_QPData_Obj.setQPDBLength( this.m_DataLength + 8);
			}
			// Precision and scale are set together, and only when precision is non-zero. A scale
			// with zero precision is never sent.
			if( this.m_Precision != 0){
				this.m_QPData_Obj.setQPPrecision( this.m_Precision);
				this.m_QPData_Obj.setQPScale( this.m_Scale);
			}
		}

	}

	protected JdbcDbpsvIsProcedureParameterReq getNextEntry() throws SQLException {
		if( JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedureParameterReq.getNextEntry]");
	    return( this.m_NextEntry);
	}
	/**
	 * Replaces any existing link. Passing null makes this entry the end of the list.
	 */
	protected void setNextEntry(JdbcDbpsvIsProcedureParameterReq init) throws SQLException {
    	if( JdbcDbpsvRas.m_MethodTrace)
			JdbcDbpsvRas.methodTrace( "[JdbcDbpsvIsProcedureParameterReq.setNextEntry]");
	    this.m_NextEntry = init;
	}
    
}
