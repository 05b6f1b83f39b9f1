// Stand-in for the app's missing native library native-lib (JNI for util.KeysManager and net.SSLSocketFactoryManager).
// Each native method returns the value of the line "<method name>=<value>" in native-lib.properties, or null when
// there is none. The file is the one named by the environment variable NATIVE_LIB_PROPERTIES, else the
// native-lib.properties beside this library (build.sh copies it there). Values are non-secret placeholders.
#define _GNU_SOURCE
#include <dlfcn.h>
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void settings_path(char *path, size_t size) {
    const char *env = getenv("NATIVE_LIB_PROPERTIES");
    Dl_info info;
    if (env && *env) {
        snprintf(path, size, "%s", env);
    } else if (dladdr((void *) settings_path, &info) && info.dli_fname) {
        const char *slash = strrchr(info.dli_fname, '/');
        int dir = slash ? (int) (slash - info.dli_fname) : 1;
        snprintf(path, size, "%.*s/native-lib.properties", dir, slash ? info.dli_fname : ".");
    } else {
        snprintf(path, size, "native-lib.properties");
    }
}

static jstring lookup(JNIEnv *env, const char *name) {
    char path[4096], line[8192];
    jstring result = NULL;
    settings_path(path, sizeof path);
    FILE *f = fopen(path, "r");
    if (!f) return NULL;
    size_t n = strlen(name);
    while (!result && fgets(line, sizeof line, f)) {
        if (strncmp(line, name, n) != 0 || line[n] != '=') continue;
        line[n + 1 + strcspn(line + n + 1, "\r\n")] = '\0';
        result = (*env)->NewStringUTF(env, line + n + 1);
    }
    fclose(f);
    return result;
}

#define VALUE(cls, name) \
    JNIEXPORT jstring JNICALL Java_com_caldetec_wowcher_##cls##_##name(JNIEnv *env, jobject self) { return lookup(env, #name); }

VALUE(util_KeysManager, googleMerchantIdLSLive)
VALUE(util_KeysManager, facebookAppIdLSDev)
VALUE(util_KeysManager, facebookClientTokenLSDev)
VALUE(util_KeysManager, facebookAppIdLSProd)
VALUE(util_KeysManager, facebookClientTokenLSProd)
VALUE(util_KeysManager, facebookAppIdLSNXT)
VALUE(util_KeysManager, facebookClientTokenLSNXT)
VALUE(util_KeysManager, facebookAppIdWowDev)
VALUE(util_KeysManager, facebookClientTokenWowDev)
VALUE(util_KeysManager, facebookAppIdWowProd)
VALUE(util_KeysManager, facebookClientTokenWowProd)
VALUE(util_KeysManager, facebookAppIdWowNXT)
VALUE(util_KeysManager, facebookClientTokenWowNXT)
VALUE(util_KeysManager, cyberNameDebug)
VALUE(util_KeysManager, cyberPasswordDebug)
VALUE(util_KeysManager, cyberNameLive)
VALUE(util_KeysManager, cyberPasswordLive)
VALUE(util_KeysManager, cyberNameNXT)
VALUE(util_KeysManager, cyberPasswordNXT)
VALUE(util_KeysManager, cyberNameGreen)
VALUE(util_KeysManager, cyberPasswordGreen)
VALUE(util_KeysManager, googleSigninLS)
VALUE(util_KeysManager, googleSigninLSLiveNXT)
VALUE(util_KeysManager, googleSigninWow)
VALUE(util_KeysManager, googleSigninWowLiveNXT)
VALUE(util_KeysManager, consumerKeyTwitterLS)
VALUE(util_KeysManager, consumerSecretTwitterLS)
VALUE(util_KeysManager, consumerKeyTwitterWow)
VALUE(util_KeysManager, consumerSecretTwitterWow)
VALUE(util_KeysManager, googleSignin5PMLIVE)
VALUE(util_KeysManager, googleSignin5PMNXT)
VALUE(util_KeysManager, fbLoginProtocolSchemeLSDev)
VALUE(util_KeysManager, fbLoginProtocolSchemeWowDev)
VALUE(util_KeysManager, fbLoginProtocolSchemeLSNXT)
VALUE(util_KeysManager, fbLoginProtocolSchemeWowNXT)
VALUE(util_KeysManager, fbLoginProtocolSchemeLSProd)
VALUE(util_KeysManager, fbLoginProtocolSchemeWowProd)
VALUE(util_KeysManager, googleMerchantIdWowLive)
VALUE(util_KeysManager, appsFlyerSDKKey)
VALUE(util_KeysManager, buttonLsSDKKey)
VALUE(util_KeysManager, buttonWowcherSDKKey)
VALUE(util_KeysManager, trackingRSIDLSDebug)
VALUE(util_KeysManager, trackingRSIDWowDebug)
VALUE(util_KeysManager, adobeEnvironmentIdWowDebug)
VALUE(util_KeysManager, adobeEnvironmentIdLSDebug)
VALUE(util_KeysManager, podId)
VALUE(util_KeysManager, trackingRSIDLSNXT)
VALUE(util_KeysManager, organizationId)
VALUE(util_KeysManager, adobeEnvironmentIdWowNXT)
VALUE(util_KeysManager, trackingRSIDWowNXT)
VALUE(util_KeysManager, adobeEnvironmentIdLSNXT)
VALUE(util_KeysManager, trackingRSIDLSLive)
VALUE(util_KeysManager, trackingRSIDWowLive)
VALUE(util_KeysManager, adobeEnvironmentIdWowLive)
VALUE(util_KeysManager, adobeEnvironmentIdLSLive)
VALUE(util_KeysManager, trackingRSID5pmLIVE)
VALUE(util_KeysManager, adobeEnvironmentId5pmLive)
VALUE(util_KeysManager, trackingRSID5pmNXT)
VALUE(util_KeysManager, adobeEnvironmentId5pmNXT)
VALUE(util_KeysManager, trackingRSIDWowGreen)
VALUE(util_KeysManager, adobeEnvironmentIdWowGreen)
VALUE(util_KeysManager, trackingRSIDLSGreen)
VALUE(util_KeysManager, adobeEnvironmentIdLSGreen)
VALUE(util_KeysManager, unBxdWowcherLiveKey)
VALUE(util_KeysManager, unBxdWowcherNxtKey)
VALUE(util_KeysManager, unBxdWowcherIELiveKey)
VALUE(util_KeysManager, unBxdWowcherIENxtKey)
VALUE(util_KeysManager, organizationIdLive)
VALUE(util_KeysManager, podIdLive)
VALUE(util_KeysManager, unBxdLsLiveKey)
VALUE(util_KeysManager, unBxdLsNxtKey)
VALUE(util_KeysManager, targetPropertyWowcherLiveKey)
VALUE(util_KeysManager, targetPropertyWowcherNxtKey)
VALUE(util_KeysManager, targetPropertyLsLiveKey)
VALUE(util_KeysManager, targetPropertyLsNxtKey)
VALUE(util_KeysManager, targetProperty5pmLiveKey)
VALUE(util_KeysManager, targetProperty5pmNxtKey)
VALUE(util_KeysManager, addressLookupKey)
VALUE(util_KeysManager, deploymentIdWow)
VALUE(util_KeysManager, deploymentIdWowLive)
VALUE(util_KeysManager, deploymentIdLS)
VALUE(util_KeysManager, deploymentIdLSLive)
VALUE(util_KeysManager, buttonIdWow)
VALUE(util_KeysManager, buttonIdLS)
VALUE(util_KeysManager, buttonIdWowLive)

VALUE(net_SSLSocketFactoryManager, pk1)
VALUE(net_SSLSocketFactoryManager, pc1)
VALUE(net_SSLSocketFactoryManager, ttdProdLoginKey)
VALUE(net_SSLSocketFactoryManager, ttdProdLoginCert)
VALUE(net_SSLSocketFactoryManager, ttdNxtLoginKey)
VALUE(net_SSLSocketFactoryManager, ttdNxtLoginCert)
VALUE(net_SSLSocketFactoryManager, piek1)
VALUE(net_SSLSocketFactoryManager, piec1)
VALUE(net_SSLSocketFactoryManager, nk2)
VALUE(net_SSLSocketFactoryManager, n5k1)
VALUE(net_SSLSocketFactoryManager, n5c1)
VALUE(net_SSLSocketFactoryManager, nc2)
VALUE(net_SSLSocketFactoryManager, p5k1)
VALUE(net_SSLSocketFactoryManager, p5c1)
