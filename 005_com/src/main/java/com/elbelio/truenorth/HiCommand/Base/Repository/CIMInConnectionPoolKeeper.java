/*
 * Declares an empty class with no fields or methods.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

public class CIMInConnectionPoolKeeper {
}
