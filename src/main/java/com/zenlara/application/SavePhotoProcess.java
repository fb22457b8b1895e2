/*
 * Asks the user to confirm a save, then copies the shown RelativeLayout into a bitmap and writes
 * it as a PNG file, after which it offers to open the gallery screen. dialogSaveDraw builds the
 * confirmation dialog, and its yes button starts AsyntaskLoadBitmapFromView. That task draws the
 * view into myBitmap on the UI thread and then starts SaveImageToSdcard. The second task writes
 * myBitmap through SavePhoto on a worker thread, hands the bitmap to BitmapRecycled, asks the
 * media scanner to index the new file, and on success opens dialogReviewPhoto. myBitmap carries
 * the rendered image from the first task to the second, so the capture must finish before the
 * write starts.
 */
package com.zenlara.application;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zenlara.photoslider.GalleryMain;
import com.zenlara.text.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * This class confirms a save, renders myView to a bitmap, writes it as a PNG under
 * ConfigApplication.rootFolder, and once it is written offers to open GalleryMain.
 */
public class SavePhotoProcess {

	private Context context;
	/**
	 * Height in pixels of the header strip, message row and button row in both dialogs, and the
	 * unit for their margins. Integer division means a CAMERA_HEIGHT of 1300 gives 100, and 1310
	 * also gives 100.
	 */
	private int HEIGHT_LABEL;
	/**
	 * The view copied into the PNG. It must already be laid out with a non-zero width and height,
	 * because loadBitmapFromView sizes the bitmap from it.
	 */
	private RelativeLayout myView;
	/**
	 * Set by AsyntaskLoadBitmapFromView before the save task runs, then passed to
	 * BitmapRecycled.recycled by SavePhoto after writing, so it is not meant to be drawn or saved
	 * again afterwards.
	 */
	private Bitmap myBitmap;
	/**
	 * Thickness in pixels of the dark line drawn along the bottom of each dialog header.
	 */
	private int BODERFOOTER= 2;

	public SavePhotoProcess(Context context, RelativeLayout myView) {
		this.context = context;
		this.myView = myView;
		HEIGHT_LABEL = CameraScreen.CAMERA_HEIGHT / 13;
	}

	/**
	 * Shows a yes/no dialog where yes starts the capture-and-save chain and closes the dialog, and
	 * no only closes it. It must be called on the UI thread, since it creates views and starts an
	 * AsyncTask.
	 */
	public void dialogSaveDraw() {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.textphoto__dialog_first);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		LinearLayout rootDialog = (LinearLayout) dialog
				.findViewById(R.id.rootDialog);

		// contant view top
		RelativeLayout contantViewTop = new RelativeLayout(context);
		LayoutParams paramsControllTop = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		contantViewTop.setLayoutParams(paramsControllTop);
		contantViewTop.setBackgroundResource(R.drawable.label__texture);
		rootDialog.addView(contantViewTop);

		ImageView buttonLogo = new ImageView(context);
		RelativeLayout.LayoutParams paramsImageLogo = new RelativeLayout.LayoutParams(
				HEIGHT_LABEL, HEIGHT_LABEL);
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// A tenth of the strip height, so with HEIGHT_LABEL 100 the logo fills a 100 px slot with
		// 10 px on every side.
		int margin = HEIGHT_LABEL / 10;
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonLogo.setImageResource(R.drawable.logo_application);
		buttonLogo.setLayoutParams(paramsImageLogo);
		contantViewTop.addView(buttonLogo);

		TextView textname = new TextView(context);
		textname.setText(context.getString(R.string.app_name));
		LayoutParams paramsName = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		// A left margin of HEIGHT_LABEL plus a quarter (100 + 25 = 125 for HEIGHT_LABEL 100)
		// starts the title just right of the square logo slot.
		paramsName.setMargins(HEIGHT_LABEL + HEIGHT_LABEL / 4, 0, 0, 0);
		textname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textname.setLayoutParams(paramsName);
		textname.setTextColor(Color.WHITE);
		MyTypeText.init(context, textname, 1.0f);
		contantViewTop.addView(textname);

		TextView boderFooter = new TextView(context);
		LayoutParams paramsBoder = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Alpha 0x55 over black gives a faint, semi-transparent divider under the header.
		boderFooter.setBackgroundColor(0x55000000);
		boderFooter.setLayoutParams(paramsBoder);
		contantViewTop.addView(boderFooter);

		// text mgs
		TextView tv_mgs = new TextView(context);
		LinearLayout.LayoutParams mParamsTvMgs = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		tv_mgs.setLayoutParams(mParamsTvMgs);
		rootDialog.addView(tv_mgs);
		tv_mgs.setText(context.getString(R.string.str_save_entry_mgs));
		tv_mgs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_mgs.setPadding(HEIGHT_LABEL / 3, 0, HEIGHT_LABEL / 3, 0);
		MyTypeText.init(context, tv_mgs, 0.9f);

		// menu button
		LinearLayout menuButton = new LinearLayout(context);
		LinearLayout.LayoutParams mParamsMenu = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		menuButton.setOrientation(LinearLayout.HORIZONTAL);
		menuButton.setLayoutParams(mParamsMenu);
		rootDialog.addView(menuButton);

		// button
		LinearLayout.LayoutParams mParamsBtn = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL - HEIGHT_LABEL / 5, 1);
		// Both buttons share these params, and the weight of 1 on each splits the row width
		// evenly. The height is four fifths of the row, so 100 - 20 = 80.
		mParamsBtn.setMargins(HEIGHT_LABEL / 4, 0, HEIGHT_LABEL / 4, 0);

		Button btn_cancel = new Button(context);
		btn_cancel.setLayoutParams(mParamsBtn);
		btn_cancel.setBackgroundResource(R.drawable.button_bg_custom);
		btn_cancel.setTextColor(Color.parseColor(context
				.getString(R.color.white)));
		MyTypeText.init(context, btn_cancel, 0.9f);
		menuButton.addView(btn_cancel);

		Button btn_ok = new Button(context);
		btn_ok.setLayoutParams(mParamsBtn);
		btn_ok.setBackgroundResource(R.drawable.button_bg_custom);
		btn_ok.setTextColor(Color.parseColor(context.getString(R.color.white)));
		MyTypeText.init(context, btn_ok, 0.9f);
		menuButton.addView(btn_ok);

		btn_cancel.setText(context.getText(android.R.string.no));
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_ok.setText(context.getText(android.R.string.yes));
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// AsyncTask runs onPreExecute synchronously inside execute(), so the bitmap is
				// captured before the dialog is dismissed. The dialog is its own window and does
				// not appear in the drawing of myView.
				new AsyntaskLoadBitmapFromView().execute();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * First stage of the chain: it captures myView on the UI thread in onPreExecute and, in
	 * onPostExecute, starts the file write. doInBackground does no work, and its returned text is
	 * ignored.
	 */
	private class AsyntaskLoadBitmapFromView extends
			AsyncTask<String, Void, String> {
		ProgressDialog ringProgressDialog;

		@Override
		protected String doInBackground(String... params) {
			
			return "Saving...";
		}

		@Override
		protected void onPostExecute(String result) {
			ringProgressDialog.dismiss();
			// The capture draws straight into a Canvas and does not read this cache.
			myView.setDrawingCacheEnabled(false);
			// Starting the writer only here, after the capture, ensures myBitmap is set before
			// SaveImageToSdcard reads it.
			new SaveImageToSdcard().execute();
		}

		@Override
		protected void onPreExecute() {
			// The view is drawn here, on the UI thread that also lays it out and draws it.
			myBitmap = loadBitmapFromView(myView);
			ringProgressDialog = ProgressDialog.show(context, null, "Saving...",
					true);
			// Cancelling only closes this progress dialog, and the task still runs to its end.
			ringProgressDialog.setCancelable(true);
		}

	}

	/**
	 * Second stage: it writes myBitmap on a worker thread, then back on the UI thread shows the
	 * gallery prompt if the write succeeded.
	 */
	private class SaveImageToSdcard extends AsyncTask<String, Void, String> {
		ProgressDialog ringProgressDialog;

		@Override
		public void onPreExecute() {
			ringProgressDialog = ProgressDialog.show(context, null, "Saving...", true);
			ringProgressDialog.setCancelable(true);
		}

		@Override
		public String doInBackground(String... params) {

			// null when the PNG could not be written
			return SavePhoto(myBitmap) ? "Saving..." : null;
		}

		@Override
		public void onPostExecute(String result) {
			ringProgressDialog.dismiss();
			// A null result means SavePhoto failed, so no prompt follows and the user only sees
			// the progress dialog close.
			if (result != null)
				dialogReviewPhoto();
		}
	}

	/**
	 * Draws v into a new ARGB_8888 bitmap of the view's current size, at four bytes per pixel. A
	 * zero width or height makes Bitmap.createBitmap throw. Calling layout with the view's own
	 * bounds leaves its position unchanged before the draw.
	 */
	private Bitmap loadBitmapFromView(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(c);
		return b;
	}

	/**
	 * Uses the same layout as the confirmation dialog with a different message. Yes closes it and
	 * opens GalleryMain, and no only closes it. It is reached from
	 * SaveImageToSdcard.onPostExecute, so it runs on the UI thread.
	 */
	private void dialogReviewPhoto() {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.textphoto__dialog_first);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		LinearLayout rootDialog = (LinearLayout) dialog
				.findViewById(R.id.rootDialog);

		// contant view top
		RelativeLayout contantViewTop = new RelativeLayout(context);
		LayoutParams paramsControllTop = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		contantViewTop.setLayoutParams(paramsControllTop);
		contantViewTop.setBackgroundResource(R.drawable.label__texture);
		rootDialog.addView(contantViewTop);

		ImageView buttonLogo = new ImageView(context);
		RelativeLayout.LayoutParams paramsImageLogo = new RelativeLayout.LayoutParams(
				HEIGHT_LABEL, HEIGHT_LABEL);
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		int margin = HEIGHT_LABEL / 10;
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonLogo.setImageResource(R.drawable.logo_application);
		buttonLogo.setLayoutParams(paramsImageLogo);
		contantViewTop.addView(buttonLogo);

		TextView textname = new TextView(context);
		textname.setText(context.getString(R.string.app_name));
		LayoutParams paramsName = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		paramsName.setMargins(HEIGHT_LABEL + HEIGHT_LABEL / 4, 0, 0, 0);
		textname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textname.setLayoutParams(paramsName);
		textname.setTextColor(Color.WHITE);
		MyTypeText.init(context, textname, 1.0f);
		contantViewTop.addView(textname);

		TextView boderFooter = new TextView(context);
		LayoutParams paramsBoder = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		boderFooter.setBackgroundColor(0x55000000);
		boderFooter.setLayoutParams(paramsBoder);
		contantViewTop.addView(boderFooter);

		// text mgs
		TextView tv_mgs = new TextView(context);
		LinearLayout.LayoutParams mParamsTvMgs = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		tv_mgs.setLayoutParams(mParamsTvMgs);
		rootDialog.addView(tv_mgs);
		tv_mgs.setText(context.getString(R.string.str_options_title));
		tv_mgs.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_mgs.setPadding(HEIGHT_LABEL / 3, 0, HEIGHT_LABEL / 3, 0);
		MyTypeText.init(context, tv_mgs, 0.9f);

		// menu button
		LinearLayout menuButton = new LinearLayout(context);
		LinearLayout.LayoutParams mParamsMenu = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL);
		menuButton.setOrientation(LinearLayout.HORIZONTAL);
		menuButton.setLayoutParams(mParamsMenu);
		rootDialog.addView(menuButton);

		// button
		LinearLayout.LayoutParams mParamsBtn = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, HEIGHT_LABEL - HEIGHT_LABEL / 5, 1);
		mParamsBtn.setMargins(HEIGHT_LABEL / 4, 0, HEIGHT_LABEL / 4, 0);

		Button btn_cancel = new Button(context);
		btn_cancel.setLayoutParams(mParamsBtn);
		btn_cancel.setBackgroundResource(R.drawable.button_bg_custom);
		btn_cancel.setTextColor(Color.parseColor(context
				.getString(R.color.white)));
		MyTypeText.init(context, btn_cancel, 0.9f);
		menuButton.addView(btn_cancel);

		Button btn_ok = new Button(context);
		btn_ok.setLayoutParams(mParamsBtn);
		btn_ok.setBackgroundResource(R.drawable.button_bg_custom);
		btn_ok.setTextColor(Color.parseColor(context.getString(R.color.white)));
		MyTypeText.init(context, btn_ok, 0.9f);
		menuButton.addView(btn_ok);

		btn_cancel.setText(context.getText(android.R.string.no));
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn_ok.setText(context.getText(android.R.string.yes));
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(context,GalleryMain.class);
				context.startActivity(intent);
			}
		});
		dialog.show();
	}

	/**
	 * Writes finalBitmap as a PNG into ConfigApplication.rootFolder under the external storage
	 * root. It returns false if any exception is thrown while opening or writing the stream. It
	 * runs on a worker thread and passes the bitmap to BitmapRecycled.recycled after every
	 * attempt.
	 */
	private boolean SavePhoto(Bitmap finalBitmap) {
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + ConfigApplication.rootFolder);
		// The boolean result of mkdirs is not checked, so a folder that cannot be made shows up as
		// an exception from FileOutputStream, and SavePhoto then returns false.
		myDir.mkdirs();
		// The name comes from the current time in milliseconds. Two saves in the same millisecond
		// get the same name, and the delete below makes the later one replace the earlier file.
		String fname = "Photo_"
				+ Calendar.getInstance().getTime().getTime() + ".png";
		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		boolean saved = true;
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 does not change the output. The
			// try-with-resources block closes the stream after the flush, even when compress
			// throws.
			finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			saved = false;
		}

		// This runs after the stream is closed, whether or not the write succeeded.
		BitmapRecycled.recycled(finalBitmap);

		// The media scanner is asked to index the file only when it was written, so a failed save
		// leaves no new entry for gallery apps.
		if (saved)
			refreshGallery(file);
		return saved;
	}

	private void refreshGallery(File file) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);

	}
}
