/*
 * Reports the device's connectivity from ConnectivityManager's active network, using the context
 * given at construction and no other state. isConnectingToInternet answers yes or no.
 * getNetworkType returns 0 when not connected, 1 for Wi-Fi, and 5 for any non-mobile type. Mobile
 * networks are rated by subtype: 2 for slow, 3 for fast, 4 for very fast, and 5 for unlisted
 * subtypes. Only getNetworkType catches exceptions.
 */
package com.callevex.PlayNetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.callevex.PlayUtility.PlayDisplay;

public class PlayNetworkDetector {
	
	private Context _context;
	
	public PlayNetworkDetector(Context context){
		_context = context;
	}
	
	/**
	 * Checking for all possible internet providers
	 * **/
	
	public boolean isConnectingToInternet(){
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null, which gives false.
		NetworkInfo currentNetworkInfo = connectivity.getActiveNetworkInfo();

		if (currentNetworkInfo != null
				&& currentNetworkInfo
						.isConnected()) {
			return true;
		}
		 
		return false;
	}
	
	/**
	 * 0 - NOT_CONNECTED 1 - WIFI - CONNECTED 2 - SLOW - CONNECTED 3 - FAST -
	 * CONNECTED 4 - VERY_FAST - CONNECTED 5 - OTHER1 - CONNECTED
	 * **/
	public int getNetworkType(){
		int NOT_CONNECTED = 0;
		int WIFI = 1;
		int SLOW = 2;
		int FAST = 3;
		int VERY_FAST = 4;
		int OTHER1 = 5;
		try {
			
			ConnectivityManager cm = (ConnectivityManager) _context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// Any network that is not fully connected, such as one still connecting, returns 0.
			if (ni == null
					|| (ni != null && (!ni.isConnected() || ni
							.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED))) {
				return NOT_CONNECTED;
			}

			if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
				return WIFI;
			}

			// Types other than Wi-Fi and mobile, such as Ethernet, return 5 before the subtype is
			// read.
			if (ni.getType() != ConnectivityManager.TYPE_MOBILE) {
				return OTHER1;
			}

			int nt = ni.getSubtype();
			// For example, LTE gives 4, EDGE gives 2 and HSPA gives 3. A subtype missing from this
			// list, such as NR, falls through and gives 5.
			switch (nt) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return SLOW; 
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return SLOW; 
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return SLOW; 
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return SLOW; 
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return SLOW; 
			case TelephonyManager.NETWORK_TYPE_GSM:
				return SLOW; 
			case TelephonyManager.NETWORK_TYPE_LTE:
				return VERY_FAST; 
			case TelephonyManager.NETWORK_TYPE_IWLAN:
				return VERY_FAST; 
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				return FAST; 
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return OTHER1; 
			}
			return OTHER1;
		} catch (Exception e) {
			PlayDisplay.DisplayLogD("Network Exception", e != null ? e.getMessage()
					: "Unknown");
			return NOT_CONNECTED;
		}
	}
}
