package com.zenlara.photoslider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.zenlara.application.ConfigApplication;
import com.zenlara.application.Logcat;

import java.io.File;

public class GalleryMain extends Activity {

	File[] allFiles;
	String SCAN_PATH;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File list_file = new File(Environment.getExternalStorageDirectory()
				.getPath() + ConfigApplication.rootFolder);
		// Null when the folder is missing or is not a directory, and empty when it has no files.
		allFiles = list_file.listFiles();
		int API = Build.VERSION.SDK_INT;
		Logcat.d("API",API+"");
		// Below KitKat, scan the latest file and open it in the system viewer
		if (API < Build.VERSION_CODES.KITKAT) {
			if (allFiles != null && allFiles.length != 0) {
				// Uses the last entry in listing order. The scan and view intent run from
				// callbacks after this activity has finished, so the scanner is bound to the
				// application and not to this activity.
				SingleMediaScanner mm = new SingleMediaScanner(
						getApplicationContext(),
						allFiles[allFiles.length - 1]);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "ch\u01b0a c\u00f3 \u1ea3nh n\u00e0o!",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		} else {
			startActivity(new Intent(getApplication(),
					FullScreenViewActivity.class));
			finish();
		}
	}

	/**
	 * Connects on construction and scans one file once connected. When the scan completes, it
	 * opens the resulting URI in a viewer and disconnects.
	 */
	public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

		private MediaScannerConnection mMs;
		private File mFile;

		public SingleMediaScanner(Context context, File f) {
			mFile = f;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			// A null MIME type lets the scanner infer it from the file extension.
			mMs.scanFile(mFile.getAbsolutePath(), null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
			mMs.disconnect();

		}
	}

}
