/*
 * Empty type with no fields or methods; instances carry no data.
 */
package com.caldetec.wowcher.model;

public class CurrentVersion {
}
