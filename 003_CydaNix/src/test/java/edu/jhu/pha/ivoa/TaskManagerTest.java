/*
 * Drives one TaskManager through its three menu actions in order. A quick download finishes while
 * a sleeping task keeps running; Clear Completed then removes only the finished row, Cancel
 * Selected cancels the sleeper, and Clear Selected empties the table. Each step depends on the
 * rows the previous step left.
 */
package edu.jhu.pha.ivoa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.URL;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The task window: its table follows the tasks, and its three buttons act on them.
 */
class TaskManagerTest {
    @Test
    void clearCompletedCancelSelectedAndClearSelected() throws Exception {
        TaskManager[] holder = new TaskManager[1];
        // Built on the event thread, with the array carrying the instance out of the lambda.
        Gui.onEdt(() -> holder[0] = new TaskManager());
        TaskManager tm = holder[0];
        JTable table = Gui.taskTable(tm);
        TaskViewTableModel model = tm.getTableModel();
        try {
            tm.addTask(new DownloadTask(new NameURLPair("quick",
                    new URL(Gui.services().getBaseURL() + "/images/m31.png")), ".png"));
            tm.addTask(new TaskManager.TestTask("sleeper"));
            Gui.waitFor(() -> model.getRowCount() == 2 && "Completed".equals(model.getValueAt(0, 1))
                              && "Running".equals(model.getValueAt(1, 1)), "one task done, one running");
            // Column 2 holds the progress text of the finished download.
            assertEquals("378 bytes read.", model.getValueAt(0, 2));

            Gui.onEdt(() -> Gui.button(Gui.taskFrame(tm).getJMenuBar(), "Clear Completed Tasks").doClick());
            assertEquals(1, model.getRowCount());
            assertEquals("sleeper", model.getValueAt(0, 0));

            Gui.onEdt(() -> {
                table.setRowSelectionInterval(0, 0);
                Gui.button(Gui.taskFrame(tm).getJMenuBar(), "Cancel Selected Tasks").doClick();
            });
            Gui.waitForTasks(tm, 1, "Cancelled");
            // Once no task is active, the repaint timer must be stopped.
            assertFalse(tm.getTableRepaintTimer().isRunning(), "repaint timer runs with no active task");

            Gui.onEdt(() -> {
                table.setRowSelectionInterval(0, 0);
                Gui.button(Gui.taskFrame(tm).getJMenuBar(), "Clear Selected Tasks").doClick();
            });
            assertEquals(0, model.getRowCount());
        } finally {
            // Disposed in finally so that a failed step leaves no window open.
            Gui.onEdt(() -> Gui.taskFrame(tm).dispose());
        }
    }
}
