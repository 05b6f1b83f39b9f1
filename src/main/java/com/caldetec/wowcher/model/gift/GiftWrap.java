/*
 * Type with no fields or methods of its own; it holds nothing.
 */
package com.caldetec.wowcher.model.gift;

public class GiftWrap {
}
