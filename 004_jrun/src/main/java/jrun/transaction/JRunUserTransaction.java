package jrun.transaction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;
import javax.transaction.xa.Xid;

import solberel.kernel.ServiceAdapter;
import solberel.rmi.RMIBroker;
import solberel.tyrex.tm.TyrexTransaction;
import solberel.tyrex.tm.TyrexTransactionManager;
import solberel.tyrex.tm.impl.TransactionManagerImpl;
import solberel.util.RB;
import solberel.util.Trace;

/**
 * The JTS implementation of JTA UserTransaction. 
 * 
 */
public class JRunUserTransaction
extends ServiceAdapter
implements JRunUserTransactionMBean, UserTransaction
{

   public static final String OBJECT_NAME = "JRunUserTransaction";

   // Map of client threads to correspondent transactions:
   private transient Map ClientThreadToXidMap = Collections.synchronizedMap( new HashMap() );
               
   private transient TransactionManager txManager;
   
    /**
     * constructor 
     */
    public JRunUserTransaction( TransactionManagerImpl tyrexTM )
    {
        // Held as the plain TransactionManager interface, but the Xid-based lookups cast it to
        // TyrexTransactionManager. The instance passed in must therefore implement that interface
        // too.
        txManager = tyrexTM; 
    }

   /**
    * Create a new transaction and associate it with the current thread.
    * @exception NotSupportedException Thrown if the thread is already
    * associated with a transaction and the Transaction Manager
    * implementation does not support nested transactions.
    * @exception SystemException Thrown if the transaction manager
    * encounters an unexpected error condition.
    */
   public void begin()
      throws NotSupportedException, SystemException
   {
      // A key that differs from the local thread's hash code marks a call made for a remote
      // client. In that case begin(Integer) records the new Xid under that key.
      Integer _clientThreadHC = getClientThreadHashCode();

      if( Trace.usrtrn )
        Trace.trace( "JRunUserTransaction.begin(): thread = " + _clientThreadHC.intValue() + " time + " + System.currentTimeMillis() );

      // We assume that every service call will pass here upon begining.
      begin( _clientThreadHC );      
   }

   /**
    * Complete the transaction associated with the current thread.
    * When this method
    * completes, the thread is no longer associated with a transaction.
    * @exception RollbackException Thrown to indicate that
    * the transaction has been rolled back rather than committed.
    * @exception HeuristicMixedException Thrown to indicate that a heuristic
    * decision was made and that some relevant updates have been committed
    * while others have been rolled back.
    * @exception HeuristicRollbackException Thrown to indicate that a
    * heuristic decision was made and that all relevant updates have been
    * rolled back.
    * @exception java.lang.SecurityException Thrown to indicate that the
    * thread is not allowed to commit the transaction.
    * @exception java.lang.IllegalStateException Thrown if the current
    * thread is not associated with a transaction.
    * @exception SystemException Thrown if the transaction manager
    * encounters an unexpected error condition.
    */
   public void commit()
      throws RollbackException, HeuristicMixedException,
      HeuristicRollbackException, java.lang.SecurityException,
      java.lang.IllegalStateException, SystemException
   {
      Integer _clientThreadHC = getClientThreadHashCode();
      Xid _xid = null;

      if( Trace.usrtrn )
        Trace.trace( "Got commit request for client thread" + _clientThreadHC.intValue() + " at: " + System.currentTimeMillis());
         
      // Only remote client calls look up an Xid. The mapping is removed before the commit runs, so
      // it is gone even if commit throws. For local calls _xid stays null, and the current
      // thread's transaction in the manager is committed.
      if( _clientThreadHC.intValue() != Thread.currentThread().hashCode() )
      {
         _xid = (Xid)ClientThreadToXidMap.get(_clientThreadHC);
         if( Trace.usrtrn )
            Trace.trace( "JRunUserTransaction.commit(): Removing client transaction assotiation" );
         ClientThreadToXidMap.remove( _clientThreadHC );
      }      
          
      commit( _xid );
   }

   /**
    * Roll back the transaction associated with the current thread.
    * When this method completes, the thread is no longer associated
    * with a transaction.
    * @exception java.lang.IllegalStateException Thrown if the current
    * thread is not associated with a transaction.
    * @exception java.lang.SecurityException Thrown if the current thread
    * is not allowed to roll back the transaction.
    * @exception SystemException Thrown if the transaction manager
    * encounters an unexpected error condition.
    */
   public void rollback()
      throws java.lang.IllegalStateException,
      java.lang.SecurityException, SystemException
   {
      Xid _xid = null;
      Integer _clientThreadHC = getClientThreadHashCode();
          
      // Same pattern as commit: a remote caller's mapping is taken and removed before the rollback
      // runs.
      if( _clientThreadHC.intValue() != Thread.currentThread().hashCode() )
      {
         _xid = (Xid)ClientThreadToXidMap.get(_clientThreadHC);
         if( Trace.usrtrn )
            Trace.trace( "JRunUserTransaction. rollback(): Removing client transaction assotiation" );
         ClientThreadToXidMap.remove( _clientThreadHC );
      }   
    
      rollback( _xid );
   }

   /**
    * Get the status of the transaction associated with the current thread.
    * @return The transaction status. If no transaction is associated
    * with the current thread, this method returns the Status.NoTransaction
    * value.
    */
   public int getStatus()
   {
      // Always overwritten by getStatus(_xid) below.
      int _status = Status.STATUS_ACTIVE;
      Xid _xid = null;
      Integer _clientThreadHC = getClientThreadHashCode();

      if( Trace.usrtrn )
        Trace.trace( "JRunUserTransaction.getStatus(): thread = " + _clientThreadHC.intValue() + " time + " + System.currentTimeMillis() );

      // Local calls pass null, so the status comes from the manager's association with the current
      // thread.
      if( _clientThreadHC.intValue() != Thread.currentThread().hashCode() )
      {
         _xid = (Xid)ClientThreadToXidMap.get( _clientThreadHC );
      }   
      
      _status = getStatus( _xid );

      return _status;              
   }

   /**
    * Get status of this user transaction service.
    */
   public int getServiceStatus()
   {
      return super.getStatus();
   }

   /**
    * Modify the transaction associated with the current thread such
    * that the only possible outcome of the transaction is to roll back
    * the transaction.
    * @exception java.lang.IllegalStateException Thrown if the
    * current thread is not associated with a transaction.
    * @exception SystemException Thrown if the transaction manager
    * encounters an unexpected error condition.
    */
   public void setRollbackOnly()
      throws java.lang.IllegalStateException, SystemException
   {
      Xid _xid = null;
      Integer _clientThreadHC = getClientThreadHashCode();
          
      // The mapping is kept, so the same transaction can still be committed or rolled back later.
      if( _clientThreadHC.intValue() != Thread.currentThread().hashCode() )
      {
         _xid = (Xid)ClientThreadToXidMap.get( _clientThreadHC );
      }   
      
      setRollbackOnly( _xid );
   }

   public void setTransactionTimeout( int i )
      throws SystemException
   {
      Xid _xid = null;
      Integer _clientThreadHC = getClientThreadHashCode();
          
      // For a remote client with no mapped Xid, null is passed and the timeout applies to the
      // manager's current thread.
      if( _clientThreadHC.intValue() != Thread.currentThread().hashCode() )
      {
         _xid = (Xid)ClientThreadToXidMap.get( _clientThreadHC );
      }   
      
      setTransactionTimeout( _xid, i );      
   }
 
   /**
    * Get the xid for the current thread.
    */  
   public Xid getXid()
      throws SystemException
   {
      Xid _xid = null;
      Integer _clientThreadHC = getClientThreadHashCode();

      if( Trace.usrtrn )
        Trace.trace( "JRunUserTransaction.getXid(): thread = " + _clientThreadHC.intValue() + " time + " + System.currentTimeMillis() );
      
      // Remote callers get the mapped Xid, or null when none is mapped. Local callers get the Xid
      // of the thread's current transaction, or null when there is none.
      if( Thread.currentThread().hashCode() != _clientThreadHC.intValue() )
      {
         _xid = (Xid)ClientThreadToXidMap.get( _clientThreadHC );     
      }
      else
      {
         TyrexTransaction _tx = (TyrexTransaction)txManager.getTransaction(); 
         if( _tx != null )
         _xid = _tx.getXid();
      }

      return _xid;
   }
     
   /**
    * Begining transaction.
    */
   public Xid begin( Integer clienthashCode )
      throws SystemException, NotSupportedException
   {
      Xid _xid = null;

      txManager.begin();
      
      // Knowing tx, we get Xid for client's thread
      TyrexTransaction _tx = (TyrexTransaction)txManager.getTransaction();
      
      // If the manager reports no transaction after begin, null is returned and nothing is mapped.
      if( _tx != null )
      {
         _xid = _tx.getXid();
                        
         /* If a transaction was started by client's thread,
                     do not serve this scenario assuming as correct */
         if( Thread.currentThread().hashCode() != clienthashCode.intValue() )
         {
            // Cases when registering commiting/rolled back tx                    
            // If tx stil active, we assume that some client has started another tx:                  
            if( ClientThreadToXidMap.containsKey( clienthashCode ) )
            {
               if( Trace.usrtrn )
                  Trace.trace( "JRunUserTransaction. begin(Integer clienthashCode): client has assotiated transaction" );
                          
               Xid _oldXid = (Xid)ClientThreadToXidMap.get( clienthashCode );
               Transaction _trx = ((TyrexTransactionManager)txManager).getTransaction( _oldXid );
               // An earlier mapped transaction blocks a new begin only while it is active or
               // marked for rollback. A completed or unknown one is overwritten by the put below.
               if( _trx != null && (_trx.getStatus() == Status.STATUS_ACTIVE || _trx.getStatus() == Status.STATUS_MARKED_ROLLBACK) )
               {
                  if( Trace.usrtrn )
                     Trace.trace( "JRunUserTransaction. begin(Integer clienthashCode): Transaction stil active" );
                              
                  txManager.rollback();
                  throw new NotSupportedException(RB.getString(this, "JRunUserTransaction.nestedTransaction"));
               }
            }                 
            // Associating client's thread to Xid:
            ClientThreadToXidMap.put( clienthashCode, _xid );                            
         }
      }      
      return _xid;
   }
    
    
   /**
    * Commit the current transaction.
    */
   public void commit( Xid xid )
      throws RollbackException, HeuristicMixedException,
      HeuristicRollbackException, SystemException, java.lang.IllegalStateException
   {
      Transaction transaction = null;

      // A null xid leaves transaction null, so the commit applies to the current thread's
      // transaction.
      if( xid != null )
         transaction = ((TyrexTransactionManager)txManager).getTransaction( xid );
          
      /* When user uses several resources to modify and commit transaction,
         enought one resources has marked this transaction as rolled back,
         and client does not contain any resource marked something diffrent
         than rolled back (prepared or ok), client continues using transaction
         as if the one was commited, then anyway if it will try rollback this
         tx, our engine to get XA resources would hit error becuse client 
         has lost specific Tx references (maybe cause of JDBCDriver error):
         To prevent this, we have to map back client's thread and current Tx */
      // If client's thread and transaction doesn't match then
      if( transaction != null )
      {
         /* THE ONLY ONE POSSIBLE DIFFERENCE, when we got tx based on xid
                       is that currently thread has't jet get associated: */
         // If tx status is either active or marked for rollback, then
         if( transaction.getStatus() == Status.STATUS_ACTIVE || transaction.getStatus() == Status.STATUS_MARKED_ROLLBACK )
            // Then associate it:
            ((TyrexTransaction)transaction).makeCurrentTransactionIfNecessary();
      }
      // Runs even when no transaction was found by Xid, leaving the manager to handle a thread
      // without a transaction.
      txManager.commit();
   }


   /**
    * Roll back the current transaction.
    */
   public void rollback( Xid xid )
      throws SystemException, IllegalStateException
   {
      Transaction transaction = null;

      if( xid != null )
      transaction = ((TyrexTransactionManager)txManager).getTransaction( xid );
          
      if( transaction != null )
      {
         if( Trace.usrtrn )
            Trace.trace( "JRunUserTransaction.rollback( Xid xid ): gotTransaction" );
         // As in commit: the rollback below acts on the thread's current transaction, so a still
         // open transaction found by Xid is made current first.
         if( transaction.getStatus() == Status.STATUS_ACTIVE || transaction.getStatus() == Status.STATUS_MARKED_ROLLBACK )
            ((TyrexTransaction)transaction).makeCurrentTransactionIfNecessary();
      }

      if( Trace.usrtrn )
         Trace.trace( "JRunUserTransaction.rollback( Xid xid ): rolling back" );
      txManager.rollback();
   }


   /** 
    * Set rollback to current transaction
    */
   public void setRollbackOnly( Xid xid )
      throws SystemException, IllegalStateException
   {
      Transaction transaction = null;

      if( xid != null )
         transaction = ((TyrexTransactionManager)txManager).getTransaction( xid );
          
      /* THE ONLY ONE POSSIBLE DIFFERENCE, when we got tx based on xid
                 is that currently thread has't jet get associated: */
      if( transaction != null )
         transaction.setRollbackOnly();
      else      
         txManager.setRollbackOnly();            
   }


   /**
    * Get tranction status
    */
   public int getStatus( Xid xid )
   {
      // Returned only when neither the Xid lookup nor the manager yields a status.
      int _status = Status.STATUS_NO_TRANSACTION;

      try
      {
         Transaction transaction = null;
      
         if( xid != null )
            transaction = ((TyrexTransactionManager)txManager).getTransaction( xid );
         
         if( transaction != null )
            _status = transaction.getStatus();
         else
            _status = txManager.getStatus();
      }
      catch( SystemException se )
      {
         // A SystemException from either call in the try is reported as ACTIVE rather than passed
         // on.
         _status = Status.STATUS_ACTIVE;
      }
      
      return _status;
   }


   /**
    * Set transaction timeout
    */
   public void setTransactionTimeout( Xid xid, int sec )
      throws SystemException
   {
      TyrexTransaction transaction = null;

      if( xid != null )
         transaction = (solberel.tyrex.tm.TyrexTransaction)((TyrexTransactionManager)txManager).getTransaction( xid );
          
      if( transaction != null )
         transaction.setTransactionTimeout( sec );
      else      
         txManager.setTransactionTimeout( sec );               
   }

   /**
    * Acquiring current thread identity for mapping 
    */
   private Integer getClientThreadHashCode()
   {
      // A null result means a local call. The local thread's hash code is then used, which makes
      // the remote-client checks in the callers false.
      Integer _clientThreadHC = RMIBroker.getClientThreadHashCode();
      if( _clientThreadHC == null )
      {
         _clientThreadHC = new Integer( Thread.currentThread().hashCode() );
      }
      return _clientThreadHC;
   }
}
