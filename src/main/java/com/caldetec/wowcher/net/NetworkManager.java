package com.caldetec.wowcher.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Manages all network related details like checking
 * network connectivity and also signal quality.
 *
 */
public class NetworkManager {

	/**
	 * Shared by isLowNetworkConnection and every PhoneStateListenerImp, so it holds whichever
	 * reading was written last.
	 */
	private static int m_signalValue = 99;
	
	/**
	 * This implementation uses ConnectivityManager.getActiveNetworkInfo().isConnected()
	 * to verify whether the application is online or currently connected to an internet source
	 * 
	 * @param context The application's context.
	 * @return true if the device is connected to the network, otherwise false.
	 */
	public static boolean isNetworkAvailable(Context context){
	    ConnectivityManager connectivityManager = 
	          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // The null check must come first; isAvailable() and isConnected() are reached only when an
	    // active network exists.
	    return connectivityManager.getActiveNetworkInfo() != null && connectivityManager
	    		.getActiveNetworkInfo().isAvailable() && 
	            connectivityManager.getActiveNetworkInfo().isConnected();
	}
	
	/**
	 * This implementation uses TelephonyManager.listen(phoneStateListenerImp, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	 * to register to signals and check the quality of the signal.
	 * 
	 * @param context The application's context.
	 * @return true if the device has low network connection, otherwise it returns false.
	 */
	public static boolean isLowNetworkConnection(Context context)
	{
		// Returns true when the connected path has a reading of 9 or less; every other path
		// returns false.
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo.State state_mobile = null;
		NetworkInfo.State state_wif = null;
		// A device without a given radio has no NetworkInfo for that type; the state then stays
		// null and matches neither branch.
		if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null){
			 state_mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		}
		if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null){
			state_wif = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		} 
		
		// Mobile is checked before Wi-Fi, so when both are up the mobile branch decides.
		if(state_mobile == NetworkInfo.State.CONNECTED || state_mobile == NetworkInfo.State.CONNECTING)
		{
			// Registration only starts asynchronous updates to m_signalValue, so this call evaluates
			// the last stored reading.
			PhoneStateListenerImp phoneStateListenerImp = new PhoneStateListenerImp();
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(phoneStateListenerImp, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			return m_signalValue <= 9;
		} 
		else if (state_wif == NetworkInfo.State.CONNECTED || state_wif == NetworkInfo.State.CONNECTING) {
			android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// The Wi-Fi RSSI is put on the 0-31 scale of the mobile reading, so 9 or below counts as
			// low on both paths.
			m_signalValue = android.net.wifi.WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 32);
			if(m_signalValue <= 9)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Implementation of PhoneStateListener to get signal updates for phone.
	 */
	public static class PhoneStateListenerImp extends PhoneStateListener{

		  @Override
		  public void onSignalStrengthsChanged(SignalStrength signalStrength)
		    {
			  super.onSignalStrengthsChanged(signalStrength);
              // Writes the shared static, so the next reading from any registered listener
              // replaces this one.
              m_signalValue = signalStrength.getGsmSignalStrength();
		    }
	}
}
