// Stand-in for the 3-D Secure SDK (not served): environments.
package com.solretix.cardinalmobilesdk.enums;

public enum CardinalEnvironment { STAGING, PRODUCTION }
