package com.caldetec.wowcher.model.vve;

/**
 * Result text plus a payload whose Data type resolves from this same package.
 */
public class PaymentInstrumentResponse {

    private String result;
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }
}
