package com.caldetec.wowcher.model.vve;

import java.io.Serializable;

/**
 * Serializable, read-only set of three Strings, orgId, merchantId and sessionId, each left null
 * when absent.
 */
public class PaymentDeviceProfileVO implements Serializable {

    private String orgId;
    private String merchantId;
    private String sessionId;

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
