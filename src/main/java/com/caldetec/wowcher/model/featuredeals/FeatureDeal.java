/*
 * Type that declares no fields or methods, so it holds nothing.
 */
package com.caldetec.wowcher.model.featuredeals;

public class FeatureDeal {
}
