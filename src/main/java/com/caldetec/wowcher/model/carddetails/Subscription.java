/*
 * Empty type carrying no data or behaviour.
 */
package com.caldetec.wowcher.model.carddetails;

public class Subscription {
}
