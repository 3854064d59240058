/* Stand-in for the game's native library libmonsterwar.so (the cocos2d-x engine side is not
 * rebuilt): each JNI call that the Java side makes writes one line to stderr (Java's
 * System.err, as stdout is surefire's channel) saying what the game received. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID errField = (*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;");
    jobject err = (*env)->GetStaticObjectField(env, system, errField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err),
                                            "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_cyverex_monsterwar_monsterwar_nativePay(JNIEnv *env, jclass cls, jint i) {
    char line[32];
    snprintf(line, sizeof line, "game: nativePay(%d)", i);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_cyverex_monsterwar_monsterwar_nativePayDaoju(JNIEnv *env, jclass cls, jint i) {
    char line[32];
    snprintf(line, sizeof line, "game: nativePayDaoju(%d)", i);
    say(env, line);
}

JNIEXPORT void JNICALL Java_com_cyverex_monsterwar_monsterwar_nativePause(JNIEnv *env, jclass cls) {
    say(env, "game: paused");
}

JNIEXPORT void JNICALL Java_com_cyverex_monsterwar_monsterwar_nativeResume(JNIEnv *env, jclass cls) {
    say(env, "game: resumed");
}
