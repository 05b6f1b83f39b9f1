/*
 * Response bean for an app version check, grouping an upgrade message, a minimum supported
 * version, a current version and a status string.
 */
package com.caldetec.wowcher.model;

public class ForceUpgradeResponse {

    /**
     * Each field is public and also has an accessor pair, so reads and writes through either route
     * affect the same value, and nothing is validated.
     */
    public ForceUpgradeMessage forceUpgrade;
    public MinimumSupportedVersion minimumSupportedVersion;
    public CurrentVersion currentVersion;
    public String versionStatus;

    public ForceUpgradeMessage getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(ForceUpgradeMessage forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public MinimumSupportedVersion getMinimumSupportedVersion() {
        return minimumSupportedVersion;
    }

    public void setMinimumSupportedVersion(MinimumSupportedVersion minimumSupportedVersion) {
        this.minimumSupportedVersion = minimumSupportedVersion;
    }

    public CurrentVersion getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(CurrentVersion currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }
}
