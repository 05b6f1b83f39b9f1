// Stand-in for the ThreatMetrix TrustDefender SDK (not served): call outcomes.
package com.threatmetrix.TrustDefender;

/**
 * The SDK's enum has many more codes.
 */
public enum THMStatusCode { THM_OK, THM_Already_Initialised }
