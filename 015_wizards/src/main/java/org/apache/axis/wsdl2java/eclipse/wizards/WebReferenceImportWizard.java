/*
 * init picks a dialog-settings section, and addPages creates two pages on the same selection.
 * performFinish asks each page to save its values, resolves the container path in the workspace,
 * and builds a WSDL2Java Emitter from the saved values. It runs the emitter in the dialog's
 * progress context, then refreshes the container so the workspace sees the new files. Any failure
 * becomes an error message on the current page, and returning false keeps the dialog open.
 */
package org.apache.axis.wsdl2java.eclipse.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.apache.axis.constants.Scope;
import org.apache.axis.wsdl.toJava.Emitter;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.FrameworkUtil;

/**
 * Import wizard that runs Apache Axis WSDL2Java on a WSDL URL and writes the generated Java
 * classes into a container of the workspace. Its two pages edit the values kept in
 * {@link WebReferenceDialogSettings}; Finish saves them and runs the emitter with them.
 */

public class WebReferenceImportWizard extends Wizard implements IImportWizard
{
	/**
	 * The section name under the root settings. The tests read saved values back under this name.
	 */
	private static final String SECTION = "WebReferenceImportWizard";

	private IStructuredSelection selection;
	/**
	 * Set by init and null before it, so init must run before addPages and performFinish.
	 */
	private WebReferenceDialogSettings settings;

	public WebReferenceImportWizard()
	{
		setWindowTitle("Import Web Reference");
		// Lets getContainer().run show a progress bar in the dialog.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Takes the dialog settings a host has set on this wizard, else those of this plug-in.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this.selection = selection;
		IDialogSettings root = getDialogSettings();
		if (root == null)
		{
			root = PlatformUI.getDialogSettingsProvider(FrameworkUtil.getBundle(getClass())).getDialogSettings();
		}
		// getOrCreateSection reuses a section left by an earlier run, so the pages show its values
		// again.
		settings = new WebReferenceDialogSettings(DialogSettings.getOrCreateSection(root, SECTION));
	}

	public WebReferenceDialogSettings getSettings()
	{
		return settings;
	}

	public void addPages()
	{
		addPage(new WebReferenceImportWizardPage1(selection));
		addPage(new WebReferenceImportWizardPage2(selection));
	}

	public boolean performFinish()
	{
		// Every page must implement IWebReferenceWizardPage, or the cast throws. Saving first
		// means every setting read below holds what is on screen.
		for (IWizardPage page : getPages())
		{
			((IWebReferenceWizardPage) page).saveValues();
		}
		// Taken before the run starts, so errors appear on the page the user is looking at.
		WizardPage current = (WizardPage) getContainer().getCurrentPage();

		// findMember returns null for a path that does not exist, and a file is not an IContainer.
		// Both cases take the error branch, for example "/nowhere" or "/sample/a.txt".
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(settings.getFileContainer()));
		if (!(resource instanceof IContainer))
		{
			current.setErrorMessage("Container \"" + settings.getFileContainer() + "\" does not exist.");
			return false;
		}
		final IContainer container = (IContainer) resource;
		final String url = settings.getUrl();
		// The emitter writes to this file-system location, outside the workspace API, which is why
		// the container is refreshed afterwards.
		final Emitter emitter = createEmitter(container.getLocation().toOSString());

		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException
			{
				monitor.beginTask("Running WSDL2Java on " + url, IProgressMonitor.UNKNOWN);
				try
				{
					emitter.run(url);
					// The refresh makes the generated files visible as workspace resources. The
					// finish test checks for one of them.
					container.refreshLocal(IResource.DEPTH_INFINITE, monitor);
				}
				catch (Exception e)
				{
					// Wrapping lets any exception leave run, which may only throw
					// InvocationTargetException. getTargetException unwraps it below.
					throw new InvocationTargetException(e);
				}
				finally
				{
					monitor.done();
				}
			}
		};
		try
		{
			// fork true runs op outside the UI thread, and cancelable false shows no cancel
			// button.
			getContainer().run(true, false, op);
		}
		catch (InterruptedException e)
		{
			return false;
		}
		catch (InvocationTargetException e)
		{
			// For example, a missing WSDL file shows "WSDL2Java failed: " followed by the cause's
			// toString.
			current.setErrorMessage("WSDL2Java failed: " + e.getTargetException());
			return false;
		}
		return true;
	}

	/**
	 * The WSDL2Java options of the settings; empty texts leave the emitter's defaults.
	 */
	private Emitter createEmitter(String outputDir)
	{
		Emitter emitter = new Emitter();
		emitter.setOutputDir(outputDir);
		// A timeout of 30 becomes 30000 ms, and 0 passes through unchanged.
		int timeout = settings.getTimeout();
		// seconds to milliseconds, as WSDL2Java's -O does; -1 stays "no timeout"
		emitter.setTimeout(timeout > 0 ? timeout * 1000L : timeout);
		String nsToPkg = settings.getNStoPkg();
		// lastIndexOf splits at the last '=', so "urn:sample=sample.ws" maps "urn:sample" to
		// "sample.ws". eq > 0 skips empty text and a leading '='.
		int eq = nsToPkg.lastIndexOf('=');
		if (eq > 0)
		{
			HashMap map = new HashMap();
			map.put(nsToPkg.substring(0, eq).trim(), nsToPkg.substring(eq + 1).trim());
			emitter.setNamespaceMap(map);
		}
		if (isSet(settings.getFileNStoPkg()))
			emitter.setNStoPkg(settings.getFileNStoPkg());
		if (isSet(settings.getPackageName()))
			emitter.setPackageName(settings.getPackageName());
		if (isSet(settings.getTypeMappingVersion()))
			emitter.setTypeMappingVersion(settings.getTypeMappingVersion());
		if (isSet(settings.getUser()))
			emitter.setUsername(settings.getUser());
		if (isSet(settings.getPassword()))
			emitter.setPassword(settings.getPassword());
		if (isSet(settings.getFactory()))
			emitter.setFactory(settings.getFactory());
		if (isSet(settings.getDeployScope()))
			emitter.setScope(Scope.getScope(settings.getDeployScope()));
		// Inverted because the settings store "no imports" while the emitter takes a positive
		// flag.
		emitter.setImports(!settings.isNoImports());
		emitter.setNowrap(settings.isNoWrapped());
		emitter.setServerSide(settings.isServerSide());
		emitter.setSkeletonWanted(settings.isSkeletonDeploy());
		emitter.setTestCaseWanted(settings.isTestCase());
		emitter.setAllWanted(settings.isAll());
		emitter.setHelperWanted(settings.isHelperGen());
		return emitter;
	}

	private static boolean isSet(String value)
	{
		// Only empty text counts as unset, so whitespace-only text is passed on. The getters never
		// return null, so no null check is needed.
		return value.length() > 0;
	}
}
