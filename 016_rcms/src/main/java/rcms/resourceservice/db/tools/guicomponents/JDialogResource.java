package rcms.resourceservice.db.tools.guicomponents;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rcms.resourceservice.db.resource.Resource;

/**
 * Modal dialog that edits the fields of a resource. The constructor of a subclass shows it; OK makes
 * a new resource from the fields (a copy when editing), Cancel leaves the result null. Each text
 * field is named after its label.
 */
abstract class JDialogResource<R extends Resource> extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * LinkedHashMap keeps insertion order, which is the row order of the form.
	 */
	private final Map<String, JTextField> _fields = new LinkedHashMap<String, JTextField>();
	private final boolean _editable;
	private R _result;

	protected JDialogResource(String title, Resource r, String qualifiedType, boolean editable) {
		// No owner frame. true makes the dialog modal, so setVisible in open blocks the caller.
		super((Frame) null, title, true);
		// Must be set before the first field call, which reads it.
		_editable = editable;
		field("Name", r == null ? "" : r.getName());
		field("URI", r == null || r.getURI() == null ? "" : r.getURI().toString());
		field("Qualified resource type", r == null ? qualifiedType : r.getQualifiedResourceType());
		field("Role", r == null ? "" : r.getRole());
	}

	protected void field(String label, Object value) {
		JTextField f = new JTextField(value == null ? "" : value.toString(), 30);
		f.setName(label);
		f.setEditable(_editable);
		// A repeated label replaces the earlier field.
		_fields.put(label, f);
	}

	/** @return the text of the field, null when empty */
	protected String value(String label) {
		// Trimmed, so a field of spaces counts as empty. An unknown label throws
		// NullPointerException.
		String v = _fields.get(label).getText().trim();
		return v.equals("") ? null : v;
	}

	/** sets the common fields on the resource */
	protected <T extends Resource> T common(T r) throws Exception {
		r.setName(value("Name"));
		// Text that is not a valid URI throws URISyntaxException, which the OK handler shows.
		r.setURI(value("URI") == null ? null : new URI(value("URI")));
		r.setQualifiedResourceType(value("Qualified resource type"));
		r.setRole(value("Role"));
		return r;
	}

	/** @return the resource made from the fields */
	protected abstract R make() throws Exception;

	/** lays the fields out and shows the dialog until OK or Cancel */
	protected void open() {
		JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
		for (Map.Entry<String, JTextField> f : _fields.entrySet()) {
			form.add(new JLabel(f.getKey()));
			form.add(f.getValue());
		}
		JButton ok = new JButton("OK");
		ok.setName("OK");
		ok.addActionListener(e -> {
			try {
				// The result is set only when make succeeds; on failure the dialog stays open for
				// correction.
				_result = make();
				dispose();
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(this, "Invalid value: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.setName("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		// null centres the dialog on the screen.
		setLocationRelativeTo(null);
		// Blocks here until dispose, because the dialog is modal.
		setVisible(true);
	}

	protected R result() {
		return _result;
	}
}
