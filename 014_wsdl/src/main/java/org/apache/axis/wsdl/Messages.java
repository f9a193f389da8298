package org.apache.axis.wsdl;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.axis.i18n.MessageBundle;
import org.apache.axis.i18n.MessagesConstants;

/**
 * Messages of the WSDL emitters in this package and below: the keys of this package's
 * resource.properties, then those of Axis's own message bundle.
 */
public class Messages {
    private static final Class  thisClass = Messages.class;

    private static final String projectName = MessagesConstants.projectName;
    private static final String resourceName = MessagesConstants.resourceName;
    private static final Locale locale = MessagesConstants.locale;

    private static final String packageName = "org.apache.axis.wsdl";
    /**
     * Loads this package's resource.properties with the class's own loader.
     */
    private static final ClassLoader classLoader = thisClass.getClassLoader();

    /**
     * Keys missing here are looked up in Axis's root bundle.
     */
    private static final ResourceBundle parent = MessagesConstants.rootBundle;

    /**
     * Built once when the class loads, with Axis's project name, resource name and locale.
     */
    private static final MessageBundle messageBundle =
        new MessageBundle(projectName, packageName, resourceName, locale, classLoader, parent);

    /**
     * Get a message from this package's resource.properties, or else from Axis's bundle.
     */
    public static String getMessage(String key) throws MissingResourceException
    {
        return messageBundle.getMessage(key);
    } // getMessage

    /**
     * Get a message and substitute {0} with arg0.
     */
    public static String getMessage(String key, String arg0) throws MissingResourceException
    {
        return messageBundle.getMessage(key, arg0);
    } // getMessage
} // end class Messages
