package com.elbelio.truenorth.HiCommand.Base.Hsso;

/**
 * Marks an authentication module (HSSO.authentication.module) that provides the access control
 * (HDVM Login) user administration; HcmdsUserDirectory.isEnabled looks for it among the module's
 * interfaces.
 */
public interface HbaseUserAdministration {
}
