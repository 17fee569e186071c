// Stand-in for the Getui push SDK's PushManager (not served anywhere): it keeps the service class
// that the app hands it, to which the real SDK delivers its callbacks.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager instance = new PushManager();
	private Class<?> pushIntentService;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}

	public void registerPushIntentService(Context context, Class<?> serviceClass) {
		pushIntentService = serviceClass;
	}

	public Class<?> getPushIntentService() {
		return pushIntentService;
	}
}
