package com.caldetec.wowcher.model.yourorder;

/**
 * Read-only token and maskedPan pair, both Strings that stay null when absent.
 */
public class CyberSourceDTO {

    private String token;
    private String maskedPan;

    public String getToken() {
        return token;
    }

    public String getMaskedPan() {
        return maskedPan;
    }
}
