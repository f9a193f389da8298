package com.elbelio.truenorth.HiCommand.Base.HssoServer;

import com.elbelio.truenorth.HiCommand.Base.HssoClient.HSSOContextConfiguration;
import com.elbelio.truenorth.HiCommand.Base.frame.common.LocaleConf;

import java.io.IOException;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the suite's web application: its own HSSOContext logins (the frame, integrated-management
 * and repository servlets log their callers in) go to HSService0300LocalImpl in-process, and the
 * frame servlets find the web server (httpsd.conf's Listen port) in the context attribute
 * "ServerInfo".
 */
public class HSSOServerListener implements ServletContextListener {

    public void contextInitialized(ServletContextEvent event) {
        // Set before the servlets of this context log anyone in, so their HSSOContext logins go to
        // HSService0300LocalImpl in-process.
        HSSOContextConfiguration.setLocalMode(getClass().getClassLoader());
        try {
            event.getServletContext().setAttribute("ServerInfo", new LocaleConf().getSVinfo());
        } catch (IOException e) {
            event.getServletContext().log("httpsd.conf", e);
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
    }
}
