package rcms.resourceservice.db.tools.guicomponents;

import java.util.EventObject;
import java.util.EventListener;

/**
 * Told when a directory of a configuration chooser is clicked once or twice.
 */
public interface RsConfigChooserSelectionListener extends EventListener {

	void configSelectedOneClick(EventObject evt);

	/**
	 * A double click also brings a one-click event before this.
	 */
	void configSelectedDoubleClick(EventObject evt);
}
