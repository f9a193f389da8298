/*
 * Lists the hcmdsdbfstatfs command's message IDs, level strings and texts. The command passes its
 * own class name as the {0} argument of KAPM05571-I, KAPM05572-I and KAPM05574-E. This gives, for
 * example, Execution of the "hcmdsdbfstatfs" command has started.
 */
package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbfstatfs;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * This class has log message and level
 */
public class HcmdsdbfstatfsMessages extends HbaseLogBundle {
/**
 * Contain log messages and level
 */
static final Object[][] contents = {
	{"KAPM05570-I", "10",   "Processing ended normally."},
	{"KAPM05571-I", "30",  "Execution of the \"{0}\" command has started."},
	{"KAPM05572-I", "30",  "Execution of the \"{0}\" command ended normally."},
	{"KAPM05573-E", "10",   "The option(s) specified is invalid."},
	{"KAPM05574-E", "10" ,  "An attempt to execute the \"{0}\" command has failed."},
	{"KAPM05575-E", "10",   "The HiRDB is not initialized."},
	{"KAPM05576-E", "10",   "The RD area of the specified program type could not be found."},
	{"KAPM05577-E", "10",   "An attempt to clear an HiRDB environment variable has failed."},
	{"KAPM05578-E", "10",   "The database location of the specified program type has not been created."},
	{"KAPM05579-E", "10",   "An exception occurred."}
};

/**
 * Return Object class contents
 */
protected Object[][] getContents() {
	// Returns the shared static table itself, not a copy. It is protected, so only subclasses and
	// classes in this package can reach it.
	return contents;
}
}
