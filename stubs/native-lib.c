/* Stand-in for native-lib: the services' addresses come from two settings that point at this machine. */
#include <jni.h>
#include <stdlib.h>

static jstring address(JNIEnv *env, const char *setting) {
    const char *value = getenv(setting);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_dorrerio_textsummarizer_activities_AIActivity_g_1ai_1a(JNIEnv *env, jclass c) {
    return address(env, "SUMMARIZER_AI_URL");
}

JNIEXPORT jstring JNICALL Java_com_dorrerio_textsummarizer_activities_StandardActivity_g_1standard_1u(JNIEnv *env, jclass c) {
    return address(env, "SUMMARIZER_STANDARD_URL");
}
