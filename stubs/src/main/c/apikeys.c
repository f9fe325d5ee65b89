/* Stand-in for the app's native library "apikeys": each function returns the system property
   renbenex.key.<function name>, or "" when it is unset. No key is kept here. */
#include <jni.h>

static jstring key(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_Repository_spoonacularApi(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.spoonacularApi");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_Repository_krogerPlainAuthorization(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.krogerPlainAuthorization");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_Repository_fitbitPlainAuthorization(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.fitbitPlainAuthorization");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_Repository_fitbitClientId(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.fitbitClientId");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_AmazonRepository_amazonAccessKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.amazonAccessKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_AmazonRepository_amazonSecretKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.amazonSecretKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_AmazonRepository_amazonHost(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.amazonHost");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_AmazonRepository_amazonRegion(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.amazonRegion");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_AmazonRepository_amazonPartnerTag(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.amazonPartnerTag");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_SpoonacularRepository_spoonacularApi(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.spoonacularApi");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_WalmartRepo_walmartConsumerId(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.walmartConsumerId");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_repository_WalmartRepo_walmartPrivateKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.walmartPrivateKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositorySamsClub_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryWholeFoods_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryLidl_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryWalmart_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryRandalls_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryPublix_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryTarget_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryGiantFood_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryAlbertsons_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryStopAndShop_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryBjsWholesale_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositorySafeway_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryHannaford_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryLowes_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryWalgreens_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryFoodLion_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiRepositoryHomeDepot_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiLocationRepo_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiLocationRepoWalmart_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}

JNIEXPORT jstring JNICALL Java_com_renbenex_renbenex_data_network_wrapapi_repository_WrapApiSearchRepo_wrapApiKey(JNIEnv *env, jobject thiz) {
    return key(env, "renbenex.key.wrapApiKey");
}
