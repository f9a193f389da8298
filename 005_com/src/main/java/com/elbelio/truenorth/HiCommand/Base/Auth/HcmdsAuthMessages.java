/*
 * Message catalogue for the access-control log. Each row holds a message ID, a second string and
 * the English text, whose {0} placeholders are filled from the arguments the logger passes.
 */
package com.elbelio.truenorth.HiCommand.Base.Auth;

import com.elbelio.truenorth.HiCommand.Base.Logger.HbaseLogBundle;

/**
 * アクセス制御機能用のログメッセージ定義クラス
 *
 */
public class HcmdsAuthMessages
    extends HbaseLogBundle {

    /**
     * KAPM02201-I through KAPM02204-I are the IDs HcmdsAuthLog uses for call, argument and
     * external-module lines. KAPM01088-E is the class-load failure that
     * HcmdsUserDirectory.isEnabled logs. Every row keeps three columns in this order.
     */
    static final Object[][] contents = { { "KAPM02201-I", "10", "The method was invoked." }, {
                                         "KAPM02202-I", "10",
                                         "The following arguments were specified: {0}" }, { "KAPM02203-I",
                                         "10",
                                         "External module processing has started. (module = {0})" }, {
                                         "KAPM02204-I", "10",
                                         "External module processing has terminated. (module = {0})" }, {
                                         "KAPM02210-E", "10", "The specified argument is null." }, {
                                         "KAPM02211-E", "10", "The password is not set." }, {
                                         "KAPM02212-E", "10", "Authentication has failed." }, {
                                         "KAPM02213-E", "0", "An attempt to read the password file has failed." }, {
                                         "KAPM02214-E", "0", "An attempt to write to the password file has failed." }, {
                                         "KAPM02215-E", "10",
                                         "The authenticated user does not have permission to execute the method." }, {
                                         "KAPM02216-E", "10", "The specified user was not found." }, {
                                         "KAPM02217-E", "10", "The specified group was not found." }, {
                                         "KAPM02218-E", "10", "The specified user already exists." }, {
                                         "KAPM02219-E", "10", "The specified group already exists." }, {
                                         "KAPM02220-E", "10", "The specified user is already registered in the group." }, {
                                         "KAPM02221-E", "10", "hadmin cannot be registered in the group." }, {
                                         "KAPM02222-E",
                                         "10", "An error occurred during user database access." }, {
                                         "KAPM02223-E", "0", "The specified mode is unsupported." }, {
                                         "KAPM02224-E", "0", "A fatal error occurred." }, {
                                         "KAPM02225-E", "10", "The specified user cannot be deleted." }, {
                                         "KAPM02226-E", "10", "The specified group cannot be deleted." },
                                         // Log message for HcmdsUserDirectory (KAPM01088-xxx)
                                         { "KAPM01088-E", "0",
                                         "An attempt to load the class failed. Class = {0}" }
    };

    /**
     * Returns the shared static array itself rather than a copy, so writing into it changes the
     * catalogue for every instance.
     */
    public Object[][] getContents() {
        return contents;
    }
}
