/*
 * Creates the package's shared message manager once, when the class is first loaded, from the
 * HssoMessages bundle in US English; other classes log through out.
 */
package com.elbelio.truenorth.HiCommand.Base.Hsso;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseMessageManager;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * HSSO Server's logger.
 */
class HssoLogger {
	static HbaseMessageManager out = null;

	static {
		out = HbaseMessageManager.createInstance("HCMDSHSSO", "HssoServer",
				ResourceBundle.getBundle(
						"com.elbelio.truenorth.HiCommand.Base.Hsso.HssoMessages",
						new Locale("en", "US")));
	}
}
