/*
 * Stand-in for the XML binder runtime (no registry serves it): a bound object that checks itself.
 * Each getValidationErrors gives a Vector of XmlValidationError, or null when there is none.
 */
package com.tbf.xml;

import java.util.Vector;

public interface Validateable {
    boolean isValid();

    Vector getValidationErrors();

    Vector getValidationErrors(boolean stopOnFirst);

    Vector getValidationErrors(boolean stopOnFirst, boolean checkChildren);
}
