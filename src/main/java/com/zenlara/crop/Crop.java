/*
 * Collects the crop settings as extras on one Intent aimed at CropImageActivity, which reads the
 * same package-private keys and answers with the output Uri or a Throwable. pickImage is a
 * separate entry point for choosing the source image.
 */
package com.zenlara.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Builder for a crop request: new Crop(source).output(uri).asSquare().start(activity). The result
 * comes back to onActivityResult with REQUEST_CROP, as RESULT_OK (getOutput) or RESULT_ERROR
 * (getError).
 */
public class Crop {

	public static final int REQUEST_PICK = 9162;
	public static final int REQUEST_CROP = 6709;
	public static final int RESULT_ERROR = 404;

	// MediaStore.EXTRA_OUTPUT is "output"
	static final String EXTRA_OUTPUT = MediaStore.EXTRA_OUTPUT;
	/**
	 * Read back with a default of 0, so without asSquare the whole image is kept.
	 */
	static final String EXTRA_ASPECT_X = "aspect_x";
	static final String EXTRA_ASPECT_Y = "aspect_y";
	static final String EXTRA_ERROR = "error";

	private Intent cropIntent;

	/** The source travels as the intent data. */
	public Crop(Uri source) {
		cropIntent = new Intent();
		cropIntent.setData(source);
	}

	public Crop output(Uri output) {
		cropIntent.putExtra(EXTRA_OUTPUT, output);
		return this;
	}

	public Crop asSquare() {
		cropIntent.putExtra(EXTRA_ASPECT_X, 1);
		cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
		return this;
	}

	public void start(Activity activity) {
		cropIntent.setClass(activity, CropImageActivity.class);
		activity.startActivityForResult(cropIntent, REQUEST_CROP);
	}

	public static Uri getOutput(Intent result) {
		// The Uri that CropImageActivity echoes back, the same one given to output.
		return result.getParcelableExtra(EXTRA_OUTPUT);
	}

	public static Throwable getError(Intent result) {
		// The activity stores the caught exception as a Serializable extra, hence the cast.
		return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
	}

	/** Opens a picker for any image; the answer arrives with REQUEST_PICK. */
	public static void pickImage(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		try {
			activity.startActivityForResult(intent, REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
			// Shown when no installed app handles ACTION_GET_CONTENT for images.
			Toast.makeText(activity, "No image picker found", Toast.LENGTH_SHORT).show();
		}
	}
}
