/*
 * Shows tasks in a Swing table and lets the user clear or cancel them. addTask wraps each Task in
 * a TaskView, registers this manager as its listener, adds the view to the TaskViewTableModel and
 * then starts it. Each property change from a view refreshes that view's row. When a status change
 * happens and getActiveTaskCount returns zero, the repaint timer stops. The timer, built in
 * initTable, repaints the whole table every 32 ms and is restarted by the next addTask.
 */
package edu.jhu.pha.ivoa;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Manages display and and execution of tasks.
 */
public class TaskManager implements PropertyChangeListener
{

    /**
     * Table repaint timer.
     *
     */
    protected Timer _tableRepaintTimer;

    /**
     * GUI frame in which I display the table.
     *
     */
    protected JFrame _frame;

    /**
     * GUI component displaying the table.
     *
     */
    protected JTable _table;

    /**
     * The table model for the task table.
     *
     */
    protected TaskViewTableModel _tm;

    /**
     * Constructs the component but does not display it.  Use setVisible() to
     * make it visible.
     */
    public TaskManager()
    {
        // The frame must be set first, because initTable and the button actions all reach it or
        // the table through getters.
        setFrame(new JFrame("Tasks"));
        JMenuBar menubar = new JMenuBar();
        AbstractAction action = new AbstractAction("Clear Completed Tasks")
        {
            public void actionPerformed(ActionEvent e)
            {
                getTableModel().clearCompletedTaskViews();
            }
        };
        JButton clearButton = new JButton(action);
        clearButton.setToolTipText("Clear Tasks with Completed, Cancelled, or Error status");
        menubar.add(clearButton);
        action = new AbstractAction("Clear Selected Tasks")
                {
            public void actionPerformed(ActionEvent e)
            {
                // getSelectedRows returns an empty array when nothing is selected, so this then
                // passes no rows.
                getTableModel().clearTaskViews(getTable().getSelectedRows());
            }
        };
        // This variable is reused below for the "Cancel Selected Tasks" button; both buttons end
        // up in the menu bar.
        JButton cancelButton = new JButton(action);
        menubar.add(cancelButton);
        action = new AbstractAction("Cancel Selected Tasks")
                {
            public void actionPerformed(ActionEvent e)
            {
                cancelSelectedTasks(getTable().getSelectedRows());
            }
        };
        cancelButton = new JButton(action);
        menubar.add(cancelButton);
        getFrame().setJMenuBar(menubar);
        // initTable must run before initRenderers, since initRenderers reads the table that
        // initTable creates.
        initTable();
        initRenderers();
    }

    /**
     * Makes this display visible or invisible.
     *
     * @param visible Whether or not to make the display visible.
     */
    public void setVisible(boolean visible)
    {
        getFrame().setVisible(visible);
    }

    /**
     * Returns true if the display is visible.
     *
     * @return boolean
     */
    public boolean isVisible()
    {
        return getFrame().isVisible();
    }

    /**
     * Adds a task to the display and starts it.
     *
     * @param task The task to execute.
     */
    public void addTask(Task task)
    {
        // The frame is shown automatically the first time a task is added.
        if ( ! isVisible() ) setVisible(true);
        TaskView tv = new TaskView(task);
        tv.addPropertyChangeListener(this);
        getTableModel().addTaskView(tv);
        // Restarts the timer when propertyChange stopped it after earlier tasks reached a state
        // with zero active tasks.
        if ( ! getTableRepaintTimer().isRunning() ) getTableRepaintTimer().start();
        // Starting comes last, so the listener and the table row already exist when the first
        // RUNNING status event fires.
        tv.start();
    }

    /**
     * Cancels the specified tasks.
     *
     * @param rowNumbers Row numbers (as in an array).
     */
    public void cancelSelectedTasks(int[] rowNumbers)
    {
        // A null array is ignored; each index is looked up in the model as given, with no range
        // check here.
        if ( rowNumbers != null )
        {
            TaskViewTableModel tm = getTableModel();
            int numTasks = rowNumbers.length;
            for (int i = 0; i < numTasks; i++)
            {
                TaskView tv = tm.getTaskViewAt(rowNumbers[i]);
                tv.cancel();
            }
        }
    }

    /**
     * Listens for message changes and status changes indicating completion.
     *
     * @param e PCE
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        TaskViewTableModel tm = getTableModel();
        // The cast relies on this listener being registered only on TaskViews, as addTask does.
        TaskView tv = (TaskView)e.getSource();
        String propName = e.getPropertyName();
        // The row is refreshed for every property, whether message or status.
        tm.updateTaskView(tv);
        // Only status events can stop the timer; message updates never stop it.
        if ( Task.STATUS_PROPERTY.equals(propName) && tm.getActiveTaskCount() == 0 )
        {
            if ( getTableRepaintTimer().isRunning() ) getTableRepaintTimer().stop();
        }
    }

    /**
     * CVS revision of this source.
     * @return the revision string
     */
    public static String revision(){
    	return ("$Revision: 1.3 $");
    }

    protected void initRenderers()
    {
        // Renders one selected dummy cell with the default renderer to learn the selection
        // background, so custom cells match the table's selection colour.
        Color selected = new DefaultTableCellRenderer().getTableCellRendererComponent(getTable(), "", true, true, 0, 0).getBackground();
        getTable().setDefaultRenderer(
                Object.class,
                new TableCellRenderer()
                {
                    public Component getTableCellRendererComponent(
                            JTable table,
                            Object value,
                            boolean isSelected,
                            boolean hasFocus,
                            int row,
                            int column)
                    {
                        Component result = null;
                        if ( value instanceof JProgressBar )
                        {
                            // A new panel is built on each render call, so the progress bar gets a
                            // fresh container each repaint.
                            result = new JPanel();
                            ((JPanel)result).add((JProgressBar)value);
                        }
                        else
                        {
                            result = new DefaultTableCellRenderer().getTableCellRendererComponent(
                                    table,
                                    value,
                                    isSelected,
                                    hasFocus,
                                    row,
                                    column);
                        }
                        // Unselected cells are always painted white, whatever the table's own
                        // background is.
                        result.setBackground(isSelected ? selected : Color.WHITE);
                        return result;
                    }
                });
    }

    protected void initTable()
    {
        setTableModel(new TaskViewTableModel());
        setTable(new JTable(getTableModel()));
        getFrame().setContentPane(new JScrollPane(getTable()));
        getFrame().pack();
        // A 32 ms delay gives about 31 repaints per second; the timer is created stopped and only
        // addTask starts it.
        setTableRepaintTimer(new Timer(32, new ActionListener()
                {
            public void actionPerformed(ActionEvent e)
            {
                getTable().repaint();
            }
        }));
    }

    protected JFrame getFrame()
    {
        return _frame;
    }

    protected void setFrame(JFrame frame)
    {
        _frame = frame;
    }

    protected JTable getTable()
    {
        return _table;
    }

    protected void setTable(JTable table)
    {
        _table = table;
    }

    protected TaskViewTableModel getTableModel()
    {
        return _tm;
    }

    protected void setTableModel(TaskViewTableModel tm)
    {
        _tm = tm;
    }

    protected Timer getTableRepaintTimer()
    {
        return _tableRepaintTimer;
    }

    protected void setTableRepaintTimer(Timer tableRepaintTimer)
    {
        _tableRepaintTimer = tableRepaintTimer;
    }

    /**
     * A sample task that sleeps five times for 5 seconds each, updating its message after every
     * sleep. Cancelling interrupts the sleep, and the catch sets CANCELLED; run then leaves that
     * status alone, since it only sets COMPLETED while still RUNNING.
     */
    static protected class TestTask extends Task
    {

        public TestTask(String name)
        {
            super(name, "No sleeps.");
        }

        public void execute()
        {
            try
            {
                Thread.sleep(5000);
                setMessage("1 sleep.");
                Thread.sleep(5000);
                setMessage("2 sleeps.");
                Thread.sleep(5000);
                setMessage("3 sleeps.");
                Thread.sleep(5000);
                setMessage("4 sleeps.");
                Thread.sleep(5000);
                setMessage("5 sleeps.");
            }
            catch ( InterruptedException e )
            {
                setStatus(CANCELLED);
            }
            catch ( Exception e ) // just in case
            {
                setStatus(ERROR);
            }
        }
    }

    /**
     * Opens the manager, adds a counting task that updates its message once a second for 30
     * seconds, then adds one DownloadTask per command-line URL. A malformed URL argument makes new
     * URL throw out of main.
     */
    static public void main(String [] args) throws Exception
    {
        TaskManager tm = new TaskManager();
        tm.setVisible(true);
        Task t = new Task("Dude", "Yo.")
        {
            public void execute()
            {
                try
                {
                    for (int i = 0; i < 30; i++)
                    {
                        Thread.sleep(1000);
                        // Messages run from "0" to "29"; an interrupt from cancel ends the loop
                        // through the catch, which only prints the stack trace.
                        setMessage(i + "");
                    }
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        };
        tm.addTask(t);
        for (int i = 0; i < args.length; i++)
        {
            tm.addTask(new DownloadTask(new NameURLPair("Task" + i, new URL(args[i])), ".task"));
        }
    }

}
