/*
 * Serves a byte array as an InputStream, reading forward from m_Offset, which starts at 0 and only
 * grows, never past the array length. Each read variant returns -1 once the offset reaches the
 * end, and skip moves the offset without copying. close drops the buffer, after which closeCheck
 * makes every public method throw IOException, including a second close.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.io.IOException;
import java.io.InputStream;

public class JdbcDbpsvDataStream
  extends InputStream
{
    // デバックトレース出力内容
	/*
	 	callmod : JdbcDbpsvDataStream.available
	 			  JdbcDbpsvDataStream.close
                  JdbcDbpsvDataStream.read(1)
                  JdbcDbpsvDataStream.read(2)
                  JdbcDbpsvDataStream.read(3)
                  JdbcDbpsvDataStream.skip
	*/
	
    private byte[] m_StreamBuf;
    /**
     * Index of the next byte to return; bytes before it have already been read or skipped.
     */
    private int m_Offset ;

    public JdbcDbpsvDataStream(byte[] argStreamBuf)
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.JdbcDbpsvDataStream]");
		}

        // The caller's array is kept, not copied, so later changes to it show through the stream.
        m_StreamBuf = argStreamBuf;
        m_Offset = 0;
    }

    public int  available()
      throws IOException
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.available]");
		}

        closeCheck();
        // For a 10-byte buffer with 4 bytes read, this reports 6.
        return m_StreamBuf.length - m_Offset;
    }

    public void  close()
      throws IOException
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.close]");
		}

        closeCheck();
        m_StreamBuf = null;
        m_Offset = 0;
    }

    private void closeCheck()
      throws IOException
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.closeCheck]");
		}

        if (m_StreamBuf == null)  {
            throw new IOException("this stream is closed") ;
        }
    }

    public int read()
      throws IOException
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.read(1)]");
		}

        closeCheck();
        if (m_StreamBuf.length <= m_Offset) {
            return -1;
        }

        int ret = m_StreamBuf[m_Offset];
        // Masking turns a byte of 0xFF into 255 instead of -1, which a caller would take for end
        // of stream.
        ret &= 0xff;
		m_Offset++;
		return ret;
    }
    
    public int read(byte[] argData)
      throws IOException
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.read(2)]");
		}

        closeCheck();
        if (m_StreamBuf.length <= m_Offset) {
            return -1;
        }
        int n = 0;
        // Fills at most argData.length bytes; an empty array returns 0 while data remains.
        for (int i=0; i<argData.length; i++) {
            if (m_Offset >= m_StreamBuf.length) {
                break;
            }
            argData[i] = m_StreamBuf[m_Offset];
            n++;
            m_Offset++;
        }
        return n;
    }

    public int read(byte[] argData, int argOff, int argLen)
      throws IOException
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.read(3)]");
		}

        closeCheck();
        // End is found by equality here, which matches the <= test in the other reads because
        // m_Offset never passes the buffer length.
        if (m_StreamBuf.length == m_Offset) {
            return -1;
        }
        int n = 0;
        // Copies into argData from argOff until argLen bytes are copied or argData or the buffer
        // runs out. With 2 bytes left, argOff 2 and argLen 5, it fills argData[2] and argData[3]
        // and returns 2.
        for (int i = argOff; i < argData.length; i++) {
            if (m_Offset >= m_StreamBuf.length || n >= argLen) {
                break;
            }
            argData[i] = m_StreamBuf[m_Offset];
            n++;
            m_Offset++;
        }
        return n;
    }
    
    public long   skip(long argSkip)
    	throws IOException
    {
		if(JdbcDbpsvRas.m_MethodTrace) {
			JdbcDbpsvRas.methodTrace("[JdbcDbpsvDataStream.skip]");
		}

		closeCheck();
        // A negative count moves nothing and reports 0 bytes skipped.
        if (argSkip < 0) {
            return 0;
        }
        
		long n = 0;
		// For a 10-byte buffer at offset 4, skipping 3 moves to 7 and returns 3, while skipping 10
		// stops at the end and returns 6. The int cast is reached only when argSkip is below the
		// remaining count, so it cannot overflow.
		if ((m_StreamBuf.length - m_Offset) > argSkip) {
			m_Offset = m_Offset + (int)argSkip;
			n = argSkip;
		}
        else {
            n = m_StreamBuf.length - m_Offset;
			m_Offset = m_StreamBuf.length;
        }
		return n;
					
    }
	
}
