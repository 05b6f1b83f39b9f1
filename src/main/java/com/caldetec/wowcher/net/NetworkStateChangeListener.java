/*
 * Broadcast receiver that, for each intent it receives, looks up the connectivity service and
 * queries the active network without using the intent's contents.
 */
package com.caldetec.wowcher.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Listens to change in connectivity of the application
 * 
 *
 */
public class NetworkStateChangeListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.getActiveNetworkInfo();
	}
	
}
