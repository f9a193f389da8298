/*
 * Drives the real wizard pages through a WizardDialog, using one workspace and Display started
 * once for the whole class. Widgets are found by walking the control tree and picked by type and
 * position. Each test gives the dialog its own DialogSettings, so stored values enter through the
 * WebReferenceImportWizard section and saved values can be read back from it. The Finish tests
 * fire the Finish button's selection listeners, which runs performFinish as a click would.
 */
package org.apache.axis.wsdl2java.eclipse.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.launch.Framework;

/** The wizard in a WizardDialog under the stand-in host (DISPLAY from the environment). */
class WebReferenceImportWizardTest
{
	@TempDir
	static File workspace;
	static Framework framework;
	static Display display;
	/**
	 * All tests share the project "sample". The finish test generates into it.
	 */
	static IProject project;

	@BeforeAll
	static void start() throws Exception
	{
		framework = WorkbenchHost.startWorkspace(workspace);
		project = WorkbenchHost.openProject("sample");
		// Created after the framework starts, and disposed before the framework stops in stop.
		display = new Display();
	}

	@AfterAll
	static void stop() throws Exception
	{
		display.dispose();
		framework.stop();
		// Waits at most 10 seconds for the framework to stop.
		framework.waitForStop(10000);
	}

	private static WizardDialog open(IDialogSettings settings, StructuredSelection selection)
	{
		WizardDialog dialog = WorkbenchHost.createDialog(new Shell(display), settings, selection);
		// Without blocking, open returns at once, so the test can read and edit widgets on this
		// same thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static IWizardPage[] pages(WizardDialog dialog)
	{
		return dialog.getCurrentPage().getWizard().getPages();
	}

	/** The widgets of one kind under a control, in layout order. */
	private static <T extends Control> List<T> widgets(Control control, Class<T> kind, List<T> found)
	{
		// A parent is added before its children, and children follow getChildren order. Indexes
		// such as fields.get(1) therefore depend on the order in which the pages create their
		// widgets.
		if (kind.isInstance(control))
			found.add(kind.cast(control));
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				widgets(child, kind, found);
		return found;
	}

	private static List<String> texts(IWizardPage page)
	{
		List<String> values = new ArrayList<String>();
		for (Text text : widgets(page.getControl(), Text.class, new ArrayList<Text>()))
			values.add(text.getText());
		return values;
	}

	private static List<Boolean> checks(IWizardPage page)
	{
		List<Boolean> values = new ArrayList<Boolean>();
		for (Button button : widgets(page.getControl(), Button.class, new ArrayList<Button>()))
			if ((button.getStyle() & SWT.CHECK) != 0)
				values.add(button.getSelection());
		return values;
	}

	private static void pressFinish(WizardDialog dialog)
	{
		for (Button button : widgets(dialog.getShell(), Button.class, new ArrayList<Button>()))
			if (IDialogConstants.FINISH_LABEL.equals(button.getText()))
				button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void pagesShowTheStoredValues() throws Exception
	{
		DialogSettings settings = new DialogSettings("Workbench");
		// The inner section name must match the wizard's section, or the pages would start empty.
		settings.load(new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<section name=\"Workbench\"><section name=\"WebReferenceImportWizard\">"
			+ "<item key=\"FileContainer\" value=\"/sample/src\"/><item key=\"Url\" value=\"http://127.0.0.1:1/x?wsdl\"/>"
			+ "<item key=\"Timeout\" value=\"30\"/><item key=\"TypeMappingVersion\" value=\"1.2\"/>"
			+ "<item key=\"User\" value=\"ann\"/><item key=\"PasswordSafe\" value=\"true\"/><item key=\"Password\" value=\"pw\"/>"
			+ "<item key=\"NStoPkg\" value=\"urn:a=a.b\"/><item key=\"FileNStoPkg\" value=\"ns.properties\"/>"
			+ "<item key=\"PackageName\" value=\"all.pkg\"/><item key=\"NoImports\" value=\"true\"/>"
			+ "<item key=\"ServerSide\" value=\"true\"/><item key=\"DeployScope\" value=\"Session\"/>"
			+ "<item key=\"All\" value=\"true\"/></section></section>"));
		WizardDialog dialog = open(settings, StructuredSelection.EMPTY);
		IWizardPage[] pages = pages(dialog);

		// First-page text fields in order are container, URL, timeout, user, password, namespace
		// mapping, mapping file and package. The stored Timeout "30" appears as text.
		assertEquals(List.of("/sample/src", "http://127.0.0.1:1/x?wsdl", "30", "ann", "pw", "urn:a=a.b", "ns.properties", "all.pkg"),
			texts(pages[0]));
		assertEquals("1.2", widgets(pages[0].getControl(), Combo.class, new ArrayList<Combo>()).get(0).getText());
		// The first page's only check box reflects PasswordSafe.
		assertEquals(List.of(true), checks(pages[0]));
		// noImports, noWrapped, serverSide, skeletonDeploy, testCase, all, helperGen
		assertEquals(List.of(true, false, true, false, false, true, false), checks(pages[1]));
		// The stored DeployScope appears in the second page's combo.
		assertEquals("Session", widgets(pages[1].getControl(), Combo.class, new ArrayList<Combo>()).get(0).getText());
		assertTrue(pages[0].isPageComplete());
		dialog.close();
	}

	@Test
	void storedFactoryShowsOnTheSecondPageAndSurvivesASecondOpening()
	{
		DialogSettings settings = new DialogSettings("Workbench");
		// Only Factory is stored. The loop opens the dialog twice on this same settings object.
		settings.addNewSection("WebReferenceImportWizard").put("Factory", "my.Factory");
		for (int opening = 1; opening <= 2; opening++)
		{
			WizardDialog dialog = open(settings, StructuredSelection.EMPTY);
			// The factory field is the only text field on the second page.
			assertEquals(List.of("my.Factory"), texts(pages(dialog)[1]), "opening " + opening);
			dialog.close();
		}
	}

	@Test
	void firstPageIsCompleteOnlyWithContainerAndUrl()
	{
		WizardDialog dialog = open(new DialogSettings("Workbench"), StructuredSelection.EMPTY);
		WizardPage page = (WizardPage) pages(dialog)[0];
		List<Text> fields = widgets(page.getControl(), Text.class, new ArrayList<Text>());

		assertFalse(page.isPageComplete());
		// The container is checked before the URL, so its message shows both when both are missing
		// and when only the URL is set.
		assertEquals("File container must be specified", page.getErrorMessage());
		fields.get(1).setText("file:/x.wsdl");
		assertFalse(page.isPageComplete());
		assertEquals("File container must be specified", page.getErrorMessage());
		fields.get(0).setText("/sample");
		assertTrue(page.isPageComplete());
		// Clearing the URL after the page was complete makes it incomplete again, with the URL
		// message.
		fields.get(1).setText("");
		assertFalse(page.isPageComplete());
		assertEquals("Url must be specified", page.getErrorMessage());
		dialog.close();
	}

	@Test
	void finishSavesTheSettingsAndGeneratesIntoTheContainer() throws Exception
	{
		// A file: URI, so the emitter reads the WSDL from disk.
		String url = new File("src/test/resources/sample.wsdl").getAbsoluteFile().toURI().toString();
		DialogSettings settings = new DialogSettings("Workbench");
		WizardDialog dialog = open(settings, new StructuredSelection(project));
		IWizardPage[] pages = pages(dialog);
		List<Text> fields = widgets(pages[0].getControl(), Text.class, new ArrayList<Text>());
		// Selecting the project fills the container field with its path.
		assertEquals("/sample", fields.get(0).getText());
		fields.get(1).setText(url);
		// Indexes 3 to 5 are user, password and namespace mapping, in the field order checked in
		// pagesShowTheStoredValues.
		fields.get(3).setText("ann");
		fields.get(4).setText("secret");
		fields.get(5).setText("urn:sample=sample.ws");
		widgets(pages[1].getControl(), Button.class, new ArrayList<Button>()).get(2).setSelection(true); // server side

		pressFinish(dialog);

		// A successful finish closes the dialog, which leaves no shell or a disposed one.
		assertTrue(dialog.getShell() == null || dialog.getShell().isDisposed(), "dialog closed");
		// The mapping "urn:sample=sample.ws" puts the package in sample/ws, under the project
		// folder that serves as the container.
		File out = new File(project.getLocation().toFile(), "sample/ws");
		for (String name : new String[]{ "Item.java", "Catalog.java", "CatalogService.java", "CatalogServiceLocator.java",
			"CatalogSoapBindingStub.java", "CatalogSoapBindingImpl.java", "deploy.wsdd" })
		{
			assertTrue(new File(out, name).isFile(), name);
		}
		assertTrue(project.getFile("sample/ws/Item.java").exists(), "container refreshed");
		// No deploy scope was chosen, and the generated descriptor is expected to hold Application
		// scope.
		assertTrue(Files.readString(new File(out, "deploy.wsdd").toPath()).contains("name=\"scope\" value=\"Application\""));

		IDialogSettings saved = settings.getSection("WebReferenceImportWizard");
		assertNotNull(saved);
		assertEquals(url, saved.get("Url"));
		assertEquals("/sample", saved.get("FileContainer"));
		assertEquals("urn:sample=sample.ws", saved.get("NStoPkg"));
		assertEquals("ann", saved.get("User"));
		// PasswordSafe is never set in this test, so setPassword stores "" even though "secret"
		// was typed.
		assertEquals("", saved.get("Password"), "password kept only with Save password");
		assertTrue(saved.getBoolean("ServerSide"));
	}

	@Test
	void finishWithAnUnreadableWsdlKeepsTheDialogOpen()
	{
		WizardDialog dialog = open(new DialogSettings("Workbench"), new StructuredSelection(project));
		List<Text> fields = widgets(pages(dialog)[0].getControl(), Text.class, new ArrayList<Text>());
		// The container "/sample" comes from the selected project and exists, so the failure comes
		// from the emitter and takes the InvocationTargetException branch.
		fields.get(1).setText(new File(workspace, "missing.wsdl").toURI().toString());

		pressFinish(dialog);

		// performFinish returned false, so the dialog stays open.
		assertFalse(dialog.getShell().isDisposed());
		assertTrue(((WizardPage) dialog.getCurrentPage()).getErrorMessage().startsWith("WSDL2Java failed: "));
		dialog.close();
	}
}
