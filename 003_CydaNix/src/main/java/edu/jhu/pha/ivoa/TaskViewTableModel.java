package edu.jhu.pha.ivoa;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Table of TaskViews: name, status, message and progress bar of each task. Task threads call it
 * too, so the list is guarded and the table is told of changes on the event thread.
 */
class TaskViewTableModel extends AbstractTableModel {
    protected static final String[] COLUMN_NAMES = {"Task", "Status", "Message", "Progress"};

    /**
     * Guarded by this model's monitor; every access to it is synchronized.
     */
    protected final List _taskViews = new ArrayList();

    public synchronized void addTaskView(final TaskView tv) {
        _taskViews.add(tv);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The index is found when the runnable runs, because rows may have been removed
                // meanwhile; -1 means the view is gone, so nothing fires.
                int row = indexOf(tv);
                if (row >= 0) fireTableRowsInserted(row, row);
            }
        });
    }

    /**
     * Repaints the task's row; the selection stays.
     */
    public void updateTaskView(final TaskView tv) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                int row = indexOf(tv);
                // Skipped when the view has already been removed.
                if (row >= 0) fireTableRowsUpdated(row, row);
            }
        });
    }

    public synchronized TaskView getTaskViewAt(int row) {
        return (TaskView) _taskViews.get(row);
    }

    /**
     * Removes the given rows, whatever their tasks' status.
     */
    public synchronized void clearTaskViews(int[] rows) {
        // Views are collected before any removal, because removing by index would shift the rows
        // still to come. An invalid row throws before anything is removed.
        List doomed = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            doomed.add(_taskViews.get(rows[i]));
        }
        // TaskView does not override equals, so views are matched by identity.
        _taskViews.removeAll(doomed);
        // The whole table is refreshed because the removed rows need not be contiguous.
        fireChanged();
    }

    /**
     * Removes the rows whose task is Completed, Cancelled or in Error.
     */
    public synchronized void clearCompletedTaskViews() {
        // Walks backward so that removing a row does not shift the rows not yet visited.
        for (int i = _taskViews.size() - 1; i >= 0; i--) {
            int status = getTaskViewAt(i).getTask().getStatus();
            if (status == Task.COMPLETED || status == Task.CANCELLED || status == Task.ERROR) {
                _taskViews.remove(i);
            }
        }
        fireChanged();
    }

    /**
     * Counts the tasks that are Waiting or Running.
     */
    public synchronized int getActiveTaskCount() {
        int count = 0;
        for (int i = 0; i < _taskViews.size(); i++) {
            int status = getTaskViewAt(i).getTask().getStatus();
            if (status == Task.WAITING || status == Task.RUNNING) {
                count++;
            }
        }
        return count;
    }

    public synchronized int getRowCount() {
        return _taskViews.size();
    }

    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    public synchronized Object getValueAt(int row, int column) {
        // The table may ask for a row that was removed before the change event reached it.
        if (row >= _taskViews.size()) {
            return null;
        }
        TaskView tv = getTaskViewAt(row);
        switch (column) {
        case 0:
            return tv.getTask().getName();
        case 1:
            return tv.getTask().getStatusAsString();
        case 2:
            return tv.getTask().getMessage();
        // Any column past 2, in practice 3, gets the progress bar.
        default:
            return tv.getProgressBar();
        }
    }

    protected synchronized int indexOf(TaskView tv) {
        return _taskViews.indexOf(tv);
    }

    protected void fireChanged() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fireTableDataChanged();
            }
        });
    }
}
