/*
 * Parses a chain of fixed-layout index-column entries out of a byte buffer into parallel arrays,
 * then serves them through 1-based getters. The constructor sizes each array to the count it is
 * given and calls decode at once, so the object is filled when construction returns. decode reads
 * big-endian fields with DataInputStream starting at offset and follows each entry's next offset
 * to reach the following entry.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.sql.SQLException;

class JdbcDbpsvIsListIndexColumnRsp implements JdbcDbpsvIsDataListInterface {
	/**
	 * Equals the bytes decode reads per entry: 4 for the int, 2 + 2 for two shorts, 1 + 1 for two
	 * bytes and 2 for the last short, giving 12.
	 */
	protected static final int LIST_INDEX_COLUMN_RSP_LIST_SIZE = 12;
	protected int[] m_ColumnNo;
	protected int[] m_ColumnOffset;
	protected int[] m_ColumnLength;
	protected byte[] m_ColumnLation;
	protected byte[] m_Save;
	protected int[] m_NextOffset;

	JdbcDbpsvIsListIndexColumnRsp(byte[] data, int offset, int count)
		throws SQLException
	{
		super();
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexColumnRsp.JdbcDbpsvIsListIndexColumnRsp]");
		}
		// Each array gets count slots even if the chain ends early, and slots after the
		// terminating entry stay 0.
		m_ColumnNo = new int[count];
		m_ColumnOffset = new int[count];
		m_ColumnLength = new int[count];
		m_ColumnLation = new byte[count];
		m_Save = new byte[count];
		m_NextOffset = new int[count];
		decode(data, offset, count);
	}

	private final void decode(byte[] data, int offset, int count)
		throws SQLException
	{
		String s = "[JdbcDbpsvIsListIndexColumnRsp.decode]";
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace(s);
		}
		ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
		DataInputStream dataStream = new DataInputStream(byteStream);
		try {
			dataStream.skipBytes(offset);
			// Absolute start of the current entry within data, advanced by each entry's next
			// offset.
			int entryOffset = offset;
			for (int entry = 0; count > entry; entry++) {
				m_ColumnNo[entry] = dataStream.readInt();
				m_ColumnOffset[entry] = dataStream.readShort();
				m_ColumnLength[entry] = dataStream.readShort();
				m_ColumnLation[entry] = dataStream.readByte();
				m_Save[entry] = dataStream.readByte();
				m_NextOffset[entry] = dataStream.readShort();
				// column offset is relative to the entry start; make it absolute
				if (m_ColumnOffset[entry] != -1) {
					m_ColumnOffset[entry] += entryOffset;
				}
				// a next offset of -1 marks the last entry
				if (m_NextOffset[entry] == -1)
					return;
				// The 12 fixed bytes are already consumed, so only the rest up to the next entry
				// is skipped; a next offset of 20 skips 8 bytes.
				localSkip(dataStream, m_NextOffset[entry] - 12);

				entryOffset += m_NextOffset[entry];
			}
		} catch (IOException e) {
			throw new SQLException("KFPJ40003-E Data decode error." + s, "R2400", -1040003);
		}
	}

	private static void localSkip(DataInputStream dataStream, int length) throws IOException {
		dataStream.skipBytes(length);
	}

	/**
	 * The getters take a 1-based index, so index 1 reads element 0.
	 */
	protected final byte getColumnLation(int index) throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexColumnRsp.getColumnLation]");
		}
		return m_ColumnLation[index - 1];
	}

	protected final int getColumnLength(int index) throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexColumnRsp.getColumnLength]");
		}
		return m_ColumnLength[index - 1];
	}

	protected final int getColumnNo(int index) throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexColumnRsp.getColumnNo]");
		}
		return m_ColumnNo[index - 1];
	}

	protected final int getColumnOffset(int index) throws SQLException {
		if (JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvIsListIndexColumnRsp.getColumnOffset]");
		}
		return m_ColumnOffset[index - 1];
	}
}
