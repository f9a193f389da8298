package solberel.axis;

import solberel.kernel.ServiceAdapter;

/**
 * The web-service endpoint of a web application that ships an Axis configuration
 * (WEB-INF/server-config.wsdd): a child service of the web application. It records where its
 * configuration lives; no SOAP engine is part of this program.
 */
public class AxisService extends ServiceAdapter implements AxisServiceMBean {

    /**
     * Both fields are null until the creating web application sets them.
     */
    private String parentName;
    private String webInfPath;

    /**
     * The configuration file is looked for under the web application's WEB-INF.
     */
    public static String getConfigFileLastName() {
        return "server-config.wsdd";
    }

    public static String getServiceLastName() {
        return "AxisService";
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String name) {
        parentName = name;
    }

    public String getWebInfPath() {
        return webInfPath;
    }

    public void setWebInfPath(String path) {
        webInfPath = path;
    }
}
