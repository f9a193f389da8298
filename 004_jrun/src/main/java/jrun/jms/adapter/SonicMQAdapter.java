package jrun.jms.adapter;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;

import jrun.naming.JndiSecurityHelper;

import solberel.util.ContextUtil;
import solberel.util.RB;

import progress.message.jclient.Queue;
import progress.message.jclient.QueueConnectionFactory;
import progress.message.jclient.Topic;
import progress.message.jclient.TopicConnectionFactory;
import progress.message.tools.BrokerManager;

/**
 * The SonicMQAdapter allows external Sonic JMS Queues and Topics to be used
 * within the JRun environment by registering them with JRun's JNDI Naming Service.
 *  
 * This implementation uses Sonic's BrokerManager class to manage an instance of a
 * SonicMQ broker or get a handle to a running SonicMQ broker instance. 
 */
public class SonicMQAdapter extends JRunJMSAdapter implements SonicMQAdapterMBean {

  private static final String PROVIDER_NAME = "SonicMQ";            //The provider name    
  private static final String PROVIDER_VERSION = "3.5";             //The provider version
  
  /**
   * This constant is the fully qualified Sonic broker class name.
   */
  final static String BROKER_CLASS = "progress.message.broker.Broker";
  
  /**
   * The Sonic broker ini file default path;
   */
  private static final String DEFAULT_BROKER_INIFILE = new StringBuffer().
      append("broker.ini").toString();

  /**
   * The default broker URL.
   */
  private static final String DEFAULT_BROKER_URL = "localhost:2506"; 

  /**
   * The default admin user.
   */
  private static final String DEFAULT_ADMIN_USER = "Administrator";

  /**
   * The default admin password.
   */
  private static final String DEFAULT_ADMIN_PASSWORD = "Administrator";      //Default SonicMQ admin password

  
  /**
   * The default event handler.
   */
  private static final String DEFAULT_EVENT = "all";

    
    /**
     * A flag indicating if Sonic should be run via reflection.
     */
    private boolean DoReflect=false;

    /**
     * The initialized broker port.
     */
    private String Port = null;

    /**
     * The initialized broker host.
     */
    private String Host = null;
    
    /**
     * A flag determining whether or not the service should start SonicMQ.
     */
    private boolean AutoStart = true;

    /**
     * An array of URLs used to hold the Sonic CLASSPATH information.
     */
    private URL[] m_sonicUrls = null;

    /**
     * A class loader used to hold the Sonic CLASSPATH information.
     */
    private URLClassLoader m_classLoader = null;

    /**
     * A Handle to a sonic broker manager object.
     */
    private BrokerManager m_brokerManager = null;

    /**
     * A Handle to the thread running the SonicMQ broker.
     */
    private Thread m_th = null;

    /**
     * A flag used to signal if Sonic has fully loaded.
     */
    private boolean m_brokerStarted = false;


    /**
     * The queue state cache.
     */
    private ArrayList m_queueCache = new ArrayList();


    /**
     * Constructor.
     */
    public SonicMQAdapter() {
        super();
    }

    //-------------------------------------------------------------------
    // properties
    //

    /**
     * Returns the broker host address.
     * 
     * @return the broker host address
     */
    public java.lang.String getHost() {
        return Host;
    }
    /**
     * Sets the broker host address.
     * 
     * @param host a broker host
     */
    public void setHost(java.lang.String host) {
        this.Host = host;
    }
    
    /**
     * Sets the broker port to the passed port number.
     * 
     * @param port the broker port to be set or changed.
     */
    public void setPort(String port) {
        this.Port = port;
    }

    /**
     * Gets the broker port number.
     * 
     * @return Port
     */
    public String getPort() {
        return Port;
    }
    
    /**
     * Gets the broker's provider version.
     * 
     * @return ProviderVersion
     */
    public String getProviderVersion() {
        return PROVIDER_VERSION;
    }
    /**
     * Gets the broker's provider name.
     *
     * @return provider name
     */
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    /**
     * Returns the broker autostart status.
     * 
     * @return autostart status
     */
    public boolean getAutoStart() {
        return AutoStart;
    }

    /**
     * Sets the broker autostart status.
     * 
     * @param bAutoStart a new broker autostart status
     */
    public void setAutoStart(boolean bAutoStart) {
        AutoStart = bAutoStart;
    }

    protected URLClassLoader getClassLoader() {
      return m_classLoader;
    }

    protected void setBrokerStarted() {
      m_brokerStarted = true;
    }

    protected BrokerManager getBrokerManager() {
      return m_brokerManager;
    }
    
    /**
     * Returns the connection factory name for the transport;
     * type 1 is the queue factory, type 2 the topic factory.
     */
    public String getConnectionFactoryName( String transport, int type )
    throws JMSException
    {
        String _factoryName = null;


        // Only the TCPIP transport is accepted; any other transport name raises JMSException. Type
        // 1 selects the queue factory name and type 2 the topic factory name.
        if ( transport.equals( "TCPIP" ) )
        {
            if ( type == 1 )
            {
                _factoryName = "QueueConnectionFactory";
            }
            else if ( type == 2 )
            {
                _factoryName = "TopicConnectionFactory";
            }
            else
            {
                throw new javax.jms.JMSException( RB.getString(this, "SonicMQAdapter.UnsupportedConnectionFactoryType", new Integer(type)) );
            }
        }
        else
        {
            throw new javax.jms.JMSException( RB.getString(this, "SonicMQAdapter.InvalidTransport", transport) );
        }


        return _factoryName;
    }


    /**
     * Does this JMS Provider support XA Transactions?
     */  
    public boolean hasXASupport() {
        return false;
    }

    /**
     * Adds a new JMS Destination.
     * If the destination is a javax.jms.Queue and it
     * does not exist, attempt to register it with JMS.
     */  	
    public Destination addDestination( String name, String type, String jndiName)
            throws JMSException{
        // setQueue(...) is called so the queue has actually been 
        // created BEFORE anything is sent to it. 
          Object o = null;



          if ( "javax.jms.Queue".equals( type ) )
          {
            o = new Queue( name );

            // A queue name is registered with the broker only once; after a successful setQueue
            // the name goes into m_queueCache, so a second add skips the broker.
            if ( ! m_queueCache.contains(name) )
            {
              try
              {
                // Blocks, checking every two seconds, until the broker has started and the manager
                // is connected. There is no timeout, so this call never returns if the broker does
                // not come up.
                while( m_brokerStarted == false || m_brokerManager == null || m_brokerManager.isConnected() == false )
                {
                  getLogger().logInfo( RB.getString(this, "SonicMQAdapter.WaitingForBrokerStartUp") );

                  try
                  {
                    Thread.sleep( 2000 );
                  }
                  catch( Exception _e )
                  {
                    /* eat it */
                  }
                }



                // Calls into the shared broker manager are serialized on that object.
                synchronized( m_brokerManager )
                {
                  //Create the Queue using Sonic's BrokerManager
                  m_brokerManager.setQueue( name, false, false, 1200, 1400, 1000 );
                }
              }
              catch ( Exception ex )
              {
                JMSException jmse = new JMSException( RB.getString(this, "SonicMQAdapter.FailToSetUpQueue", ex.getMessage()) );
                jmse.setLinkedException( ex );
                throw jmse;
              }  


              m_queueCache.add( name );
            }
          }
          else if ( "javax.jms.Topic".equals( type) )
          {
            // Topics are bound without any call to the broker; any type other than queue or topic
            // leaves o as null, and null is bound.
            o = new Topic( name );
          }


          try
          {
            Context _ctx = JndiSecurityHelper.getInitialContext(null);

            // Every destination is bound under "jms_provider/"; for example, "orders" becomes
            // "jms_provider/orders".
            jndiName = new StringBuffer().append("jms_provider/").append(jndiName).toString();

            ContextUtil.rebind(_ctx, jndiName, o);
            return (Destination)o;
          }
          catch ( NamingException ne )
          {
            JMSException jmse = new JMSException(RB.getString(this, "SonicMQAdapter.FailToBindDestination", ne.getMessage()));
            jmse.setLinkedException( ne );
            throw jmse;
          }
  }

    /**
     * Removes an existing JMS Destination.
     */  	
    public void removeDestination(String name) throws JMSException {
        throw new JMSException("SonicMQAdapter.removeDestination method not implemented.");
    }


    public Object getAdapterConfiguration() {
        return new Object();
    }


    public void loadAdapterConfiguration() {
    }


    /**
     * The default config file location.
     */
    public String getDefaultConfigFileName() {
        return new StringBuffer().append(getHomeDir()).append(File.separator).append(DEFAULT_BROKER_INIFILE).toString();
    }


    /**
     * Initialization service life-cycle method.
     */
    public void init() throws Exception {
        super.init();

        m_sonicUrls = getURLs(getClassPath());
        m_classLoader = new URLClassLoader(m_sonicUrls, Thread.currentThread().getContextClassLoader());
    }


    /**
     * Service life-cycle method.  Starts the service which includes starting
     * the broker and binding the connection factories to JNDI. 
     */
    public void start() throws Exception {

        //Start Sonic and set up the initial queue connection
        run();
        
        //Bind the connection factory to JNDI.
        bindConnectionFactories();

    }



    /**
     * Service life-cycle method.  Stops the service.
     */
    public void stop() throws Exception {

      try
      {
        // The broker is shut down only when this service started it; a broker already running
        // outside the service is left alone.
        if ( AutoStart && m_brokerManager != null )
        {
          m_brokerManager.shutdownBroker();
        }

        if ( m_th != null && m_th.isAlive() )
        {
          m_th.stop();
          // Thread.destroy() is gone since Java 11 (it only ever threw NoSuchMethodError), so stop() is all.
        }
      }
      catch ( Exception e )
      {
        getLogger().logError(RB.getString(this, "SonicMQAdapter.FailToShutDownGracefully", (Object)e));
      }

      super.stop();
    }



	/**
	* This is a private method that starts up sonic.
	* 
	* @throws Exception if Sonic failes to start.
	*/  
        private void run() throws Exception {
        try
        {
          if (DoReflect)
          {
            // With reflection on, the Sonic class loader is installed as context loader so that
            // broker classes resolve against the Sonic class path.
            Thread.currentThread().setContextClassLoader(m_classLoader);
          }


          if ( AutoStart )
          {
            SonicMQBrokerRunner _br = null;

            _br = new SonicMQBrokerRunner( this, DoReflect );
            m_th = new Thread( _br );

            if (DoReflect)
            {
              m_th.setContextClassLoader(m_classLoader);
            }

             m_th.start();
          }
          else
          {
             setBrokerStarted();
          }


          //wait until started to obtain a broker manager object.
          while  ( DoReflect==false && m_brokerStarted==false)
          {
             getLogger().logInfo(RB.getString(this, "SonicMQAdapter.StartingUp") );

            //Prevent the program from busy spinning endlessly.
            try { Thread.sleep(2000); } catch (Exception e) {}

          }

          InitializeBrokerManager();
         
        }
        catch ( Error e )
        {
          System.out.println(e);
          throw e;
        }
        catch ( Exception ex)
        {
          ex.printStackTrace();
          System.out.println("ex=" + ex);
          throw ex;
        }

      }


      private URL[] getURLs(String cp) throws MalformedURLException {
        URL[] _urls = null;
        ArrayList _urlList = new ArrayList();


        if ( cp != null )
        {
          // Entries are separated by ';' and each becomes "file:" plus the separator plus the
          // entry; for example, on Unix "lib/a.jar" becomes "file:/lib/a.jar". A null class path
          // gives an empty array.
          StringTokenizer _st = new StringTokenizer(cp, ";", false);

          while (_st.hasMoreTokens())
          {
            String _urlString = new StringBuffer().append( "file:" ).append( File.separator ).append( _st.nextToken() ).toString();
            _urlList.add( new URL(_urlString) );
          }
        }


        int _size = _urlList.size();
        _urls = new URL[_size];
        for (int i=0;i<_size;i++)
        {
          _urls[i] = (URL)_urlList.get(i);
        }


        return _urls;
     }

    /**
     *
     * This is a private method that initializes and sets up the brokermanager
     *
     */
    private void InitializeBrokerManager() throws Exception
    {
       //Initialize a Sonic BrokerManager
        /*
            Note: The class brokermanager is never loaded until Sonic is started. To avoid a ClassNotFoundException
                  from occuring we need to set the current context class loader to the m_classLoader class loader.
                  If a classNotFoundException arises, this is the most likely cause.
        */
        Thread.currentThread().setContextClassLoader(m_classLoader);

        SonicMQBrokerManager _brManagerRunner = new SonicMQBrokerManager(this);

        m_brokerManager = new BrokerManager( _brManagerRunner, Host+":"+Port, DEFAULT_ADMIN_USER, DEFAULT_ADMIN_PASSWORD);
        
        if (m_brokerManager == null)
        {
           getLogger().logError( RB.getString(this, "SonicMQAdapter.FailToInitializeManager") );
        }

        // Without autostart, the manager connects to a broker that is already running; if that
        // fails, m_brokerManager is set to null, and addDestination for a new queue then waits
        // forever.
        if ( AutoStart == false )
        {
          if ( m_brokerManager.isConnected() == false )
          {
            try
            {
              m_brokerManager.connect();
            }
            catch ( Exception e )
            {
              getLogger().logError(RB.getString(this, "SonicMQAdapter.NoRunningSonic") );

              _brManagerRunner = null;
              m_brokerManager = null;
            }
          }
        }
        else
        {
          // With autostart, the manager runner is scheduled with a 5000 ms argument to give the
          // started broker time to come up.
          scheduleRunnable( _brManagerRunner, 5000 );
        }
    }




	/**
	* Destinations are bound when they are added, so nothing is done here.
	*/
	public void bindDestinations() throws JMSException {
        // done by the client
    }



	/**
	* Binds the queue and topic connection factories to their JNDI names.
	* Failures are logged.
	*/
	public void bindConnectionFactories()  throws JMSException {

     String _brokerUrl = null;
     String _cfn = null;

    _brokerUrl = new StringBuffer("tcp://").append(Host).append(":").append(Port).toString();
    TopicConnectionFactory factory = new TopicConnectionFactory(_brokerUrl);
      QueueConnectionFactory factory1 = new QueueConnectionFactory(_brokerUrl);
    try
    {
      Context _ctx = JndiSecurityHelper.getInitialContext(null);

      // bind the Queue connection factory alias
      _cfn = new StringBuffer().
          append("jms_provider/").append(getConnectionFactoryName("TCPIP", 1)).toString();
      ContextUtil.rebind(_ctx, _cfn, factory1);


      // bind the Topic connection factory name
      _cfn = new StringBuffer().
          append("jms_provider/").
          append( getConnectionFactoryName("TCPIP", 2)).
          toString();
      ContextUtil.rebind(_ctx, _cfn, factory);
    }
    catch (Exception e)
    {
            // A failure is logged with the name being bound at the time, so the queue factory may
            // be bound even if the topic factory is not.
            getLogger().logError(RB.getString(this, "SonicMQAdapter.FailToBindConnectionFactory", _cfn));
    }
     
  }



    protected void logError( String err )
    {
      getLogger().logError( err );
    }


    protected void logInfo( String info )
    {
      getLogger().logInfo( info );
    }
}
