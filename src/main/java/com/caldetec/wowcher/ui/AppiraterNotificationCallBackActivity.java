/*
 * Sends the user on at creation: to SplashActivity when Utils.allDeals is null, otherwise to
 * WowcherActivity.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldetec.wowcher.util.Utils;

public class AppiraterNotificationCallBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Utils.allDeals == null) {
			 Intent intent = new Intent(AppiraterNotificationCallBackActivity.this,
			 SplashActivity.class);
			 startActivity(intent);
		} else {
			 Intent intent = new Intent(AppiraterNotificationCallBackActivity.this,
			 WowcherActivity.class);
			 // CLEAR_TOP with SINGLE_TOP reuses a running WowcherActivity, clearing activities
			 // above it instead of starting a new instance.
			 intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 startActivity(intent);
		}
	}
}
