/*
 * Supplies the English texts of the repository service's log messages as a resource bundle, keyed
 * by message ID. ListResourceBundle reads the pairs from getContents and answers lookups by key,
 * filling each numbered placeholder from the arguments the caller passes.
 */
package com.elbelio.truenorth.HiCommand.Base.RepositoryAccess;

import java.util.ListResourceBundle;

/**
 * The messages of the XML repository service (LocalEntry, RepositoryAccess, Xml2Cim; RSResource
 * names them).
 */
public class LogMessageCatalog extends ListResourceBundle {

    /**
     * Pairs of message ID and text, where {0} and {1} stand for the first and second argument.
     * KAPM04805-E thus takes the element, then the parent, while KAPM04835-W names {1} before {0},
     * so the text's order need not follow the argument order. The IDs are not contiguous, and a
     * lookup of an ID not listed here raises MissingResourceException from
     * ResourceBundle.getObject.
     */
    static final Object[][] contents = {
        {"KAPM04800-E", "No authentication information was specified."},
        {"KAPM04801-E", "Authentication has failed."},
        {"KAPM04802-E", "An attempt to communicate with the HSSO server failed."},
        {"KAPM04803-E", "An error occurred in the HSSO server."},
        {"KAPM04804-I", "The login was successful."},
        {"KAPM04805-E", "The request could not be parsed. Element = {0}, Parent = {1}"},
        {"KAPM04806-E", "The value is invalid. Value = {0}"},
        {"KAPM04807-E", "The element {0} is not allowed in {1}."},
        {"KAPM04809-E", "Message catalog information is insufficient for the log message."},
        {"KAPM04810-E", "A CIM repository error occurred."},
        {"KAPM04813-E", "An unexpected error occurred."},
        {"KAPM04814-W", "The data type {0} is invalid. Element = {1}"},
        {"KAPM04815-E", "The operation {0} is not supported."},
        {"KAPM04816-E", "The instance name could not be set."},
        {"KAPM04817-E", "An argument is missing. Argument = {0}, Method = {1}"},
        {"KAPM04818-I", "CIM processing has started. {0}"},
        {"KAPM04819-I", "CIM processing has ended."},
        {"KAPM04820-I", "The repository service has started processing a request."},
        {"KAPM04821-I", "The repository service has finished processing a request."},
        {"KAPM04822-I", "BulkMethodCall {0} has started."},
        {"KAPM04823-I", "BulkMethodCall has ended."},
        {"KAPM04824-I", "The method {0} has started."},
        {"KAPM04825-I", "The method has ended."},
        {"KAPM04826-I", "The instance was updated."},
        {"KAPM04827-I", "The instance was created."},
        {"KAPM04828-I", "The class has no instances."},
        {"KAPM04829-I", "The instance does not exist."},
        {"KAPM04830-I", "The instance was deleted."},
        {"KAPM04832-E", "The format of the value is invalid. Value = {0}, Element = {1}"},
        {"KAPM04833-E", "The attribute {0} of the element {1} is missing."},
        {"KAPM04834-E", "The child element {0} of the element {1} is missing."},
        {"KAPM04835-W", "The element {1} contains no {0} element."},
        {"KAPM04836-E", "The attribute {0} of the element {1} is duplicated."},
        {"KAPM04837-E", "The child element {0} of the element {1} is duplicated."},
        {"KAPM04838-I", "The class was created."},
        {"KAPM04839-I", "The class already exists."},
        {"KAPM04840-I", "The class does not exist."},
        {"KAPM04841-I", "The class was deleted."},
        {"KAPM04842-E", "The class is invalid. Class = {0}"},
    };

    /**
     * ListResourceBundle calls this on the bundle's first lookup and builds its key table from the
     * pairs; the static array itself is returned, so each instance reads the same entries.
     */
    public Object[][] getContents() {
        return contents;
    }
}
