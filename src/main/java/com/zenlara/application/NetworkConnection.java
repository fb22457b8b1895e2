/*
 * Reports whether an active network exists that is connected or still connecting.
 */
package com.zenlara.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnection {
	public static boolean checkInternet(Context context) {
		ConnectivityManager connect = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connect.getActiveNetworkInfo();
		// With no active network the info is null, which reads as offline.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
}
