/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldetec.wowcher.ui;

public class DataBindingTriggerClass {
}
