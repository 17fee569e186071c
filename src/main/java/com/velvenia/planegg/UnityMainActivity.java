package com.velvenia.planegg;

import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.unity3d.player.UnityPlayerActivity;

public class UnityMainActivity extends UnityPlayerActivity {

	// The Unity objects that WXEntryActivity reports login and share results to; set by the game.
	public static String sendMessageToObj_Login;
	public static String sendMessageToObj_Share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts the push SDK and hands it the service that forwards its messages to Unity.
		PushManager.getInstance().initialize(getApplicationContext());
		PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
	}
}
