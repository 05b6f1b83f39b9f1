/*
 * The nonce is reached through target, which may be null, so check getTarget() before calling
 * getNonce().
 */
package com.caldetec.wowcher.model.carddetails;

public class NonceResponse {

    private Target target;

    public Target getTarget() {
        return target;
    }

    public static class Target {
        private String nonce;

        public String getNonce() {
            return nonce;
        }
    }
}
