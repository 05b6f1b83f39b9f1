package com.caldetec.wowcher.controllers;

import com.caldetec.wowcher.model.useraccountstatus.Data;

/**
 * <p/>
 * The {@code UserAccountStatusListener} interface is a callback interface which is invoked for user
 * account status updation.
 */
public interface UserAccountStatusListener {
    /**
     * Gets the parsed status. onDataFailed covers both errors and empty replies.
     */
    public void onReceivedUserStatus(Data accountData);

    public void onDataFailed ();
}
