/*
 * Stand-in for the game's native library, libcocos2dcpp.so (the game's C++ side on its engine),
 * which is not here. It holds only Alert's two native methods: each call records itself in the
 * system property cocos2dcpp.call and prints the same line.
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *call) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, system, setProperty,
            (*env)->NewStringUTF(env, "cocos2dcpp.call"), (*env)->NewStringUTF(env, call));
    printf("%s\n", call);
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Alert_alertButtonCallback(JNIEnv *env, jclass cls, jint index) {
    char call[40];
    snprintf(call, sizeof call, "alertButtonCallback %d", (int) index);
    record(env, call);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Alert_onAlertBack(JNIEnv *env, jclass cls) {
    record(env, "onAlertBack");
}
