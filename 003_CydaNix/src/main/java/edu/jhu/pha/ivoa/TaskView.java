package edu.jhu.pha.ivoa;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The view of one Task in the task table: passes on the task's "Status" and "Message" events
 * with itself as their source, and keeps a progress bar that runs while the task does.
 */
class TaskView implements PropertyChangeListener {
    protected Task _task;
    protected JProgressBar _progressBar = new JProgressBar();
    protected PropertyChangeSupport _pcs = new PropertyChangeSupport(this);

    public TaskView(Task task) {
        _task = task;
        _task.addPropertyChangeListener(this);
    }

    public Task getTask() {
        return _task;
    }

    public JProgressBar getProgressBar() {
        return _progressBar;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _pcs.addPropertyChangeListener(listener);
    }

    public void start() {
        _task.start();
    }

    public void cancel() {
        _task.cancel();
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (Task.STATUS_PROPERTY.equals(e.getPropertyName())) {
            // Read on the task's thread when the event arrives and captured, so the later Swing
            // update shows this status.
            final int status = _task.getStatus();
            // The progress bar is changed only on the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _progressBar.setIndeterminate(status == Task.RUNNING);
                    // An empty bar while waiting and a full bar for any other status; while
                    // running it is indeterminate, so the value shows only once the task stops.
                    _progressBar.setValue(status == Task.WAITING ? 0 : _progressBar.getMaximum());
                }
            });
        }
        // Every event is passed on, status ones included, on the task's thread rather than the
        // event thread.
        _pcs.firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
    }
}
