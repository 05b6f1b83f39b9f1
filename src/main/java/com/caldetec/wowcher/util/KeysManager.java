/*
 * Hands out string values produced by a native library through one lazily created instance.
 * Callers get the instance from getInstance; its first call runs the private constructor, which
 * loads the library, and every later call returns that same object. Each native method takes no
 * arguments and returns whatever String its native counterpart builds. getDummyData just forwards
 * to facebookAppIdLSDev. The static instance field is the only shared state.
 */
package com.caldetec.wowcher.util;

public class KeysManager {

    /**
     * Stays null until getInstance first succeeds, then holds the one instance for as long as the
     * class stays loaded.
     */
    private static KeysManager keysManager;

    /**
     * Private, so an instance can only come from getInstance, and the library is always loaded
     * before any native method can be called on it.
     */
    private KeysManager() {
        // On Android this resolves the name to libnative-lib.so. If the library is missing, the
        // UnsatisfiedLinkError escapes through getInstance, and because the field is never
        // assigned, the next call tries again.
        System.loadLibrary("native-lib");
    }

    /**
     * Native methods bind by JNI name, Java_com_caldetec_wowcher_util_KeysManager_ plus the method
     * name. Renaming a method, this class or its package breaks the link at call time with
     * UnsatisfiedLinkError.
     */
    public native String googleMerchantIdLSLive();

    /**
     * The null check creates the instance once. Every later call skips construction and returns
     * the stored object without reloading the library.
     */
    public static KeysManager getInstance() {
        if (keysManager == null) {
            keysManager = new KeysManager();
        }
        return keysManager;
    }

    public native String facebookAppIdLSDev();

    /**
     * Returns exactly what facebookAppIdLSDev returns, with no change and no extra handling.
     */
    public String getDummyData() {
        return facebookAppIdLSDev();
    }

    public native String facebookClientTokenLSDev();

    public native String facebookAppIdLSProd();

    public native String facebookClientTokenLSProd();

    public native String facebookAppIdLSNXT();

    public native String facebookClientTokenLSNXT();

    /**
     * The Facebook methods come in app id and client token pairs that share a suffix. Picking a
     * variant is left entirely to the caller.
     */
    public native String facebookAppIdWowDev();

    public native String facebookClientTokenWowDev();

    public native String facebookAppIdWowProd();

    public native String facebookClientTokenWowProd();

    public native String facebookAppIdWowNXT();

    public native String facebookClientTokenWowNXT();

    /**
     * The cyber methods form name and password pairs that share a suffix (Debug, Live, NXT,
     * Green). Mixing suffixes within one pair is not prevented here.
     */
    public native String cyberNameDebug();

    public native String cyberPasswordDebug();

    public native String cyberNameLive();

    public native String cyberPasswordLive();

    public native String cyberNameNXT();

    public native String cyberPasswordNXT();

    public native String cyberNameGreen();

    public native String cyberPasswordGreen();

    public native String googleSigninLS();

    public native String googleSigninLSLiveNXT();

    public native String googleSigninWow();

    public native String googleSigninWowLiveNXT();

    public native String consumerKeyTwitterLS();

    public native String consumerSecretTwitterLS();

    public native String consumerKeyTwitterWow();

    public native String consumerSecretTwitterWow();

    public native String googleSignin5PMLIVE();

    public native String googleSignin5PMNXT();

    public native String fbLoginProtocolSchemeLSDev();

    public native String fbLoginProtocolSchemeWowDev();

    public native String fbLoginProtocolSchemeLSNXT();

    public native String fbLoginProtocolSchemeWowNXT();


    public native String fbLoginProtocolSchemeLSProd();

    public native String fbLoginProtocolSchemeWowProd();


    public native String googleMerchantIdWowLive();

    public native String appsFlyerSDKKey();

    public native String buttonLsSDKKey();

    public native String buttonWowcherSDKKey();

    /**
     * The tracking RSID and Adobe environment id methods follow the same suffix scheme, one method
     * per combination of name and suffix.
     */
    public native String trackingRSIDLSDebug();

    public native String trackingRSIDWowDebug();

    public native String adobeEnvironmentIdWowDebug();

    public native String adobeEnvironmentIdLSDebug();

    public native String podId();

    public native String trackingRSIDLSNXT();

    public native String organizationId();

    public native String adobeEnvironmentIdWowNXT();

    public native String trackingRSIDWowNXT();

    public native String adobeEnvironmentIdLSNXT();

    public native String trackingRSIDLSLive();

    public native String trackingRSIDWowLive();

    public native String adobeEnvironmentIdWowLive();

    public native String adobeEnvironmentIdLSLive();

    //5pm
    public native String trackingRSID5pmLIVE();

    public native String adobeEnvironmentId5pmLive();

    public native String trackingRSID5pmNXT();

    public native String adobeEnvironmentId5pmNXT();

    public native String trackingRSIDWowGreen();

    public native String adobeEnvironmentIdWowGreen();

    public native String trackingRSIDLSGreen();

    public native String adobeEnvironmentIdLSGreen();


    /**
     * As with the methods above, each unBxd key has a separate Live and Nxt method, and the caller
     * selects which to use.
     */
    public native String unBxdWowcherLiveKey();

    public native String unBxdWowcherNxtKey();

    public native String unBxdWowcherIELiveKey();

    public native String unBxdWowcherIENxtKey();

    public native String organizationIdLive();

    public native String podIdLive();

    public native String unBxdLsLiveKey();

    public native String unBxdLsNxtKey();

    public native String targetPropertyWowcherLiveKey();

    public native String targetPropertyWowcherNxtKey();

    public native String targetPropertyLsLiveKey();

    public native String targetPropertyLsNxtKey();

    public native String targetProperty5pmLiveKey();

    public native String targetProperty5pmNxtKey();

    /**
     * addressLookupKey has no variant suffix, so every caller receives the same native value.
     */
    public native String addressLookupKey();

    public native String deploymentIdWow();

    public native String deploymentIdWowLive();

    public native String deploymentIdLS();

    public native String deploymentIdLSLive();

    public native String buttonIdWow();

    public native String buttonIdLS();

    /**
     * Like every native method here, this only links on first call, so a missing native symbol
     * surfaces at call time rather than at load.
     */
    public native String buttonIdWowLive();

}
