/*
 * Builds and shows a dialog, entirely in code, where the user tunes a text shadow's radius,
 * horizontal offset, vertical offset and color. The shadow values live in static fields of
 * ContantData, which act as shared state: the dialog reads them to set up its two preview labels
 * and three seek bars, and each slider move writes them back and reapplies the shadow to both
 * previews. The color square hands off to ColorDialog.getColorPicker with the current shadow
 * color. OK copies the shadow to the TextView stored by setParams, so setParams must run before
 * the user presses OK.
 */
package com.zenlara.text.photo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.zenlara.application.CameraScreen;
import com.zenlara.application.MyTypeText;
import com.zenlara.text.photo.ContantData;
import com.zenlara.text.photo.R;
import com.zenlara.text.photo.object.ObjectText;

import java.util.ArrayList;

public class ShadowLayerDialog {

	/**
	 * Context for every view and resource lookup, also passed on to the color picker.
	 */
	private Activity activity;
	/**
	 * Row height in pixels: one thirteenth of CameraScreen.CAMERA_HEIGHT, rounded down by integer
	 * division. Most margins, paddings and sizes below derive from it, e.g. CAMERA_HEIGHT 1300
	 * gives 100, so the logo margin is 10.
	 */
	private int HEIGHT_LABEL;
	/**
	 * Target of the OK button; it stays null until setParams is called.
	 */
	private TextView tv_show_quotes;
	/**
	 * Height in pixels of the thin line along the bottom of the header.
	 */
	private int BODERFOOTER = 2;
	/**
	 * Stores the view that OK writes the shadow to; it may be called any time after construction,
	 * as long as that is before OK is pressed.
	 */
	public void setParams(TextView tv_show_quotes) {
		this.tv_show_quotes = tv_show_quotes;
	}
	public ShadowLayerDialog(Activity activity) {
		super();
		this.activity = activity;
		// Computed once here, so a later change to CAMERA_HEIGHT does not resize rows of dialogs
		// built by this instance.
		HEIGHT_LABEL = (CameraScreen.CAMERA_HEIGHT / 13);
	}

	/**
	 * Builds a fresh Dialog on each call; mColorDialog, arrayListText and arrLine are not used
	 * here except to be passed through to the color picker.
	 */
	public void dialogShadowLayer(final ColorDialog mColorDialog,final ArrayList<ObjectText> arrayListText,final ArrayList<Integer> arrLine) {

		final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		dialog.setContentView(R.layout.textphoto__dialog_first);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		LinearLayout rootDialog = (LinearLayout) dialog.findViewById(R.id.rootDialog);

		// Header bar with the logo, the app name and a thin bottom border.
		RelativeLayout contantViewTop = new RelativeLayout(activity);
		android.widget.RelativeLayout.LayoutParams paramsControllTop = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				HEIGHT_LABEL);
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		contantViewTop.setLayoutParams(paramsControllTop);
		contantViewTop.setBackgroundResource(R.drawable.label__texture);
		rootDialog.addView(contantViewTop);

		ImageView buttonLogo = new ImageView(activity);
		android.widget.RelativeLayout.LayoutParams paramsImageLogo = new android.widget.RelativeLayout.LayoutParams(HEIGHT_LABEL, HEIGHT_LABEL);
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		int margin = HEIGHT_LABEL / 10;
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonLogo.setImageResource(R.drawable.logo_application);
		buttonLogo.setLayoutParams(paramsImageLogo);
		contantViewTop.addView(buttonLogo);

		TextView textname = new TextView(activity);
		textname.setText(activity.getString(R.string.app_name));
		android.widget.RelativeLayout.LayoutParams paramsName = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				HEIGHT_LABEL);
		// The left margin clears the logo, which is HEIGHT_LABEL wide plus HEIGHT_LABEL/10
		// margins: with 100 the text starts at 125 while the logo ends at 110, plus its 10 right
		// margin.
		paramsName.setMargins( HEIGHT_LABEL + HEIGHT_LABEL / 4, 0, 0, 0);
		textname.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textname.setLayoutParams(paramsName);
		textname.setTextColor(Color.WHITE);
		MyTypeText.init(activity, textname, 1.0f);
		contantViewTop.addView(textname);
		
		TextView boderFooter = new TextView(activity);
		android.widget.RelativeLayout.LayoutParams paramsBoder = new  android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Alpha 85 of 255 gives a translucent black line.
		boderFooter.setBackgroundColor(Color.argb(85, 0, 0, 0));
		boderFooter.setLayoutParams(paramsBoder);
		contantViewTop.addView(boderFooter);
		
		// First preview label; it and the second show the same shadow against different background
		// and text colors.
		TextView tv_test1 = new TextView(activity);
		LinearLayout.LayoutParams mParamsTextTest  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mParamsTextTest.setMargins(HEIGHT_LABEL/4, HEIGHT_LABEL/12	, HEIGHT_LABEL/4, HEIGHT_LABEL/12);
		tv_test1.setLayoutParams(mParamsTextTest);
		tv_test1.setBackgroundColor(Color.parseColor(activity.getString(R.color.gray)));
		tv_test1.setTextColor(Color.parseColor(activity.getString(R.color.black)));
		tv_test1.setText(activity.getString(R.string.str_shadowlayer));
		tv_test1.setGravity(Gravity.CENTER);
		tv_test1.setPadding(HEIGHT_LABEL/4, HEIGHT_LABEL/4, HEIGHT_LABEL/4, HEIGHT_LABEL/4);
		MyTypeText.init(activity,tv_test1 ,1.0f);
		rootDialog.addView(tv_test1);
		
		TextView tv_test2 = new TextView(activity);
		// Both previews share one LayoutParams object, so changing it affects both.
		tv_test2.setLayoutParams(mParamsTextTest);
		tv_test2.setBackgroundColor(Color.parseColor(activity.getString(R.color.black)));
		tv_test2.setTextColor(Color.parseColor(activity.getString(R.color.white)));
		tv_test2.setText(activity.getString(R.string.str_shadowlayer));
		tv_test2.setGravity(Gravity.CENTER);
		tv_test2.setPadding(HEIGHT_LABEL/4, HEIGHT_LABEL/4, HEIGHT_LABEL/4, HEIGHT_LABEL/4);
		MyTypeText.init(activity, tv_test2 ,1.0f);
		rootDialog.addView(tv_test2);
		
		// Previews start from the current ContantData values, so the dialog opens showing the
		// last-used shadow.
		tv_test1.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
		tv_test2.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
		
		LinearLayout.LayoutParams mParamsColorControll  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,HEIGHT_LABEL);
		LinearLayout mLayoutColor = new LinearLayout(activity);
		mLayoutColor.setLayoutParams(mParamsColorControll);
		mLayoutColor.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutColor.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
		rootDialog.addView(mLayoutColor);
		
		LinearLayout.LayoutParams mParamsColorLb  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,HEIGHT_LABEL);
		mParamsColorLb.setMargins(HEIGHT_LABEL/3, 0, 0, 0);
		TextView tv_lbcolor = new TextView(activity);
		tv_lbcolor.setLayoutParams(mParamsColorLb);
		tv_lbcolor.setTextColor(Color.parseColor(activity.getString(R.color.black)));
		tv_lbcolor.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
		tv_lbcolor.setText(activity.getString(R.string.str_color));
		MyTypeText.init(activity, tv_lbcolor ,1.0f);
		mLayoutColor.addView(tv_lbcolor);
		
		
		// Swatch side is three quarters of the row height; dividing first rounds down, e.g.
		// HEIGHT_LABEL 30 gives 7*3 = 21 rather than 22.
		LinearLayout.LayoutParams mParamsColorBtn  = new LinearLayout.LayoutParams((HEIGHT_LABEL/4)*3	,(HEIGHT_LABEL/4)*3);
		final TextView button_color_bound = new TextView(activity);
		mParamsColorBtn.setMargins(HEIGHT_LABEL/4, 0,0, 0);
		button_color_bound.setLayoutParams(mParamsColorBtn);
		button_color_bound.setBackgroundResource(R.drawable.textphoto__background_text_label);
		mLayoutColor.addView(button_color_bound);
		
		
		LinearLayout.LayoutParams mParamsradiusLb  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mParamsradiusLb.setMargins(HEIGHT_LABEL/3, 0, 0, HEIGHT_LABEL/3);
		TextView tv_radius = new TextView(activity);
		tv_radius.setLayoutParams(mParamsradiusLb);
		tv_radius.setTextColor(Color.parseColor(activity.getString(R.color.black)));
		tv_radius.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_radius.setText(activity.getString(R.string.str_radius));
		MyTypeText.init(activity, tv_radius ,0.85f);
		rootDialog.addView(tv_radius);
		
		Drawable mDrawable = activity.getResources().getDrawable(R.drawable.textphoto__seek_progress);
		Drawable thumb = activity.getResources().getDrawable(R.drawable.textphoto__seek_thumb);
		
		final SeekBar bar_radius = new SeekBar(activity);
		// Labels and seek bars all share mParamsradiusLb, including its bottom margin.
		bar_radius.setLayoutParams(mParamsradiusLb);
		bar_radius.setProgressDrawable(mDrawable);
		bar_radius.setProgress(18);
		bar_radius.setThumb(thumb);
		rootDialog.addView(bar_radius);
		
		TextView tv_shadowlayer_dx = new TextView(activity);
		tv_shadowlayer_dx.setLayoutParams(mParamsradiusLb);
		tv_shadowlayer_dx.setTextColor(Color.parseColor(activity.getString(R.color.black)));
		tv_shadowlayer_dx.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_shadowlayer_dx.setText(activity.getString(R.string.str_shadowlayer_dx));
		MyTypeText.init(activity, tv_shadowlayer_dx ,0.85f);
		rootDialog.addView(tv_shadowlayer_dx);
		
		Drawable mDrawable1 = activity.getResources().getDrawable(R.drawable.textphoto__seek_progress);
		Drawable thumb1 = activity.getResources().getDrawable(R.drawable.textphoto__seek_thumb);
		final SeekBar bar_dx= new SeekBar(activity);
		bar_dx.setLayoutParams(mParamsradiusLb);
		bar_dx.setProgressDrawable(mDrawable1);
		bar_dx.setProgress(18);
		bar_dx.setThumb(thumb1);
		rootDialog.addView(bar_dx);
		
		TextView tv_shadowlayer_dy = new TextView(activity);
		tv_shadowlayer_dy.setLayoutParams(mParamsradiusLb);
		tv_shadowlayer_dy.setTextColor(Color.parseColor(activity.getString(R.color.black)));
		tv_shadowlayer_dy.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_shadowlayer_dy.setText(activity.getString(R.string.str_shadowlayer_dy));
		MyTypeText.init(activity, tv_shadowlayer_dy ,0.85f);
		rootDialog.addView(tv_shadowlayer_dy);
		
		Drawable mDrawable2 = activity.getResources().getDrawable(R.drawable.textphoto__seek_progress);
		Drawable thumb2 = activity.getResources().getDrawable(R.drawable.textphoto__seek_thumb);
		final SeekBar bar_dy = new SeekBar(activity);
		bar_dy.setLayoutParams(mParamsradiusLb);
		bar_dy.setProgressDrawable(mDrawable2);
		bar_dy.setProgress(18);
		bar_dy.setThumb(thumb2);
		rootDialog.addView(bar_dy);
		
		// Radius progress is radius times 10, so max 300 covers radii 0 to 30 in steps of 0.1;
		// radius 2.57 truncates to progress 25.
		int max_radius = 300;
		bar_radius.setMax(max_radius);
		bar_radius.setProgress( (int) (ContantData.radius*10));
		
		// progress = (offset + 20) * 10, the inverse of the listeners below
		bar_dx.setMax(400);
		// Offsets map to 0..400 around a midpoint of 200, covering -20 to 20. Example: dx 3.5
		// gives 235, and dx -1.25 gives 200 + (int) -12.5 = 188, which the listener reads back as
		// -1.2.
		bar_dx.setProgress(200 + (int) (ContantData.dx*10));
		
		bar_dy.setMax(400);
		bar_dy.setProgress(200 + (int) (ContantData.dy*10));

		// Listeners are attached only after the initial setProgress calls, so those calls do not
		// fire onProgressChanged and overwrite ContantData with truncated values.
		bar_radius.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Dividing by 10.0f keeps the fraction: progress 25 gives radius 2.5.
				ContantData.radius = progress / 10.0f;
				// Each listener passes all four fields, so moving one slider keeps the other
				// values unchanged.
				tv_test1.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
				tv_test2.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
			}
		});
		bar_dx.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 150 gives 15 - 20 = -5, a shadow shifted left.
				ContantData.dx = (progress / 10.0f) - 20.0f;
				tv_test1.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
				tv_test2.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
			}
		});
		bar_dy.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Same mapping as dx: progress 200 is no vertical offset, 400 is +20.
				ContantData.dy = (progress / 10.0f) - 20.0f;
				tv_test1.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
				tv_test2.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
			}
		});
		
		// Passes the type constant and the current shadow color to the picker unchanged; this
		// listener itself does not refresh the previews.
		button_color_bound.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mColorDialog.getColorPicker(activity, arrayListText,arrLine, ContantData.TYPE_TEXT_BOUND_COLOR, ContantData.COLOR_SHADOWLAYER);			
			}
		});
		
		LinearLayout menuButton = new LinearLayout(activity);		
		LinearLayout.LayoutParams mParamsMenu = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,HEIGHT_LABEL);
		menuButton.setOrientation(LinearLayout.HORIZONTAL);
		menuButton.setLayoutParams(mParamsMenu);
		rootDialog.addView(menuButton);
		
		// Equal weights split the row between the two buttons; height is HEIGHT_LABEL minus a
		// fifth, e.g. 100 - 20 = 80.
		LinearLayout.LayoutParams mParamsBtn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,HEIGHT_LABEL-(HEIGHT_LABEL/5),1.0f);
		mParamsBtn.setMargins(HEIGHT_LABEL/4, 0, HEIGHT_LABEL/4, 0);
		
		Button btn_cancel = new Button(activity);
		btn_cancel.setLayoutParams(mParamsBtn);
		btn_cancel.setBackgroundResource(R.drawable.button_bg_custom);
		btn_cancel.setTextColor(Color.parseColor(activity.getString(R.color.white)));
		MyTypeText.init(activity, btn_cancel,0.9f);
		menuButton.addView(btn_cancel);
		
		Button btn_ok = new Button(activity);		
		btn_ok.setLayoutParams(mParamsBtn);
		btn_ok.setBackgroundResource(R.drawable.button_bg_custom);
		btn_ok.setTextColor(Color.parseColor(activity.getString(R.color.white)));
		MyTypeText.init(activity, btn_ok,0.9f);
		menuButton.addView(btn_ok);


		// Button labels come from the platform's built-in no/yes strings.
		btn_cancel.setText(activity.getText(android.R.string.no));
		btn_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Cancel only closes the dialog; target view stays as it was.
				dialog.dismiss();
			}
		});

		btn_ok.setText(activity.getText(android.R.string.yes));
		btn_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Only OK copies the shadow to tv_show_quotes. Slider moves still write
				// ContantData right away, so those values remain after Cancel. tv_show_quotes must
				// have been set through setParams before OK is pressed.
				tv_show_quotes.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
				dialog.dismiss();
			}
		});

		// Shown last, once every view is added and every listener is wired.
		dialog.show();
	}
}
