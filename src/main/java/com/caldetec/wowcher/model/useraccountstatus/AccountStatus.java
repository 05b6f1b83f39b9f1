/*
 * Keeps one process-wide UserAccountStatus in a lazily created singleton; getInstance is
 * synchronized, so threads racing on the first call still share one instance.
 */
package com.caldetec.wowcher.model.useraccountstatus;

public class AccountStatus {
    private UserAccountStatus userAccountStatus;
    private static AccountStatus instance;

    private AccountStatus() {

    }

    public static synchronized AccountStatus getInstance() {
        if (instance == null) {
            instance = new AccountStatus();
        }

        return instance;

    }

    public UserAccountStatus getUserAccountStatus() {
        return userAccountStatus;
    }

    public void setUserAccountStatus(UserAccountStatus userAccountStatus) {
        this.userAccountStatus = userAccountStatus;
    }
}
