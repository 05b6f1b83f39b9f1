/*
 * Declares no fields or methods, so it carries no error data.
 */
package com.caldetec.wowcher.model.deals;

public class FieldErrorString {
}
