package com.elbelio.truenorth.HiCommand.Base.Hsso;

import java.io.IOException;
import java.util.HashSet;

import com.elbelio.truenorth.HiCommand.Base.Common.Base64;

/**
 * Asks the HDVM server about its users with the given account: each request runs on an
 * HdvmConnectionThread, waited for at most HdvmLoginModule.HDVM_TIMEOUT (0: no limit).
 */
class HdvmAdaptor {

    private final String header;

    HdvmAdaptor(String loginId, String password) {
        // The Basic credential "loginId:password" is encoded once and sent with every request of
        // this adaptor.
        header = Base64.encode(loginId + ":" + password);
    }

    /** The user of the given login ID; UserNotFoundException when the server has none. */
    HdvmGetUserParser getUser(String userKey)
            throws HSAuthenticationException, HSSOServletException, UserNotFoundException {
        HdvmGetUserParser parser = request(new HdvmSecurityAdminGetUser(header, userKey));
        // A reply without a user number means the server has no such user.
        if (parser.getUserNumber() == null) {
            throw new UserNotFoundException(userKey);
        }
        return parser;
    }

    /** The user numbers of every user of the server. */
    HashSet getUserNumbers() throws HSAuthenticationException, HSSOServletException {
        // A null user key asks for every user at once.
        return request(new HdvmSecurityAdminGetUser(header, null)).getNumbers();
    }

    private HdvmGetUserParser request(HdvmService service)
            throws HSAuthenticationException, HSSOServletException {
        HdvmConnectionThread thread = new HdvmConnectionThread(service);
        thread.start();
        try {
            // Thread.join waits at most HDVM_TIMEOUT milliseconds; 0 waits until the thread ends.
            thread.join(HdvmLoginModule.HDVM_TIMEOUT);
        } catch (InterruptedException e) {
            throw new HSSOServletException("700", e.getMessage());
        }
        // Still alive after the wait means the time ran out; the thread is left running and the
        // request fails with 700, as an interrupt does.
        if (thread.isAlive()) {
            throw new HSSOServletException("700", HdvmLoginModule.HDVM_URL + ": no response");
        }
        try {
            return new HdvmGetUserParser(thread.getInputStream());
        } catch (IOException e) {
            throw new HSSOServletException("702", e.getMessage(), e);
        }
    }
}
