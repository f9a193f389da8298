package solberel.pool;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import jrun.naming.JndiSecurityHelper;

import solberel.kernel.JRun;
import solberel.kernel.JRunServer;
import solberel.logger.FileLogEventHandler;
import solberel.logger.Logger;
import solberel.logger.LoggerService;
import solberel.util.RB;

/**
 * Implements a pool; an object that manages a collection of
 * objects.
 *
 * You may make subclasses of this abstract class in order to
 * implement pools of any kind of objects.  This class also
 * supports the logging mechanism for debugging your pool handling
 * implementation.
 */

public abstract class ObjectPool
  implements Pool {
  
  protected PoolMetaData metadata;
  protected int count;
  protected Hashtable locked, unlocked;
  protected Thread skimmer;
  protected Thread lifeguard;
  protected boolean createdLogger;
  public Logger logger;
  protected boolean isDefault = false;

  public ObjectPool(PoolMetaData metad) {
    super();
    metadata = metad;
    locked = new Hashtable(1);
    unlocked = new Hashtable(1);
    isDefault = false;
  }
  
  /**
   * Initialize the logger, creating and priming a collection
   * of initialObjects-many of  pooled objects,
   * and start daemon threads.
   *    
   * @throws Exception
   */
  public void init()
    throws Exception {
    
    initLogger();
    
    if (metadata.getInitialObjects() > 0 && !metadata.isDisablePooling()) {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.creatingInitialObject", (""+metadata.getInitialObjects()), metadata.getName()));
      }      
      
      // Every initial object is checked out before any is checked in; alternating would keep
      // reusing one object and create only a single instance.
      ArrayList initialObjects = new ArrayList();
      int i = 0;
      while (i < metadata.getInitialObjects()) {
	initialObjects.add(checkOut());
	i++;
      }
      i = 0;
      while (i < initialObjects.size()) {
	checkIn(initialObjects.get(i));
	i++;
      }
      
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.init"));
      }
    }

    // start the skimmer thread if skimmer frequency and object timeout are greater than 0
    if (!metadata.isDisablePooling() && metadata.getSkimmerFrequency() > 0 && metadata.getObjectTimeout() > 0) {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.startedSkimmer", ("" + metadata.getSkimmerFrequency())));
      }
      this.skimmer = new Thread(new PoolSkimmerThread(metadata.getSkimmerFrequency(), this),
				"obj-skimmer");
      skimmer.setDaemon(true);
      skimmer.start();
    }
    else {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.noSkimmer", ("" + metadata.getSkimmerFrequency())));
      }
    }
    
    // start the lifeguard thread if user timeout is greater than 0
    if (metadata.getUserTimeout() > 0) {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.startedLifeguard", ("" + metadata.getUserTimeout())));
      }
      this.lifeguard = new Thread(new LifeGuardThread(metadata.getUserTimeout(), this),
				  "obj-lifeguard");
      lifeguard.setDaemon(true);
      lifeguard.start();
    }
    else {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.noLifeguard"));
      }
    }
  }    

  /**
   * Creates a new instance of an object with the intent of
   * placing it into the pool.
   *
   * @return :Object   - Instance to add to the pool
   * @throws Exception - General error during creation
   */

  protected abstract Object create()
    throws Exception;

  /**
   * Certian persistence mechanisms (such as database connections)
   * benefit from validation as a protection starting against
   * unexpectiony closing or connectioons.  This method
   * is called before an object is handed out from a pool
   * to insure it is still valid.
   *
   * @param :Object  - Object being tested for validation
   * @return :boolean - True if object can still be used
   */

  protected abstract boolean validate(Object o);  
    
  /**
   * Whether the object is currently held and must not be handed out.
   * The default implementation never holds a lock.
   */
  protected boolean holdingLock(Object ob) {
    return false;
  }

  /**
   * Relinquish the resources of a pool object.
   *
   * @param :Object - Object to destroy
   */
  protected void expire(Object o) {
    if (o instanceof PooledObject) {
      PooledObject pobj = (PooledObject)o;
      pobj.closeAllResources();
    }
  }

  /**
   * Get the name of this pool.
   *
   * @return :String - Name of pool.
   */

  public String getPoolname() {
    return metadata.getName();
  }

  public boolean isDefault() {
    return isDefault;
  }

  public void setIsDefault(boolean value) {
    isDefault = value;
  }

  /**
   * This provides a simple service for scriplets etc, that allows them to
   * obtain a pooled object with no locks
   */

  public Object requestObject() {

    // Any failure from create() or validate() becomes null here, so callers must check for null.
    try {
      return checkOut();
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * This provides a simple service for scriplets etc, that allows them to
   * return a pooled object with no locks
   */

  public void returnObject(Object o) {
    checkIn(o);
  }

  /**
   * Return total number of pooled objects
   */

  public synchronized int numTotalObjects() {
    return count;
  }

  /**
   * Return  number of checked out objects
   */

  public synchronized int numCheckedOutObjects() {
    return locked.size();
  }

  /**
   * Return  number of checked in objects
   */

  public synchronized int numCheckedInObjects() {
    return unlocked.size();
  }

  /**
   * Retrieve the next pooled object.
   *
   * It will return the first non-lock-obtained object in the
   * pool.  If there are none, see if the pool can grow, and
   * do so if it can.
   *
   * If none of this works, its silly to thrash, so just wait
   * for a bit and try again.
   *
   * @return :Object  - Object from the pool for usage
   * @throws Exception
   */

  protected synchronized Object checkOut()
    throws Exception {

    Object o = null;

    long now = System.currentTimeMillis();

    // Check the pool for a usable object
      
    if (unlocked.size () > 0) {

      // Removing from the Hashtable while enumerating its keys is tolerated by Hashtable's legacy
      // Enumeration, but skipped keys are possible; the loop ends at the first valid object.
      Enumeration e = unlocked.keys ();      
	    
      while (e.hasMoreElements ()) {
	o = e.nextElement();
		
	// Dont return a locked object

	if (holdingLock(o)) {
	  // A held object is skipped and o is cleared so it is never returned.
	  o = null;
	  continue;
	}
		
	// See if object validation is requested; if so, test
	// the connection, and if it fails dont return

	if (validate(o)) {
	  unlocked.remove(o);
	  locked.put(o, new Long(now));
	  break;
	}

	// The object fell through non-validation tests
	// so something is wrong with it

	count--;
	unlocked.remove(o);
	expire (o);
	o = null;
      }	
    }
	
    // if no current object is remaining that can be used,
    // create one only of the count is less than the max size
    // or we have max-soft turned on

    if (o != null) {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.returnedExistingObject"));
      }
    }
    else if (count < metadata.getMaximumSize()) {
      o = create();
      locked.put(o, new Long(now));
      count++;

      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.createdNewObject"));
      }
    }
    else if (metadata.isMaximumSoft()) {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.maxSoft"));
      }

      o = create();
      locked.put(o, new Long(now));
      count++;
    }
    else {

      // Since none of the above conditions returned a viable
      // object, just wait around for a bit and try again later

      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.waiting"));
      }

      // wait releases the monitor so checkIn can run; checkIn notifies, otherwise the 3 second
      // timeout retries. Each retry recurses, so a very long wait deepens the stack.
      wait(3000);
      return checkOut();
    }
    return o;
  }

  /**
   * Take an object that was formally checked out, and
   * move it from the "locked" pool to the "unlocked" pool
   * and mark it's last touch.
   *
   * @param :Object - Instance to add to the undone pool 
   */
  protected synchronized void checkIn(Object o) {
    // With pooling disabled nothing is kept for reuse; the object is destroyed and the total drops
    // by one.
    if (metadata.isDisablePooling()) {
      expire(o);
      locked.remove(o);
      --count;
    } else {
      locked.remove(o);
      unlocked.put(o, new Long(System.currentTimeMillis()));
      // Waiters exist only with a hard maximum, since a soft maximum always creates instead of
      // waiting.
      if (!metadata.isMaximumSoft())
        notifyAll();  // wake up threads blocked on checkOut()
    }
  }    

  /**
   * If this is a pooled object, then touch it's last used so
   * it wont timeout for a little bit.
   *
   * @param :PooledObject  - Object to mark it's last used time
   */

  public synchronized void updateLocked(PooledObject o) {
    // Only checked-out objects are touched; an object already checked in is not re-added to
    // locked.
    if (locked.containsKey(o)) {
	locked.put(o, new Long(System.currentTimeMillis()));	
    }
  }

  /**
   * Called periodically by the skimmer thread, this method
   * examines all objects in the pool and discards any that
   * were not used within the amount of time indicated...
   * and make sure that the minimum pool size is maintained!
   */

  protected synchronized void cleanUp() {
    if (logger.isDebugEnabled()) {
      logger.logDebug(RB.getString(this, "ObjectPool.skimmerCheck", ("" + unlocked.size())));
    }

    int min = metadata.getMinimumSize();
    int max = metadata.getMaximumSize();
    int bump = metadata.getShrinkBy();
    int shrunken = 0;

    // A shrink-by below 1 would make the reap loop stop after zero removals, so 5 is used instead.
    if (bump < 1) {
      bump = 5;
    }

    try {
      long now = System.currentTimeMillis();

      // if the unlocked pool is already minimum then
      // nothing there...

      if (unlocked.size() == min) {
	return;
      }

      // Case 1: the unlocked pool is below minimum need to
      //         create more objects available

      if (unlocked.size() < min) {
	// Growth toward min never exceeds max, so the unlocked pool may stay below min when max is
	// reached.
	while (unlocked.size() < min && count < max) {
	  Object o = create ();
	  // New objects go straight to unlocked with the current time, so the next skim does not reap
	  // them as stale.
	  unlocked.put(o, new Long(now));
	  count++;

	  if (logger.isDebugEnabled()) {
	    logger.logDebug(RB.getString(this, "ObjectPool.skimmerCreatedObject"));
	  }
	}
	return;
      }
      else {

	// Case 2: the unlocked pool is above minimum so reap
	//         some of the older connections

	ArrayList unlockedObjects = new ArrayList();

	// Keys are copied first so entries can be removed while iterating.
	Enumeration e = unlocked.keys ();
	while (e.hasMoreElements())
	    unlockedObjects.add(e.nextElement());

	int i = 0;
	while (i < unlockedObjects.size()) {
	  Object o = unlockedObjects.get(i);
	  long lasttouch = ((Long)unlocked.get(o)).longValue();
	  // getObjectTimeout is in seconds; for example a timeout of 300 means idle longer than 300000
	  // ms.
	  if (now - lasttouch > 1000 * metadata.getObjectTimeout()) {
	    // close this object and remove it from the pool
	    unlocked.remove(o);
	    expire(o);
	    count--;
	    shrunken++;
	    o = null;

	    if (logger.isDebugEnabled()) {
	      logger.logDebug(RB.getString(this, "ObjectPool.objectSkimmed", (""+getPoolname())));
	    }
	  }

	  // stop once the pool is down to its minimum, or once enough
	  // objects were reaped and the pool is within its maximum

	  if (unlocked.size() <= min) {
	    return;
	  }
	  else if (shrunken >= bump &&
		 (unlocked.size() + locked.size() <= max)) {
	    return;
	  }	  

	  i++;
	}      
      }
    }
    catch (Exception ignored) {
      if (logger.isErrorEnabled()) {
	logger.logError(RB.getString(this, "ObjectPool.cleanFailed"));
      }
    }
    // best chance to garbage collect things..
    System.gc();
  }

  /**
   * This method is called periodically by the lifeguard thread.
   * It properly "unlocks" and potential swapped objects
   * (prepared statemnets and obtained resultsets) IF APPLICABLE
   * and places the object that was locked into the unlocked pool
   * of objects.
   *
   * This only occurs if user timeout is set non zero andlocked objects
   * should be able to get back queued
   */

  protected synchronized void checkTimeout() {
    long now = (System.currentTimeMillis());

    try {        
      {
	ArrayList lockedObjects = new ArrayList();

	// Keys are copied first because the loop moves entries from locked to unlocked.
	Enumeration e = locked.keys ();

	while (e.hasMoreElements ())
	  lockedObjects.add (e.nextElement ());

	int i = 0;
	while (i < lockedObjects.size()) {
	  Object o = lockedObjects.get (i);
	  long lasttouch = ((Long)locked.get (o)).longValue();

	  // getUserTimeout is in seconds, so a value of 60 returns objects untouched for over 60000
	  // ms.
	  if (System.currentTimeMillis() - lasttouch > 1000 * metadata.getUserTimeout()) {

	    if (logger.isDebugEnabled()) {
	      logger.logDebug(RB.getString(this, "ObjectPool.lifeguardReturned", getPoolname()));
	    }

	    // If someone open a prepared query but didnt close it
	    // then attempt to "swap out" all cursors
	    // and put the object in the unlocked pool
	    // instead insteadof closing or destroying it...

	    if (o instanceof PooledObject) {

	      PooledObject pobj = (PooledObject)o;

	      // An object whose clean() fails stays checked out and is tried again on the next pass.
	      if (pobj.clean()) {
		if (metadata.isDisablePooling()) {
		// With pooling disabled the object is expired, removed from locked and count drops by one.
		expire (o);
		locked.remove(o);
		count--;
	      } else {
		  locked.remove(o);
		  unlocked.put(o, new Long(System.currentTimeMillis()));
		}
	      }
	      else {
		// cant release the swap cursor
	      }
	    }	    
	    else {
	      if (metadata.isDisablePooling()) {
	      expire (o);
	      locked.remove(o);
	      count--;
	    } else {
	      locked.remove(o);
	      unlocked.put(o, new Long(System.currentTimeMillis()));
	    }
	    }
	  }
	  i++;
	}      
      }
    }
    catch (Exception ignored) {
      if (logger.isDebugEnabled()) {
	logger.logDebug(RB.getString(this, "ObjectPool.lifeguardFailed"));
      }
    }
  }

  /**
   * Close all resources and stop accepting requests.
   */

  public synchronized void closeAllResources () {

    // Objects are expired but the tables and count are left as they are.
    Enumeration e = unlocked.keys();
    while (e.hasMoreElements()) {
      Object o = e.nextElement();
      expire(o);
      o = null;
    }
    
    e = locked.keys();
    while (e.hasMoreElements()) {
      Object o = e.nextElement();
      expire(o);
      o = null;
    }
    
    // Only a logger this pool created is stopped; a logger obtained from JRun belongs to it.
    if (createdLogger) {
	    try {
	        logger.stop();
	        logger.destroy();
        } catch (Exception ignore) { }
        createdLogger = false;
    }
  }

  public void finalize() {
    closeAllResources();
  }

  /**
   * Initailizes a logging service in the event one isnt
   * provided or requires a separate pool log so we can debug
   * what is occuring due to normal operations
   */

  public void initLogger() {
    if (this.logger == null) {
  	  this.logger = JRun.getLogger();
  	  if (logger == null) {
		    try {
		      // Set before setup so closeAllResources stops the logger even if a later step
		      // throws.
		      createdLogger = true;
		      logger = new LoggerService();
		      logger.setDebugEnabled(false);
		      logger.setInfoEnabled(true);
		      logger.setWarningEnabled(true);
		      logger.setErrorEnabled(true);

		      // A failed lookup leaves an uninitialised logger in place, which is still used by
		      // later calls.
		      JRunServer myServer = (JRunServer)JndiSecurityHelper.getInitialContext(null).lookup("jrun:service/JRunServer");
      		  String poolLogFile = myServer.getServerRootDirectory() + "/logs/jrun-resources.log";

		      FileLogEventHandler poolLog = new FileLogEventHandler();
		      poolLog.setFilename(poolLogFile);
		      logger.addLogEventHandler(poolLog);
		      poolLog.status = 3;
		      logger.init();
		      logger.start();
	        }
	        catch (Exception e) { e.printStackTrace(); }
   	    }
	  }
  }

  /**
   * Convenience method for the currently active logging service
   */

  public Logger getLogger() {
    return this.logger;
  }
}
