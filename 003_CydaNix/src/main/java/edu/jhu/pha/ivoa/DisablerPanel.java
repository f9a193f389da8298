package edu.jhu.pha.ivoa;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel whose enabled state is passed on to its children.
 */
class DisablerPanel extends JPanel {
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Component[] children = getComponents();
        // Only direct children are changed; nested containers pass the state on only if they are
        // DisablerPanels too.
        for (int i = 0; i < children.length; i++) {
            children[i].setEnabled(enabled);
        }
    }
}
