/*
 * Compares a server version code with the installed one and, if the server's is newer, asks the
 * user in an AlertDialog. It then downloads the package on a worker thread into the cache
 * directory while a ProgressDialog shows the percentage. Every UI step after the download starts
 * goes back through a main-looper Handler: progress updates, dismissal, launching the installer
 * and the failure toast.
 */
package com.quanotix.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.quanotix.R;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.ToastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: when the server's version code is newer than the app's, asks, downloads the package
 * from its path and hands it to the system installer.
 */
public class UpdateManager {

	private Context mContext;
	/**
	 * Server path (or full URL) of the package.
	 */
	private String mApkPath;

	public UpdateManager(Context context, String apkPath) {
		mContext = context;
		mApkPath = apkPath;
	}

	/**
	 * Also records the time of this check (updatetime/lastAppeared), which HomeMainActivity uses
	 * to check at most every 8 hours.
	 */
	public void checkUpdate(int serverVersionCode) {
		// The time is stored before the version check, so a check that finds no update also
		// counts; commit writes it synchronously.
		mContext.getSharedPreferences("updatetime", Context.MODE_PRIVATE).edit()
				.putLong("lastAppeared", System.currentTimeMillis()).commit();
		// An equal code counts as no update. If the package info can't be read, the installed code
		// counts as 0, so any positive server code shows the dialog.
		if (serverVersionCode <= getVersionCode())
			return;
		new AlertDialog.Builder(mContext).setTitle(R.string.update_title).setMessage(R.string.update_msg)
				.setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				}).setNegativeButton(R.string.update_later, null).show();
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private void download() {
		final ProgressDialog progress = new ProgressDialog(mContext);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setMessage(mContext.getString(R.string.update_downloading));
		progress.setMax(100);
		progress.setCancelable(false);
		progress.show();
		final Handler handler = new Handler(Looper.getMainLooper());
		// The name is fixed, so each download overwrites the previous package.
		final File file = new File(mContext.getCacheDir(), "update.apk");
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(PersonUtils.getImgPath(mApkPath)).openConnection();
					// This is -1 when the server sends no length, and the bar then stays at 0
					// until it is dismissed.
					int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					int total = 0;
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						total += n;
						if (length > 0) {
							// The multiplication is done in long because 25,000,000 bytes * 100
							// would overflow an int. For example, 5,000,000 of 20,000,000 bytes
							// gives 25.
							final int percent = (int) (total * 100L / length);
							handler.post(new Runnable() {
								@Override
								public void run() {
									progress.setProgress(percent);
								}
							});
						}
					}
					out.close();
					in.close();
					conn.disconnect();
					// The install is posted only after the file is closed, so the installer reads
					// the complete package.
					handler.post(new Runnable() {
						@Override
						public void run() {
							progress.dismiss();
							install(file);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							progress.dismiss();
							ToastManager.showShort(mContext, mContext.getString(R.string.update_failed));
						}
					});
				}
			}
		}.start();
	}

	/**
	 * From Android 7 the installer reads the package through the app's FileProvider
	 * (res/xml/update_file_paths).
	 */
	private void install(File file) {
		// API 24 is Android 7. The authority must match the FileProvider declared in the manifest,
		// or getUriForFile throws.
		Uri uri = Build.VERSION.SDK_INT >= 24
				? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file)
				: Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is needed because mContext need not be an Activity, and the read grant lets the
		// installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mContext.startActivity(intent);
	}
}
