/*
 * Checks that the package's launch intent opens UnityMainActivity, which stays open, and that its
 * onCreate hands DemoIntentService to the push SDK's PushManager.
 */
package com.velvenia.planegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsAndHandsTheServiceToThePushSdk() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torvanix.planegg");
		// The launcher class is resolved by name from the launch intent, so the test fails if
		// another activity answers the launch.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(UnityMainActivity.class, activity.getClass());
		assertFalse(activity.isFinishing());
		// PushManager is one shared instance, so this reads back the class that
		// registerPushIntentService stored during setup().
		assertEquals(DemoIntentService.class, PushManager.getInstance().getPushIntentService());
	}
}
