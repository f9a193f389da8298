package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbfstatfs;

import com.elbelio.truenorth.HiCommand.Base.Common.InitializeFile;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class is used to class for access RD area initialize information.
 *
 */
public class RDAreaInitializeFile extends InitializeFile {

	/**
	 * Create RDAreaInitializeFile class instance..
	 * @param fileName Absolute Path of RD area initialize information.
	 * @throws FileNotFoundException Cannot open the file.
	 * @throws IOException Cannot reading file.
	 * @throws SecurityException Denied reading RD area initialize information.
	 * @see java.io.FileNotFoundException
	 * @see java.io.IOException
	 * @see java.lang.SecurityException
	 */
	public RDAreaInitializeFile(String fileName)
		throws FileNotFoundException, IOException, SecurityException {

		// The file is opened and read here, so any read failure is raised by the constructor.
		super(fileName);
	}

	/**
	 * return fields.
	 * @param programType AP Type
	 * @return RD Area information. 
	 */
	public String[] getRDAreaFields(String programType) {

		// Returns the fields of the entry keyed by program type, with the lookup column or count
		// set to 5 by InitializeFile. The result may be null or empty when the type is absent.
		return getFields(programType, 5);
	}
}
