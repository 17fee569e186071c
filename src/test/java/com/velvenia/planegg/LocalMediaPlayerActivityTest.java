/*
 * Plays a registered 120-second video in LocalMediaPlayerActivity under Robolectric's
 * ShadowMediaPlayer. It checks the play/pause button, the time label and what the activity sends
 * to Unity when it leaves. start builds the activity from an intent naming the Unity object
 * ("toname") and the file ("url"). It then fires surfaceCreated on every registered holder
 * callback and idles the main looper, after which the controls are expected to be enabled.
 * Playback time moves with the main looper's clock, but the label is refreshed from a progress
 * thread, so the tests pair playFor with tick.
 */
package com.velvenia.planegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.torvanix.planegg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaPlayerActivityTest {

	private static final String URL = "/sdcard/intro.mp4";
	private ActivityController<LocalMediaPlayerActivity> controller;
	private LocalMediaPlayerActivity activity;
	private Button playPause;
	private TextView time;

	@Before
	public void startPlaying() {
		// MediaInfo(120000, 0) sets a duration of 120000 ms, shown as "02:00" by
		// Utility.MillisecondToTime, and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
		start(URL);
	}

	private void start(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalMediaPlayerActivity.class)
				.putExtra("toname", "Video").putExtra("url", url);
		controller = Robolectric.buildActivity(LocalMediaPlayerActivity.class, intent).setup();
		activity = controller.get();
		playPause = activity.findViewById(R.id.button1);
		time = activity.findViewById(R.id.textView2);
		// Before the surface exists, the button is expected to be disabled, so this check must
		// come before the callbacks run.
		assertFalse(playPause.isEnabled());
		SurfaceView surface = activity.findViewById(R.id.surface_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Idling runs whatever the callbacks queued on the main looper, so the tests start with
		// playback already under way.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void destroy() {
		// Each test's activity is destroyed here, including the second one that the
		// unreadable-file test starts after destroying the first itself.
		controller.destroy();
	}

	/** Waits for the activity's progress thread to post a tick, and runs it. */
	private void tick() throws InterruptedException {
		// A real sleep is used because the progress thread runs on wall-clock time, not the
		// looper's clock, and one second is taken to cover one of its ticks.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void playFor(int ms) {
		// idleFor moves the looper's clock forward, which moves the shadow player's position, and
		// runs any main-looper tasks due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private int background() {
		// The drawable resource the background was created from tells the play image from the
		// pause image.
		return shadowOf(playPause.getBackground()).getCreatedFromResId();
	}

	private static String lastUnityMessage() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void playsShowsTimeAndPausesOnClick() throws Exception {
		assertTrue(playPause.isEnabled());
		assertTrue(activity.findViewById(R.id.seekBar1).isEnabled());
		assertEquals(R.drawable.pause_button, background());
		playFor(65000);
		tick();
		// 65000 ms of play is 65 s, or 1 min 5 s, so MillisecondToTime gives "01:05", shown
		// against the 02:00 total.
		assertEquals("01:05/02:00", time.getText().toString());

		playPause.performClick();
		assertEquals(R.drawable.play_button, background());
		playFor(10000);
		playPause.performClick();
		assertEquals(R.drawable.pause_button, background());
		tick();
		// Ten seconds passed while paused, yet the label still reads 01:05, so the position must
		// not advance during a pause.
		assertEquals("01:05/02:00", time.getText().toString());
	}

	@Test
	public void backSendsZeroAndFinishes() {
		activity.findViewById(R.id.Button02).performClick();
		// Back sends 0 to the object named by toname.
		assertEquals("Video.ReceiveMessage: 0", lastUnityMessage());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreadableFileShowsToastAndBackStillSendsZero() {
		controller.destroy();
		// Registering an IOException for this path makes the shadow player throw when that path is
		// set as its data source.
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.mp4"), new IOException());
		start("/sdcard/gone.mp4");
		// Exactly one toast is expected for the failed load; back then still has to work.
		assertEquals(1, ShadowToast.shownToastCount());
		backSendsZeroAndFinishes();
	}

	@Test
	public void playingToTheEndSendsOneAndFinishes() throws Exception {
		playFor(119000);
		tick();
		// 119000 ms plus the tick's second brings playback to the 120000 ms end, where the
		// activity is expected to send 1 and finish.
		playFor(1000);
		assertEquals("Video.ReceiveMessage: 1", lastUnityMessage());
		assertTrue(activity.isFinishing());
	}
}
