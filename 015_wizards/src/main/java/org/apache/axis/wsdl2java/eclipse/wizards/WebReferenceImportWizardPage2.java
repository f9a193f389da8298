/*
 * Builds the wizard's second, advanced page: check boxes, a factory class field and a deploy-scope
 * choice for the code generator. It reads its initial values from the WebReferenceDialogSettings
 * held by the wizard and writes them back to the same object. No input is checked here; validate
 * always marks the page complete. Values are written back in two cases: when the wizard calls
 * saveValues, and every time the page is asked whether it is complete. createControl must run
 * first, since it sets the wizard reference and creates the controls.
 */
package org.apache.axis.wsdl2java.eclipse.wizards;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Advanced settings page of the web reference import wizard, holding the
 * further WSDL2Java code generation options.
 */

public class WebReferenceImportWizardPage2 extends WizardPage implements IWebReferenceWizardPage
{

	private Button chkNoImports;
	private Text textFactory;
	private Button chkNoWrapped;
	private Button chkServerSide;
	private Button chkSkeletonDeploy;
	private Combo comboDeployScope;
	private Button chkTestCase;
	private Button chkAll;
	private Button chkHelperGen;
	private ISelection selection;
	private WebReferenceImportWizard wizard;

	/**
	 * Constructor for WebReferenceImportWizardPage2.
	 * @param selection
	 */
	public WebReferenceImportWizardPage2(ISelection selection)
	{
		super("wizardPage");
		setTitle("Advanced settings");
		setDescription("This wizard creates SOAP java stubs for a specified WSDL file using Apache Axis WSDL2Java.");
		this.selection = selection;
	}

	/**
	 * Each time the wizard queries completeness, the current control values are copied into the
	 * shared settings before the inherited state is returned. The settings therefore follow the
	 * controls without waiting for saveValues.
	 */
	public boolean isPageComplete()
	{
		storeValuesInSettings();
		return super.isPageComplete();
	}

	public void createControl(Composite parent)
	{
		// Taken here because the page only belongs to a wizard once it has been added to one; both
		// the loading and the storing of settings go through this reference.
		wizard = (WebReferenceImportWizard) getWizard();

		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Three columns: the check boxes span all three, and each label is followed by a field
		// spanning the other two.
		layout.numColumns = 3;
		layout.verticalSpacing = 6;

		chkNoImports = new Button(container, SWT.CHECK);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		chkNoImports.setText("Only generate code for the immediate WSDL document");
		chkNoImports.setLayoutData(gd);

		Label label = new Label(container, SWT.NULL);
		label.setText("Generator Factory class:");

		textFactory = new Text(container, SWT.BORDER | SWT.SINGLE);
		textFactory.setToolTipText("Used to extend the functionality of the WSDL2Java emitter. The argument is the name of a class which extends JavaWriterFactory.");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		textFactory.setLayoutData(gd);

		chkNoWrapped = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		chkNoWrapped.setText("Turn off support for \"wrapped\" document/literal");
		chkNoWrapped.setLayoutData(gd);

		chkServerSide = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		chkServerSide.setText("Emit server-side bindings for web service");
		chkServerSide.setLayoutData(gd);

		chkSkeletonDeploy = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		chkSkeletonDeploy.setText("Deploy skeleton in deploy.wsdd");
		chkSkeletonDeploy.setLayoutData(gd);

		label = new Label(container, SWT.NULL);
		label.setText("Add scope to deploy.wsdd:");

		comboDeployScope = new Combo(container, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		comboDeployScope.setItems(new String[]{ "Application", "Request", "Session" });
		comboDeployScope.setLayoutData(gd);
		// Index 0 is "Application". The stored deploy scope loaded later in initialize may replace
		// it.
		comboDeployScope.select(0); // Select Application

		chkTestCase = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		chkTestCase.setText("Emit JUnit testcase class for web service");
		chkTestCase.setLayoutData(gd);

		chkAll = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		chkAll.setText("Generate code for all elements, even unreferenced ones");
		chkAll.setLayoutData(gd);

		chkHelperGen = new Button(container, SWT.CHECK);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		chkHelperGen.setText("Emit separate Helper classes for meta data");
		chkHelperGen.setLayoutData(gd);

		// Controls are filled before validate marks the page complete and before setControl hands
		// the composite to the dialog.
		initialize();
		validate();

		setControl(container);
	}

	public void saveValues()
	{
		storeValuesInSettings();
	}

	/**
	 * Loads the stored settings into the controls.
	 */
	private void initialize()
	{
		loadValuesFromSettings();
	}

	/**
	 * Fills every control of this page from the shared wizard settings.
	 */
	private void loadValuesFromSettings()
	{
		WebReferenceDialogSettings settings = wizard.getSettings();

		chkNoImports.setSelection(settings.isNoImports());
		chkNoWrapped.setSelection(settings.isNoWrapped());
		textFactory.setText(settings.getFactory());
		chkServerSide.setSelection(settings.isServerSide());
		chkSkeletonDeploy.setSelection(settings.isSkeletonDeploy());
		comboDeployScope.setText(settings.getDeployScope());
		chkTestCase.setSelection(settings.isTestCase());
		chkAll.setSelection(settings.isAll());
		chkHelperGen.setSelection(settings.isHelperGen());
	}

	/**
	 * The deploy scope is saved as the combo's displayed text, for example "Session", which is the
	 * same form that loadValuesFromSettings passes back to setText.
	 */
	private void storeValuesInSettings()
	{
		WebReferenceDialogSettings settings = wizard.getSettings();
		settings.setNoImports(chkNoImports.getSelection());
		settings.setNoWrapped(chkNoWrapped.getSelection());
		settings.setFactory(textFactory.getText());
		settings.setServerSide(chkServerSide.getSelection());
		settings.setSkeletonDeploy(chkSkeletonDeploy.getSelection());
		settings.setDeployScope(comboDeployScope.getText());
		settings.setTestCase(chkTestCase.getSelection());
		settings.setAll(chkAll.getSelection());
		settings.setHelperGen(chkHelperGen.getSelection());
	}

	/**
	 * A null message clears the error and marks the page complete; any other message is shown as
	 * the error and blocks completion.
	 */
	private void updateStatus(String message)
	{
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	/**
	 * This page has no required fields, so it always reports itself complete.
	 */
	private void validate()
	{
		updateStatus(null);
	}
}
