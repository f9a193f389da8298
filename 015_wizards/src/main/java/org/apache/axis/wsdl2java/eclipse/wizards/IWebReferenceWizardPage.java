package org.apache.axis.wsdl2java.eclipse.wizards;

/**
 * A page of the web reference import wizard; the wizard asks every page to save its values
 * into the shared settings before it runs WSDL2Java.
 */

public interface IWebReferenceWizardPage
{
	/**
	 * Called on every page the wizard holds at Finish, before the settings are read.
	 */
	public void saveValues();
}
