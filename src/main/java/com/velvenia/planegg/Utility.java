package com.velvenia.planegg;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.unity3d.player.UnityPlayer;

public class Utility {

	/**
	 * Sends msg to the Unity object toObj, which receives it in its ReceiveMessage method.
	 */
	public static void UnitySendMessage(String toObj, String msg) {
		UnityPlayer.UnitySendMessage(toObj, "ReceiveMessage", msg);
	}

	public static String getMacFromWifi(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/**
	 * Minutes and seconds, two digits each: 65000 gives "01:05".
	 */
	public static String MillisecondToTime(int ms) {
		int seconds = ms / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
