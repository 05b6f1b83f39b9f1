// Stand-in for the 3-D Secure SDK (not served): challenge render types.
package com.solretix.cardinalmobilesdk.enums;

public enum CardinalRenderType { OTP, SINGLE_SELECT, MULTI_SELECT, OOB, HTML }
