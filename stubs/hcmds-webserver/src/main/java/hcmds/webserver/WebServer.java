package hcmds.webserver;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.startup.Tomcat;

/**
 * Stand-in for the management suite's web server: an embedded Tomcat on 127.0.0.1:PORT that serves
 * the web application in the directory WEBAPP (005_com/src/main/webapp) at /HiCommand, with its
 * classes taken from the class path, and the files of the directory DOCROOT (the suite's
 * httpsd/htdocs) at /. Prints "started PORT" when it listens; runs until killed.
 * <p>Usage: {@code hcmds.webserver.WebServer PORT WEBAPP [DOCROOT]}
 */
public class WebServer {

    public static void main(String[] args) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("hcmds-webserver").toString());
        tomcat.getConnector().setPort(Integer.parseInt(args[0]));
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        tomcat.addWebapp("/HiCommand", new File(args[1]).getAbsolutePath());
        if (args.length > 2) {
            tomcat.addWebapp("", new File(args[2]).getAbsolutePath());
        }
        tomcat.start();
        System.out.println("started " + tomcat.getConnector().getLocalPort());
        tomcat.getServer().await();
    }
}
