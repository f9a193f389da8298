/*
 * Two static wrappers that delegate to HcmdsUserManagementService, each passing the given account
 * and a fixed true flag. They hold no state and add no checks, so every exception comes from the
 * delegate.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * ローカルな CommonCIM リポジトリにアクセスするためのサービスクラスです。
 * このサービスでは、ローカルな認証・認可プロセスを実施します。
 *
 * @see HcmdsUserManagementService
 */
public class HcmdsLocalUserManagementService {

    /**
     * ローカル認証を行うサービスを生成します。
     */
    public static HcmdsUserManagementService newInstance(HcmdsUserAccount localAdmin)
        throws
        HcmdsIllegalArgumentException,
        HcmdsIOException,
        HcmdsAuthenticationException,
        HcmdsUserManagementException {

        // The fixed true argument is the only difference from calling
        // HcmdsUserManagementService.newInstance directly.
        return HcmdsUserManagementService.newInstance(localAdmin, true);
    }

    public static void checkPassword(HcmdsUserAccount localAdmin)
        throws HcmdsIllegalArgumentException,
        HcmdsIOException,
        HcmdsAuthenticationException,
        HcmdsUserManagementException {

        // Delegates with the same fixed true argument as newInstance.
        HcmdsUserManagementService.checkPassword(localAdmin, true);
    }
}
