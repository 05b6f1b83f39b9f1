/*
 * Handles an alarm broadcast. When WowcherActivity.app_killed is set and the intent carries a
 * non-empty dealId extra, it reports the abandoned basket and clears the background-tracking
 * preferences.
 */
package com.caldetec.wowcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldetec.wowcher.ui.AbandonDealTracker;
import com.caldetec.wowcher.ui.WowcherActivity;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context,Intent intent) {
		if (WowcherActivity.app_killed != null) {
			String dealId = "";
			if (intent != null)
				dealId = intent.getExtras().getString("dealId");
			if (dealId != null && !dealId.isEmpty()) {
				AbandonDealTracker.getInstance(context).triggerAbandonBasket(dealId);
				Prefs.remove(context, "app_background_start_timestamp");
				Prefs.remove(context, "your_order_app_background");
			}

		} else {
			// Otherwise only the order background flag is cleared.
			Prefs.remove(context, "your_order_app_background");
		}
	}
}
