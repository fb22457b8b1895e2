/*
 * Backs a ViewPager with pages built in code from a list of file paths shared with its creator, so
 * a delete also removes the path from the caller's list. Each page decodes its image to at most
 * 1024 px on the longer side and wires the bar's three buttons to that page's path. A delete calls
 * notifyDataSetChanged, which with POSITION_NONE rebuilds every page.
 */
package com.zenlara.photoslider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.zenlara.layout.LayoutBottomGallery;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per image path, each with the delete / set as / share bar at the bottom.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	/**
	 * Longest side, in pixels, that a decoded page image may keep after subsampling.
	 */
	private static final int MAX_SIDE = 1024;

	private Activity activity;
	private ArrayList<String> imagePaths;
	/**
	 * Height of the bottom bar in pixels; it is also the image's bottom margin, so the bar never
	 * covers the picture.
	 */
	private int HEIGHT_CONTROLLER;

	public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths,
			int heightController) {
		this.activity = activity;
		this.imagePaths = imagePaths;
		this.HEIGHT_CONTROLLER = heightController;
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// Rebuild every page after a delete, so the removed one disappears.
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Captured by the button listeners, so they act on this page's file even after the list
		// shifts.
		final String path = imagePaths.get(position);

		RelativeLayout page = new RelativeLayout(activity);
		page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView imgDisplay = new ImageView(activity);
		LayoutParams paramsImage = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		paramsImage.setMargins(0, 0, 0, HEIGHT_CONTROLLER);
		imgDisplay.setLayoutParams(paramsImage);
		imgDisplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imgDisplay.setImageBitmap(decodeFile(path));
		page.addView(imgDisplay);

		LayoutBottomGallery bottomGallery = new LayoutBottomGallery(activity);
		bottomGallery.setSizeImg(HEIGHT_CONTROLLER);
		page.addView(bottomGallery.init());

		bottomGallery.getButtonDelete().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				File file = new File(path);
				// A file already gone is dropped from the list too.
				if (file.delete() || !file.exists()) {
					imagePaths.remove(path);
					notifyDataSetChanged();
				} else {
					Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
				}
			}
		});
		bottomGallery.getButtonSetas().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				// The chosen app receives the file as a file Uri, with the read grant flag set.
				intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startChooser(intent, "Set as:");
			}
		});
		bottomGallery.getButtonShare().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				startChooser(intent, "Share image");
			}
		});

		// The page itself is the key object, which isViewFromObject compares by identity.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private void startChooser(Intent intent, String title) {
		try {
			activity.startActivity(Intent.createChooser(intent, title));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, "No app found", Toast.LENGTH_SHORT).show();
		}
	}

	// Halves the size until the longer side fits MAX_SIDE; null if the file cannot be decoded.
	private Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the size first; an unreadable file leaves outWidth and outHeight at -1, so
		// the loop below stops at 1 and the second decode returns null.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// E.g. 4000x3000: 4000 and then 2000 still exceed 1024 and 1000 does not, so sample is 4
		// and about 1000x750 is decoded; a 2048 side stops at 2.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
