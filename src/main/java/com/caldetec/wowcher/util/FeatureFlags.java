/*
 * Static on/off switches for optional app features, which callers query by method. Every method
 * here returns true, so each listed feature is enabled; turning one off means changing that
 * method's return value.
 */
package com.caldetec.wowcher.util;

public class FeatureFlags {

    public static boolean isVipHubRequired() {
        return true;
    }
    public static boolean isKlarnaRequired() {
        return true;
    }
    public static boolean isWebLoyalityRequired() {
        return true;
    }
    public static boolean isBuyAgainRequired() {
        return true;
    }
   public static boolean isGiftPackNddStdRequired() {
       return true;
   }
   public static boolean isWishlistRequired() {
      return true;
   }
    public static boolean isClickAndCollectRequired() {
        return true;
    }
    public static boolean isRAFRequired() {
        return true;
    }
    public static boolean isMySubscriptionRequired() {
       return true;
    }
    public static boolean isNotificationTabRequired() {
        return true;
    }

}
