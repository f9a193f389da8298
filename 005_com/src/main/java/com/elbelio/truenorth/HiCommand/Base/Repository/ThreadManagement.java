package com.elbelio.truenorth.HiCommand.Base.Repository;

import java.io.IOException;

/**
 * Starts m_createcnt worker threads from create(int) and then waits on the thread group until
 * isend() reports completion.
 */
public abstract class ThreadManagement  extends Thread {

  /** ThreadGroup for the threads */
  protected ThreadGroup m_thg;

  private static LogOutPut _log = null;

  /** set once all threads have finished */
  protected boolean m_flg;

  /** the number of create thread */
  protected int m_createcnt;

  public ThreadManagement(int createCnt) throws IOException{
    if (_log == null){
      _log = new LogOutPut("ThreadManagement");
    }

    // number of create recived thread
    m_createcnt = createCnt;

    // create thread group
    m_thg = new ThreadGroup("ThreadManagement-Group");
    // A daemon group is destroyed automatically once its last thread ends.
    m_thg.setDaemon(true);
  }

  /** Create thread */
  public abstract Thread create(int i);

  /** execute thread action method */
  public abstract void action(Thread t);


  /**
   * wait end method
   * @return m_flg
   */
  public boolean isend(){
    return m_flg;
  }

  /**
   * set end = true
   */
  protected void setend(){
    m_flg=true;
  }


  /**
   * Thread execute
   */
  public void run() {

    _log.outCall("run");

    try{
      // thread create and start to execute thread....

      for(int i=0;i<m_createcnt;i++){
        Thread t = create(i);
        t.start();
      }

      // thread execute end wait
      synchronized (m_thg){
        // Wait and notify use the m_thg monitor, so whatever ends the wait must call notify on
        // m_thg; the notify in finally is on this and does not wake this wait.
        if(!isend()){
          m_thg.wait();
        }
      }
    } catch (InterruptedException ex){

    // exception stack trace output
      _log.outException("run", "KAPM02058-E","InterruptedException occurred. Description ="
                              + ex.getMessage());
      _log.stackTrace(ex);
    } catch (Throwable ex){

      // stack trace output
      _log.outException("run", "KAPM02054-E","Exception occurred. Description = "
                              + ex.getMessage());
      _log.stackTrace(ex);
    } finally {

      // all thread execute end
      synchronized (this){
        setend();
        notify();
      }

      //  ThreadManagement end message output
      _log.outReturn("run", "end");
    }
  }
}
