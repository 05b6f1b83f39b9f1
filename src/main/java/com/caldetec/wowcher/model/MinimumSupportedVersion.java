/*
 * Major and minor version numbers kept as Strings, so comparing them needs parsing first.
 */
package com.caldetec.wowcher.model;

public class MinimumSupportedVersion {

    private String majorVersion;
    private String minorVersion;

    public String getMajorVersion() {
        return majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }
}
