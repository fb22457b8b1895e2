/*
 * Hosts the main menu: a top bar with a settings button, an inflated grid of menu items and a
 * bottom ad banner, all stacked in one RelativeLayout. onCreate fixes the label height, creates
 * the ad object, then builds the root in contentView and the children in init. That order matters
 * because init reads HEIGHT_CONTROLLER and rootView, which are set earlier. The ad object is
 * driven from onResume and onPause. The back key does not leave directly; it opens an exit dialog
 * offering to rate the app in the store or to confirm exit.
 */
package com.zenlara.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlara.adapter.AdapterMenu;
import com.zenlara.layout.LayoutTopMenu;
import com.zenlara.text.photo.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class MainMenu extends Activity implements OnClickListener{

	private final Context context = MainMenu.this;
	private final Activity activity = this;
	
	/**
	 * Height of the top bar and top margin of the menu content, set in contentView.
	 */
	private int HEIGHT_CONTROLLER;
	/**
	 * Height unit for the exit dialog rows, set in onCreate, e.g. 1920 / 13 = 147 px.
	 */
	private int HEIGHT_LABEL;
	/**
	 * Thickness in pixels of the line under the dialog header.
	 */
	private int BODERFOOTER = 2;
	private GridView gridMenu;
	private AdapterMenu adapterMenu;
	
	/**
	 * Created in createAds during onCreate, which Android runs before onResume and onPause, so
	 * those callbacks find it set.
	 */
	private StartAppAd startAppAd;
	
	// create ads
	private void createAds(Bundle savedInstanceState) {
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
	    startAppAd = new StartAppAd(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		HEIGHT_LABEL = CameraScreen.CAMERA_HEIGHT / 13;

		createAds(savedInstanceState);
		contentView();
		init();
	}
	
	private RelativeLayout rootView;
	private void contentView() {
		
		rootView = new RelativeLayout(this);
		
		LayoutParams paramsControll = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(paramsControll);
		rootView.setBackgroundColor(Color.WHITE);
		setContentView(rootView);
		
		// With a 1920 px CameraScreen height the top bar is 160 px tall.
		HEIGHT_CONTROLLER = CameraScreen.CAMERA_HEIGHT/12;
	}

	
	@SuppressLint("InflateParams")
	private void init() {
		//top menu
		LayoutTopMenu topMenu = new LayoutTopMenu(context);
		topMenu.setSizeImg(HEIGHT_CONTROLLER);
		rootView.addView(topMenu.init());
		topMenu.getButtonSetting().setOnClickListener(this);
		
		//content
		RelativeLayout layoutMenu = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_menu, null, false);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The top margin pushes the menu content below the top bar, which is added first to the
		// same RelativeLayout.
		layoutParams.setMargins(0, HEIGHT_CONTROLLER, 0, 0);
		layoutMenu.setLayoutParams(layoutParams);
		rootView.addView(layoutMenu);
		
		// The lookup searches the activity's content. It finds the grid only because layoutMenu
		// was added to rootView, already set as content, just above.
		gridMenu = (GridView) findViewById(R.id.gridMenu);
		
		// Menu item bitmaps are one third of the screen width, e.g. 1080 / 3 = 360 px.
		final int SIZE_BITMAP = CameraScreen.CAMERA_WIDTH/3;
		adapterMenu = new AdapterMenu(activity, R.layout.item_menu, SIZE_BITMAP, ConfigApplication.listMenus);
		gridMenu.setAdapter(adapterMenu);
		
		// Start Ad
		Banner startAppBanner = new Banner(context);
        RelativeLayout.LayoutParams bannerParameters = 
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The banner is added last, so it draws above the grid where the two overlap at the bottom
        // of the screen.
        rootView.addView(startAppBanner, bannerParameters);      
	}

	/**
	 * Only a view tagged tagbuttonSetting opens settings. A null or non-numeric tag becomes -1 and does nothing.
	 */
	@Override
	public void onClick(View v) {
		
		int TYPE_TAG = -1;
		try {
			TYPE_TAG = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {}
		switch (TYPE_TAG) {
		case ConfigApplication.tagbuttonSetting:{
			startActivity(new Intent(context, SettingApplication.class));
			break;
		}
		}
		
	}
	
	protected void dialogExitApp(){
		//create a custom dialog
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.textphoto__dialog_first);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		LinearLayout rootDialog = (LinearLayout) dialog.findViewById(R.id.rootDialog);	
		
		//Top dialog
		RelativeLayout contantViewTop = new RelativeLayout(context);
		LayoutParams paramsControllTop = new LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		contantViewTop.setLayoutParams(paramsControllTop);
		contantViewTop.setBackgroundResource(R.drawable.label__texture);
		rootDialog.addView(contantViewTop);
		
		ImageView buttonLogo = new ImageView(context);
		LayoutParams paramsImageLogo = new LayoutParams(
				HEIGHT_LABEL, HEIGHT_LABEL);
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		int margin = HEIGHT_LABEL/10;
		// With HEIGHT_LABEL at 147 the logo is 147 px square with 14 px margins.
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonLogo.setImageResource(R.drawable.logo_application);	
		buttonLogo.setLayoutParams(paramsImageLogo);
		contantViewTop.addView(buttonLogo);
		
		
		//text name app
		TextView textname = new TextView(context);	
		textname.setText(context.getString(R.string.app_name));
		RelativeLayout.LayoutParams paramsName = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		// The left margin clears the logo: 147 + 36 = 183 px.
		paramsName.setMargins(HEIGHT_LABEL+HEIGHT_LABEL/4, 0, 0, 0);
		textname.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		textname.setLayoutParams(paramsName);	
		textname.setTextColor(Color.WHITE);
		MyTypeText.init(context, textname, 1.0f);
		contantViewTop.addView(textname);
		
		//underline footer
		TextView boderFooter = new TextView(context);
		LayoutParams paramsBoder = new LayoutParams(LayoutParams.MATCH_PARENT, BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		boderFooter.setBackgroundColor(0x55000000);
		boderFooter.setLayoutParams(paramsBoder);
		contantViewTop.addView(boderFooter);
		
		//Center dialog
		TextView tv_mgs = new TextView(context);
		LinearLayout.LayoutParams mParamsTvMgs = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL + HEIGHT_LABEL/4*2);
		tv_mgs.setLayoutParams(mParamsTvMgs);
		rootDialog.addView(tv_mgs);
		tv_mgs.setText(context.getString(R.string.str_exitapp));
		tv_mgs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tv_mgs.setPadding(HEIGHT_LABEL/3, HEIGHT_LABEL/4, HEIGHT_LABEL/3, HEIGHT_LABEL/4);
		MyTypeText.init(context, tv_mgs, 1.0f);
		
		//Button bottom dialog
		LinearLayout menuButton = new LinearLayout(context);
		LinearLayout.LayoutParams mParamsMenu = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		menuButton.setOrientation(LinearLayout.HORIZONTAL);
		menuButton.setLayoutParams(mParamsMenu);
		rootDialog.addView(menuButton);

		final int buttonSize = HEIGHT_LABEL;
		// Weight 1.0 on these shared params splits the row width evenly between the two buttons.
		// Their height is 147 - 29 = 118 px.
		LinearLayout.LayoutParams mParamsBtn = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, buttonSize - buttonSize/5, 1.0f);
		mParamsBtn.setMargins(HEIGHT_LABEL/4, 0, HEIGHT_LABEL/4, 0);
		
		Button btn_cancel = new Button(context);
		btn_cancel.setLayoutParams(mParamsBtn);
		btn_cancel.setBackgroundResource(R.drawable.button_bg_custom);
		btn_cancel.setTextColor(Color.parseColor(context.getString(R.color.white)));
		MyTypeText.init(context, btn_cancel, 0.9f);
		menuButton.addView(btn_cancel);
		
		Button btn_ok = new Button(context);
		btn_ok.setLayoutParams(mParamsBtn);
		btn_ok.setBackgroundResource(R.drawable.button_bg_custom);
		btn_ok.setTextColor(Color.parseColor(context.getString(R.color.white)));
		MyTypeText.init(context, btn_ok, 0.9f);
		menuButton.addView(btn_ok);
		
		//setup button
		btn_cancel.setText(context.getText(R.string.str_rate));
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (NetworkConnection.checkInternet(activity)) {
					try {
						startActivity(new Intent(
								Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getPackageName())));
					} catch (ActivityNotFoundException anf) {
						startActivity(new Intent(
								Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ getPackageName())));
					}
				} else {
					Toast.makeText(activity, getString(R.string.no_network_load), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		btn_ok.setText(context.getText(android.R.string.yes));
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Confirming finishes the activity, then passes the back press to the ad object,
				// then closes the dialog.
				finish();
				startAppAd.onBackPressed();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and only opens the exit dialog; leaving happens through the
		// dialog's confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialogExitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
