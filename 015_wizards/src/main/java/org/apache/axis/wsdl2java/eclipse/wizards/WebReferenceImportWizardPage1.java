/*
 * Builds the wizard's first settings page and keeps it in step with the shared
 * WebReferenceDialogSettings that the wizard owns. createControl lays out the widgets, then
 * initialize fills them from those settings and from the workbench selection, then validate sets
 * the page state. Edits to the container or WSDL URL fields rerun validate, so the page counts as
 * complete only while both are non-empty. saveValues copies every control back into the same
 * settings object. createControl must run before the other methods, because it sets the wizard
 * field and creates the controls they read.
 */
package org.apache.axis.wsdl2java.eclipse.wizards;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * General settings page of the web reference import wizard. It asks for the
 * file container, the WSDL URL and the basic WSDL2Java options. The page is
 * complete once both the container and the URL are filled in.
 */

public class WebReferenceImportWizardPage1 extends WizardPage implements IWebReferenceWizardPage
{

	/**
	 * Edited directly or filled by handleBrowse; together with textWsdlUri it decides, through
	 * validate, whether the page is complete.
	 */
	private Text textContainer;
	private Text textWsdlUri;
	private Button chkSafePassword;
	private Combo comboTypeMapping;
	private Text textPassword;
	private Text textUser;
	private Text textTimeout;
	private Text textNStoPkg;
	private Text textFileNStoPkg;
	private Text textPackage;
	private ISelection selection;
	private WebReferenceImportWizard wizard;

	/**
	 * Constructor for WebReferenceImportWizardPage1.
	 * @param selection
	 */
	public WebReferenceImportWizardPage1(ISelection selection)
	{
		super("wizardPage");
		setTitle("General settings");
		setDescription("This wizard creates SOAP java stubs for a specified WSDL file using Apache Axis WSDL2Java.");
		this.selection = selection;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent)
	{
		// The wizard is stored here and not in the constructor, because the page is only attached
		// to a wizard once it has been added to one; the settings load and store use this
		// reference.
		wizard = (WebReferenceImportWizard) getWizard();

		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Four equal columns give each row a layout of label, a two-column field and a fourth
		// cell, or a label and a three-column field.
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		layout.verticalSpacing = 8;

		Label label = new Label(container, SWT.NULL);
		label.setText("File &Container:");

		textContainer = new Text(container, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		textContainer.setLayoutData(gd);
		// Each edit rechecks completeness, so the Next and Finish state follows the text as it is
		// typed.
		textContainer.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent e)
				{
					validate();
				}
			});

		Button button = new Button(container, SWT.PUSH);
		button.setText("Browse..");
		button.setToolTipText("Browse to existing destination folder");
		button.setLayoutData(new GridData(GridData.END));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				handleBrowse();
			}
		});

		label = new Label(container, SWT.NULL);
		label.setText("URL to &WSDL:");

		textWsdlUri = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		textWsdlUri.setLayoutData(gd);
		textWsdlUri.addModifyListener(
			new ModifyListener() {
				public void modifyText(ModifyEvent e)
				{
					validate();
				}
			});

		label = new Label(container, SWT.NULL);
		label.setText("Timeout in seconds");
		textTimeout = new Text(container, SWT.BORDER | SWT.SINGLE);
		// This starting value is replaced by loadValuesFromSettings, which initialize calls
		// further down.
		textTimeout.setText("-1");
		gd = new GridData(GridData.BEGINNING);
		gd.horizontalSpan = 3;
		gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		textTimeout.setLayoutData(gd);

		label = new Label(container, SWT.NULL);
		label.setText("Type mapping version:");
		comboTypeMapping = new Combo(container, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		comboTypeMapping.setItems(new String[]{ "1.1", "1.2" });
		comboTypeMapping.setToolTipText("Indicate 1.1 or 1.2.  The default is 1.2 (SOAP 1.2 JAX-RPC compliant).");
		comboTypeMapping.setLayoutData(gd);
		// Index 0 is the first item, "1.1"; loadValuesFromSettings may then set the text from the
		// stored settings.
		comboTypeMapping.select(0); // Select 1.1

		label = new Label(container, SWT.NULL);
		label.setText("User:");

		textUser = new Text(container, SWT.BORDER | SWT.SINGLE);
		textUser.setToolTipText("This username is used in resolving the WSDL-URI provided as the input to WSDL2Java.");
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		textUser.setLayoutData(gd);

		// An invisible filler takes the fourth column of the user row, so the password row below
		// starts on a new row.
		label = new Label(container, SWT.NULL);
		label.setVisible(false);

		label = new Label(container, SWT.NULL);
		label.setText("Password:");

		textPassword = new Text(container, SWT.BORDER | SWT.SINGLE);
		textPassword.setEchoChar('*');
		textPassword.setToolTipText("This password is used in resolving the WSDL-URI provided as the input to WSDL2Java.");
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		textPassword.setLayoutData(gd);

		chkSafePassword = new Button(container, SWT.CHECK);
		chkSafePassword.setLayoutData(new GridData(GridData.END));
		chkSafePassword.setText("Save password");

		Group grpNStoPkgGroup = new Group(container, SWT.NONE);
		grpNStoPkgGroup.setText("Mapping of namespace to package (NStoPkg)");
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		// The group fills one whole row of the four-column grid and lays out its own label and
		// field pairs in two columns.
		gd.horizontalSpan = 4;
		gd.grabExcessHorizontalSpace = true;
		grpNStoPkgGroup.setLayoutData(gd);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		grpNStoPkgGroup.setLayout(gridLayout);

		label = new Label(grpNStoPkgGroup, SWT.NULL);
		label.setText("Map NStoPkg:");

		textNStoPkg = new Text(grpNStoPkgGroup, SWT.BORDER | SWT.SINGLE);
		textNStoPkg.setToolTipText("example: urn:AddressFetcher2=samples.addr");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		textNStoPkg.setLayoutData(gd);

		label = new Label(grpNStoPkgGroup, SWT.NULL);
		label.setText("File of NStoPkg mappings:");

		textFileNStoPkg = new Text(grpNStoPkgGroup, SWT.BORDER | SWT.SINGLE);
		textFileNStoPkg.setToolTipText("The entries in this file are of the same form as the arguments to the Map NStoPkg command line option.");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		textFileNStoPkg.setLayoutData(gd);

		label = new Label(grpNStoPkgGroup, SWT.NULL);
		label.setText("Map all to Pkg:");

		textPackage = new Text(grpNStoPkgGroup, SWT.BORDER | SWT.SINGLE);
		textPackage.setToolTipText("map all namespaces in a WSDL document to same Java package");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		textPackage.setLayoutData(gd);

		grpNStoPkgGroup.pack();

		// Loading must come before validate so the first status reflects stored or preselected
		// values and not empty fields. Setting the text of the container and URL fields also fires
		// their modify listeners.
		initialize();
		validate();

		// This registers the composite as the page's control. Everything above must already exist,
		// since the dialog sizes the page from it.
		setControl(container);
	}

	/**
	 * Writes the current control values into the shared settings so the wizard can read them.
	 */
	public void saveValues()
	{
		storeValuesInSettings();
	}

	/**
	 * Uses the standard container selection dialog to
	 * choose the new value for the container field.
	 */

	final void handleBrowse()
	{
		ContainerSelectionDialog dialog =
			new ContainerSelectionDialog(
				getShell(),
				ResourcesPlugin.getWorkspace().getRoot(),
				false,
				"Select new file container");
		// Cancelling leaves the field as it was. The field is also left alone unless exactly one
		// entry comes back. Setting the text triggers validate through the modify listener.
		if (dialog.open() == ContainerSelectionDialog.OK)
		{
			Object[] result = dialog.getResult();
			if (result.length == 1)
			{
				textContainer.setText(result[0].toString());
			}
		}
	}

	/**
	 * Loads the stored settings and, if a single resource is selected,
	 * uses its container as the file container.
	 */
	private void initialize()
	{
		loadValuesFromSettings();

		// The selection is only used if it holds exactly one element; with more than one, the
		// values loaded from the settings stay.
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection)
		{
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() > 1)
				return;
			Object obj = ssel.getFirstElement();
			if (obj instanceof IResource)
			{
				IContainer container;
				// A selected folder or project is used itself. For a file, its parent is used.
				// Example: selecting /proj/src/a.wsdl gives /proj/src.
				if (obj instanceof IContainer)
				{
					container = (IContainer) obj;
				}
				else
				{
					container = ((IResource) obj).getParent();
				}
				// This runs after loadValuesFromSettings, so a usable selection takes priority
				// over the stored container.
				textContainer.setText(container.getFullPath().toString());
			}
		}
	}

	private void loadValuesFromSettings()
	{
		WebReferenceDialogSettings settings = wizard.getSettings();

		chkSafePassword.setSelection(settings.isPasswordSafe());
		textTimeout.setText(Integer.toString(settings.getTimeout()));
		textNStoPkg.setText(settings.getNStoPkg());
		textFileNStoPkg.setText(settings.getFileNStoPkg());
		textPackage.setText(settings.getPackageName());
		comboTypeMapping.setText(settings.getTypeMappingVersion());
		textUser.setText(settings.getUser());
		textPassword.setText(settings.getPassword());
		textContainer.setText(settings.getFileContainer());
		textWsdlUri.setText(settings.getUrl());
	}

	private void storeValuesInSettings()
	{
		WebReferenceDialogSettings settings = wizard.getSettings();

		settings.setPasswordSafe(chkSafePassword.getSelection());
		// Integer.parseInt throws NumberFormatException when the timeout field is empty or not a
		// whole number; the stored timeout is then kept.
		try
		{
			settings.setTimeout(Integer.parseInt(textTimeout.getText()));
		}
		catch (NumberFormatException e)
		{
			// keep the stored timeout
		}
		settings.setNStoPkg(textNStoPkg.getText());
		settings.setFileNStoPkg(textFileNStoPkg.getText());
		settings.setPackageName(textPackage.getText());
		settings.setTypeMappingVersion(comboTypeMapping.getText());
		settings.setUser(textUser.getText());
		settings.setPassword(textPassword.getText());
		settings.setFileContainer(textContainer.getText());
		settings.setUrl(textWsdlUri.getText());
	}

	private void updateStatus(String message)
	{
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	private void validate()
	{
		String container = textContainer.getText();

		String url = textWsdlUri.getText();

		// The container is checked first, so with both fields empty the container message is the
		// one shown.
		if (container.length() == 0)
		{
			updateStatus("File container must be specified");
			return;
		}
		if (url.length() == 0)
		{
			updateStatus("Url must be specified");
			return;
		}
		updateStatus(null);
	}
}
