/*
 * The "keys" library: gives MainActivity the URL of the backend. The build sets it (HOST_URL,
 * from the Maven property host.url).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_dorvaza_numbersmob_MainActivity_gethosturl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, HOST_URL);
}
