/*
 * Builds and shows a dialog, entirely in code, for styling the background box behind the quote
 * text. The caller creates it with an Activity, hands over the shared GradientDrawable, the edit
 * field and the display TextView through setParams, then calls dialogThemeBackgroundText each time
 * the dialog should appear. Inside the dialog, a header toggle flips the static
 * ContantData.isUseTheme flag and shows or hides the control rows. The alignment buttons, the
 * padding slider and the radius and stroke sliders change the shared drawable and the caller's
 * views as soon as they move, and a sample label previews the result. Radius and stroke are also
 * written into ContantData, and color choices are handed off to the passed ColorDialog. OK only
 * decides whether the display view keeps the drawable or gets a transparent background.
 */
package com.zenlara.text.photo.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.zenlara.application.CameraScreen;
import com.zenlara.application.Logcat;
import com.zenlara.application.MyTypeText;
import com.zenlara.text.photo.ContantData;
import com.zenlara.text.photo.R;
import com.zenlara.text.photo.object.ObjectText;

import java.util.ArrayList;

/**
 * One instance keeps the views from setParams, the padding value and the last chosen alignment, so
 * repeated calls to dialogThemeBackgroundText on the same object share that state.
 */
public class ThemeBackgroundDialog {
	private Activity activity;
	private TextView tv_show_quotes;
	private EditText edt_quotes;
	/**
	 * Base size unit for the whole dialog, set once in the constructor; the header height, the
	 * preview height (three times), the control rows (three quarters) and the button bar all
	 * derive from it.
	 */
	private int HEIGHT_LABEL;
	private GradientDrawable shape;
	/**
	 * Height in pixels of the divider line along the bottom of the header.
	 */
	private int BODERFOOTER = 2;
	/**
	 * Current padding in pixels for the preview and the display text; the padding listener writes
	 * it, and the radius and stroke listeners read it back so a background change keeps the chosen
	 * padding on the preview.
	 */
	private int kPadding = 20;
	/**
	 * Last alignment picked by the three buttons; -1 means none yet, and then the preview keeps
	 * the centered gravity it is built with.
	 */
	int PARAGRAPH = -1;

	public ThemeBackgroundDialog(Activity activity) {
		super();
		this.activity = activity;
		// A CAMERA_HEIGHT of 1300 gives 100, so the header is 100px tall, the preview 300px and
		// each control row 75px.
		HEIGHT_LABEL = CameraScreen.CAMERA_HEIGHT / 13;
	}

	/**
	 * Must run before dialogThemeBackgroundText, which dereferences shape and tv_show_quotes
	 * unconditionally, so fields left unset end in a NullPointerException. The drawable reference
	 * is kept as given: the dialog edits this same object and assigns it as the background of the
	 * caller's text view.
	 */
	public void setParams(GradientDrawable shape, EditText edt_quote,
			TextView tv_show_quote) {
		this.shape = shape;
		this.edt_quotes = edt_quote;
		this.tv_show_quotes = tv_show_quote;
	}

	/**
	 * Each call inflates a fresh Dialog. PARAGRAPH is a field, so it carries over between calls on
	 * the same instance; kPadding starts again at 20px with the padding slider.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	/**
	 * Tham số truyền vào:
	 * @param mColorDialog: dialog chọn mã màu
	 * @param arrayListText: màu chữ và màu viền chữ
	 * @param arrLine: màu và kiểu đường kẻ 
	 */
	public void dialogThemeBackgroundText(ColorDialog mColorDialog,
			ArrayList<ObjectText> arrayListText, ArrayList<Integer> arrLine) {
		// Final so the Cancel and OK listeners can dismiss it.
		final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		dialog.setContentView(R.layout.textphoto__dialog_first);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		LinearLayout rootDialog = (LinearLayout) dialog
				.findViewById(R.id.rootDialog);

		// Header bar with the logo on the left, the title beside it, the theme on/off toggle on
		// the right and a thin divider at the bottom.
		RelativeLayout contantViewTop = new RelativeLayout(activity);
		RelativeLayout.LayoutParams paramsControllTop = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		contantViewTop.setLayoutParams(paramsControllTop);
		contantViewTop.setBackgroundColor(Color.parseColor(activity
				.getString(R.color.main_color)));
		rootDialog.addView(contantViewTop);

		ImageView buttonLogo = new ImageView(activity);
		RelativeLayout.LayoutParams paramsImageLogo = new RelativeLayout.LayoutParams(
				HEIGHT_LABEL, HEIGHT_LABEL);
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The logo is a square one label high, with a tenth of that as margin on every side (10px
		// at a label height of 100).
		int margin = HEIGHT_LABEL / 10;
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonLogo.setImageResource(R.drawable.logo_application);
		buttonLogo.setLayoutParams(paramsImageLogo);
		contantViewTop.addView(buttonLogo);

		TextView textname = new TextView(activity);
		textname.setText(activity.getString(R.string.str_text_theme));
		RelativeLayout.LayoutParams paramsName = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		// A left margin of one and a quarter label heights clears the logo: at 100 the logo with
		// its margins ends at 120, and the title starts at 125.
		paramsName.setMargins((HEIGHT_LABEL + HEIGHT_LABEL / 4), 0, 0, 0);
		textname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textname.setLayoutParams(paramsName);
		textname.setTextColor(Color.WHITE);
		MyTypeText.init(activity, textname, 1.0f);
		contantViewTop.addView(textname);

		ImageView checkUseTheme = new ImageView(activity);
		// The toggle image is twice as wide as it is tall, at three fifths of the header height:
		// 120x60 at a label height of 100. Integer division truncates first, so 98 gives 19*3 = 57
		// high and 114 wide.
		RelativeLayout.LayoutParams paramsCheckbox = new RelativeLayout.LayoutParams(
				HEIGHT_LABEL / 5 * 3 * 2, HEIGHT_LABEL / 5 * 3);
		paramsCheckbox.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		paramsCheckbox.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		paramsCheckbox.setMargins(0, 0, HEIGHT_LABEL / 8, 0);
		checkUseTheme.setLayoutParams(paramsCheckbox);
		checkUseTheme.setImageResource(R.drawable.textphoto_check);
		checkUseTheme.setScaleType(ScaleType.FIT_XY);
		contantViewTop.addView(checkUseTheme);

		TextView boderFooter = new TextView(activity);
		RelativeLayout.LayoutParams paramsBoder = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		boderFooter.setBackgroundColor(0x55000000);
		boderFooter.setLayoutParams(paramsBoder);
		contantViewTop.addView(boderFooter);

		LinearLayout.LayoutParams mParamsView0 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Message shown in place of the controls while the theme is off; the visibility blocks
		// below swap it with the six control rows.
		TextView tvShow = new TextView(activity);
		int padding = HEIGHT_LABEL / 3;
		tvShow.setPadding(padding, padding, padding, padding);
		tvShow.setLayoutParams(mParamsView0);
		tvShow.setText(activity.getString(R.string.str_need_enlable_theme));
		tvShow.setGravity(Gravity.CENTER);
		tvShow.setTextColor(Color.parseColor(activity.getString(R.color.black)));
		MyTypeText.init(activity, tvShow, 1.0f);
		rootDialog.addView(tvShow);

		// Preview area three label heights tall; tv_test_theme inside it receives the same shape,
		// padding and alignment as the display view while they change.
		LinearLayout mViewTest = new LinearLayout(activity);
		LinearLayout.LayoutParams mParamsView = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL * 3);
		mViewTest.setGravity(Gravity.CENTER);
		mViewTest.setLayoutParams(mParamsView);
		mViewTest.setBackgroundColor(Color.parseColor(activity
				.getString(R.color.white)));
		rootDialog.addView(mViewTest);

		// Starts centered on a theme background color resource. The background is always replaced
		// further down by the shared shape, while the gravity is replaced only when PARAGRAPH
		// holds 0, 1 or 2.
		TextView tv_test_theme = new TextView(activity);
		LinearLayout.LayoutParams mParamsTvdemo = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv_test_theme.setLayoutParams(mParamsTvdemo);
		tv_test_theme.setBackgroundColor(Color.parseColor(activity
				.getString(R.color.textphoto_text_bg_theme)));
		tv_test_theme.setText(activity.getString(R.string.str_text_theme_test));
		tv_test_theme.setGravity(Gravity.CENTER);
		MyTypeText.init(activity, tv_test_theme, 0.9f);

		mViewTest.addView(tv_test_theme);

		// Control rows are three quarters of a label height: 75px at 100, with the division done
		// before the multiply (98 gives 72).
		int HEIGHT_CONTROLL = (HEIGHT_LABEL / 4) * 3;
		LinearLayout mViewParagrap = new LinearLayout(activity);
		LinearLayout.LayoutParams mParamsParagrap = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (HEIGHT_LABEL / 4) * 3);
		mViewParagrap.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mViewParagrap.setLayoutParams(mParamsParagrap);
		mViewParagrap.setOrientation(LinearLayout.HORIZONTAL);
		rootDialog.addView(mViewParagrap);
		TextView tv_paragrap = new TextView(activity);
		LinearLayout.LayoutParams mParamsParagrapLb = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParamsParagrapLb.setMargins(HEIGHT_LABEL / 4, 0, 0, 0);
		tv_paragrap.setLayoutParams(mParamsParagrapLb);
		tv_paragrap.setText(activity.getString(R.string.str_text_paragrap));
		tv_paragrap.setTextColor(Color
				.parseColor(activity.getString(R.color.black)));
		MyTypeText.init(activity, tv_paragrap, 0.9f);
		mViewParagrap.addView(tv_paragrap);

		LinearLayout mViewParagrapControll = new LinearLayout(activity);
		LinearLayout.LayoutParams mParamsParagrapCt = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mViewParagrapControll.setLayoutParams(mParamsParagrapCt);
		mViewParagrap.addView(mViewParagrapControll);

		int padding1 = HEIGHT_LABEL / 6;

		// Each alignment button sits in its own weight-1 container so the three split the row
		// evenly; all three containers share this one LayoutParams object, so editing it changes
		// every one of them.
		LinearLayout mViewButton = new LinearLayout(activity);
		LinearLayout.LayoutParams mParamsParagrapBtn = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		mViewButton.setGravity(Gravity.CENTER);
		mViewButton.setLayoutParams(mParamsParagrapBtn);
		mViewParagrapControll.addView(mViewButton);

		// Square buttons as tall as the row, with the icon padded inward by a sixth of a label
		// height.
		LinearLayout.LayoutParams mParamsButton = new LinearLayout.LayoutParams(
				HEIGHT_LABEL / 4 * 3, HEIGHT_LABEL / 4 * 3);
		final ImageView button_text_left = new ImageView(activity);
		button_text_left.setLayoutParams(mParamsButton);
		button_text_left
				.setImageResource(R.drawable.textphoto__button_text_them_left);
		button_text_left
				.setBackgroundResource(R.drawable.background_editext_quotes);
		button_text_left.setScaleType(ScaleType.CENTER_INSIDE);
		button_text_left.setPadding(padding1, padding1, padding1, padding1);
		mViewButton.addView(button_text_left);

		LinearLayout mViewButton1 = new LinearLayout(activity);
		mViewButton1.setGravity(Gravity.CENTER);
		mViewButton1.setLayoutParams(mParamsParagrapBtn);
		mViewParagrapControll.addView(mViewButton1);

		final ImageView button_text_center = new ImageView(activity);
		button_text_center.setLayoutParams(mParamsButton);
		button_text_center
				.setImageResource(R.drawable.textphoto__button_text_them_center);
		button_text_center
				.setBackgroundResource(R.drawable.background_editext_quotes);
		button_text_center.setScaleType(ScaleType.CENTER_INSIDE);
		button_text_center
				.setPadding(padding1, padding1, padding1, padding1);
		mViewButton1.addView(button_text_center);

		LinearLayout mViewButton2 = new LinearLayout(activity);
		mViewButton2.setGravity(Gravity.CENTER);
		mViewButton2.setLayoutParams(mParamsParagrapBtn);
		mViewParagrapControll.addView(mViewButton2);

		final ImageView button_text_right = new ImageView(activity);
		button_text_right.setLayoutParams(mParamsButton);
		button_text_right
				.setImageResource(R.drawable.textphoto__button_text_them_right);
		button_text_right
				.setBackgroundResource(R.drawable.background_editext_quotes);
		button_text_right.setScaleType(ScaleType.CENTER_INSIDE);
		button_text_right
				.setPadding(padding1, padding1, padding1, padding1);
		mViewButton2.addView(button_text_right);

		// These params, with a small top margin, are reused for the radius, stroke and color rows,
		// so all four rows get the same height and spacing.
		LinearLayout mViewPadding = new LinearLayout(activity);
		LinearLayout.LayoutParams mParamsViewPadding = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_CONTROLL);
		mParamsViewPadding.setMargins(0, (HEIGHT_LABEL / 8), 0, 0);
		mViewPadding.setOrientation(LinearLayout.HORIZONTAL);
		mViewPadding.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mViewPadding.setLayoutParams(mParamsViewPadding);
		rootDialog.addView(mViewPadding);

		TextView tv_lbPadding = new TextView(activity);
		LinearLayout.LayoutParams mParamsPaddingLb = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mParamsPaddingLb.setMargins(HEIGHT_LABEL / 4, 0, 0, 0);
		tv_lbPadding.setLayoutParams(mParamsPaddingLb);
		tv_lbPadding.setText(activity.getString(R.string.str_padding_text));
		tv_lbPadding.setTextColor(Color
				.parseColor(activity.getString(R.color.black)));
		MyTypeText.init(activity, tv_lbPadding, 0.9f);
		mViewPadding.addView(tv_lbPadding);

		LinearLayout.LayoutParams mParamsradiusLb = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		final SeekBar bar_padding = new SeekBar(activity);
		Drawable mDrawable0 = activity.getResources().getDrawable(
				R.drawable.textphoto__seek_progress);
		Drawable thumb0 = activity.getResources().getDrawable(
				R.drawable.textphoto__seek_thumb);
		bar_padding.setLayoutParams(mParamsradiusLb);
		bar_padding.setProgressDrawable(mDrawable0);
		// Set against the default range; overridden further down, where the maximum becomes 4000
		// and the progress 2000.
		bar_padding.setProgress(18);
		bar_padding.setThumb(thumb0);
		mViewPadding.addView(bar_padding);

		LinearLayout mViewRadius = new LinearLayout(activity);
		mViewRadius.setOrientation(LinearLayout.HORIZONTAL);
		mViewRadius.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mViewRadius.setLayoutParams(mParamsViewPadding);
		rootDialog.addView(mViewRadius);

		TextView tv_str_radius = new TextView(activity);
		tv_str_radius.setLayoutParams(mParamsPaddingLb);
		tv_str_radius.setText(activity.getString(R.string.str_radius));
		tv_str_radius.setTextColor(Color
				.parseColor(activity.getString(R.color.black)));
		MyTypeText.init(activity, tv_str_radius, 0.9f);
		mViewRadius.addView(tv_str_radius);

		final SeekBar bar_radius = new SeekBar(activity);
		Drawable mDrawable1 = activity.getResources().getDrawable(
				R.drawable.textphoto__seek_progress);
		Drawable thumb1 = activity.getResources().getDrawable(
				R.drawable.textphoto__seek_thumb);
		bar_radius.setLayoutParams(mParamsradiusLb);
		bar_radius.setProgressDrawable(mDrawable1);
		bar_radius.setProgress(18);
		bar_radius.setThumb(thumb1);
		mViewRadius.addView(bar_radius);

		LinearLayout mViewStoke = new LinearLayout(activity);
		mViewStoke.setOrientation(LinearLayout.HORIZONTAL);
		mViewStoke.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mViewStoke.setLayoutParams(mParamsViewPadding);
		rootDialog.addView(mViewStoke);

		TextView tv_Stoke = new TextView(activity);
		tv_Stoke.setLayoutParams(mParamsPaddingLb);
		tv_Stoke.setText(activity.getString(R.string.str_stocke));
		tv_Stoke.setTextColor(Color
				.parseColor(activity.getString(R.color.black)));
		MyTypeText.init(activity, tv_Stoke, 0.9f);
		mViewStoke.addView(tv_Stoke);

		// Square color swatch, three quarters of the row height, shared by the stroke and
		// background swatches.
		LinearLayout.LayoutParams mParamsStokeLb = new LinearLayout.LayoutParams(
				(HEIGHT_CONTROLL / 4) * 3, (HEIGHT_CONTROLL / 4) * 3);
		mParamsStokeLb.setMargins(HEIGHT_CONTROLL / 4, 0, 0, 0);

		final TextView btn_color_stoke = new TextView(activity);
		btn_color_stoke.setLayoutParams(mParamsStokeLb);
		btn_color_stoke
				.setBackgroundResource(R.drawable.textphoto__background_text_label);
		mViewStoke.addView(btn_color_stoke);

		LinearLayout.LayoutParams mParamsStoke = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mParamsStoke.setMargins(0, 0, 0, 0);
		final SeekBar bar_stoke = new SeekBar(activity);
		Drawable mDrawable2 = activity.getResources().getDrawable(
				R.drawable.textphoto__seek_progress);
		Drawable thumb2 = activity.getResources().getDrawable(
				R.drawable.textphoto__seek_thumb);
		bar_stoke.setLayoutParams(mParamsStoke);
		bar_stoke.setProgressDrawable(mDrawable2);
		bar_stoke.setProgress(18);
		bar_stoke.setThumb(thumb2);
		mViewStoke.addView(bar_stoke);

		LinearLayout mViewBgColor = new LinearLayout(activity);
		mViewBgColor.setOrientation(LinearLayout.HORIZONTAL);
		mViewBgColor.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mViewBgColor.setLayoutParams(mParamsViewPadding);
		rootDialog.addView(mViewBgColor);

		TextView tv_BgColor = new TextView(activity);
		tv_BgColor.setLayoutParams(mParamsPaddingLb);
		tv_BgColor.setText(activity
				.getString(R.string.str_color_background_text));
		tv_BgColor.setTextColor(Color.parseColor(activity
				.getString(R.color.black)));
		MyTypeText.init(activity, tv_BgColor, 0.9f);
		mViewBgColor.addView(tv_BgColor);

		TextView btn_color_bg = new TextView(activity);
		btn_color_bg.setLayoutParams(mParamsStokeLb);
		btn_color_bg
				.setBackgroundResource(R.drawable.textphoto__background_text_label);
		mViewBgColor.addView(btn_color_bg);

		// Initial visibility follows the persisted flag. The click handler below applies the same
		// two states, so any row added must be handled in both places.
		if (ContantData.isUseTheme) {
			checkUseTheme.setImageResource(R.drawable.textphoto_check);
			tvShow.setVisibility(View.GONE);
			mViewTest.setVisibility(View.VISIBLE);
			mViewParagrap.setVisibility(View.VISIBLE);
			mViewPadding.setVisibility(View.VISIBLE);
			mViewRadius.setVisibility(View.VISIBLE);
			mViewStoke.setVisibility(View.VISIBLE);
			mViewBgColor.setVisibility(View.VISIBLE);
		} else {
			checkUseTheme.setImageResource(R.drawable.textphoto_uncheck);
			tvShow.setVisibility(View.VISIBLE);
			mViewTest.setVisibility(View.GONE);
			mViewParagrap.setVisibility(View.GONE);
			mViewPadding.setVisibility(View.GONE);
			mViewRadius.setVisibility(View.GONE);
			mViewStoke.setVisibility(View.GONE);
			mViewBgColor.setVisibility(View.GONE);
		}

		// The toggle writes ContantData.isUseTheme at once rather than on OK, so Cancel after a
		// toggle still leaves the flag changed; the display view's background is updated only by
		// OK.
		checkUseTheme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ContantData.isUseTheme) {
					ContantData.isUseTheme = false;
					checkUseTheme.setImageResource(R.drawable.textphoto_uncheck);
					tvShow.setVisibility(View.VISIBLE);
					mViewTest.setVisibility(View.GONE);
					mViewParagrap.setVisibility(View.GONE);
					mViewPadding.setVisibility(View.GONE);
					mViewRadius.setVisibility(View.GONE);
					mViewStoke.setVisibility(View.GONE);
					mViewBgColor.setVisibility(View.GONE);
				} else {
					ContantData.isUseTheme = true;
					checkUseTheme.setImageResource(R.drawable.textphoto_check);
					tvShow.setVisibility(View.GONE);
					mViewTest.setVisibility(View.VISIBLE);
					mViewParagrap.setVisibility(View.VISIBLE);
					mViewPadding.setVisibility(View.VISIBLE);
					mViewRadius.setVisibility(View.VISIBLE);
					mViewStoke.setVisibility(View.VISIBLE);
					mViewBgColor.setVisibility(View.VISIBLE);
				}
			}
		});
		// Rebuilds the shared drawable from the stored radius, fill and stroke before the dialog
		// shows, so the preview starts from the saved style.
		shape.setCornerRadius(ContantData.INT_RADIUS);
		shape.setColor(ContantData.COLOR_TEXT_BACKGROUND);
		shape.setStroke(ContantData.INT_STOKE, ContantData.COLOR_TEXT_STOKE);
		tv_test_theme.setBackgroundDrawable(shape);

		// PARAGRAPH: 0 = left, 1 = center, 2 = right
		switch (PARAGRAPH) {
		case 0: {
			tv_test_theme.setGravity(Gravity.LEFT);
			break;
		}
		case 1: {
			tv_test_theme.setGravity(Gravity.CENTER);
			break;
		}
		case 2: {
			tv_test_theme.setGravity(Gravity.RIGHT);
			break;
		}
		// -1, or any value other than 0, 1 or 2, leaves the CENTER gravity from the preview's
		// setup.
		default:
			break;
		}

		// Each alignment button applies its gravity right away to the preview, the display view
		// and the edit field, and records PARAGRAPH so that reopening the dialog on this instance
		// restores the preview's alignment; Cancel does not undo it.
		button_text_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_test_theme.setGravity(Gravity.LEFT);
				PARAGRAPH = 0;
				tv_show_quotes.setGravity(Gravity.LEFT);
				edt_quotes.setGravity(Gravity.LEFT);
			}
		});

		button_text_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PARAGRAPH = 1;
				tv_test_theme.setGravity(Gravity.CENTER);
				tv_show_quotes.setGravity(Gravity.CENTER);
				edt_quotes.setGravity(Gravity.CENTER);
			}
		});

		button_text_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PARAGRAPH = 2;
				tv_test_theme.setGravity(Gravity.RIGHT);
				tv_show_quotes.setGravity(Gravity.RIGHT);
				edt_quotes.setGravity(Gravity.RIGHT);
			}
		});

		// A range of 0..4000, divided by 100 in the listener, gives 0..40px; the starting progress
		// of 2000 matches the 20px default because 2000 / 100 = 20.
		bar_padding.setMax(4000);
		int value_padding = 20;
		// Resets the shared padding to 20px on every opening, whatever the slider was left at
		// before.
		kPadding = value_padding;

		bar_padding.setProgress(2000);
		// Padding is set directly here because the listener is attached only afterwards, so
		// setProgress(2000) does not trigger it.
		tv_test_theme.setPadding(value_padding, value_padding, value_padding,
				value_padding);
		tv_show_quotes.setPadding(value_padding, value_padding, value_padding,
				value_padding);

		bar_padding.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Float division, then truncation: progress 2599 gives 25.99 and a padding of
				// 25px, and progress 0 gives no padding.
				float mprogress = (float) progress / 100f;
				kPadding = (int) (mprogress);
				Logcat.e("setPadding", "k = " + kPadding);
				tv_test_theme.setPadding(kPadding, kPadding, kPadding,
						kPadding);
				tv_show_quotes.setPadding(kPadding, kPadding, kPadding,
						kPadding);
			}
		});

		// The radius slider works in hundredths: a maximum of 10000 maps to a radius of 0..100,
		// and a stored radius of 12 puts the thumb at 1200. A stored value above 100 is clamped by
		// the SeekBar to its maximum.
		bar_radius.setMax(10000);
		bar_radius.setProgress(ContantData.INT_RADIUS * 100);

		bar_radius.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Integer division: progress 1250 gives a radius of 12. It is written to
				// ContantData at once, so it stays even if the dialog is cancelled.
				int value = progress / 100;
				Logcat.e("max radius", "progress = " + value);
				ContantData.INT_RADIUS = (value);
				// Fill and stroke are set again along with the radius, then the drawable is
				// reassigned to the preview and to the display view, and the preview's padding is
				// restored from kPadding.
				shape.setCornerRadius(ContantData.INT_RADIUS);
				shape.setColor(ContantData.COLOR_TEXT_BACKGROUND);
				shape.setStroke(ContantData.INT_STOKE,
						ContantData.COLOR_TEXT_STOKE);
				tv_test_theme.setBackgroundDrawable(shape);
				tv_show_quotes.setBackgroundDrawable(shape);
				tv_test_theme.setPadding(kPadding, kPadding, kPadding, kPadding);

			}
		});

		// Stroke width also works in hundredths: 0..3000 gives 0..30px, and the thumb starts at
		// the stored width times 100.
		bar_stoke.setMax(3000);
		bar_stoke.setProgress(ContantData.INT_STOKE * 100);
		bar_stoke.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Logcat.e(" bar_stoke", "progress = " + progress);

				// Progress 250 gives a width of 2. Only the width changes here, and the stroke
				// color stays ContantData.COLOR_TEXT_STOKE.
				int value = progress / 100;
				ContantData.INT_STOKE = (value);
				shape.setStroke(value, ContantData.COLOR_TEXT_STOKE);
				tv_test_theme.setBackgroundDrawable(shape);
				tv_show_quotes.setBackgroundDrawable(shape);
				tv_test_theme.setPadding(kPadding, kPadding, kPadding, kPadding);
			}
		});

		// Color picking is handed to the ColorDialog, along with the background type constant, the
		// current background color and the two lists passed in; the preview shape is not touched
		// here.
		btn_color_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mColorDialog.getColorPicker(activity, arrayListText, arrLine,
						ContantData.TYPE_TEXT_COLOR_BACKGROUND, ContantData.COLOR_TEXT_BACKGROUND);
			}
		});
		// Same hand-off for the stroke color, using the stroke type constant and the current
		// stroke color.
		btn_color_stoke.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mColorDialog.getColorPicker(activity, arrayListText, arrLine,
						ContantData.TYPE_TEXT_COLOR_STOKE, ContantData.COLOR_TEXT_STOKE);
			}
		});

		// Bottom bar with two equal-weight buttons, Cancel then OK, each with a quarter-label
		// margin on both sides.
		LinearLayout menuButton = new LinearLayout(activity);
		LinearLayout.LayoutParams mParamsMenu = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);

		mParamsMenu.setMargins(0, HEIGHT_LABEL / 4, 0, 0);
		menuButton.setOrientation(LinearLayout.HORIZONTAL);
		menuButton.setLayoutParams(mParamsMenu);
		rootDialog.addView(menuButton);
		// The buttons are a fifth shorter than the bar: 80px inside a 100px bar at a label height
		// of 100.
		LinearLayout.LayoutParams mParamsBtn = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL - (HEIGHT_LABEL / 5),
				1.0f);

		mParamsBtn
				.setMargins(HEIGHT_LABEL / 4, 0, HEIGHT_LABEL / 4, 0);
		Button btn_cancel = new Button(activity);
		btn_cancel.setLayoutParams(mParamsBtn);
		btn_cancel.setBackgroundResource(R.drawable.button_bg_custom);
		btn_cancel.setTextColor(Color.parseColor(activity
				.getString(R.color.white)));
		MyTypeText.init(activity, btn_cancel, 0.9f);
		menuButton.addView(btn_cancel);

		Button btn_ok = new Button(activity);
		btn_ok.setLayoutParams(mParamsBtn);
		btn_ok.setBackgroundResource(R.drawable.button_bg_custom);
		btn_ok.setTextColor(Color.parseColor(activity
				.getString(R.color.white)));
		MyTypeText.init(activity, btn_ok, 0.9f);
		menuButton.addView(btn_ok);

		// Cancel only dismisses. Changes already made by the toggle, the sliders and the alignment
		// buttons remain in ContantData, in the shared drawable and in the caller's views.
		btn_cancel.setText(activity.getText(android.R.string.no));
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_ok.setText(activity.getText(android.R.string.yes));
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// OK sets the display view's background from the flag: the shared drawable when
				// the theme is on, and a fully transparent color (alpha 0) when it is off.
				if (ContantData.isUseTheme) {
					tv_show_quotes.setBackgroundDrawable(shape);
				} else {
					tv_show_quotes.setBackgroundColor(0x00FFFFFF);
				}
				dialog.dismiss();
			}
		});
		// Shown last, after every view and listener is attached.
		dialog.show();
	}

}
