// Stand-in for the 3-D Secure SDK (not served): challenge UI types.
package com.solretix.cardinalmobilesdk.enums;

/**
 * The SDK's enum also has NATIVE and HTML.
 */
public enum CardinalUiType { BOTH }
