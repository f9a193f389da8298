/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.elbelio.truenorth.HiCommand.Base.Repository;

public class BatchResult
{
}
