/*
 * Extends IOException directly, outside the Hcmds exception hierarchy, so handlers for
 * HcmdsUserManagementException do not catch it.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

import java.io.IOException;

/**
 * 接続がタイムアウトした場合にスローされる例外です。
 *
 */
public class HcmdsConnectionTimeoutException
                    extends IOException {

    public HcmdsConnectionTimeoutException() {
        super();
    }

    public HcmdsConnectionTimeoutException(String reason) {
        super(reason);
    }

}
