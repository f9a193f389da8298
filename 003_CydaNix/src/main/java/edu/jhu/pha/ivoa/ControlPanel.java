package edu.jhu.pha.ivoa;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * OK and Cancel buttons of the retrieve dialog. Each sends the listener an ActionEvent whose
 * source is this panel and whose command is "OK" or "Cancel".
 */
class ControlPanel extends JPanel {
    public ControlPanel(final ActionListener listener) {
        super(new FlowLayout());
        add(new JButton(new AbstractAction("OK") {
            public void actionPerformed(ActionEvent e) {
                // The button's own event is not passed on. The source is always the panel, so the
                // listener must use the command to tell OK from Cancel.
                listener.actionPerformed(new ActionEvent(ControlPanel.this,
                        ActionEvent.ACTION_PERFORMED, "OK"));
            }
        }));
        add(new JButton(new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent e) {
                listener.actionPerformed(new ActionEvent(ControlPanel.this,
                        ActionEvent.ACTION_PERFORMED, "Cancel"));
            }
        }));
    }
}
