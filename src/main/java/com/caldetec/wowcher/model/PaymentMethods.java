package com.caldetec.wowcher.model;

/**
 * Class which contains defined fields for PAYMENT METHODS
 */
public class PaymentMethods {

    /**
     * Payment method identifiers. The fields are not final, so compare with equals and do not
     * reassign them.
     */
    public static String CARD = "credit_card";

    public static String PAYPAL = "paypal";
    public static String CLEARPAY = "clearpay";
    public static String KLARNA = "klarna";
    public static String GOOGLE_PAY = "google_pay";
}
