/*
 * Shared helpers for the GUI tests. services() starts one VOServices per JVM and sets the registry
 * and cas properties to point at it; the other methods find showing windows and components by
 * type, title or text, run code on the event thread, and poll until a condition holds. Polling and
 * window lookups run on the calling thread, so tests call waitFor from their own thread and change
 * components inside onEdt.
 */
package edu.jhu.pha.ivoa;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import vo.services.VOServices;

/**
 * Test helpers: the shared stand-in VO services, and finding and driving Swing windows.
 */
public class Gui {
    /**
     * Null until the first call to services(); after that, every test in the JVM reuses it.
     */
    private static VOServices services;

    /**
     * Starts the stand-in services once per test JVM and points the program at them.
     */
    public static synchronized VOServices services() throws Exception {
        // The method is synchronized, and together with this null check that keeps two callers
        // from starting two service sets. The properties are set before returning, so code built
        // afterwards sees them.
        if (services == null) {
            services = new VOServices(0);
            System.setProperty("registry", services.getBaseURL() + "/registry");
            System.setProperty("cas", services.getBaseURL() + "/cas?");
            // Stops the services when the JVM exits; any failure there is ignored.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    services.stop();
                } catch (Exception e) {
                    // the JVM is ending anyway
                }
            }));
        }
        return services;
    }

    public static void onEdt(Runnable r) throws InterruptedException, InvocationTargetException {
        SwingUtilities.invokeAndWait(r);
    }

    public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        // Polls every 50 ms for up to 20 seconds, then fails with the titles or names of the
        // windows still showing.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what + "; open windows: " + openWindows());
            Thread.sleep(50);
        }
    }

    public static JDialog waitForDialog(String title) throws InterruptedException {
        JDialog[] found = new JDialog[1];
        // The one-element array lets the lambda store the window it finds, while the condition
        // itself reports whether it found one.
        waitFor(() -> (found[0] = (JDialog) showing(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()))) != null,
                "dialog " + title);
        return found[0];
    }

    public static Window showing(Predicate<Window> p) {
        // Returns the first showing window the predicate accepts, or null if there is none.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && p.test(w)) return w;
        }
        return null;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
        // Searches depth first: a component is tested before its children, so an outer match wins
        // over one nested inside it.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && p.test(type.cast(c))) return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, p);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static AbstractButton button(Container root, String text) {
        // Matches the button text exactly; a missing button fails the test instead of returning
        // null.
        AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
        if (b == null) fail("No button " + text);
        return b;
    }

    /**
     * Clicks later on the event thread, so a modal dialog the click opens does not block the test.
     */
    public static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    public static JTable taskTable(TaskManager tm) {
        return tm.getTable();
    }

    public static JFrame taskFrame(TaskManager tm) {
        return tm.getFrame();
    }

    /**
     * Waits until every row of the task table has the given status.
     */
    public static void waitForTasks(TaskManager tm, int rows, String status) throws InterruptedException {
        TaskViewTableModel model = tm.getTableModel();
        waitFor(() -> {
            // The row count must match exactly, so extra or missing tasks keep it waiting; column
            // 1 holds each task's status.
            if (model.getRowCount() != rows) return false;
            for (int i = 0; i < rows; i++) {
                if (!status.equals(model.getValueAt(i, 1))) return false;
            }
            return true;
        }, rows + " tasks " + status);
    }

    private static String openWindows() {
        StringBuilder s = new StringBuilder();
        for (Window w : Window.getWindows()) {
            // Dialogs are listed by title and other windows by component name.
            if (w.isShowing()) s.append(w instanceof JDialog ? ((JDialog) w).getTitle() : w.getName()).append(' ');
        }
        return s.toString();
    }
}
