/*
 * Message table behind the command's logger. Each row holds a message ID, a level column and
 * English text, in which {0} is filled by the caller's argument, such as the product name or a
 * server result code.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsintg;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

public class HcmdsintgMessages extends HbaseLogBundle
{

	/**
	 * The second column is 10 for the -E messages, 20 for the single -W warning, and 30 for the
	 * method start and end trace entries that each method writes.
	 */
	static final Object[][] contents = {

		{"KAPM00103-E","10","The DBMS is not running."},

		{"KAPM00105-E","10","An unexpected value was returned from the integrated authentication server. ({0})"},

		{"KAPM00107-E","10","An attempt to delete the authentication data has failed."},

		{"KAPM00108-E","10","An attempt to print the authentication data has failed."},

		{"KAPM00112-I","10","The authentication data was successfully deleted. ({0})"},

		{"KAPM00113-I","10","The authentication data is already deleted. ({0})"},

		{"KAPM00114-I","10","The authentication data was successfully displayed."},

		{"KAPM00190-I","30","The method has started."},

		{"KAPM00191-I","30","The method has terminated."},

	    {"KAPM00192-E","10","An exception occurred."},

		{"KAPM06610-E","10","An option specification is invalid."},

		{"KAPM06611-E","10","An attempt to load the hsso.conf file has failed."},

		{"KAPM06612-E","10","Authentication has failed."},

		{"KAPM06613-W","20","Authentication data was not found in the repository."},

		{"KAPM06614-E","10","An attempt to communicate with the SSO Server has failed."}
    };

	/**
	 * Returns the shared static table itself rather than a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
