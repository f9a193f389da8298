/*
 * Offers two mutually exclusive radio buttons for choosing the query service, and publishes the
 * choice as an int bound property named SERVICE_PROPERTY. Pressing a button runs its action, which
 * calls setService. setService stores the value and fires a PropertyChangeEvent through the
 * panel's own PropertyChangeSupport. CONE is the value stored and the button shown as selected
 * after construction.
 */
package edu.jhu.pha.ivoa;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel holding choices for the service for the API to use:
 * <ul>
 * <li> CONE
 * <li> CAS
 * </ul>
 *
 * The CAS choice is placed in a DisablerPanel.
 */
class ServicePanel extends JPanel {
    /**
     * The property name carried by each event fired from setService, so listeners can filter on
     * it.
     */
    public static final String SERVICE_PROPERTY = "Service";

    /**
     * The values held in _service and carried as old and new values in the events. CONE is 0, the
     * same as the field's default.
     */
    public static final int CONE = 0;
    public static final int CAS = 1;

    protected int _service;

    /**
     * Listeners registered through this panel are held here, and setService fires through it.
     */
    protected PropertyChangeSupport _pcs;

    public ServicePanel() {
        super(new GridLayout(2, 1));

        setBorder(BorderFactory.createEtchedBorder());

        _pcs = new PropertyChangeSupport(this);

        // This runs before any listener can be added, with old and new both 0, and
        // PropertyChangeSupport skips equal int values, so no event fires here.
        setService(CONE);
        initPanel();
    }

    public ServicePanel(PropertyChangeListener listener) {
        // The listener is added after this() returns, so it hears only later changes, not the
        // initial CONE.
        this();
        addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        _pcs.removePropertyChangeListener(listener);
    }

    public int getService() {
        return _service;
    }

    /**
     * Returns the revision string of this class.
     */
    public static String revision() {
        return "$Revision: 1.2 $";
    }

    /**
     * Initializes the panel
     */
    protected void initPanel() {
        JRadioButton coneButton = new JRadioButton(new AbstractAction("CONE") {
            public void actionPerformed(ActionEvent e) {
                setService(CONE);
            }
        });
        JRadioButton casButton = new JRadioButton(new AbstractAction(
                "CAS (VOTable output)") {
            public void actionPerformed(ActionEvent e) {
                setService(CAS);
            }
        });

        ButtonGroup serviceButtons = new ButtonGroup();
        serviceButtons.add(coneButton);
        serviceButtons.add(casButton);
        // Shows the button that matches the value set in the constructor. setSelected does not run
        // the button's action, so no event fires.
        coneButton.setSelected(true);

        JPanel conePanel = new JPanel();
        conePanel.setLayout(new BoxLayout(conePanel, BoxLayout.X_AXIS));
        conePanel.add(coneButton);

        JPanel casPanel = new DisablerPanel();
        casPanel.setLayout(new BoxLayout(casPanel, BoxLayout.X_AXIS));
        casPanel.add(casButton);

        casPanel.setAlignmentX(LEFT_ALIGNMENT);
        casButton.setAlignmentX(LEFT_ALIGNMENT);

        // Now that the sub-panels and the buttons have been created, they can
        // be added to this panel (ServicePanel itself)
        add(conePanel);
        add(casPanel);
    }

    /**
     * The path taken by both button actions; an event is requested on every call.
     */
    protected void setService(int service) {
        setService(service, true);
    }

    protected void setService(int service, boolean firePropertyChange) {
        int oldValue = getService();
        _service = service;
        if (firePropertyChange) {
            // Pressing the button that is already selected passes the same value, and
            // firePropertyChange sends nothing when the old and new ints are equal. Listeners
            // therefore see each real change once.
            _pcs.firePropertyChange(SERVICE_PROPERTY, oldValue, service);
        }
    }
}
