/*
 * Runs the main methods of WSRetrievalChooser, TaskManager, Task and ErrorPrompter and checks what
 * they print or show. Standard output is swapped for an in-memory buffer before each test and put
 * back afterwards, so printed text can be read back. Mains that block on a dialog run on a thread
 * from start(); the test drives the dialog on the event thread and then joins that thread to check
 * that it ended.
 */
package edu.jhu.pha.ivoa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The demo mains of WSRetrievalChooser, TaskManager, Task and ErrorPrompter.
 */
class MainsTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void captureStdout() {
        // Autoflush makes each println reach the buffer at once, so waitFor can see it while main
        // is still running.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restoreStdout() {
        System.setOut(stdout);
    }

    @Test
    void chooserMainPrintsTheConeAnswerUntilCancelled() throws Exception {
        Gui.services();
        Thread main = start(() -> WSRetrievalChooser.main(new String[0]));
        JDialog d = Gui.waitForDialog("Retrieve");
        Gui.onEdt(() -> {
            JList cones = Gui.find(d.getContentPane(), JList.class, l -> true);
            // Picks the second cone service and a position of RA 202.5, Dec 47.2, radius 0.5.
            cones.setSelectedIndex(1);
            List<JSpinner> spinners = new ArrayList<>();
            Gui.find(d.getContentPane(), JSpinner.class, s -> !spinners.add(s));
            spinners.get(0).setValue(202.5);
            spinners.get(1).setValue(47.2);
            spinners.get(2).setValue(0.5);
            Gui.button(d.getContentPane(), "OK").doClick();
        });
        // The closing tag marks the end of the printed answer, after which its row and description
        // are checked.
        Gui.waitFor(() -> out.toString().contains("</VOTABLE>"), "the cone answer on stdout");
        assertTrue(out.toString().contains("<TD>BD+47 2063</TD>"), out.toString());
        assertTrue(out.toString().contains("<DESCRIPTION>Cone search of stars</DESCRIPTION>"), out.toString());
        // The dialog comes back after each answer, and only Cancel ends main.
        JDialog again = Gui.waitForDialog("Retrieve");
        Gui.onEdt(() -> Gui.button(again.getContentPane(), "Cancel").doClick());
        main.join(10000);
        assertTrue(!main.isAlive(), "main goes on after Cancel");
    }

    @Test
    void taskManagerMainDownloadsEachUrlToATaskFile(@TempDir Path tmp) throws Exception {
        String oldTmp = System.getProperty("java.io.tmpdir");
        // Points the temporary directory at a fresh folder so the task file lands where the test
        // can read it; the old value is restored in finally.
        System.setProperty("java.io.tmpdir", tmp.toString());
        try {
            TaskManager.main(new String[] {Gui.services().getBaseURL() + "/images/m31.png"});
            JFrame[] found = new JFrame[1];
            // Waits for a Tasks window whose table row 1 is Task0; row 0 is a task named Dude that
            // stays Running.
            Gui.waitFor(() -> (found[0] = (JFrame) Gui.showing(w -> w instanceof JFrame && "Tasks".equals(((JFrame) w).getTitle())
                && "Task0".equals(Gui.find((JFrame) w, JTable.class, t -> true).getModel().getValueAt(1, 0)))) != null,
                "the task window");
            JFrame frame = found[0];
            JTable table = Gui.find(frame, JTable.class, t -> true);
            Gui.waitFor(() -> "Completed".equals(table.getModel().getValueAt(1, 1)), "Task0 completed");
            assertEquals("Dude", table.getModel().getValueAt(0, 0));
            assertEquals("Running", table.getModel().getValueAt(0, 1));
            // Task0.task holds exactly the bytes of the downloaded image.
            assertArrayEquals(image("m31.png"), Files.readAllBytes(new File(tmp.toFile(), "Task0.task").toPath()));
            Gui.onEdt(() -> {
                // Cancels the still-running row before closing the window.
                table.setRowSelectionInterval(0, 0);
                Gui.button(frame.getJMenuBar(), "Cancel Selected Tasks").doClick();
                frame.dispose();
            });
        } finally {
            System.setProperty("java.io.tmpdir", oldTmp);
        }
    }

    @Test
    void taskMainEchoesTheFile(@TempDir Path tmp) throws Exception {
        Path file = tmp.resolve("lines.txt");
        Files.writeString(file, "first line\nsecond line\n");
        Task.main(new String[] {file.toString()});
        // Line separators are normalized so the comparison holds on any platform.
        assertEquals("first line\nsecond line\n", out.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    void errorPrompterMainShowsTheErrorAndItsDetails() throws Exception {
        Thread main = start(() -> ErrorPrompter.main(new String[0]));
        JDialog d = Gui.waitForDialog("Error");
        Gui.onEdt(() -> {
            assertEquals("dude, there's a problem.", Gui.find(d.getContentPane(), JLabel.class, l -> true).getText());
            // The dialog grows to 320 pixels high when details are shown and shrinks again when
            // they are hidden; the details text includes thrower.
            assertTrue(d.getHeight() < 320);
            Gui.button(d.getContentPane(), "Show Details").doClick();
            assertEquals(320, d.getHeight());
            assertTrue(Gui.find(d.getContentPane(), JTextArea.class, t -> true).getText().contains("thrower"));
            Gui.button(d.getContentPane(), "Hide Details").doClick();
            assertTrue(d.getHeight() < 320);
            Gui.button(d.getContentPane(), "OK").doClick();
        });
        main.join(10000);
        assertTrue(!main.isAlive(), "main returns once the dialog is closed");
    }

    interface Main {
        /**
         * Lets mains that throw checked exceptions be passed as lambdas.
         */
        void run() throws Exception;
    }

    private static Thread start(Main m) {
        Thread t = new Thread(() -> {
            try {
                m.run();
            } catch (Exception e) {
                // The wrapped exception ends only the helper thread; the test sees the failure
                // through its later waits and the join.
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    static byte[] image(String name) throws Exception {
        try (InputStream in = MainsTest.class.getResourceAsStream("/vo/services/images/" + name)) {
            return in.readAllBytes();
        }
    }
}
