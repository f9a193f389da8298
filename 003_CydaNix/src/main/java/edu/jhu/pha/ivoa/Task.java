package edu.jhu.pha.ivoa;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.channels.ClosedByInterruptException;

/**
 * An abstract base class for task runnables.  Extend this class to implement
 * a task.
 */
public abstract class Task implements Runnable
{

    /**
     * Status values double as indexes into STATUS_STRINGS and must stay 0..4 in this order.
     */
    public static final int WAITING = 0;

    public static final int RUNNING = 1;

    public static final int COMPLETED = 2;

    public static final int CANCELLED = 3;

    public static final int ERROR = 4;

    /**
     * Indexed by status value, so entry order must match the constants above; a new status needs a
     * string at its own index and a new case in setStatus().
     */
    public static final String[] STATUS_STRINGS = new String[]
    {
        "Waiting",
        "Running",
        "Completed",
        "Cancelled",
        "Error"
    };

    public static final String MESSAGE_PROPERTY = "Message";

    public static final String STATUS_PROPERTY = "Status";

    /**
     * Name/desc/descriptor of this task.
     *
     */
    protected String _name;

    /**
     * Status as int (one of the above constants).
     *
     */
    protected int _status;

    /**
     * Text displayed for this task, e.g., progress, completion, etc.
     *
     */
    protected String _message;

    /**
     * Property change event support mechanism.
     *
     */
    protected PropertyChangeSupport _pcs;

    /**
     * The thread in which this task is wrapped.
     *
     */
    protected Thread _myThread;

    /**
     * Constructs a new INITIALLY WAITING task with the specified name.
     *
     * @param name Name of this task.
     */
    public Task(String name)
    {
        // Runs the protected constructor first, so the support object, thread and WAITING status
        // exist before any name, message or listener is set.
        this();
        setName(name);
    }

    /**
     * Constructs a task with the specified name and initial message.
     *
     * @param name Name of this task.
     * @param message Text to show in the task viewer.
     */
    public Task(String name, String message)
    {
        this(name);
        setMessage(message);
    }

    /**
     * Constructs a new task in the WAITING state.
     *
     * @param name Name of this task, e.g., URL of file to download.
     * @param message Text to show in the task viewer.
     * @param listener Listener to register, e.g., a table model.
     */
    public Task(String name, String message, PropertyChangeListener listener)
    {
        this(name, message);
        // Registered last, so this listener never sees the initial message event from the
        // constructor chain.
        addPropertyChangeListener(listener);
    }

    /**
     * Gets the name.
     *
     * @return String
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Returns the status as an int (e.g., WAITING, RUNNING, etc.).
     *
     * @return The status
     */
    public int getStatus()
    {
        return _status;
    }

    /**
     * Returns the status as a String (e.g., "Waiting", "Running", etc.).
     *
     * @return The status
     */
    public String getStatusAsString()
    {
        // setStatus() only admits 0..4, so the index stays inside STATUS_STRINGS.
        return STATUS_STRINGS[getStatus()];
    }

    /**
     * Returns the text message describing the task.
     *
     * @return The text message
     */
    public String getMessage()
    {
        return _message;
    }

    /**
     * Adds a property change listener to this object.
     *
     * @param listener The listener to add
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        getPropertyChangeSupport().addPropertyChangeListener(listener);
    }
    /**
     * Removes the given property change listener from this object.
     *
     * @param listener The listener to remove
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        getPropertyChangeSupport().removePropertyChangeListener(listener);
    }

    /**
     * Starts the task's thread.
     */
    public void start()
    {
        // A Thread can be started only once; a second start() throws IllegalThreadStateException.
        getMyThread().start();
    }

    /**
     * Cancels the task, moving from a RUNNING or WAITING state to a CANCELLED
     * state.
     */
    public void cancel()
    {
        // Interrupts first, so a blocking call in execute() can wake and see the cancellation. The
        // status event below fires on the caller's thread, not the task thread.
        getMyThread().interrupt();
        setStatus(CANCELLED);
    }

    /**
     * Blocks until execute()'s thread terminates.
     *
     * @exception InterruptedException If we get interrupted waiting for this
     * task to complete.
     */
    public void join() throws InterruptedException
    {
        getMyThread().join();
    }

    /**
     * Returns true iff the task thread's interrupted flag is set.
     *
     * @return boolean
     */
    public boolean isInterrupted()
    {
        return getMyThread().isInterrupted();
    }

    /**
     * <b>Do not override this method</b>; override execute(), which will be
     * wrapped in a cancellable thread.
     */
    public void run()
    {
        // COMPLETED is set only if execute() left the status at RUNNING, so ERROR or CANCELLED set
        // by execute() or by cancel() is kept. An unchecked exception from execute() skips the
        // last line and leaves RUNNING.
        setStatus(RUNNING);
        execute();
        if ( getStatus() == RUNNING ) setStatus(COMPLETED);
    }

    /**
     * Override this to implement your task.  Text property change events are
     * automatically generated for MESSAGE_PROPERTY and STATUS_PROPERTY
     * when the text message or status change.  The status is automatically
     * set to COMPLETED when the thread terminates if its value is not ERROR
     * or CANCELED.
     *
     * With regards to cancellation, the interrupted flag is set by the task
     * manager.  If an interruptable method (e.g., sleep(), read(), etc.) is
     * interrupted, a (checked) InterruptedException is thrown and the interrupted
     * flag is cleared.  If the thread is in an interruptable state other than
     * execute() (calling any of the Task class's synchronous methods), the
     * flag is NOT automatically cleared.  Therefore, any Task method that
     * calls a blocking method should catch InterruptedException and
     * re-interrupt itself to guarantee that user-specified task canellations
     * occurs.
     */
    public abstract void execute();

    /**
     * CVS revision of this source.
     * @return the revision string
     */
    public static String revision(){
    	return ("$Revision: 1.4 $");
    }

    static public void main(String [] args) throws Exception{
        // Demo: echoes the file named by args[0] and prints every event's new value, status ints
        // and messages alike, to stderr.
        final Task t1 = new Task("runner", "", new PropertyChangeListener(){
        	public void propertyChange(PropertyChangeEvent e)
        	{
        		System.err.println(e.getNewValue());
        		System.err.flush();
        	}
        })
        {
            public void execute()
            {
                try
                {
                    BufferedReader in = new BufferedReader(new FileReader(args[0]));
                    int nLines = 0;
                    // isInterrupted() does not clear the flag, so a cancel stops the loop after
                    // the current line and is still visible below.
                    for (String line = in.readLine(); line != null && ! _myThread.isInterrupted(); line = in.readLine())
                    {
                        System.out.println(line);
                        setMessage((++nLines) + " lines read.");
                    }
                    System.out.flush();
                    // Tells an interrupted stop apart from reaching end of file.
                    if ( getMyThread().isInterrupted() )
                    {
                    	setStatus(CANCELLED);
                    }
                }
                catch ( ClosedByInterruptException e )
                {
                    // ClosedByInterruptException extends IOException, so this clause must stay
                    // ahead of the IOException one or an interrupted read would be reported as
                    // ERROR.
                    setStatus(CANCELLED);
                }
                catch ( IOException e )
                {
                    setStatus(ERROR);
                }
            }
        };
        Task t2 = new Task("interrupter")
        {
            public void execute()
            {
                try
                {
                    Thread.sleep(500);
                    t1.cancel();
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        };
        t1.start();
        // Blocks main until the echo task's thread ends.
        t1.join();
    }

    /**
     * Hidden for use only by classes that know what they're doing.
     */
    protected Task()
    {
        // Must come before setStatus() below, which fires through this support object.
        setPropertyChangeSupport(new PropertyChangeSupport(this));
        // The thread runs this object, so start() ends up in run() and execute().
        setMyThread(new Thread(this));
        // The old value is already 0 (WAITING), and PropertyChangeSupport fires nothing when old
        // and new are equal, so construction produces no status event.
        setStatus(WAITING);
    }

    /**
     * Sets the name.
     *
     * @param name The name
     */
    protected void setName(String name)
    {
        _name = name;
    }

    /**
     * Sets the status
     *
     * @param status The status
     */
    protected void setStatus(int status)
    {
        // Keeps the status within 0..4 so getStatusAsString() can index safely.
        if ( status != WAITING &&
                status != RUNNING &&
                status != CANCELLED &&
                status != ERROR &&
                status != COMPLETED )
        {
            throw new IllegalArgumentException("Status value must be one of WAITING, RUNNING, CANCELLED, ERROR, or COMPLETED.");
        }
        int oldValue = _status;
        _status = status;
        // Fires on whichever thread calls this, usually the task thread. Setting the same status
        // twice fires nothing.
        getPropertyChangeSupport().firePropertyChange(STATUS_PROPERTY, oldValue, _status);
    }

    /**
     * Sets the message
     *
     * @param message The message
     */
    protected void setMessage(String message)
    {
        String oldValue = _message;
        _message = message;
        // PropertyChangeSupport skips the event when old and new messages are equal and non-null.
        getPropertyChangeSupport().firePropertyChange(MESSAGE_PROPERTY, oldValue, _message);
    }

    /**
     * Gets the property of myThread.
     *
     */
    protected Thread getMyThread()
    {
        return _myThread;
    }

    /**
     * Sets the property of myThread.
     *
     * @param myThread The property of myThread
     */
    protected void setMyThread(Thread myThread)
    {
        // cancel(), join() and isInterrupted() act on whatever thread is set here.
        _myThread = myThread;
    }

    /**
     * Gets the property change support mechanism
     * @return PCS
     */
    protected PropertyChangeSupport getPropertyChangeSupport()
    {
        return _pcs;
    }

    /**
     * Set the property change support mechanism
     * @param pcs PCS
     */
    protected void setPropertyChangeSupport(PropertyChangeSupport pcs)
    {
        _pcs = pcs;
    }

}
