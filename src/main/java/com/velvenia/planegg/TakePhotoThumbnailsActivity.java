/*
 * Shows the device's external JPEG and PNG images in a grid and returns the user's choice as JSON.
 * onCreate reads the target name and limitCount from the intent, queries the media store into
 * imgmaps and passes that list to the adapter. The OK button takes the adapter's selected list,
 * looks up each image's thumbnail path, and sends an object with count and items to the target
 * through Utility.UnitySendMessage before finishing. SendToastText posts a toast through
 * msgHandler so other code can call it.
 */
package com.velvenia.planegg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Thumbnails;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.torvanix.planegg.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoThumbnailsActivity extends Activity {
	Context mContext = null;
	private String sendMessageToObj;
	private GridView gridView;
	private Button okBtn;
	public int limitCount;
	/**
	 * Each map holds imageId, bucketId, name, image_path, size and is_checked, which starts as
	 * "false"; getAllPictures fills the list, newest image first.
	 */
	private ArrayList<HashMap<String, String>> imgmaps = new ArrayList<HashMap<String, String>>();
	private TakePhotoThumbnailsAdapter adapter;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takephotothumbnails_activity);
		mContext = this;

		sendMessageToObj = getIntent().getStringExtra("toname");
		// Integer.parseInt throws NumberFormatException when the extra is missing or not a number.
		limitCount = Integer.parseInt(getIntent().getStringExtra("limitCount"));
		adapter = new TakePhotoThumbnailsAdapter(mContext, limitCount, this);

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(adapter);
		okBtn = (Button) findViewById(R.id.button1);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendSelectedList();
			
			}
		});

		getAllPictures(this);
		adapter.setData(imgmaps);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
			
			}
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	private void sendSelectedList() {
		ArrayList<HashMap<String, String>> ls = adapter.getSelectedList();

		for (int i = 0; i < ls.size(); i++) {
			HashMap<String, String> item = ls.get(i);
			String imageId = item.get("imageId");
			// Images that have no thumbnail row get no thumbnail_path, so ToJsonString drops them.
			String thumbnailpath = getThumbnailUrl(mContext, imageId);
			if (thumbnailpath != null) {
				item.put("thumbnail_path", thumbnailpath);
			}
		}
		// With nothing selected, nothing is sent but the activity still finishes; if every
		// selected image is dropped, a message with count 0 is still sent.
		if (ls.size()>0){
			Utility.UnitySendMessage(sendMessageToObj, ToJsonString(ls));
	}
		finish();
	}

	String ToJsonString(ArrayList<HashMap<String, String>> ls) {
		JSONArray jsonItems = new JSONArray();

		for (int i = 0; i < ls.size(); i++) {
			HashMap<String, String> picturemap = ls.get(i);
			// Entries missing either path, or with an empty thumbnail, are skipped, so count
			// reflects only the items written.
			if (!picturemap.containsKey("thumbnail_path") || !picturemap.containsKey("image_path"))
				continue;

			String thumbnail_path = picturemap.get("thumbnail_path");
			String image_path = picturemap.get("image_path");
			
			if(thumbnail_path == null || thumbnail_path.isEmpty()){
				continue;
			}

			JSONObject item = new JSONObject();
			try {
				item.put("image_path", image_path);
				item.put("thumbnail_path", thumbnail_path);
				jsonItems.put(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JSONObject fJson = new JSONObject();
		try {
			// The result has the shape {"count":N,"items":[{"image_path":...,
			// "thumbnail_path":...}]}.
			fJson.put("count", jsonItems.length());
			fJson.put("items", jsonItems);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fJson.toString();
	}

	void getAllPictures(Context context) {
		final String[] IMAGE_PROJECTION = { Images.Media._ID,
				Images.Media.DATA, Images.Media.BUCKET_ID,
				Images.Media.BUCKET_DISPLAY_NAME,
				Images.Media.DATE_ADDED, Images.Media.SIZE };
		boolean showGif = false;
		String[] selectionArgs;

		if (showGif) {
			selectionArgs = new String[] { "image/jpeg", "image/png",
					"image/jpg", "image/gif" };
		} else {
			selectionArgs = new String[] { "image/jpeg", "image/png",
					"image/jpg" };
		}
		// The number of placeholders must match selectionArgs: three, and four when showGif adds
		// the GIF type.
		final String selection = Images.Media.MIME_TYPE + "=? or "
				+ Images.Media.MIME_TYPE + "=? or "
				+ Images.Media.MIME_TYPE + "=? "
				+ (showGif ? ("or " + Images.Media.MIME_TYPE + "=?") : "");

		final String orderBy = Images.Media.DATE_ADDED+" DESC";
		imgmaps.clear();
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(Images.Media.EXTERNAL_CONTENT_URI,
				IMAGE_PROJECTION, selection, selectionArgs, orderBy);
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> img = new HashMap<String, String>();
				int imageId = cursor.getInt(cursor
						.getColumnIndexOrThrow(Images.Media._ID));
				String bucketId = cursor.getString(cursor
						.getColumnIndexOrThrow(Images.Media.BUCKET_ID));
				String name = cursor
						.getString(cursor
								.getColumnIndexOrThrow(Images.Media.BUCKET_DISPLAY_NAME));
				String path = cursor.getString(cursor
						.getColumnIndexOrThrow(Images.Media.DATA));
				// Inside do-while, continue jumps to the moveToNext test, so rows with a size
				// below 1 are skipped without ending the loop.
				long size = cursor.getInt(cursor
						.getColumnIndexOrThrow(Images.Media.SIZE));
				if (size < 1) {
					continue;
				}

				img.put("imageId", String.valueOf(imageId));
				img.put("bucketId", bucketId);
				img.put("name", name);
				img.put("image_path", path);
				img.put("size", String.valueOf(size));
				img.put("is_checked", "false");

				imgmaps.add(img);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	String getThumbnailUrl(Context context, String imageId) {
		String thumbnailPath = null;
		ContentResolver cr = context.getContentResolver();
		final String[] projection = { Thumbnails.DATA };
		final String whereClause = Thumbnails.IMAGE_ID + "=" + imageId;
		Cursor cursor = cr.query(Thumbnails.EXTERNAL_CONTENT_URI, projection,
				whereClause, null, null);
		// Only the first matching thumbnail row is used; the method returns null when there is
		// none.
		if (cursor.moveToFirst()) {
			thumbnailPath = cursor.getString(cursor
					.getColumnIndexOrThrow(Thumbnails.DATA));
		}
		cursor.close();

		return thumbnailPath;
	}

	public void SendToastText(String text) {
		Message message = new Message();
		message.what = 1;
		message.obj = text;
		msgHandler.sendMessage(message);
	}

	/**
	 * Bound to the main thread; what=1 shows msg.obj as a short toast.
	 */
	@SuppressLint("HandlerLeak")
	Handler msgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String message = msg.obj.toString();
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

				break;

			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
	}
}
