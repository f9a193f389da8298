package org.apache.axis.wsdl2java.eclipse.wizards;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Stand-in for the wizard's host, the Eclipse workbench (the README's example; the tests use it
 * too). It runs the workspace (org.eclipse.core.resources in Equinox, with the bundles of the
 * class path connected by Atomos), gives the wizard dialog settings kept in a file, selects a
 * project and opens the wizard in a WizardDialog, as File &gt; Import does. No workbench window.
 *
 * Usage: WorkbenchHost WORKSPACE_FOLDER (opens the project "sample" there, settings in
 * WORKSPACE_FOLDER/dialog_settings.xml; the settings are saved when the dialog closes).
 */

public class WorkbenchHost
{
	public static Framework startWorkspace(File workspace) throws Exception
	{
		Map<String, String> config = new HashMap<String, String>();
		// The instance area is the workspace location that ResourcesPlugin uses; the configuration
		// goes under its .metadata.
		config.put("osgi.instance.area", workspace.toURI().toString());
		config.put("osgi.configuration.area", new File(workspace, ".metadata/.config").toURI().toString());
		// a fresh framework each run, so that Atomos installs and starts every bundle again
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = Atomos.newAtomos(config).newFramework(config);
		// ResourcesPlugin.getWorkspace works only once the framework has started its bundles.
		framework.start();
		return framework;
	}

	public static IProject openProject(String name) throws CoreException
	{
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// Created on the first run only; it must be open either way before its files can be used.
		if (!project.exists())
			project.create(null);
		project.open(null);
		return project;
	}

	/**
	 * Creates the wizard and its dialog as the workbench does (init with the selection), with
	 * the given settings; the caller opens it.
	 */
	public static WizardDialog createDialog(Shell shell, IDialogSettings settings, IStructuredSelection selection)
	{
		WebReferenceImportWizard wizard = new WebReferenceImportWizard();
		// Set before init, so init takes these settings instead of the plug-in's.
		wizard.setDialogSettings(settings);
		wizard.init(null, selection);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// create builds the page controls, which the tests inspect before or without opening.
		dialog.create();
		return dialog;
	}

	public static void main(String[] args) throws Exception
	{
		File workspace = new File(args[0]).getAbsoluteFile();
		Framework framework = startWorkspace(workspace);
		IProject project = openProject("sample");
		File file = new File(workspace, "dialog_settings.xml");
		DialogSettings settings = new DialogSettings("Workbench");
		if (file.exists())
			settings.load(file.getPath());

		Display display = new Display();
		// open blocks until the dialog closes, so the settings are saved only after that.
		createDialog(new Shell(display), settings, new StructuredSelection(project)).open();
		settings.save(file.getPath());
		display.dispose();
		// Saving the workspace keeps the project and its files known on the next run.
		ResourcesPlugin.getWorkspace().save(true, null);
		framework.stop();
		framework.waitForStop(10000);
	}
}
