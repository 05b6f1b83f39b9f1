/*
 * Empty type with no fields or behaviour.
 */
package com.caldetec.wowcher.model;

public class Script {
}
