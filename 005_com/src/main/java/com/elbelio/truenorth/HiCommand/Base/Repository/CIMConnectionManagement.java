/*
 * Opens JDBC connections for a URL, user and password, either singly through getConnection or in a
 * batch driven by the ThreadManagement base class. In batch mode, each RDBConnectionThread worker
 * reports back through action. Each connection it gets is handed to the pool and counted as a
 * success, while a null connection or a pool rejection counts as a failure. When either finish
 * condition is met, action marks the run ended and notifies the thread waiting on m_thg.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.IOException;
import java.sql.Connection;

public class CIMConnectionManagement extends ThreadManagement
{
    protected String m_url;
    protected String m_user;
    protected String m_passwd;

    protected int m_makecnt; // number of connections to create
    protected int m_okcnt; // number of connections created successfully
    protected int m_errcnt; // number of failed connection attempts
    protected CIMInServerConnectionPool m_obj; // pool receiving the created connections
    private static LogOutPut _log = null;
    protected Connection m_con;

    // guards the success and failure counters
    private byte lockobj[] = new byte[0];

    /**
     * This is the batch form. meancnt goes to the base class, makecnt is the success target, and
     * obj is the pool that action hands each connection to.
     */
    public CIMConnectionManagement(String url, String user, String password, int meancnt, int makecnt, CIMInServerConnectionPool obj) throws IOException
    {
        super(meancnt);

        // _log is static, so the first constructor to run fixes its label ("thread" or "single")
        // for all later instances.
        if (_log == null)
        {
            _log = new LogOutPut("CIMConnectionManagement<thread>");
        }
        m_url = url;
        m_user = user;
        m_passwd = password;
        m_makecnt = makecnt;
        m_okcnt = 0;
        m_errcnt = 0;
        m_obj = obj;
        m_con = null;
    }

    /**
     * This is the single form, with no pool and a target of zero, meant for getConnection.
     */
    public CIMConnectionManagement(String url, String user, String password) throws IOException
    {
        super(0);
        if (_log == null)
        {
            _log = new LogOutPut("CIMConnectionManagement<single>");
        }
        m_url = url;
        m_user = user;
        m_passwd = password;
        m_makecnt = 0;
        m_okcnt = 0;
        m_errcnt = 0;
        m_obj = null;
        m_con = null;

    }

    /**
     * Builds a worker with index 0 and returns whatever that worker's create method yields.
     */
    public Connection getConnection()
    {
        RDBConnectionThread thg = (RDBConnectionThread) create(0);
        return thg.create();
    }

    public Thread create(int cnt)
    {
        return new RDBConnectionThread(m_thg, m_url, m_user, m_passwd, this, cnt);
    }

    public void action(Thread thg)
    {
        Connection con = ((RDBConnectionThread) thg).getConnection();
        if (con != null)
        {
            try
            {
                m_obj.setCIMInUseConnection(con);
                synchronized (lockobj)
                {
                    m_okcnt++;
                }
            } catch (CIMInConnectionPoolException ex)
            {
                synchronized (lockobj)
                {
                    m_errcnt++;
                }
            }
        } else
        {
            synchronized (lockobj)
            {
                m_errcnt++;
            }
        }

        // finish once enough connections exist or every attempt has completed
        if (m_okcnt >= m_makecnt)
        {
            // Holding the m_thg monitor is required, because calling notify without holding it
            // throws IllegalMonitorStateException.
            synchronized (m_thg)
            {
                setend();
                m_thg.notify();
            }
        } else if (m_okcnt + m_errcnt >= m_createcnt)
        {
            synchronized (m_thg)
            {
                setend();
                m_thg.notify();
            }
        }
    }

    public int getCount()
    {
        return m_okcnt;
    }
    
    /**
     * Returns the number of failed connection attempts.
     */
    public int getNGCount()
    {	
    	return m_errcnt;
    }

}
