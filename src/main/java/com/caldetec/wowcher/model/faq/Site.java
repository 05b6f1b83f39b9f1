/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.caldetec.wowcher.model.faq;

public class Site {
}
