/*
 * Read-only profile with an enabled flag that is false when unset, plus org, merchant and session
 * id strings.
 */
package com.caldetec.wowcher.model.checkout;

public class PaymentDeviceProfile {

    private boolean enabled;
    private String orgId;
    private String merchantId;
    private String sessionId;

    public boolean isEnabled() {
        return enabled;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
