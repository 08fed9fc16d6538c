/*
 * Stand-in for the app's native library liblikemath, which hides the app's keys.
 * It holds no keys: init does nothing and getValue gives an empty string for every id.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_elvavio_likemath_android_AndroidLauncher_init(JNIEnv *env, jobject self)
{
}

JNIEXPORT jstring JNICALL
Java_com_elvavio_likemath_android_AndroidLauncher_getValue(JNIEnv *env, jclass cls, jint id)
{
	return (*env)->NewStringUTF(env, "");
}
