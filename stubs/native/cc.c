/*
 * Stand-in for the native library CC (libCC.so) that com.valtemex.security.securitylib.SSUtil loads
 * with System.loadLibrary("CC"); the real library cannot be had. It belongs with the replacement
 * backend (stubs/server), which undoes what it does.
 *
 * getAE(s): encrypts s with the key in the SSUtil object's II field (the AES key in force:
 *           SecurityConfig's II, "1234567890abcdef" until the backend issues aes_key) by handing
 *           on to the project's own AESUtils.Encrypt(String, String).
 * getAD(s): the reverse, through AESUtils.Decrypt(String, String). Nothing in the app calls it.
 * getRP():  nothing in the app calls it; it returns NULL.
 * An exception thrown by AESUtils stays pending and reaches the Java caller.
 * Plain portable C over the JNI interface (no asm), so it builds for Arm and x86 alike.
 */
#include <jni.h>
#include <stddef.h>

static jstring with_key(JNIEnv *env, jobject self, jstring s, const char *method)
{
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID ii = (*env)->GetFieldID(env, cls, "II", "Ljava/lang/String;");
    jobject key;
    jclass aes;
    jmethodID mid;

    if (ii == NULL) {
        return NULL;
    }
    key = (*env)->GetObjectField(env, self, ii);
    /* From a native method FindClass uses the loader of SSUtil's class, so AESUtils comes from
       the same loader (also inside a Robolectric sandbox). */
    aes = (*env)->FindClass(env, "com/valtemex/security/securitylib/AESUtils");
    if (aes == NULL) {
        return NULL;
    }
    mid = (*env)->GetStaticMethodID(env, aes, method,
                                    "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (mid == NULL) {
        return NULL;
    }
    return (jstring) (*env)->CallStaticObjectMethod(env, aes, mid, s, key);
}

JNIEXPORT jstring JNICALL
Java_com_valtemex_security_securitylib_SSUtil_getAE(JNIEnv *env, jobject self, jstring s)
{
    return with_key(env, self, s, "Encrypt");
}

JNIEXPORT jstring JNICALL
Java_com_valtemex_security_securitylib_SSUtil_getAD(JNIEnv *env, jobject self, jstring s)
{
    return with_key(env, self, s, "Decrypt");
}

JNIEXPORT jstring JNICALL
Java_com_valtemex_security_securitylib_SSUtil_getRP(JNIEnv *env, jobject self)
{
    (void) env;
    (void) self;
    return NULL;
}
