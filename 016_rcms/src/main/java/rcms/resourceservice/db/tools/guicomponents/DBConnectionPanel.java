/*
 * Collects database connection details in a two-column form of labelled fields and turns them into
 * a connection to the global configuration maps. The chosen type only changes the JDBC URL scheme;
 * both types go through the same Oracle connector class. Disabling the panel disables its fields
 * too.
 */
package rcms.resourceservice.db.tools.guicomponents;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import rcms.common.db.DBConnectorException;
import rcms.common.db.DBConnectorOracle;
import rcms.resourceservice.db.RSConnector;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMap;
import rcms.utilities.globalconfigurationmap.DBGlobalConfigurationMapIF;

/**
 * Connection details of a database (host, port, database name, login, password) and its type. The
 * "Oracle" type connects to the PostgreSQL database that stands in for Oracle
 * (jdbc:postgresql://host:port/name), the "MySQL" type to MariaDB (jdbc:mariadb://host:port/name).
 */
public class DBConnectionPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Each field's name doubles as its label text in the constructor.
	 */
	private final JTextField _hostname = field("Hostname");
	private final JTextField _port = field("Port");
	private final JTextField _name = field("Database");
	private final JTextField _login = field("Login");
	private final JPasswordField _password = new JPasswordField(15);
	/**
	 * False by default, so a new panel uses the postgresql scheme until setMysqlType is called.
	 */
	private boolean _mysql = false;

	private static JTextField field(String name) {
		JTextField f = new JTextField(15);
		f.setName(name);
		return f;
	}

	public DBConnectionPanel() {
		// Zero rows lets the grid grow one row per label and field pair.
		super(new GridLayout(0, 2, 4, 4));
		_password.setName("Password");
		// The password field fits in this array because JPasswordField extends JTextField.
		for (JTextField f : new JTextField[] { _hostname, _port, _name, _login, _password }) {
			add(new JLabel(f.getName() + " :"));
			add(f);
		}
	}

	public String getDbHostname() { return _hostname.getText(); }
	public void setDbHostname(String v) { _hostname.setText(v); }
	public String getDbPort() { return _port.getText(); }
	public void setDbPort(String v) { _port.setText(v); }
	public String getDbName() { return _name.getText(); }
	public void setDbName(String v) { _name.setText(v); }
	public String getDbLoginName() { return _login.getText(); }
	public void setDbLoginName(String v) { _login.setText(v); }
	public String getDbPassword() { return new String(_password.getPassword()); }
	public void setDbPassword(String v) { _password.setText(v); }
	public boolean isMysql() { return _mysql; }
	public boolean isOracle() { return !_mysql; }
	public void setMysqlType() { _mysql = true; }
	public void setOracleType() { _mysql = false; }

	/**
	 * @return a connection to the global configuration maps of the database, or null (after telling
	 *         why) if it cannot be opened
	 */
	public DBGlobalConfigurationMapIF createGCMConnection() {
		String url = (_mysql ? "jdbc:mariadb://" : "jdbc:postgresql://") + getDbHostname() + ":" + getDbPort() + "/" + getDbName();
		try {
			return new DBGlobalConfigurationMap(new RSConnector(new DBConnectorOracle(url, getDbLoginName(), getDbPassword())), getDbLoginName());
		} catch (DBConnectorException e) {
			// Only DBConnectorException is caught; it is shown in a message box and null is
			// returned, so callers must check for null.
			MessageBoxUtility.displayExceptionMessageBox(this, e, "Can not connect to the GCM DB", JOptionPane.ERROR_MESSAGE, null);
			return null;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// JPanel.setEnabled does not reach child components, so each field is set here; the labels
		// keep their state.
		for (JTextField f : new JTextField[] { _hostname, _port, _name, _login, _password }) f.setEnabled(enabled);
	}
}
