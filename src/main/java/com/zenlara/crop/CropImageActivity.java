/*
 * Does all its work in onCreate and finishes at once, so it never shows a screen. cropImage opens
 * the source through the ContentResolver, decodes it, cuts the centred rectangle and encodes it to
 * the output. Any exception thrown along the way becomes the error result.
 */
package com.zenlara.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without UI: cuts the centred rectangle of the requested aspect (the whole image when no
 * aspect is given), writes it to the output Uri and finishes with RESULT_OK, or with
 * Crop.RESULT_ERROR and the exception under "error".
 */
public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		try {
			Uri outputUri = intent.getParcelableExtra(Crop.EXTRA_OUTPUT);
			cropImage(intent.getData(), outputUri, intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0),
					intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0));
			setResult(RESULT_OK, new Intent().putExtra(Crop.EXTRA_OUTPUT, outputUri));
		} catch (Exception e) {
			setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
		}
		// finish runs on both paths, so the caller always gets a result.
		finish();
	}

	private void cropImage(Uri source, Uri output, int aspectX, int aspectY) throws IOException {
		if (source == null) {
			throw new IOException("No image to crop");
		}
		if (output == null) {
			throw new IOException("No output for the cropped image");
		}
		Bitmap bitmap;
		InputStream in = getContentResolver().openInputStream(source);
		if (in == null) {
			throw new IOException("Cannot open " + source);
		}
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (bitmap == null) {
			throw new IOException("Cannot decode image " + source);
		}

		// Largest centred rectangle with the aspect aspectX:aspectY
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			// Longs keep the cross products from overflowing. With 4000x3000 and 1:1 the image is
			// too wide, so width becomes 3000.
			if ((long) width * aspectY > (long) height * aspectX) {
				// Math.max keeps a thin image from giving a zero width: height 1 at 1:3 gives 0,
				// which is raised to 1.
				width = Math.max(1, height * aspectX / aspectY);
			} else {
				height = Math.max(1, width * aspectY / aspectX);
			}
		}
		// The offsets centre the cut: (4000-3000)/2 = 500 from the left and 0 from the top.
		Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
				(bitmap.getHeight() - height) / 2, width, height);

		// PNG only when the output name asks for it
		String path = output.getPath();
		boolean png = path != null && path.toLowerCase().endsWith(".png");
		OutputStream out = getContentResolver().openOutputStream(output);
		if (out == null) {
			throw new IOException("Cannot write " + output);
		}
		try {
			// Quality 90 matters for JPEG only; PNG is lossless.
			if (!cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
					90, out)) {
				throw new IOException("Cannot encode the cropped image");
			}
		} finally {
			out.close();
		}
		// createBitmap can return the source itself when the cut is the whole image, so that
		// bitmap is recycled only once.
		if (cropped != bitmap) {
			cropped.recycle();
		}
		bitmap.recycle();
	}
}
