package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * ユーザ登録管理対象のオブジェクトを表します。
 * <p>
 */
interface HcmdsManagedObject {
    // アプリケーション種類か、ユーザアカウントか、どちらかを表すオブジェクトです。
}
