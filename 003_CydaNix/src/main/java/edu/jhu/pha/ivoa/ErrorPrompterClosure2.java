package edu.jhu.pha.ivoa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The "Show Details" action of the error dialog: shows or hides the stack trace and relabels
 * itself to match.
 */
class ErrorPrompterClosure2 extends AbstractAction {
    protected JPanel _panel;
    protected JDialog _dialog;
    /**
     * Starts hidden, so the first press shows the details.
     */
    protected boolean _showing = false;

    public ErrorPrompterClosure2(JPanel panel, String label, JDialog dialog) {
        super(label);
        _panel = panel;
        _dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        _showing = !_showing;
        ((ErrorPrompter.ContentPane) _dialog.getContentPane()).showErrorPanel(_showing);
        // Changing NAME relabels every button bound to this action.
        putValue(NAME, _showing ? "Hide Details" : "Show Details");
    }
}
