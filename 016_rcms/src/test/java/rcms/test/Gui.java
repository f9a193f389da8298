/*
 * Helpers for tests that drive Swing windows. waitFor polls a supplier until it yields a result,
 * and dialog uses it to find a showing dialog by title. find walks component trees depth-first.
 * type, click and closeMessage run their changes on the event dispatch thread with invokeAndWait,
 * so the test continues only after Swing has applied them. screenshot captures a window's screen
 * bounds with Robot into a png, and field reads a declared field through reflection.
 */
package rcms.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Driving Swing windows in tests (under Xvfb): waiting, finding, clicking, screenshots.
 */
public class Gui {

	/**
	 * Polls at most 200 times, 50 ms apart (about ten seconds). Null and Boolean.FALSE count as
	 * not found, so the supplier may return either an object or a boolean condition. Any other
	 * value, Boolean.TRUE included, is returned at once.
	 */
	public static <T> T waitFor(Supplier<T> found, String what) throws Exception {
		for (int i = 0; i < 200; i++) {
			T t = found.get();
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			Thread.sleep(50);
		}
		throw new AssertionError("Timed out waiting for " + what);
	}

	/** @return the showing dialog with the title */
	public static JDialog dialog(String title) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
			return null;
		}, "dialog " + title);
	}

	/** @return the message of the option pane in the showing dialog, after closing it */
	public static String closeMessage(String title) throws Exception {
		JDialog d = dialog(title);
		JOptionPane pane = find(d, JOptionPane.class, null);
		// String.valueOf turns a null message into the text "null" rather than throwing.
		String message = String.valueOf(pane.getMessage());
		// Disposing on the event thread closes the dialog, which releases the code that showed it
		// modally.
		SwingUtilities.invokeAndWait(d::dispose);
		return message;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container c, Class<T> type, String name) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (name == null || name.equals(child.getName()))) return (T) child;
			if (child instanceof Container) {
				T t = find((Container) child, type, name);
				if (t != null) return t;
			}
		}
		return null;
	}

	public static void type(Container c, String field, String text) throws Exception {
		JTextComponent t = find(c, JTextComponent.class, field);
		SwingUtilities.invokeAndWait(() -> t.setText(text));
	}

	/** clicks without waiting, for buttons that open modal dialogs */
	public static void clickLater(AbstractButton b) {
		// doClick on a button that opens a modal dialog does not return until that dialog closes,
		// so invokeAndWait would block the test thread.
		SwingUtilities.invokeLater(b::doClick);
	}

	public static void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself; a field declared in a
		// superclass raises NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** saves a picture of the window's screen area as target/screenshots/NAME.png */
	public static void screenshot(Window w, String name) throws Exception {
		// The empty task returns only after earlier queued events have run. The sleep then leaves
		// time for painting before the capture.
		SwingUtilities.invokeAndWait(() -> {});
		Thread.sleep(300);
		Rectangle r = w.getBounds();
		new File("target/screenshots").mkdirs();
		// mkdirs above returns false when the directory already exists, and that result is
		// ignored. The capture uses the window's bounds as screen coordinates.
		ImageIO.write(new Robot().createScreenCapture(r), "png", new File("target/screenshots/" + name + ".png"));
	}
}
