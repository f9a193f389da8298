package edu.jhu.pha.ivoa;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Class for providing users with error information in the event that
 * a problem occurs.  Accepts a java.lang.Throwable from which to retrieve
 * the Java stack trace shown alongside the error message.
 */
public class ErrorPrompter {
    /**
     * DEMOnstrates basic usage of this class.
     */
    public static void main(String[] args) {
        try {
            thrower(0);
        } catch (Exception e) {
            showErrorDialog(null, "dude, there's a problem.", e);
        }
    }

    /**
     * Shows a user a modal error dialog containing the specified
     * message and information derived from the given exception
     * object (t).
     *
     * @param parent the component whose context is used when creating
     * the dialog.
     * @param message the error message to show the user.
     * @param t the exception whose stack trace is offered as details.
     */
    public static void showErrorDialog(JComponent parent,
                                       String message,
                                       Throwable t) {
        // The dialog is modal, so show() blocks until it is closed; it is disposed right after.
        JDialog dialog = createDialog(parent, message, t);
        dialog.show();
        dialog.dispose();
        dialog = null;
    }

    public static String revision() {
        return "$Revision: 1.2 $";
    }

    /**
     * static methods only.
     */
    protected ErrorPrompter() {
    }

    /**
     * Routine for creating errors purely for DEMO()ing purposes.
     */
    protected static void thrower(int n) throws Exception {
        // Recurses until n is 10 so that the demo trace has several frames.
        if (n == 10)
            throw new Exception();

        ++n;
        thrower(n);
    }

    /**
     * A self-contained panel for error options.
     */
    protected static class ControlPanel extends JPanel {
        public ControlPanel(final JDialog dialog) {
            setLayout(new FlowLayout());

            add(new JButton(new ErrorPrompterClosure(this, "OK", dialog)));

            add(new JButton(new ErrorPrompterClosure2(this, "Show Details", dialog)));
        }
    }

    protected static JDialog createDialog(Component parent,
                                          String message,
                                          Throwable t) throws HeadlessException {
        // The dialog takes its owner from the nearest Frame ancestor of the parent, or no owner if
        // parent is null. The Frame class is looked up once and cached in frameClass.
        Frame frame = (parent instanceof Frame) ? (Frame) parent :
         (Frame) SwingUtilities.getAncestorOfClass(((frameClass == null) ?
          (frameClass = classForName("java.awt.Frame")) : frameClass),
                                                   parent);

        JDialog dialog = new JDialog(frame, "Error", true);
        dialog.setContentPane(new ContentPane(dialog, message, t));

        dialog.pack();
        dialog.setLocationRelativeTo(parent);

        return dialog;
    }

    /**
     * The panel in which we show the error message and, on request,
     * the stack trace of the error.
     */
    protected static class ContentPane extends JPanel {
        public ContentPane(JDialog dialog,
                           String message,
                           Throwable t) {
            _dialog = dialog;

            // Empty filler placed between the rows
            class Spacer extends JPanel {
            }

            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

            // Error message first
            JPanel messagePanel = new JPanel(new GridLayout(1, 1));
            messagePanel.add(new JLabel(message));

            ControlPanel controlPanel = new ControlPanel(dialog);

            // Then stack trace..
            StringWriter stringWriter = new StringWriter();
            // t must not be null, because its stack trace is printed immediately.
            t.printStackTrace(new PrintWriter(stringWriter));
            JTextArea ta = new JTextArea(stringWriter + "");
            ta.setEditable(false);
            _errorPanel = new JScrollPane(ta);
            _errorPanel.setBorder(BorderFactory.createEtchedBorder());

            add(messagePanel);
            add(new Spacer());
            add(controlPanel);
            add(new Spacer());

            // The collapsed height is the message, two spacers and the buttons plus 10 pixels of
            // padding; the expanded height is a fixed 320. Both are 480 wide.
            int width = 480;
            int heightWithoutErrorPanel =
             ((int) (messagePanel.getPreferredSize().getHeight() +
                     (2.0 * new Spacer().getPreferredSize().getHeight()) +
                     controlPanel.getPreferredSize().getHeight())) + 10;

            int heightWithErrorPanel =
             320;

            _sizeWithErrorPanel = new Dimension(width, heightWithErrorPanel);
            _sizeWithoutErrorPanel = new Dimension(width, heightWithoutErrorPanel);

            // The dialog is sized before pack() in createDialog, which then uses getPreferredSize
            // below.
            _dialog.setSize(_dialog.getPreferredSize());
            _dialog.validate();
        }

        /**
         * The size toggles between the two fixed sizes depending on whether the trace is shown.
         */
        public Dimension getPreferredSize() {
            return _showing ? _sizeWithErrorPanel :
                   _sizeWithoutErrorPanel;
        }

        /**
         * Adds or removes the trace panel and then resizes the dialog to match. Calling with true
         * twice keeps one panel, because adding the same component again moves it.
         */
        public void showErrorPanel(boolean show) {
            if (show) {
                _showing = true;
                add(_errorPanel);
                _dialog.setSize(_dialog.getPreferredSize());
                _dialog.validate();
            } else {
                _showing = false;
                remove(_errorPanel);
                _dialog.setSize(_dialog.getPreferredSize());
                _dialog.validate();
            }
        }

        protected boolean _showing = false;
        protected JDialog _dialog;
        protected JComponent _errorPanel;
        protected Dimension _sizeWithErrorPanel;
        protected Dimension _sizeWithoutErrorPanel;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so callers need not catch a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class frameClass;
}
