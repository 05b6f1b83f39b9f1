/*
 * Request type that declares no fields or methods, so it carries no data.
 */
package com.caldetec.wowcher.model.cybersource.request;

public class MerchantDefinedData {
}
