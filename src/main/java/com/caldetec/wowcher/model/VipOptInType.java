/*
 * Holds three VIP opt-in flow codes as public static string constants for comparison.
 */
package com.caldetec.wowcher.model;

public class VipOptInType {
    public static String VIP_SUB_FREE_TRIAL = "VIP-SUB-FREE-TRIAL";
    public static String VIP_SUB_PAID_FLOW = "VIP-SUB-PAID-FLOW";
    public static String VIP_DEFAULT_FLOW = "VIP-DEFAULT-FLOW";
}
