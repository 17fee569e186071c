/*
 * Plays the video named by the "url" intent extra on a SurfaceView, with a control overlay that
 * hides itself. onCreate builds the controls, registers the activity for every MediaPlayer
 * callback and sets the data source. surfaceCreated attaches the display and starts asynchronous
 * preparation, but only if the source was set. onPrepared sizes the surface, starts a 500 ms
 * polling thread that posts progress ticks to mTimeProgressHandler, and starts playback, resuming
 * at any position saved in surfaceDestroyed. Playback ends either by completing near the end,
 * which reports "1" to the target named by "toname", or by the back key or button, which report
 * "0"; both then finish the activity.
 */
package com.velvenia.planegg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvanix.planegg.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is itself every MediaPlayer listener and the SurfaceHolder callback, so player and
 * surface events all arrive at this one object.
 */
public class LocalMediaPlayerActivity extends Activity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback {

	public static final String TAG = "LocalMediaPlayerActivity";

	Context mContext = null;
	private SurfaceHolder holder;
	private SurfaceView surfaceView = null;
	private MediaPlayer mPlayer;
	/**
	 * Duration in ms, read in onPrepared and 0 until then; it scales positions to and from the
	 * seek bar's 0..1000 range.
	 */
	private int mediaLength = 0;
	private boolean isPlaying = false;
	/**
	 * Volatile because the polling thread started in onPrepared reads it; once true, that loop
	 * exits. Stop and the back key set it.
	 */
	private volatile boolean isStoping = false;
	/**
	 * True while the user drags the seek bar; it suppresses both progress ticks and the auto-hide
	 * of the controls.
	 */
	private boolean isHoldingSeekBar = false;
	/**
	 * Set by the progress handler when playback is within 1500 ms of the end; onCompletion reports
	 * "1" and finishes only when it is true.
	 */
	private boolean isPlayFinished = false;

	/**
	 * Position saved when the surface is destroyed; -1 means none, and onPrepared seeks to it only
	 * when it is above 0.
	 */
	private int recordCurrPosition = -1;
	private boolean isSurfaceCreated = false;
	/**
	 * True only after setDataSource succeeds; surfaceCreated skips prepareAsync otherwise, so a
	 * failed load never prepares.
	 */
	private boolean isDataSourceSet = false;

	String url;
	String sendMessageToObj;

	private int vWidth;
	private int vHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localmediaplayer_activity);

		mContext = this;

		sendMessageToObj = this.getIntent().getStringExtra("toname");
		url = this.getIntent().getStringExtra("url");

		Point outSize = new Point(0, 0);
		getWindowManager().getDefaultDisplay().getSize(outSize);

		InitUI();
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);

		// Only ACTION_DOWN is consumed: it shows the controls and restarts the 5 s hide timer.
		// Other actions return false.
		surfaceView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					SetAutoHideUI();
					return true;
				}
				return false;
			}

		});

		createSurfaceHolder();

		// Listeners are registered before any preparation, so the onPrepared that follows
		// prepareAsync in surfaceCreated reaches this activity.
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
		mPlayer.setOnInfoListener(this);
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnSeekCompleteListener(this);
		mPlayer.setOnVideoSizeChangedListener(this);

		Log.v("Begin:::", "surfaceDestroyed called");
		try {
			// 设置播放媒体的路径
			mPlayer.setDataSource(url);
			isDataSourceSet = true;
			Log.v("Next:::", "surfaceDestroyed called");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

			// Loading failed, so the spinner is hidden and a toast shown; surfaceCreated then
			// skips prepareAsync.
			loadingProgressBar.setVisibility(ProgressBar.GONE);
			Toast.makeText(this, "\u7459\u55db\ue576\u9354\u72ba\u6d47\u6fb6\u8fab\u89e6!", Toast.LENGTH_SHORT).show();
		}
		
		// Sets the window's keep-screen-on flag for as long as this activity's window is shown.
		acquireWakeLock();
	}

	void createSurfaceHolder() {
		this.holder = surfaceView.getHolder();
		this.holder.addCallback(this);

		// Before Honeycomb a SurfaceView fed by MediaPlayer needs the push-buffers type; later
		// releases set it automatically and ignore the call.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 先要将 Holder 的 Type
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		Log.v("Surface Change:::", "surfaceChanged called");
		// 当Surface首次显示后，以及在Surface大小发生改变时会立即调用该函数

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		isSurfaceCreated = true;
		// 当Surface第一次创建后会立即调用该函数
		this.mPlayer.setDisplay(this.holder);
		if (isDataSourceSet)
			this.mPlayer.prepareAsync();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 当Surface被摧毁前会调用该函数，该函数被调用后就不能继续使用Surface了，一般在该函数中来清理使用的资源。
		isSurfaceCreated = false;
		if (this.mPlayer != null) {
			// The position is saved before stop, because a stopped player must be prepared again;
			// surfaceCreated does that when the surface returns, and onPrepared then resumes at
			// this position.
			recordCurrPosition = this.mPlayer.getCurrentPosition();
			this.mPlayer.stop();
		}
		Log.v("Surface Destory:::", "surfaceDestroyed called");
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		Log.v("Video Size Change", "onVideoSizeChanged called");
	}

	@Override
	public void onSeekComplete(MediaPlayer player) {
		Log.v("Seek Completion", "onSeekComplete called");

	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		loadingProgressBar.setVisibility(ProgressBar.GONE);
		vWidth = mediaplayer.getVideoWidth();
		vHeight = mediaplayer.getVideoHeight();
		// These are the view's laid-out size; each ratio says how many times the video exceeds
		// that side of the view.
		int w = surfaceView.getWidth();
		int h = surfaceView.getHeight();
		float widthRatio = vWidth / (float) w;
		float heightRatio = vHeight / (float) h;
		float aspectRatio = vWidth / (float) vHeight;
		// Oversized video is fitted by its larger ratio:
		// 1920x1080 in 1280x720 gives 1.5 for both, so 1280x720. Smaller video is stretched to the
		// view width with height from the aspect: 640x480 in 1280x720 becomes 1280x960.
		if (vWidth > w || vHeight > h) {
			// The larger ratio pins its side to the view. For example, a 1080x1920 video in a
			// 1280x720 view has ratios 0.84 and 2.67, so the height becomes 720 and the width 720
			// * 0.5625 = 405.
			if (heightRatio > widthRatio) {
				vHeight = h;
				vWidth = (int) (h * aspectRatio);
			} else {
				vWidth = w;
				vHeight = (int) (vWidth / aspectRatio);
			}
		} else {
			vWidth = w;
			vHeight = (int) (w / aspectRatio);
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(vWidth, vHeight);
		layoutParams.gravity = Gravity.CENTER;
		surfaceView.setLayoutParams(layoutParams);
		mediaLength = mediaplayer.getDuration();
		// Polls every 500 ms until isStoping. It posts what=1 only while playing and not dragging,
		// and the widgets are updated by the handler on the main thread.
		new Thread() {
			public void run() {
				while (isStoping == false) {
					if (isHoldingSeekBar == false)// 当用户不拖动是才可以更新进度
					{
						if (isPlaying) {
							Message msg = new Message();
							msg.what = 1;
							mTimeProgressHandler.sendMessage(msg);
						}
					}
					try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
		SetAutoHideUI();
		
		// Resumes at the position saved when the surface was destroyed; a first start still has -1
		// and plays from the beginning.
		if(recordCurrPosition>0){
			Play(recordCurrPosition);
		} else {
			Play();
		}
		
	}

	@Override
	public boolean onInfo(MediaPlayer mediaplayer, int whatInfo, int extra) {
		return false;
	}

	@Override
	public boolean onError(MediaPlayer player, int whatError, int extra) {
		Log.v("Play Error:::", "onError called");
		switch (whatError) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
			break;
		default:
			break;
		}
		// Returning false means MediaPlayer goes on to call onCompletion, which finishes only if
		// isPlayFinished was already set.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Playback that completes before the last tick came within 1500 ms of the end leaves the
		// activity open and sends nothing.
		if(isPlayFinished){
			Utility.UnitySendMessage(sendMessageToObj, "1");
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the hide timer, stops and releases the player, and ends the polling thread
		// through isStoping.
		Stop();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		// Pausing keeps the position; if the surface is then destroyed, surfaceDestroyed records
		// it for the resume.
		Pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// If the surface was destroyed while the activity was stopped, the holder is fetched again
		// so surfaceCreated can attach and prepare again.
		if (isSurfaceCreated == false)
			createSurfaceHolder();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stops the polling loop before finishing; "0" is the early-exit result, as opposed to
			// the "1" sent from onCompletion.
			isStoping = true;

			Utility.UnitySendMessage(sendMessageToObj, "0");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private TextView mediaNameTextView, timestampTextView;
	private Button startPauseButton, backButton;
	private ProgressBar loadingProgressBar;
	private SeekBar playerSeekBar;

	/**
	 * Bound to the main thread. what=1 comes from the SetAutoHideUI timer and hides the controls
	 * unless the seek bar is being dragged.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (isHoldingSeekBar == false)// 用户未拖动时隐藏控件
					ShowUI(View.INVISIBLE);
				break;
			}

			super.handleMessage(msg);
		}

	};

	@SuppressLint("HandlerLeak")
	Handler mTimeProgressHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Scales the position to 0..1000; for example, 30000 ms of a 120000 ms video gives
				// 250.
				int position = (int) (((float) mPlayer.getCurrentPosition() / mediaLength) * 1000F);
				playerSeekBar.setProgress(position);
				// For a 60000 ms video the flag turns true once the position passes 58500 ms, and
				// a seek back earlier turns it false again.
				isPlayFinished = (mPlayer.getCurrentPosition() + 1500>mediaLength);
				String timetxt = Utility.MillisecondToTime(mPlayer
						.getCurrentPosition())
						+ "/" + Utility.MillisecondToTime(mediaLength);
				timestampTextView.setText(timetxt);
				break;
			}
			super.handleMessage(msg);
		}
	};

	void InitUI() {
		loadingProgressBar = (ProgressBar) this
				.findViewById(R.id.progressBar1);
		loadingProgressBar.setVisibility(ProgressBar.VISIBLE);
		mediaNameTextView = (TextView) this.findViewById(R.id.textView1);
		timestampTextView = (TextView) this.findViewById(R.id.textView2);
		startPauseButton = (Button) this.findViewById(R.id.button1);
		backButton = (Button) this.findViewById(R.id.Button02);
		playerSeekBar = (SeekBar) this.findViewById(R.id.seekBar1);
		// The seek bar works in thousandths of the duration, so progress never depends on the
		// media length.
		playerSeekBar.setMax(1000);
		playerSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerImp());

		mediaNameTextView.setText("");
		// Both controls stay disabled until Play or Play(pos) enables them after preparation.
		playerSeekBar.setEnabled(false);
		startPauseButton.setEnabled(false);
		startPauseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isPlaying) {
					Pause();
				} else {

					Play();
				}

			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utility.UnitySendMessage(sendMessageToObj, "0");
				finish();
			}
		});
	};

	void Play() {
		if (this.mPlayer != null)
			this.mPlayer.start();

		isPlaying = true;
		playerSeekBar.setEnabled(true);
		startPauseButton.setEnabled(true);
		startPauseButton.setBackgroundResource(R.drawable.pause_button);
	}

	
	void Play( int pos )
	{
		if ( this.mPlayer != null )
		{
			this.mPlayer.start();
			// The player is started first and then seeked to the saved position.
			this.mPlayer.seekTo(pos);
		}
		
		isPlaying = true;
		playerSeekBar.setEnabled( true );
		startPauseButton.setEnabled( true );
		startPauseButton.setBackgroundResource(R.drawable.pause_button);	
	}
	
	void Stop() {
		// After release the player must not be called again; isStoping also ends the polling
		// thread.
		if (mTimer != null)
			mTimer.cancel();

		if (this.mPlayer != null) {
			this.mPlayer.stop();
			this.mPlayer.release();
		}

		isStoping = true;
		isPlaying = false;
	}

	void Pause() {
		if (this.mPlayer != null)
			this.mPlayer.pause();

		isPlaying = false;
		startPauseButton.setBackgroundResource(R.drawable.play_button);
	}

	void ShowUI(int visibility) {
		playerSeekBar.setVisibility(visibility);
		backButton.setVisibility(visibility);
		startPauseButton.setVisibility(visibility);
		mediaNameTextView.setVisibility(visibility);
		timestampTextView.setVisibility(visibility);
	}

	private Timer mTimer;
	private TimerTask mTimerTask;

	/**
	 * Cancelling the previous Timer before scheduling a new one means each touch or drag restarts
	 * the full 5 s. The timer thread only posts to handler, which hides the controls on the main
	 * thread.
	 */
	private void SetAutoHideUI() {
		ShowUI(View.VISIBLE);
		if (mTimer != null)
			mTimer.cancel();
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			public void run() {

				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		};
		mTimer.schedule(mTimerTask, 5000);
	}

	private class OnSeekBarChangeListenerImp implements
			SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isHoldingSeekBar = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (mPlayer != null) {
				// Maps progress back to ms; for example, 250 of max 1000 on a 120000 ms video
				// gives 30000. Play then resumes playback even if the player was paused.
				int pos = (int) ((float) seekBar.getProgress()
						/ seekBar.getMax() * mediaLength);
				mPlayer.seekTo(pos);
				Play();
			}
			isHoldingSeekBar = false;
			// Dragging ended, so the controls get a fresh 5 s before hiding.
			SetAutoHideUI();
		}
	}
	
	private void acquireWakeLock() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void releaseWakeLock() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
