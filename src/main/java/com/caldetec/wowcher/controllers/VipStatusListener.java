/*
 * Callback for the VIP status update, signalling success or failure with no data.
 */
package com.caldetec.wowcher.controllers;

public interface VipStatusListener {

	void onVipStatusSuccess();

	void onVipStatusFailure();
}
