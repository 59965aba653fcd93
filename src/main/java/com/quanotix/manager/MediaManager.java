package com.quanotix.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.quanotix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Takes a photo or picks one from the album; the activity forwards its onActivityResult, and the
 * handler gets what = Constant.SHOW_PHOTO with the local path of the image (a copy in the cache
 * directory).
 */
public class MediaManager {

	/**
	 * onActivityResult ignores every other request code, so the activity can forward all of its
	 * results here.
	 */
	private static final int REQUEST_CAMERA = 0x00C1;
	private static final int REQUEST_ALBUM = 0x00C2;

	public static void getPhotoFromCamera(Activity act) {
		act.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	public static void getPhotoFromAlbum(Activity act) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		act.startActivityForResult(intent, REQUEST_ALBUM);
	}

	public static void onActivityResult(Activity act, Handler handler, int requestCode, int resultCode, Intent data) {
		// A cancelled capture or pick returns quietly, with no file and no message.
		if (resultCode != Activity.RESULT_OK || data == null)
			return;
		// The timestamped name gives each result its own file in the cache directory.
		File file = new File(act.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		try {
			if (requestCode == REQUEST_CAMERA) {
				// Without EXTRA_OUTPUT the camera returns the picture in the result.
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				OutputStream out = new FileOutputStream(file);
				// JPEG at quality 90. The bitmap from the result is the camera's small picture,
				// not a full-size image.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} else if (requestCode == REQUEST_ALBUM) {
				Uri uri = data.getData();
				InputStream in = act.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file);
				IOUtils.copy(in, out);
				in.close();
				out.close();
			} else {
				return;
			}
		} catch (Exception e) {
			// Any failure, such as a missing extra or an unreadable Uri, shows photo_failed and
			// sends no message to the handler.
			e.printStackTrace();
			ToastManager.showShort(act, act.getString(R.string.photo_failed));
			return;
		}
		// Sent only after the file is fully written; the path string is the message's obj.
		handler.obtainMessage(Constant.SHOW_PHOTO, file.getAbsolutePath()).sendToTarget();
	}
}
