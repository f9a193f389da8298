/*
 * Button action that carries the given label and, when pressed, disposes the dialog it was built
 * with, which closes it.
 */
package edu.jhu.pha.ivoa;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The "OK" action of the error dialog: closes the dialog.
 */
class ErrorPrompterClosure extends AbstractAction {
    protected JPanel _panel;
    protected JDialog _dialog;

    public ErrorPrompterClosure(JPanel panel, String label, JDialog dialog) {
        super(label);
        _panel = panel;
        _dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        _dialog.dispose();
    }
}
