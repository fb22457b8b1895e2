/*
 * Shows a help panel over a translucent backdrop, with a title and two image buttons that open a
 * demo video or a web document. onCreate builds the backdrop and panel in contentView, then fills
 * the panel in init, so rootView must exist before init runs. Every clickable view carries a tag,
 * and onClick parses that tag to an int to pick the action. The backdrop and the back key both
 * close the activity. Both link actions check connectivity and a non-empty configured URL before
 * handing the link to a viewer activity.
 */
package com.zenlara.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlara.text.photo.R;

public class HelpApplication extends Activity implements OnClickListener{

	private Context context = HelpApplication.this;
	private RelativeLayout rootView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android needs this before any content is set, which contentView does next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView();
		init();
	}
	
	private void contentView() {
		
		RelativeLayout rootContant = new RelativeLayout(this);
		LayoutParams paramsControll  = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootContant.setLayoutParams(paramsControll);
		rootContant.setBackgroundColor(0x33252525);
		// tapping outside the help panel closes it
		rootContant.setTag(ConfigApplication.tagbuttonBack);
		rootContant.setOnClickListener(this);
		setContentView(rootContant);
		
		rootView =  new RelativeLayout(this);
		// Panel size comes from CameraScreen: with width 1080 and height 1920 the panel is 1080 -
		// 160 = 920 px wide and 640 px tall, centred in the backdrop.
		LayoutParams paramsRootView  = new LayoutParams(CameraScreen.CAMERA_WIDTH - CameraScreen.CAMERA_HEIGHT/12, CameraScreen.CAMERA_HEIGHT/3);
		paramsRootView.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rootView.setLayoutParams(paramsRootView);
		rootView.setBackgroundResource(R.drawable.bacground_help);
		// The panel has its own listener, so taps on its empty area are consumed here instead of
		// reaching the backdrop. Its non-numeric tag parses to -1 in onClick, so those taps do
		// nothing.
		rootView.setTag("empty");
		rootView.setOnClickListener(this);
		rootContant.addView(rootView);
	}
	
	@SuppressLint("InflateParams")
	private void init() {

		// All sizes derive from the camera height. With height 1920 the label is 640/3 = 213 px,
		// the margin is 160/7 = 22 px and SIZE_BUTTON equals the 920 px panel width, so title plus
		// button row (213 + 426) fits the 640 px panel.
		final int HEIGHT_LABEL = CameraScreen.CAMERA_HEIGHT/3/3;
		final int margin = CameraScreen.CAMERA_HEIGHT/12/7;
		final int SIZE_BUTTON = CameraScreen.CAMERA_WIDTH - CameraScreen.CAMERA_HEIGHT/12;
		
		LayoutParams paramsLabel = new LayoutParams(LayoutParams.MATCH_PARENT,
				HEIGHT_LABEL);
		paramsLabel.setMargins(0, 0, 0, 0);
		paramsLabel.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		TextView tv_title = new TextView(context);
		tv_title.setText(R.string.str_help_title);
		tv_title.setPadding(margin, margin, margin, margin);
		tv_title.setLayoutParams(paramsLabel);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setBackgroundResource(R.drawable.bacground_help_title);
		tv_title.setTag(4);
		tv_title.setOnClickListener(this);
		tv_title.setTextColor(Color.WHITE);
		MyTypeText.init(context, tv_title, 1.2f);
		rootView.addView(tv_title);
		
		LayoutParams paramsView = new LayoutParams(LayoutParams.MATCH_PARENT, HEIGHT_LABEL*2);
		// The top margin of HEIGHT_LABEL keeps the button row below the title even though the row
		// is aligned to the panel bottom.
		paramsView.setMargins(0, HEIGHT_LABEL, 0, 0);
		paramsView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		LinearLayout layoutDemo = new LinearLayout(context);
		layoutDemo.setOrientation(LinearLayout.HORIZONTAL);
		layoutDemo.setLayoutParams(paramsView);
		rootView.addView(layoutDemo);
		
		// Both buttons reuse these params, each taking half the panel width (920/2 = 460 px in the
		// example), so the two fill the row side by side.
		LinearLayout.LayoutParams paramsbutton = new LinearLayout.LayoutParams(
				SIZE_BUTTON/2, HEIGHT_LABEL*2);
		paramsbutton.setMargins(0, 0, 0, 0);
		
		ImageView btn_help_video = new ImageView(context);
		btn_help_video.setPadding(margin, margin, margin, margin);
		btn_help_video.setLayoutParams(paramsbutton);
		btn_help_video.setScaleType(ScaleType.CENTER_INSIDE);
		btn_help_video.setImageResource(R.drawable.button_help_video);
		btn_help_video.setOnClickListener(this);
		btn_help_video.setTag(ConfigApplication.tagbuttonHelpVideo);
		layoutDemo.addView(btn_help_video);
		
		ImageView btn_help_web = new ImageView(context);
		btn_help_web.setPadding(margin, margin, margin, margin);
		btn_help_web.setLayoutParams(paramsbutton);
		btn_help_web.setScaleType(ScaleType.CENTER_INSIDE);
		btn_help_web.setImageResource(R.drawable.button_help_web);
		btn_help_web.setOnClickListener(this);
		btn_help_web.setTag(ConfigApplication.tagbuttonHelpWeb);
		layoutDemo.addView(btn_help_web);
		
		
	}
	
	private void intentVideoPlayer() {
		// When offline only a toast is shown. When online, an empty videoDemo setting also ends in
		// a toast instead of an intent.
		if (!NetworkConnection.checkInternet(context)) {
			Toast.makeText(context, "No connect internet!", Toast.LENGTH_SHORT).show();
		} else {
			if (!ConfigApplication.videoDemo.equalsIgnoreCase("")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigApplication.videoDemo)));
			} else {
				Toast.makeText(context, "Video demo not available!", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void intentWebDocument() {
		// Same checks as intentVideoPlayer, applied to the webDemo setting.
		if (!NetworkConnection.checkInternet(context)) {
			Toast.makeText(context, "No connect internet!", Toast.LENGTH_SHORT).show();
		} else {
			if (!ConfigApplication.webDemo.equalsIgnoreCase("")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigApplication.webDemo)));
			} else {
				Toast.makeText(context, "Document demo not available!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A null tag throws on toString and a non-numeric tag fails parsing. Both are swallowed
		// and leave -1, which matches no case.
		int TYPE_TAG = -1;
		try {
			TYPE_TAG = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {}
		switch (TYPE_TAG) {
		case ConfigApplication.tagbuttonBack:{
			finish();
			break;
		}
		case ConfigApplication.tagbuttonHelpVideo:{
			intentVideoPlayer();
			break;
		}
		case ConfigApplication.tagbuttonHelpWeb:{
			intentWebDocument();
			break;
		}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the help screen and returns true so the event is not passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
