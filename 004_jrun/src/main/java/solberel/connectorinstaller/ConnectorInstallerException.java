package solberel.connectorinstaller;

/** The connector installer cannot do what was asked on this system. */
public class ConnectorInstallerException extends Exception {

    public ConnectorInstallerException(String message) {
        super(message);
    }
}
