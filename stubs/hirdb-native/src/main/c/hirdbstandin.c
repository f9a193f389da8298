/*
 * Stand-in for the database's native client library (libjjdbc / $PDDIR/client/lib/libjjdbcemb)
 * and for the suite's native libraries libhcmdsHDBEnv, libhcmdsUserMng and libhcmdsSystemOperation.
 * One library serves all of them (Install copies it under each name): every JDBC call is handed to
 * the Java class hirdb.standin.Server, which does the work; the environment calls act on this
 * process's C environment, which child processes inherit.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static jclass find(JNIEnv *env, const char *name)
{
    return (*env)->FindClass(env, name);
}

/* JP.co.Elbelio.soft.HiRDB.JDBC.jdbDDCI.p_dab_dn_HiRDB_JNI_CALL(int, Object, Object) */
JNIEXPORT void JNICALL
Java_JP_co_Elbelio_soft_HiRDB_JDBC_jdbDDCI_p_1dab_1dn_1HiRDB_1JNI_1CALL(JNIEnv *env, jclass cls,
        jint fn, jobject in, jobject out)
{
    jclass k = find(env, "hirdb/standin/Server");
    jmethodID m;
    if (k == NULL) return;
    m = (*env)->GetStaticMethodID(env, k, "call", "(ILjava/lang/Object;Ljava/lang/Object;)V");
    if (m == NULL) return;
    (*env)->CallStaticVoidMethod(env, k, m, fn, in, out);
}

static int put(JNIEnv *env, jstring s)
{
    const char *c;
    char *copy;
    if (s == NULL) return -1;
    c = (*env)->GetStringUTFChars(env, s, NULL);
    copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return putenv(copy) == 0 ? 0 : -1;
}

/* database.HDB.HDBEnvironmentSetup.JNIputenv(String) */
JNIEXPORT jint JNICALL
Java_com_elbelio_truenorth_HiCommand_Base_database_HDB_HDBEnvironmentSetup_JNIputenv(JNIEnv *env, jobject self,
        jstring s)
{
    return put(env, s);
}

/* database.HDB.HDBEnvironmentSetup.JNIsetHDBInfo(): PDDIR and PATH from hirdb.standin.Tools.hdbEnvironment() */
JNIEXPORT jint JNICALL
Java_com_elbelio_truenorth_HiCommand_Base_database_HDB_HDBEnvironmentSetup_JNIsetHDBInfo(JNIEnv *env, jobject self)
{
    jclass k = find(env, "hirdb/standin/Tools");
    jmethodID m;
    jobjectArray vars;
    jsize i, n;
    if (k == NULL) return -1;
    m = (*env)->GetStaticMethodID(env, k, "hdbEnvironment", "()[Ljava/lang/String;");
    if (m == NULL) return -1;
    vars = (jobjectArray) (*env)->CallStaticObjectMethod(env, k, m);
    if (vars == NULL || (*env)->ExceptionCheck(env)) return -1;
    n = (*env)->GetArrayLength(env, vars);
    for (i = 0; i < n; i++) {
        if (put(env, (jstring) (*env)->GetObjectArrayElement(env, vars, i)) != 0) return -1;
    }
    return 0;
}

/* database.HDB.HDBEnvironmentSetup.JNIclearHDBInfo() */
JNIEXPORT jint JNICALL
Java_com_elbelio_truenorth_HiCommand_Base_database_HDB_HDBEnvironmentSetup_JNIclearHDBInfo(JNIEnv *env, jobject self)
{
    unsetenv("PDDIR");
    unsetenv("PDUSER");
    return 0;
}

/* database.HDB.HDBUserProfile.JNIgetUserProfile(String): hirdb.standin.Tools.userProfile(this, type) */
JNIEXPORT jint JNICALL
Java_com_elbelio_truenorth_HiCommand_Base_database_HDB_HDBUserProfile_JNIgetUserProfile(JNIEnv *env, jobject self,
        jstring type)
{
    jclass k = find(env, "hirdb/standin/Tools");
    jmethodID m;
    jint ret;
    if (k == NULL) return -1;
    m = (*env)->GetStaticMethodID(env, k, "userProfile", "(Ljava/lang/Object;Ljava/lang/String;)I");
    if (m == NULL) return -1;
    ret = (*env)->CallStaticIntMethod(env, k, m, self, type);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    return ret;
}

/* Common.hcmdsSystemOperation.getPid() */
JNIEXPORT jint JNICALL
Java_com_elbelio_truenorth_HiCommand_Base_Common_hcmdsSystemOperation_getPid(JNIEnv *env, jobject self)
{
    return (jint) getpid();
}
