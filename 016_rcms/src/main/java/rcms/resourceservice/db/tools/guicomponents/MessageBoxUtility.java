/*
 * Shows modal message dialogs through JOptionPane; the exception variant builds its text from an
 * exception and its cause chain, then hands it to the plain variant.
 */
package rcms.resourceservice.db.tools.guicomponents;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Message boxes of the resource-service tools.
 */
public class MessageBoxUtility {

	public static void displayMessageBox(Component parent, String message, String title, int messageType, Icon icon) {
		JOptionPane.showMessageDialog(parent, message, title, messageType, icon);
	}

	/** shows the exception's message and those of its causes */
	public static void displayExceptionMessageBox(Component parent, Exception e, String title, int messageType, Icon icon) {
		StringBuilder message = new StringBuilder();
		// Walks the chain from the outermost exception inward, one line per level, so a wrapper
		// with one cause gives two lines; a level without a message adds the text null.
		for (Throwable t = e; t != null; t = t.getCause()) message.append(t.getMessage()).append("\n");
		displayMessageBox(parent, message.toString(), title, messageType, icon);
	}
}
