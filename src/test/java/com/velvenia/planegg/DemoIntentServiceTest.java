/*
 * Calls DemoIntentService's push callbacks directly and checks the JSON each one sends to the
 * Unity object MainWorld. lastToMainWorld reads the newest "Unity" log line, strips the
 * "MainWorld.ReceiveMessage: " prefix, parses the rest and checks that cid is "Getui", so each
 * test only checks type and data.
 */
package com.velvenia.planegg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoIntentServiceTest {

	/**
	 * setupService also runs onCreate, so the service already has an application context when the
	 * Wi-Fi lookup needs it.
	 */
	private final DemoIntentService service = Robolectric.setupService(DemoIntentService.class);

	/** The last message to MainWorld, as JSON. */
	private static JSONObject lastToMainWorld() throws Exception {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		String msg = logs.get(logs.size() - 1).msg;
		String prefix = "MainWorld.ReceiveMessage: ";
		assertEquals(prefix, msg.substring(0, prefix.length()));
		JSONObject json = new JSONObject(msg.substring(prefix.length()));
		assertEquals("Getui", json.getString("cid"));
		return json;
	}

	private void receive(String payload) {
		GTTransmitMessage msg = new GTTransmitMessage();
		// getBytes uses the platform default charset, and the service receives only these raw
		// bytes.
		msg.setPayload(payload.getBytes());
		service.onReceiveMessageData(service, msg);
	}

	@Test
	public void messageForwardsItsText() throws Exception {
		receive("{\"message\":\"hello\"}");
		JSONObject json = lastToMainWorld();
		assertEquals("data", json.getString("type"));
		assertEquals("hello", json.getString("data"));
	}

	@Test
	public void payloadThatIsNotJsonIsShownWithTheError() throws Exception {
		receive("not json");
		JSONObject json = lastToMainWorld();
		assertEquals("show", json.getString("type"));
		// For a payload that is not JSON, data is expected to hold the exception text on its first
		// line and the raw payload on its second.
		String[] parts = json.getString("data").split("\n");
		assertEquals("org.json.JSONException", parts[0].substring(0, parts[0].indexOf(':')));
		assertEquals("not json", parts[1]);
	}

	@Test
	public void clientIdIsSentWithTheWifiMac() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
		// Robolectric's WifiManager then returns this info, so Utility.getMacFromWifi yields the
		// address set above.
		shadowOf((WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		service.onReceiveClientId(service, "cid-1");
		JSONObject json = lastToMainWorld();
		assertEquals("cid", json.getString("type"));
		// Expected data is the client id, a comma, then the MAC from Utility.getMacFromWifi.
		assertEquals("cid-1,aa:bb:cc:dd:ee:ff", json.getString("data"));
	}
}
