/*
 * Shows a full-screen, swipeable pager of images under a custom top bar, opened at the page index
 * passed in the launching intent. onCreate calls contentView before init, because init needs both
 * the white root layout and HEIGHT_CONTROLLER that contentView sets. init adds the top bar,
 * inflates the pager layout below it and gives the pager the paths returned by Utils. The top
 * bar's back button reports to onClick, which dispatches on the clicked view's integer tag.
 */
package com.zenlara.photoslider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.zenlara.application.CameraScreen;
import com.zenlara.application.ConfigApplication;
import com.zenlara.layout.LayoutTopSetting;
import com.zenlara.text.photo.R;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

public class FullScreenViewActivity extends Activity implements
		OnClickListener {

	/**
	 * Top bar height in pixels, set once in contentView; it is also the gallery's top margin and
	 * is passed to the adapter.
	 */
	private int HEIGHT_CONTROLLER;
	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	ArrayList<String> filePaths;
	private Context context = this;
	private RelativeLayout rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView();
		init();
	}

	private void contentView() {
		rootView = new RelativeLayout(this);
		LayoutParams paramsControll = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(paramsControll);
		rootView.setBackgroundColor(Color.WHITE);
		setContentView(rootView);

		// One twelfth of the camera height with integer division: 1200 gives 100, and 1199 gives
		// 99.
		HEIGHT_CONTROLLER = CameraScreen.CAMERA_HEIGHT / 12;

	}
	
	@SuppressLint("InflateParams") 
	private void init() {

		LayoutTopSetting topMenu = new LayoutTopSetting(context);
		topMenu.setSizeImg(HEIGHT_CONTROLLER);
		topMenu.setTextTile(context.getString(R.string.str_name_gallery));
		rootView.addView(topMenu.init());
		topMenu.getButtonBack().setOnClickListener(this);

		RelativeLayout layoutViewGallery = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.activity_fullscreen_view, null, false);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		// Leave room for the top menu bar
		layoutParams.setMargins(0, HEIGHT_CONTROLLER, 0, 0);
		layoutViewGallery.setLayoutParams(layoutParams);
		rootView.addView(layoutViewGallery);
		
		// This lookup can find the pager only because the inflated layout was attached to the
		// content view just above.
		viewPager = (ViewPager) findViewById(R.id.pager);
		utils = new Utils(this);

		Intent i = getIntent();
		int position = i.getIntExtra("position", 0);
		filePaths = utils.getFilePaths();
		// On null, an error toast is shown and the pager is left without an adapter.
		if (filePaths != null) {
			adapter = new FullScreenImageAdapter(this, filePaths,
					HEIGHT_CONTROLLER);
			viewPager.setAdapter(adapter);
			// If moving to the requested page throws, the pager falls back to the first page.
			try {
				viewPager.setCurrentItem(position);
			} catch (Exception ex) {
				viewPager.setCurrentItem(0);
			}
		} else {
			Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		int TYPE_TAG = -1;
		try {
			// A missing tag also throws here; any failure leaves -1, which falls to the default
			// branch and does nothing.
			TYPE_TAG = Integer.parseInt(v.getTag().toString());
		} catch (Exception ex) {
		}
		switch (TYPE_TAG) {
		case ConfigApplication.tagbuttonBack:
			// Only the back button's tag shows the back ad and then closes this screen.
			StartAppAd startAppAd = new StartAppAd(
					FullScreenViewActivity.this);
			startAppAd.onBackPressed();
			finish();
			break;
		default:
			break;
		}
	}

}
