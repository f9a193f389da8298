/*
 * Gives provider-side failures their own CIMException subtype, so callers can catch them apart
 * from other CIM errors. Each constructor passes its arguments unchanged to the matching
 * CIMException constructor, so message, data, target and sender behave as they do in the parent.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

public class CIMProviderException
        extends CIMException {
    public static final String GENERAL_EXCEPTION =
            "General CIMProviderException.";

    public CIMProviderException() {
        super();
    }

    public CIMProviderException(String msg) {
        super(msg);
    }

    public CIMProviderException(String msg, Object data) {
        super(msg, data);
    }

    public CIMProviderException(String msg, Object data, Object target) {
        super(msg, data, target);
    }

    public CIMProviderException(String msg,
                                Object data,
                                Object target,
                                Object sender) {
        super(msg, data, target, sender);
    }

    public CIMProviderException(String msg, Object[] data) {
      super(msg, data);
    }
}
