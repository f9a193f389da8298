/*
 * Static trace facility that writes to the single shared m_Writer, with each output method doing
 * nothing while that writer is null. The boolean flags are read by callers: for example,
 * JdbcDbpsvNet checks m_MethodTrace before calling methodTrace. Every output method is static
 * synchronized, so entries from different threads do not mix. Each entry begins with PRODUCT_LABEL
 * and a default-locale date-time, and is flushed immediately. dataTrace labels a protocol buffer
 * with getEventString, which decodes event, sequence and size fields from fixed header offsets,
 * and then prints a 16-byte-per-line hex and character dump. objTrace1 and objTrace2 print objects
 * through their Debug() text, and timeTrace prints a millisecond total.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

class JdbcDbpsvRas {

	/**
	 * Checked by callers before methodTrace, so trace strings are not passed in when tracing is
	 * off.
	 */
	protected static	boolean				m_MethodTrace = false;
	protected static	boolean				m_DataTrace = false;
	protected static	boolean				m_ConTimeTrace = false;
	protected static	boolean				m_SQLTimeTrace = false;
	protected static	boolean				m_ObjectTrace = false;
	/**
	 * Null disables every output method in this class, whatever the flags say.
	 */
	protected static	PrintWriter			m_Writer = null;
	/**
	 * Evaluates to "[HiRDB_for_JDBC]" from JdbcDbpsvProInfo.DRIVER_NAME.
	 */
	public static final String		PRODUCT_LABEL = "[" + JdbcDbpsvProInfo.DRIVER_NAME + "]";

	/**
	 * OutDirection true tags the entry as driver output, false as input. Buf must be long enough
	 * for getEventString's header reads and for the dump length returned by BytesToInt, or array
	 * indexing throws.
	 */
	protected static synchronized void dataTrace( byte [ ] Buf , boolean OutDirection ) {

		if ( m_Writer != null ) {
			final int					COL = 16;
	
			Date				Now = new Date();
			DateFormat			DateFmt = DateFormat.getDateTimeInstance();
			String				DataStr = DateFmt.format( Now );
			if ( OutDirection )
				m_Writer.println( PRODUCT_LABEL + DataStr + " <Driver OUTPUT> " + getEventString(Buf) );
			else
				m_Writer.println( PRODUCT_LABEL + DataStr + " <Driver INPUT> " + getEventString(Buf) );
	
			int					Pos = 0;
			int					Index = 0;
			int					RealSize = 0;
			StringBuffer		LineBuf = new StringBuffer();
			// Dump length comes from the buffer's own size field, not from Buf.length.
			int					BufSize = JdbcDbpsvConvert.BytesToInt(Buf);
	
			// 1行16バイトずつ、16進ダンプと文字表示を出力する
			for ( Pos = 0 ; Pos < BufSize ; ) {
				LineBuf.append( "  (" );
				String				ToHexString = Integer.toHexString( Pos );
				// Left-pads the offset to eight hex digits; Pos 0x20 gives "20", length 2, so
				// "000000" is prepended to make "00000020".
				switch ( ToHexString.length() ) {
				case 1:
					LineBuf.append( "0000000" );
					break;
				case 2:
					LineBuf.append( "000000" );
					break;
				case 3:
					LineBuf.append( "00000" );
					break;
				case 4:
					LineBuf.append( "0000" );
					break;
				case 5:
					LineBuf.append( "000" );
					break;
				case 6:
					LineBuf.append( "00" );
					break;
				case 7:
					LineBuf.append( "0" );
					break;
				}
				LineBuf.append( ToHexString + ") " );

				for ( Index = Pos ; Index < BufSize ; ) {
					// Integer.toHexString sign-extends a byte: 0x0A gives "a", padded to "0a", and
					// -1 gives "ffffffff", cut to "ff".
					String				ToHexString2 = Integer.toHexString( Buf[ Index ] );
					if ( ToHexString2.length() == 1 )
						LineBuf.append( "0" );

					if ( ToHexString2.length() == 8 )
						ToHexString2 = ToHexString2.substring( 6 , 8 );

					LineBuf.append( ToHexString2 );

					Index++;
					// Adds a space after every 4 bytes, so a full line has four groups.
					if ( (Index % (COL/4)) == 0 )
						LineBuf.append( " " );

					if ( (Index % COL) == 0 )
						break;
				}

				// On a short last line, fills each missing byte slot with two spaces and the group
				// spaces. With BufSize 20, the second line ends at Index 20, so RealSize 4 pads 12
				// slots and the character column stays aligned.
				RealSize = Index % COL;
				if ( RealSize != 0 ) {
					for ( ; RealSize < COL ; ) {
						LineBuf.append( "  " );
						RealSize++;
						if ( (RealSize % (COL/4)) == 0 )
							LineBuf.append( " " );
					}
				}

				LineBuf.append( "* " );

				for ( ; Pos < BufSize ; ) {
					// Only 0x20–0x7E print as themselves; a negative byte cast to char becomes
					// 0xFF80 or above, so it shows as '.'.
					if ( (char)Buf[ Pos ] >= 0x20 && (char)Buf[ Pos ] < 0x7F ) {
						LineBuf.append( (char)Buf[ Pos ] );
					}
					else
						LineBuf.append( "." );

					Pos++;
					if ( (Pos % COL) == 0 )
						break;
				}

				// Pads the character column to 16 places so the closing asterisk lines up.
				RealSize = Pos % COL;
				if ( RealSize != 0 ) {
					for ( ; RealSize < COL ; RealSize++ ) {
						LineBuf.append( " " );
					}
				}

				LineBuf.append( " *\n" );
			}

			// Lines already end in "\n", so the whole dump goes out in one println.
			m_Writer.println( LineBuf.toString() );
			m_Writer.flush();
		}
	}

	/**
	 * Reads a fixed header: bytes 0–3 give the size, 4–5 the event number, 6–7 SeqNo1, and 12–15
	 * an offset to SeqNo2, where -1 means none. StrBuf therefore needs at least 16 bytes.
	 */
	protected static String getEventString( byte [ ] StrBuf ) {

		final int						EVT_EXT_CMD_PREP = 0x3FD;				// 拡張コマンド(前)
		final int						EVT_EXT_CMD_EXEC = 0x3FE;				// 拡張コマンド(実)
		final int						EVT_EXT_CMD_FETCH = 0x3FF;				// 拡張コマンド(取)
		final int						EVT_EXT_CMD_CLOSE = 0x400;				// 拡張コマンド(閉)
		final int						EVT_PROC_LIST_PREP = 0x5DD;				// Procedure一覧情報(前)
		final int						EVT_PROC_LIST_FETCH = 0x5DE;			// Procedure一覧情報(取)
		final int						EVT_PROC_LIST_CLOSE = 0x5DF;			// Procedure一覧情報(閉)
		final int						EVT_PROCCOL_LIST_PREP = 0x5E0;			// Procedureコラム一覧情報(前)
		final int						EVT_PROCCOL_LIST_FETCH = 0x5E1;			// Procedureコラム一覧情報(取)
		final int						EVT_PROCCOL_LIST_CLOSE = 0x5E2;			// Procedureコラム一覧情報(閉)
		final int						EVT_EXE_PROC_DEF = 0x5E3;			 	// Procedure実行(定義)
		final int						EVT_EXE_PROC_PREP = 0x5E4;				// Procedure実行(前)
		final int						EVT_EXE_PROC_EXEC = 0x5E5;				// Procedure実行(実)
		final int						EVT_RESULT = 0x7D1;						// 処理結果
		final int						EVT_RESULT_CANCEL = 0x7D4;				// 処理結果(cancel)
		String						Str = null;
		int							DataSize;
		short						EventNo;
		int							SeqNo1, SeqNo2;
		int							ExceptionOffset;
		int							XaOperationShort;
		byte [ ]					Tmp = new byte [ 4 ];

		Tmp[ 0 ] = StrBuf[ 0 ];
		Tmp[ 1 ] = StrBuf[ 1 ];
		Tmp[ 2 ] = StrBuf[ 2 ];
		Tmp[ 3 ] = StrBuf[ 3 ];
		DataSize = JdbcDbpsvConvert.BytesToInt( Tmp );
		Tmp[ 0 ] = StrBuf[ 4 ];
		Tmp[ 1 ] = StrBuf[ 5 ];
		EventNo = JdbcDbpsvConvert.BytesToShort( Tmp );

		// XA呼出しの場合は操作種別を取得する
		if ( EventNo == 1050 ) {

			Tmp[ 0 ] = StrBuf[ 8 ];
			Tmp[ 1 ] = StrBuf[ 9 ];
			ExceptionOffset = JdbcDbpsvConvert.BytesToShort( Tmp );
			if( ExceptionOffset == -1 ) {
				XaOperationShort = 0;
			}
			else {
				Tmp[ 0 ] = StrBuf[ ExceptionOffset + 4 ];
				Tmp[ 1 ] = StrBuf[ ExceptionOffset + 4 + 1 ];
				XaOperationShort = JdbcDbpsvConvert.BytesToShort( Tmp );
			}

			switch ( XaOperationShort ) {
			case 1:
				Str = "xa_open";
				break;
			case 2:
				Str = "xa_close";
				break;
			case 3:
				Str = "xa_start";
				break;
			case 4:
				Str = "xa_end";
				break;
			case 5:
				Str = "xa_prepare";
				break;
			case 6:
				Str = "xa_commit";
				break;
			case 7:
				Str = "xa_rollback";
				break;
			case 8:
				Str = "xa_forget";
				break;
			case 9:
				Str = "xa_recover";
				break;
			default:
				Str = XaOperationShort + " is Unknown XA Call";
				break;
			} // switch ( XaOperationShort )
		}

		Tmp[ 0 ] = StrBuf[ 6 ];
		Tmp[ 1 ] = StrBuf[ 7 ];
		SeqNo1 = JdbcDbpsvConvert.BytesToShort( Tmp );

		Tmp[ 0 ] = StrBuf[ 12 ];
		Tmp[ 1 ] = StrBuf[ 13 ];
		Tmp[ 2 ] = StrBuf[ 14 ];
		Tmp[ 3 ] = StrBuf[ 15 ];
		ExceptionOffset = JdbcDbpsvConvert.BytesToInt( Tmp );
		if ( ExceptionOffset == -1 ) {
			SeqNo2 = 0;
		}
		else {
			Tmp[ 0 ] = StrBuf[ ExceptionOffset ];
			Tmp[ 1 ] = StrBuf[ ExceptionOffset + 1 ];
			Tmp[ 2 ] = StrBuf[ ExceptionOffset + 2 ];
			Tmp[ 3 ] = StrBuf[ ExceptionOffset + 3 ];
			SeqNo2 = JdbcDbpsvConvert.BytesToInt( Tmp );
		}

		// Event 1050 wraps the XA name found above. Unknown events report their number with both
		// sequence values.
		switch ( EventNo ) {
		case 1001:
			Str = "Disconnect(Connection) ";
			break;
		case 1002:
			Str = "Connect(Database) ";
			break;
		case 1003:
			Str = "Disconnect(Database) ";
			break;
		case 1004:
			Str = "Commit ";
			break;
		case 1005:
			Str = "Rollback ";
			break;
		case 1006:
			Str = "LIST(Table)<Prepare> ";
			break;
		case 1007:
			Str = "LIST(Table)<Fetch> ";
			break;
		case 1008:
			Str = "LIST(Table)<Close> ";
			break;
		case 1009:
			Str = "LIST(Column)<Prepare> ";
			break;
		case 1010:
			Str = "LIST(Column)<Fetch> ";
			break;
		case 1011:
			Str = "LIST(Column)<Close> ";
			break;
		case 1012:
			Str = "LIST(Index)<Prepare> ";
			break;
		case 1013:
			Str = "LIST(Index)<Fetch> ";
			break;
		case 1014:
			Str = "LIST(Index)<Close> ";
			break;
		case 1015:
			Str = "LIST(TablePrivileges)<Prepare> ";
			break;
		case 1016:
			Str = "LIST(TablePrivileges)<Fetch> ";
			break;
		case 1017:
			Str = "LIST(TablePrivileges)<Close> ";
			break;
		case 1018:
			Str = "LIST(ColumnPrivileges)<Prepare> ";
			break;
		case 1019:
			Str = "LIST(ColumnPrivileges)<Fetch> ";
			break;
		case 1020:
			Str = "LIST(ColumnPrivileges)<Close> ";
			break;
		case EVT_EXT_CMD_PREP:
			Str = "EXT-CMD<Prepare> ";
			break;
		case EVT_EXT_CMD_EXEC:
			Str = "EXT-CMD<Execute> ";
			break;
		case EVT_EXT_CMD_FETCH:
			Str = "EXT-CMD<Fetch> ";
			break;
		case EVT_EXT_CMD_CLOSE:
			Str = "EXT-CMD<Close> ";
			break;
		case 1034:
			Str = "Cancel ";
			break;
		case 1050:
			Str = "XA-CALL(" + Str + ") ";
			break;
		case EVT_PROC_LIST_PREP:
			Str = "LIST(Procedure)<Prepare> ";
			break;
		case EVT_PROC_LIST_FETCH:
			Str = "LIST(Procedure)<Fetch> ";
			break;
		case EVT_PROC_LIST_CLOSE:
			Str = "LIST(Procedure)<Close> ";
			break;
		case EVT_PROCCOL_LIST_PREP:
			Str = "LIST(ProcedureColumn)<Prepare> ";
			break;
		case EVT_PROCCOL_LIST_FETCH:
			Str = "LIST(ProcedureColumn)<Fetch> ";
			break;
		case EVT_PROCCOL_LIST_CLOSE:
			Str = "LIST(ProcedureColumn)<Close> ";
			break;
		case EVT_EXE_PROC_DEF:
			Str = "EXE(Procedure)<Define> ";
			break;
		case EVT_EXE_PROC_PREP:
			Str = "EXE(Procedure)<Prepare> ";
			break;
		case EVT_EXE_PROC_EXEC:
			Str = "EXE(Procedure)<implement> ";
			break;
		case EVT_RESULT:
			Str = "Result(" + SeqNo1 + "," + SeqNo2 + ") ";
			break;
		case EVT_RESULT_CANCEL:
			Str = "Result(Cancel)(" + SeqNo1 + "," + SeqNo2 + ") ";
			break;
		case 2002:
				Str = "Error(" + SeqNo1 + "," + SeqNo2 + ") ";
				break;
		case 2003:
				Str = "Exception(" + SeqNo1 + "," + SeqNo2 + ") ";
				break;
		case 2005:
				Str = "Error(Cancel)(" + SeqNo1 + "," + SeqNo2 + ") ";
				break;
		default:
			Str = EventNo + " is Unknown Operation(" + SeqNo1 + "," + SeqNo2 + ") ";
			break;
		} // switch ( EventNo )
		// String.valueOf guards the concatenation, and the header size is appended; for example,
		// event 1004 with size 32 gives "Commit SIZE:32".
		Str = String.valueOf( Str ) + "SIZE:" + DataSize;
		return Str;
	}

	protected static synchronized void methodTrace( String Str ) {

		if ( m_Writer != null ) {
			Date				Now = new Date();
			DateFormat			DateFmt = DateFormat.getDateTimeInstance();
			String				DataStr = DateFmt.format( Now );
			m_Writer.println( PRODUCT_LABEL + DataStr + " " + Str );
			m_Writer.flush();
		}
	}

	/**
	 * Writes a direction line, then "Request = ..." only when Request is non-null, then each
	 * argument's Debug() text or an "is null." note.
	 */
	protected static synchronized void objTrace1( JdbhRasObjDebug Object1 , JdbhRasObjDebug Object2 , String Request , boolean OutDirection ) {
		// JDBC RASログ出力ストリームがnullかどうかのチェック
		if ( m_Writer != null ) {
			Date				Now = new Date();
			DateFormat			DateFmt = DateFormat.getDateTimeInstance() ;
			String				DataStr = DateFmt.format( Now ) ;
			// メッセージの出力
			m_Writer.print( PRODUCT_LABEL + DataStr );
			if ( OutDirection )
				m_Writer.println( " <Driver OUTPUT>" );
			else
				m_Writer.println( " <Driver INPUT>" );
			if ( Request != null )
				m_Writer.println( "Request = " + Request );

			if ( Object1 == null )
				m_Writer.println( "Arg.1 is null." );
			else
				m_Writer.println( Object1.Debug() );

			if ( Object2 == null )
				m_Writer.println( "Arg.2 is null." );
			else
				m_Writer.println( Object2.Debug() );

			m_Writer.flush() ;
		}
	}

	/**
	 * Prints each array element with its index through Debug(), so each element must be non-null
	 * or a NullPointerException is thrown while the lock is held.
	 */
	protected static synchronized void objTrace2( JdbhRasObjDebug Object1 , JdbhRasObjDebug [ ] Object2 , String Request , boolean OutDirection ) {
		// JDBC RASログ出力ストリームがnullかどうかのチェック
		if ( m_Writer != null ) {
			Date				Now = new Date();
			DateFormat			DateFmt = DateFormat.getDateTimeInstance() ;
			String				DataStr = DateFmt.format( Now ) ;
			// メッセージの出力
			m_Writer.print( PRODUCT_LABEL + DataStr ) ;
			if ( OutDirection )
				m_Writer.println( " <Driver OUTPUT>" ) ;
			else
				m_Writer.println( " <Driver INPUT>" ) ;
			if ( Request != null )
				m_Writer.println( "Request = " + Request ) ;

			if ( Object1 == null )
				m_Writer.println( "Arg.1 is null." ) ;
			else
				m_Writer.println( Object1.Debug() ) ;
			// 第２引数がnullかどうかのチェック
			if ( Object2 != null ) {
				for ( int Index = 0; Index < Object2.length; Index++ ) {
					m_Writer.print( "Element[" + Index + "] = " ) ;
					m_Writer.println( Object2[ Index ].Debug() ) ;
				}
			}
			else
				m_Writer.println( "Arg.2 is null." ) ;
			
			m_Writer.flush();
		}
	}

	/**
	 * Space is written at the start of the second line, before "Send-Recv total time"; Time is
	 * printed as given, labelled in milliseconds.
	 */
	protected static synchronized void timeTrace( String Space , long Time ) {
		// JDBCトレースログ出力ストリームがnullかどうかのチェック
		if ( m_Writer != null ) {
			Date				Now = new Date();
			DateFormat			DateFmt = DateFormat.getDateTimeInstance();
			String				DataStr = DateFmt.format( Now );
			m_Writer.println( PRODUCT_LABEL + DataStr + "\n" + Space + "Send-Recv total time : " + Time + "(ms)");
			m_Writer.flush();
		}
	}

}
