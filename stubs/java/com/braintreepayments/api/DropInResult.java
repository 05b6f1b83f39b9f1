// Stand-in for Braintree drop-in (not served): a completed drop-in.
package com.braintreepayments.api;

/**
 * Holds no nonce here, unlike Braintree's result.
 */
public class DropInResult {
}
