package com.elbelio.truenorth.HiCommand.Base.HssoClient;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The HSSOToken class is the token object for authentication.
 * 
 */
public class HSSOToken {
	/**
	 * A token reporting this version carries a session ID and skips the timestamp check.
	 */
	private static final String VERSION_0300 = "3.0";	//$NON-NLS-1$

	/**
	 * Length of a timestamp that holds a GMT part at characters 14 to 28.
	 */
	private static final int LT_GMT_LENGTH = 28;

	private String sessionId = null;

	private String loginId = null;

	private String password = null;

	/**
	 * Constructs a HSSOToken instance. The constructor is only visible within
	 * the package.
	 * 
	 * @param token
	 *            [in] the authentication token.
	 * @exception HSSOIllegalArgumentException
	 *                if the valid of the token parameter is invalid.
	 * @exception HSSOAuthenticationException
	 *                if token is invalid
	 * @exception HSSOTokenTimeoutException
	 *                if authenticated token is timeout
	 */
	HSSOToken(String token) throws HSSOIllegalArgumentException,
			HSSOAuthenticationException, HSSOTokenTimeoutException {
		if (token == null || token.length() == 0) {
			throw new HSSOIllegalArgumentException(
					"Illegal agument was specified.");
		}

		// Only session ID tokens skip the expiry check; all other versions must carry a fresh
		// timestamp.
		if (CommonUtilities.getVersion(token).equals(VERSION_0300)) {
			sessionId = CommonUtilities.getSessionID(token);
		} else {
			// The expiry check runs before the credentials are read, so an expired token yields no
			// login ID or password.
			checkTimeStamp(token);
			loginId = CommonUtilities.getUserID(token);
			password = CommonUtilities.getPassword(token);
		}
	}

	/**
	 * Verify that a specified token is not expired.
	 * 
	 * @param encodedToken
	 *            [in] token.
	 * @exception HSSOAuthenticationException
	 *                if the token is invalid.
	 * @exception HSSOTokenTimeoutException
	 *                if the token is expired.
	 */
	private static void checkTimeStamp(String encodedToken)
			throws HSSOAuthenticationException, HSSOTokenTimeoutException {
		String timeStamp = CommonUtilities.getTimeStamp(encodedToken);

		// can't get time stamp.
		if (timeStamp == null) {
			throw new HSSOAuthenticationException("Invalid token.");
		}

		int year = 0;
		int month = 0;
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;

		Calendar toDate = null;
		Calendar now = null;

		// Any other length is parsed as a local timestamp from the first 14 characters; shorter
		// strings make substring throw.
		if (timeStamp.length() == LT_GMT_LENGTH) {
			// GMT time stamp (yyyyMMddHHmmss) in characters 14 to 28
			year = Integer.parseInt(timeStamp.substring(14, 18));
			month = Integer.parseInt(timeStamp.substring(18, 20));
			day = Integer.parseInt(timeStamp.substring(20, 22));
			hour = Integer.parseInt(timeStamp.substring(22, 24));
			minute = Integer.parseInt(timeStamp.substring(24, 26));
			second = Integer.parseInt(timeStamp.substring(26, 28));

			toDate = Calendar.getInstance(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$

			// Calendar months are zero-based, so month 7 becomes index 6.
			toDate.set(year, month - 1, day, hour, minute, second);
			// The token stays valid for 5 minutes; stamped 12:00:00 it expires after 12:05:00.
			toDate.add(Calendar.MINUTE, 5);

			now = Calendar.getInstance(TimeZone.getTimeZone("GMT")); //$NON-NLS-1$
		} else {
			// local time stamp (yyyyMMddHHmmss)
			year = Integer.parseInt(timeStamp.substring(0, 4));
			month = Integer.parseInt(timeStamp.substring(4, 6));
			day = Integer.parseInt(timeStamp.substring(6, 8));
			hour = Integer.parseInt(timeStamp.substring(8, 10));
			minute = Integer.parseInt(timeStamp.substring(10, 12));
			second = Integer.parseInt(timeStamp.substring(12, 14));

			// Local timestamps are compared in the default time zone of this JVM.
			toDate = Calendar.getInstance();
			toDate.set(year, month - 1, day, hour, minute, second);
			toDate.add(Calendar.MINUTE, 5);

			now = Calendar.getInstance();
		}

		// Reaching the limit exactly is still accepted; only a later time throws.
		if (toDate.before(now)) {
			throw new HSSOTokenTimeoutException("Token timeout.");
		}
	}

	/**
	 * It gets the login ID.
	 * 
	 * @return the login ID.
	 */
	String getLoginId() {
		return loginId;
	}

	/**
	 * It gets the password.
	 * 
	 * @return the password.
	 */
	String getPassword() {
		return password;
	}

	/**
	 * It gets the session ID.
	 * 
	 * @return session ID.
	 */
	String getSessionId() {
		return sessionId;
	}
} // end of the class HSSOToken
