/*
 * Fills an in-memory media provider with four images and checks how TakePhotoThumbnailsActivity
 * lists them, limits selection and sends the chosen ones to Unity. MediaProvider answers the
 * "media" authority and uses each URI's last path segment as its table name, so image rows and
 * thumbnail rows land in separate tables. openPicker registers the provider, inserts the images
 * and builds the activity with the Unity object "Photos" and a limit of "2". The tests then read
 * the grid's adapter items and row checkboxes.
 */
package com.velvenia.planegg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.torvanix.planegg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoThumbnailsActivityTest {

	/** The phone's media provider, the host's part: images and thumbnails, one table each. */
	public static class MediaProvider extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// create(null) opens an in-memory database, so every provider instance starts empty.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE media (_id INTEGER, _data TEXT, bucket_id TEXT, bucket_display_name TEXT,"
					+ " date_added INTEGER, _size INTEGER, mime_type TEXT)");
			db.execSQL("CREATE TABLE thumbnails (image_id INTEGER, _data TEXT)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The table is picked by the last segment, so .../images/media reads media and
			// .../images/thumbnails reads thumbnails; groupBy and having are passed as null.
			return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			db.insert(uri.getLastPathSegment(), null, values);
			// The given URI comes back unchanged rather than one naming the new row.
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/**
	 * Every image goes into bucket "1", named "Camera", as image/jpeg. A null thumbnail leaves the
	 * image with no thumbnail row.
	 */
	private static void image(ContentResolver cr, int id, String path, int dateAdded, int size, String thumbnail) {
		ContentValues image = new ContentValues();
		image.put(Images.Media._ID, id);
		image.put(Images.Media.DATA, path);
		image.put(Images.Media.BUCKET_ID, "1");
		image.put(Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		image.put(Images.Media.DATE_ADDED, dateAdded);
		image.put(Images.Media.SIZE, size);
		image.put(Images.Media.MIME_TYPE, "image/jpeg");
		cr.insert(Images.Media.EXTERNAL_CONTENT_URI, image);
		if (thumbnail != null) {
			ContentValues thumb = new ContentValues();
			thumb.put(Images.Thumbnails.IMAGE_ID, id);
			thumb.put(Images.Thumbnails.DATA, thumbnail);
			cr.insert(Images.Thumbnails.EXTERNAL_CONTENT_URI, thumb);
		}
	}

	private TakePhotoThumbnailsActivity activity;
	private GridView grid;

	@Before
	public void openPicker() {
		// The Images content URIs use the "media" authority, so registering the provider under it
		// routes the activity's queries here.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		// Dates are 100, 300, 200 and 400, and sizes are 1000, 2000, 0 and 500. The expected list
		// d, b, a is newest date_added first and drops c, whose size is 0, while d stays although
		// it has no thumbnail.
		image(cr, 1, "/img/a.jpg", 100, 1000, "/thumb/a.jpg");
		image(cr, 2, "/img/b.jpg", 300, 2000, "/thumb/b.jpg");
		image(cr, 3, "/img/c.jpg", 200, 0, "/thumb/c.jpg");
		image(cr, 4, "/img/d.jpg", 400, 500, null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoThumbnailsActivity.class)
				.putExtra("toname", "Photos").putExtra("limitCount", "2");
		activity = Robolectric.buildActivity(TakePhotoThumbnailsActivity.class, intent).setup().get();
		grid = activity.findViewById(R.id.gridView1);
	}

	private String pathAt(int position) {
		// Each adapter item is a HashMap holding the path under "image_path".
		return ((HashMap<?, ?>) grid.getAdapter().getItem(position)).get("image_path").toString();
	}

	private CheckBox checkBoxAt(int position) {
		// Child index equals adapter position only while the grid sits at the top, as it does
		// after setup().
		return grid.getChildAt(position).findViewById(R.id.checkBox1);
	}

	@Test
	public void listsImagesNewestFirstWithoutEmptyOnes() {
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("/img/d.jpg", pathAt(0));
		assertEquals("/img/b.jpg", pathAt(1));
		assertEquals("/img/a.jpg", pathAt(2));
	}

	@Test
	public void refusesPastTheLimitAndSendsCheckedImagesWithThumbnails() {
		checkBoxAt(0).setChecked(true);
		checkBoxAt(1).setChecked(true);
		checkBoxAt(2).setChecked(true);
		// With a limit of 2, idling is expected to leave the third check undone and one toast
		// shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(checkBoxAt(2).isChecked());
		assertEquals(1, ShadowToast.shownToastCount());

		activity.findViewById(R.id.button1).performClick();
		// Rows 0 and 1 stay checked, yet only b is expected, because d at row 0 has no thumbnail
		// row; slashes are expected to be escaped as \/.
		assertEquals("Photos.ReceiveMessage: {\"count\":1,\"items\":[{\"image_path\":\"\\/img\\/b.jpg\","
				+ "\"thumbnail_path\":\"\\/thumb\\/b.jpg\"}]}", ShadowLog.getLogsForTag("Unity").get(0).msg);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recycledRowsKeepTheirOwnChecks() {
		checkBoxAt(1).setChecked(true);
		checkBoxAt(2).setChecked(true);
		// Swapping the two row views between positions 0 and 1, as a recycling grid does, means
		// each view must take its check from its new item rather than keep the old one.
		View first = grid.getChildAt(0), second = grid.getChildAt(1);
		grid.getAdapter().getView(0, second, grid);
		grid.getAdapter().getView(1, first, grid);
		shadowOf(Looper.getMainLooper()).idle();
		// second now shows position 0 (d), which was never checked, and first shows position 1
		// (b), which was.
		assertFalse(((CheckBox) second.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(((CheckBox) first.findViewById(R.id.checkBox1)).isChecked());
		// Rebinding must not count as fresh checks: two rows are checked, within the limit of 2,
		// so no toast appears.
		assertEquals(0, ShadowToast.shownToastCount());

		activity.findViewById(R.id.button1).performClick();
		// b and a, from rows 1 and 2, both have thumbnails and are expected in list order.
		assertEquals("Photos.ReceiveMessage: {\"count\":2,\"items\":[{\"image_path\":\"\\/img\\/b.jpg\","
				+ "\"thumbnail_path\":\"\\/thumb\\/b.jpg\"},{\"image_path\":\"\\/img\\/a.jpg\","
				+ "\"thumbnail_path\":\"\\/thumb\\/a.jpg\"}]}", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}

	@Test
	public void okWithNothingCheckedSendsNothing() {
		activity.findViewById(R.id.button1).performClick();
		// With nothing checked, OK is expected to send nothing to Unity and still finish.
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
		assertTrue(activity.isFinishing());
	}
}
