import edu.jhu.pha.ivoa.Gui;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Starts VODownload in its own JVM; prints the text of the error dialog it shows and closes it
 * with its OK button, so VODownload goes on to its exit.
 */
public class RegistryFailureLauncher {
    public static void main(String[] args) throws Exception {
        // Runs beside main, which does not go on to its exit until the dialog is closed.
        Thread closer = new Thread(() -> {
            try {
                JDialog d = Gui.waitForDialog("Error");
                // Reading the label and clicking happen on the event thread, as Swing requires.
                SwingUtilities.invokeLater(() -> {
                    System.out.println("Error dialog: " + Gui.find(d.getContentPane(), JLabel.class, l -> true).getText());
                    Gui.button(d.getContentPane(), "OK").doClick();
                });
            } catch (Throwable e) {
                e.printStackTrace();
                // Exit code 3 differs from the 1 the test expects, so a failure here cannot pass.
                System.exit(3);
            }
        });
        // A daemon, so this thread never keeps the JVM alive after VODownload ends.
        closer.setDaemon(true);
        closer.start();
        VODownload.main(args);
    }
}
