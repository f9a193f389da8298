/*
 * Runs VODownload end to end in this JVM against the services Gui starts. Each test opens the
 * Retrieve dialog, picks services or a CAS query, presses OK, waits until the task table shows
 * every task Completed, then reads the files written to the working directory. Output files are
 * named from the service short name and the search position, so each test deletes the expected
 * file first and again afterwards. One test instead starts a second JVM pointed at a closed port
 * and checks the error dialog's text and the exit code.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.jhu.pha.ivoa.Gui;
import edu.jhu.pha.ivoa.VOTWrap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * VODownload's jobs, from its start, against the stand-in VO services; files land in the
 * working directory (target/test-run).
 */
class VODownloadTest {
    /**
     * File-name suffix for the position that cone() enters: RA 10.7, Dec 41.3, radius 1.0; a
     * change to either one must be made in both.
     */
    private static final String POSITION = "-RA_10.7-Dec_41.3-Radius_1.0";

    private VODownload vod;
    /**
     * Files a test expects; stop() deletes them so no output leaks into the next test.
     */
    private final List<File> written = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        // Must run before VODownload is built, since it sets the registry and cas system
        // properties that point the program at the services.
        Gui.services();
        vod = new VODownload();
        Gui.onEdt(() -> vod.begin(new String[0]));
    }

    @AfterEach
    void stop() throws Exception {
        // Undoes the JAVOT choice one test makes, so the parser selection does not carry over to
        // later tests.
        System.clearProperty("VOTParser");
        Gui.onEdt(() -> {
            vod._frame.dispose();
            Gui.taskFrame(vod._tm).dispose();
        });
        for (File f : written) f.delete();
    }

    @Test
    void mainWindowOffersRetrieveAndQuit() throws Exception {
        assertTrue(vod._frame.isShowing());
        assertEquals("VODownload", vod._frame.getTitle());
        Gui.button(vod._frame.getContentPane(), "Retrieve...");
        Gui.button(vod._frame.getContentPane(), "Quit");
    }

    @Test
    void coneSearchOfTwoServicesWritesTwoVOTables() throws Exception {
        File galaxies = expect("GALAXIES" + POSITION + ".xml");
        File stars = expect("STARS" + POSITION + ".xml");
        // Two cone services, no SIAP service and no prefetch.
        retrieve(d -> cone(d, new String[] {"GALAXIES", "STARS"}, new String[0], false));
        Gui.waitForTasks(vod._tm, 2, "Completed");
        assertEquals(List.of("M31", "M32", "M110"), column(galaxies, 0));
        assertEquals(List.of("HD 4128", "BD+40 171"), column(stars, 0));
    }

    @Test
    void siapWithoutPrefetchWritesTheSiapVOTable() throws Exception {
        File siap = expect("DSS-SIAP" + POSITION + ".xml");
        retrieve(d -> cone(d, new String[0], new String[] {"DSS"}, false));
        Gui.waitForTasks(vod._tm, 2, "Completed");
        assertEquals(List.of("DSS M31 plate", "DSS M31 preview"), column(siap, 0));
    }

    @Test
    void siapWithPrefetchWritesTheImages() throws Exception {
        prefetchImages();
    }

    @Test
    void siapWithPrefetchThroughJavotWritesTheSameImages() throws Exception {
        System.setProperty("VOTParser", "JAVOT");
        prefetchImages();
    }

    @Test
    void casQueryWritesACasVOTable() throws Exception {
        // The CAS file number is expected to be one past the static counter as it stands before
        // the query runs.
        int index = VODownload._nextCASIndex + 1;
        File cas = expect("CAS" + index + ".xml");
        retrieve(d -> {
            // Switches the dialog to CAS input before the query text is typed into its text area.
            Gui.button(d.getContentPane(), "CAS (VOTable output)").doClick();
            Gui.find(d.getContentPane(), JTextArea.class, t -> true)
               .setText("select name, mag from PhotoObj where mag < 3 order by mag");
        });
        Gui.waitForTasks(vod._tm, 1, "Completed");
        assertEquals(List.of("HD 37128", "HD 4128", "HD 358", "HD 36486"), column(cas, 0));
    }

    @Test
    void registryThatDoesNotAnswerGivesErrorDialogAndExitOne() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port; closing it at once leaves a port where
        // nothing listens, so the registry request fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // A separate JVM is needed because the failure path ends the process. It gets the same
        // classpath and the registry property, and it runs the launcher, which prints the error
        // dialog's text and presses OK.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-Dregistry=http://127.0.0.1:" + closedPort + "/registry", "RegistryFailureLauncher")
            .redirectErrorStream(true).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "VODownload did not exit");
        String out = new String(p.getInputStream().readAllBytes());
        // Exit code 1 is expected; the captured output, with stdout and stderr merged, serves as
        // the failure message.
        assertEquals(1, p.exitValue(), out);
        assertTrue(out.contains("Error dialog: Problem retrieving registry information"), out);
    }

    private void prefetchImages() throws Exception {
        // With prefetch, each image is saved under the SIAP name plus its row index and an
        // extension: row 0 as FITS, row 1 as PNG.
        File fits = expect("DSS-SIAP" + POSITION + "_0.fits");
        File png = expect("DSS-SIAP" + POSITION + "_1.png");
        retrieve(d -> cone(d, new String[0], new String[] {"DSS"}, true));
        // Three tasks are expected here, and each saved image must match the served file byte for
        // byte.
        Gui.waitForTasks(vod._tm, 3, "Completed");
        assertArrayEquals(resource("m31.fits"), Files.readAllBytes(fits.toPath()));
        assertArrayEquals(resource("m31.png"), Files.readAllBytes(png.toPath()));
    }

    private File expect(String name) {
        File f = new File(name);
        // Removing a leftover file first keeps an earlier run from satisfying the check.
        f.delete();
        written.add(f);
        return f;
    }

    private void retrieve(Consumer<JDialog> setUp) throws Exception {
        // Clicked later because Retrieve opens a modal dialog, which would block invokeAndWait
        // until the dialog closed.
        Gui.clickLater(Gui.button(vod._frame.getContentPane(), "Retrieve..."));
        JDialog d = Gui.waitForDialog("Retrieve");
        // Set-up and OK run together on the event thread, so the dialog is filled in and confirmed
        // in one step.
        Gui.onEdt(() -> {
            setUp.accept(d);
            Gui.button(d.getContentPane(), "OK").doClick();
        });
    }

    /**
     * Picks the cone and SIAP services by short name and the position RA 10.7, Dec 41.3, radius 1.
     */
    private static void cone(JDialog d, String[] cones, String[] siaps, boolean prefetch) {
        List<JList> lists = new ArrayList<>();
        // The predicate adds the list and returns false, so find never stops early and collects
        // every list in depth-first order; the first is the cone list and the second the SIAP
        // list.
        Gui.find(d.getContentPane(), JList.class, l -> !lists.add(l));
        select(lists.get(0), cones);
        select(lists.get(1), siaps);
        List<JSpinner> spinners = new ArrayList<>();
        // The same approach gathers the spinners, in the order RA, Dec, radius.
        Gui.find(d.getContentPane(), JSpinner.class, s -> !spinners.add(s));
        spinners.get(0).setValue(10.7);
        spinners.get(1).setValue(41.3);
        spinners.get(2).setValue(1.0);
        // The first checkbox in the dialog is taken to be the prefetch switch.
        Gui.find(d.getContentPane(), JCheckBox.class, c -> true).setSelected(prefetch);
    }

    private static void select(JList list, String[] shortNames) {
        ListModel model = list.getModel();
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            for (String s : shortNames) {
                // Entries show as the short name, then " - ", then more text, so a prefix match
                // finds them.
                if (model.getElementAt(i).toString().startsWith(s + " - ")) indices.add(i);
            }
        }
        // The number of matching rows must equal the number of names asked for.
        assertEquals(shortNames.length, indices.size());
        list.setSelectedIndices(indices.stream().mapToInt(Integer::intValue).toArray());
    }

    private static List<String> column(File votable, int column) throws Exception {
        List<String> values = new ArrayList<>();
        try (InputStream in = new FileInputStream(votable)) {
            // Always read with SAVOT, whatever VOTParser is set to; the values come from the first
            // table of the first resource.
            VOTWrap.TR[] rows = VOTWrap.createVOTable(in, VOTWrap.SAVOT).getResource(0).getTable(0).getTableData().getTRs();
            for (VOTWrap.TR row : rows) values.add(row.getTD(column).getPCDATA());
        }
        return values;
    }

    private static byte[] resource(String image) throws Exception {
        try (InputStream in = VODownloadTest.class.getResourceAsStream("/vo/services/images/" + image)) {
            return in.readAllBytes();
        }
    }
}
