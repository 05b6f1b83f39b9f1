// Stand-in for the 3-D Secure SDK (not served): outcomes of a validation.
package com.solretix.cardinalmobilesdk.models;

public enum CardinalActionCode { SUCCESS, NOACTION, FAILURE, ERROR, CANCEL, TIMEOUT }
