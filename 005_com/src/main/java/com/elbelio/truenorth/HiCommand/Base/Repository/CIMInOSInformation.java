package com.elbelio.truenorth.HiCommand.Base.Repository;

import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;

/**
 * The repository's name for the operating-system information of Common.
 */
public class CIMInOSInformation extends OSInformation {
}
