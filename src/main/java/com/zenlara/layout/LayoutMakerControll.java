/*
 * Builds, in code, a bottom control bar for a text-on-photo editor and keeps references to its
 * widgets so other code can wire them up. The caller must call setSizeImg before init, because
 * every size, margin and padding in the bar is derived from that one value by integer division,
 * and a zero gives zero-sized views. init creates the whole tree once: a bar of eight
 * icon-and-label buttons in a horizontal scroll view, a text-size seek bar panel and a font list
 * panel in the same band, and an apply button pinned at the right. The getters hand out those
 * views, and each stays null until init has run.
 */
package com.zenlara.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlara.application.HorizontalListView;
import com.zenlara.application.ConfigApplication;
import com.zenlara.application.MyTypeText;
import com.zenlara.text.photo.R;

/**
 * Although this extends Activity, it is created with a Context and builds every view and resource
 * lookup from that stored context, not from itself.
 */
public class LayoutMakerControll extends Activity {

	/**
	 * Used by every view constructor and resource lookup in init, so replacing it with setContext
	 * affects only views built by a later init call.
	 */
	private Context context;
	/**
	 * sizeImg is the bar height in pixels and the base of every dimension in init. The two colors
	 * are ARGB ints with full alpha, and init does not read them or BODERFOOTER.
	 */
	private int sizeImg, BODERFOOTER = 2, colorText = Color.WHITE,
			bacgroundColor = 0xFF252525;
	/**
	 * rootControll is the tree's root, which init returns. view_size_text and view_text_font are
	 * the overlay panels that sit over the button strip.
	 */
	private RelativeLayout rootControll, view_size_text, view_text_font;
	/**
	 * Every button is assigned in init and tagged with a distinct ConfigApplication value, which
	 * is how they can be told apart in a shared listener.
	 */
	private ImageView button_resize, button_edit_text, button_text_color,
			button_text_size, button_text_font, button_help, button_text_theme,button_size_text_bound;
	private SeekBar seekBarTextSize;
	private HorizontalListView listTextFont;
	private TextView buttonApplyChange;
	private HorizontalScrollView scrollView;

	/**
	 * Stores the context only. No view exists until init runs, so every view getter returns null
	 * before then.
	 */
	public LayoutMakerControll(Context context) {
		this.context = context;

	}

	/**
	 * Each call builds a fresh tree and overwrites every view field, so views from an earlier call
	 * are no longer reachable from this object.
	 */
	public RelativeLayout init() {
		// Division comes before multiplication, so the result is rounded down first. For sizeImg
		// 99 the button size is 19*3 = 57, not 59.
		int SIZE_BUTTON = getSizeImg() / 5 * 3;
		int SIZE_TEXT = getSizeImg() / 5 * 2;
		// With sizeImg 100 this gives button 60, label height 40, padding 7, marginRight 100 and
		// SIZE1 14.
		int padding_button = getSizeImg() / 13;
		int marginRight = getSizeImg();
		int SIZE1 = padding_button * 2;

		// Param...................................................................................................................................
		LinearLayout.LayoutParams mParamsSubMenu = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// These three LayoutParams objects are shared by all eight buttons, labels and sub-menus,
		// so a change to one object's fields would reach every view that holds it.
		LinearLayout.LayoutParams mParamsButton = new LinearLayout.LayoutParams(
				SIZE_BUTTON, SIZE_BUTTON);
		LinearLayout.LayoutParams mParamsLabel = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, SIZE_TEXT);
		// Half the padding again on each side of a label. With padding 7 this is 7 + 3 = 10, which
		// widens each column beyond its 60px icon.
		int p1 = padding_button + padding_button / 2;
		mParamsLabel.setMargins(p1, 0, p1, 0);

		// Root Controll............................................................................................................................
		rootControll = new RelativeLayout(context);
		// The bar spans the full width and is exactly sizeImg tall. It is pinned to the bottom of
		// its parent, a rule that takes effect only when that parent is a RelativeLayout.
		RelativeLayout.LayoutParams paramsControllTop = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getSizeImg());
		paramsControllTop
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		rootControll.setLayoutParams(paramsControllTop);

		// _______Param_______
		RelativeLayout.LayoutParams paramsScrollView = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, getSizeImg());
		// The right margin equals the width of the apply column (marginRight + SIZE1), so the
		// strip stops where the apply button begins. With sizeImg 100 that is 100 + 14 = 114.
		paramsScrollView.setMargins(0, 0, marginRight + SIZE1, 0);

		// scrollView
		scrollView = new HorizontalScrollView(context);
		scrollView.setLayoutParams(paramsScrollView);
		rootControll.addView(scrollView);

		LinearLayout.LayoutParams mParamsControll = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The horizontal row is the scroll view's only child, as HorizontalScrollView allows just
		// one direct child. All sub-menus go into this row, in the order they are added.
		LinearLayout mLayoutControll = new LinearLayout(context);
		mLayoutControll.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutControll.setLayoutParams(mParamsControll);
		scrollView.addView(mLayoutControll);

		// Control SubMenu____________________________________
		// __________________________________________Resize______________________________________
		LinearLayout mLayoutSubMenu0 = new LinearLayout(context);
		mLayoutSubMenu0.setGravity(Gravity.CENTER);
		mLayoutSubMenu0.setOrientation(LinearLayout.VERTICAL);
		mLayoutSubMenu0.setLayoutParams(mParamsSubMenu);
		mLayoutControll.addView(mLayoutSubMenu0);

		button_resize = new ImageView(context);
		button_resize.setPadding(padding_button, padding_button,
				padding_button, padding_button);
		button_resize.setLayoutParams(mParamsButton);
		// FIT_XY stretches the icon to the 60px square less the padding on each side, ignoring its
		// aspect ratio.
		button_resize.setScaleType(ScaleType.FIT_XY);
		button_resize
				.setImageResource(R.drawable.textphoto__button_move_quotes);
		// The integer tags are the only per-button identifier set here. None is repeated, so new
		// buttons need an unused value.
		button_resize.setTag(ConfigApplication.tagbuttonMove);
		mLayoutSubMenu0.addView(button_resize);

		// Labels share one color resource and one MyTypeText.init call with 0.7f. They differ only
		// in their string resource.
		TextView tv_Label0 = new TextView(context);
		tv_Label0.setLayoutParams(mParamsLabel);
		tv_Label0.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_Label0.setText(context.getString(R.string.str_resize));
		tv_Label0.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label0, 0.7f);
		mLayoutSubMenu0.addView(tv_Label0);

		// ____________________________________Edit Text______________________________________
		LinearLayout mLayoutSubMenu1 = new LinearLayout(context);
		mLayoutSubMenu1.setGravity(Gravity.CENTER);
		mLayoutSubMenu1.setOrientation(LinearLayout.VERTICAL);
		mLayoutSubMenu1.setLayoutParams(mParamsSubMenu);
		mLayoutControll.addView(mLayoutSubMenu1);

		button_edit_text = new ImageView(context);
		button_edit_text.setPadding(padding_button, padding_button,
				padding_button, padding_button);
		button_edit_text.setLayoutParams(mParamsButton);
		button_edit_text.setScaleType(ScaleType.FIT_XY);
		button_edit_text
				.setImageResource(R.drawable.textphoto__button_edit_text_quotes);
		button_edit_text.setTag(ConfigApplication.tagbuttonEditText);
		mLayoutSubMenu1.addView(button_edit_text);

		TextView tv_Label1 = new TextView(context);
		tv_Label1.setLayoutParams(mParamsLabel);
		tv_Label1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_Label1.setText(context.getString(R.string.str_edit_text));
		tv_Label1.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label1, 0.7f);
		mLayoutSubMenu1.addView(tv_Label1);
		// ____________________________________Text Color______________________________________
		LinearLayout mLayoutSubMenu2 = new LinearLayout(context);
		mLayoutSubMenu2.setGravity(Gravity.CENTER);
		mLayoutSubMenu2.setOrientation(LinearLayout.VERTICAL);
		mLayoutSubMenu2.setLayoutParams(mParamsSubMenu);
		mLayoutControll.addView(mLayoutSubMenu2);

		button_text_color = new ImageView(context);
		button_text_color.setPadding(padding_button, padding_button,
				padding_button, padding_button);
		button_text_color.setLayoutParams(mParamsButton);
		button_text_color.setScaleType(ScaleType.FIT_XY);
		button_text_color
				.setImageResource(R.drawable.textphoto__button_color_text_quotes);
		button_text_color.setTag(ConfigApplication.tagbuttonTextColor);
		mLayoutSubMenu2.addView(button_text_color);

		TextView tv_Label2 = new TextView(context);
		tv_Label2.setLayoutParams(mParamsLabel);
		tv_Label2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_Label2.setText(context.getString(R.string.str_textcolor));
		tv_Label2.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label2, 0.7f);
		mLayoutSubMenu2.addView(tv_Label2);

		// ____________________________________Edit Size______________________________________
		LinearLayout mLayoutSubMenu3 = new LinearLayout(context);
		mLayoutSubMenu3.setGravity(Gravity.CENTER);
		mLayoutSubMenu3.setOrientation(LinearLayout.VERTICAL);
		mLayoutSubMenu3.setLayoutParams(mParamsSubMenu);
		mLayoutControll.addView(mLayoutSubMenu3);

		button_text_size = new ImageView(context);
		button_text_size.setPadding(padding_button, padding_button,
				padding_button, padding_button);
		button_text_size.setLayoutParams(mParamsButton);
		button_text_size.setScaleType(ScaleType.FIT_XY);
		button_text_size
				.setImageResource(R.drawable.textphoto__button_size_text_quotes);
		button_text_size.setTag(ConfigApplication.tagbuttonTextSize);
		mLayoutSubMenu3.addView(button_text_size);

		TextView tv_Label3 = new TextView(context);
		tv_Label3.setLayoutParams(mParamsLabel);
		tv_Label3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_Label3.setText(context.getString(R.string.str_text_size));
		tv_Label3.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label3, 0.7f);
		mLayoutSubMenu3.addView(tv_Label3);

		// ____________________________________Edit Font______________________________________
		LinearLayout mLayoutSubMenu4 = new LinearLayout(context);
		mLayoutSubMenu4.setGravity(Gravity.CENTER);
		mLayoutSubMenu4.setOrientation(LinearLayout.VERTICAL);
		mLayoutSubMenu4.setLayoutParams(mParamsSubMenu);
		mLayoutControll.addView(mLayoutSubMenu4);

		button_text_font = new ImageView(context);
		button_text_font.setPadding(padding_button, padding_button,
				padding_button, padding_button);
		button_text_font.setLayoutParams(mParamsButton);
		button_text_font.setScaleType(ScaleType.FIT_XY);
		button_text_font
				.setImageResource(R.drawable.textphoto__button_font_text_qotes);
		button_text_font.setTag(ConfigApplication.tagbuttonTextFont);
		mLayoutSubMenu4.addView(button_text_font);

		TextView tv_Label4 = new TextView(context);
		tv_Label4.setLayoutParams(mParamsLabel);
		tv_Label4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_Label4.setText(context.getString(R.string.str_text_font));
		tv_Label4.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label4, 0.7f);
		mLayoutSubMenu4.addView(tv_Label4);

		// ____________________________________Edit Theme______________________________________
		LinearLayout mLayoutSubMenu5 = new LinearLayout(context);
		mLayoutSubMenu5.setGravity(Gravity.CENTER);
		mLayoutSubMenu5.setOrientation(LinearLayout.VERTICAL);
		mLayoutSubMenu5.setLayoutParams(mParamsSubMenu);
		mLayoutControll.addView(mLayoutSubMenu5);

		button_text_theme = new ImageView(context);
		button_text_theme.setPadding(padding_button, padding_button,
				padding_button, padding_button);
		button_text_theme.setLayoutParams(mParamsButton);
		button_text_theme.setScaleType(ScaleType.FIT_XY);
		button_text_theme
				.setImageResource(R.drawable.textphoto__button_theme_text_qotes);
		button_text_theme.setTag(ConfigApplication.tagbuttonTextTheme);
		mLayoutSubMenu5.addView(button_text_theme);

		TextView tv_Label5 = new TextView(context);
		tv_Label5.setLayoutParams(mParamsLabel);
		tv_Label5.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_Label5.setText(context.getString(R.string.str_text_theme));
		tv_Label5.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label5, 0.7f);
		mLayoutSubMenu5.addView(tv_Label5);

		// ____________________________________Bound text ______________________________________
				LinearLayout mLayoutSubMenu7 = new LinearLayout(context);
				mLayoutSubMenu7.setGravity(Gravity.CENTER);
				mLayoutSubMenu7.setOrientation(LinearLayout.VERTICAL);
				mLayoutSubMenu7.setLayoutParams(mParamsSubMenu);
				mLayoutControll.addView(mLayoutSubMenu7);

				button_size_text_bound = new ImageView(context);
				button_size_text_bound.setPadding(padding_button, padding_button,
						padding_button, padding_button);
				button_size_text_bound.setLayoutParams(mParamsButton);
				button_size_text_bound.setScaleType(ScaleType.FIT_XY);
				button_size_text_bound
						.setImageResource(R.drawable.textphoto__button_boder_text_qotes);
				button_size_text_bound.setTag(ConfigApplication.tagbuttonSizeBound);
				mLayoutSubMenu7.addView(button_size_text_bound);

				TextView tv_Label7 = new TextView(context);
				tv_Label7.setLayoutParams(mParamsLabel);
				tv_Label7.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				tv_Label7.setText(context.getString(R.string.str_textsize_bound));
				tv_Label7.setTextColor(Color.parseColor(context
						.getString(R.color.color_text_layout_controll)));
				MyTypeText.init(context, tv_Label7, 0.7f);
				mLayoutSubMenu7.addView(tv_Label7);
		// ____________________________________Help______________________________________
		LinearLayout mLayoutSubMenu8 = new LinearLayout(context);
		mLayoutSubMenu8.setGravity(Gravity.CENTER);
		mLayoutSubMenu8.setOrientation(LinearLayout.VERTICAL);
		mLayoutSubMenu8.setLayoutParams(mParamsSubMenu);
		mLayoutControll.addView(mLayoutSubMenu8);

		button_help = new ImageView(context);
		button_help.setPadding(padding_button, padding_button, padding_button,
				padding_button);
		button_help.setLayoutParams(mParamsButton);
		button_help.setScaleType(ScaleType.FIT_XY);
		button_help.setImageResource(R.drawable.textphoto__button_help);
		button_help.setTag(ConfigApplication.tagbuttonHelp);
		mLayoutSubMenu8.addView(button_help);

		TextView tv_Label8 = new TextView(context);
		tv_Label8.setLayoutParams(mParamsLabel);
		tv_Label8.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		tv_Label8.setText(context.getString(R.string.textphoto_str_help));
		tv_Label8.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label8, 0.7f);
		mLayoutSubMenu8.addView(tv_Label8);

		// Set size text +++++++++++++++++++++++++
		view_size_text = new RelativeLayout(context);
		view_size_text.setLayoutParams(paramsScrollView);

		RelativeLayout.LayoutParams mParamsradiusLb = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mParamsradiusLb.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// The seek bar and the font list share these params: centred, with a left and bottom
		// margin of sizeImg/8, which is 12 for sizeImg 100.
		mParamsradiusLb.setMargins(getSizeImg() / 8, 0, 0, getSizeImg() / 8);

		seekBarTextSize = new SeekBar(context);
		Drawable mDrawable = context.getResources().getDrawable(
				R.drawable.textphoto__seek_progress);
		Drawable thumb = context.getResources().getDrawable(
				R.drawable.textphoto__seek_thumb);
		seekBarTextSize.setLayoutParams(mParamsradiusLb);
		seekBarTextSize.setProgressDrawable(mDrawable);
		// Starts at 18 on the bar's own range. The progress drawable is set before this call and
		// the thumb after it.
		seekBarTextSize.setProgress(18);
		seekBarTextSize.setThumb(thumb);
		view_size_text.addView(seekBarTextSize);

		rootControll.addView(view_size_text);

		// Set font text........................................................................................................................................
		view_text_font = new RelativeLayout(context);
		// The font panel also uses paramsScrollView. Being added after the size panel, it is drawn
		// above it when both are visible.
		view_text_font.setLayoutParams(paramsScrollView);
		listTextFont = new HorizontalListView(context);
		listTextFont.setLayoutParams(mParamsradiusLb);
		view_text_font.addView(listTextFont);
		rootControll.addView(view_text_font);

		// RootApply---------------------------------------------------------------------
		int height = getSizeImg() / 4 * 3;
		int p2 = getSizeImg() / 4 / 2;
		RelativeLayout mRootApply = new RelativeLayout(context);
		// This column is as wide as the scroll view's right margin, so the two tile the bar's
		// width exactly.
		RelativeLayout.LayoutParams mParamsRootApply = new RelativeLayout.LayoutParams(
				marginRight+SIZE1, LayoutParams.MATCH_PARENT);
		// With full height, the centring has no visible vertical effect, and the right-alignment
		// rule places the column at the right edge.
		mParamsRootApply.addRule(RelativeLayout.CENTER_IN_PARENT,
				RelativeLayout.TRUE);
		mParamsRootApply.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		mRootApply.setLayoutParams(mParamsRootApply);
		rootControll.addView(mRootApply);
		
		// Width marginRight plus SIZE1/2 on each side adds up to the column width: 7 + 100 + 7 =
		// 114 for sizeImg 100.
		RelativeLayout.LayoutParams mParamsButton1 = new RelativeLayout.LayoutParams(
				marginRight, height);
		mParamsButton1.setMargins(SIZE1 / 2, p2, SIZE1 / 2, p2);

		buttonApplyChange = new TextView(context);
		buttonApplyChange.setPadding(padding_button, padding_button,
				padding_button, padding_button);
		buttonApplyChange.setLayoutParams(mParamsButton1);
		buttonApplyChange.setBackgroundResource(R.drawable.textphoto__background_apply);
		// This tag marks the apply button. It is the only clickable view here that is a TextView,
		// not an ImageView.
		buttonApplyChange.setTag(ConfigApplication.tagbuttonApply);
		buttonApplyChange.setText(context.getString(R.string.str_apply));
		buttonApplyChange.setGravity(Gravity.CENTER);
		buttonApplyChange.setTextColor(Color.parseColor(context
				.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, buttonApplyChange, 0.7f);
		mRootApply.addView(buttonApplyChange);

		// The caller still has to add the returned view to a parent.
		return rootControll;
	}

	public TextView getButtonApplyChange() {
		return buttonApplyChange;
	}

	/**
	 * Setters here replace only the field reference. The view built by init stays in the tree, so
	 * swapping a widget through a setter does not change what is shown.
	 */
	public void setButtonApplyChange(TextView buttonApplyChange) {
		this.buttonApplyChange = buttonApplyChange;
	}

	public ImageView getButton_help() {
		return button_help;
	}

	public void setButton_help(ImageView button_help) {
		this.button_help = button_help;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Read by init for every dimension, so it must be set first. Changing it later resizes nothing
	 * until init is called again.
	 */
	public int getSizeImg() {
		return sizeImg;
	}

	public void setSizeImg(int sizeImg) {
		this.sizeImg = sizeImg;
	}

	public int getBODERFOOTER() {
		return BODERFOOTER;
	}

	public void setBODERFOOTER(int bODERFOOTER) {
		BODERFOOTER = bODERFOOTER;
	}

	public int getColorText() {
		return colorText;
	}

	public void setColorText(int colorText) {
		this.colorText = colorText;
	}

	public int getBacgroundColor() {
		return bacgroundColor;
	}

	public void setBacgroundColor(int bacgroundColor) {
		this.bacgroundColor = bacgroundColor;
	}

	public RelativeLayout getRootControll() {
		return rootControll;
	}

	public void setRootControll(RelativeLayout rootControll) {
		this.rootControll = rootControll;
	}

	/**
	 * Returned so other code can show or hide this panel over the button strip. init itself never
	 * changes its visibility.
	 */
	public RelativeLayout getView_size_text() {
		return view_size_text;
	}

	public void setView_size_text(RelativeLayout view_size_text) {
		this.view_size_text = view_size_text;
	}

	public RelativeLayout getView_text_font() {
		return view_text_font;
	}

	public void setView_text_font(RelativeLayout view_text_font) {
		this.view_text_font = view_text_font;
	}

	/**
	 * The bar's progress stays at 18 until something else changes it. No listener is attached
	 * here.
	 */
	public SeekBar getSeekBarTextSize() {
		return seekBarTextSize;
	}

	public void setSeekBarTextSize(SeekBar seekBarTextSize) {
		this.seekBarTextSize = seekBarTextSize;
	}

	/**
	 * The font list is created empty here. It gets no adapter inside this class.
	 */
	public HorizontalListView getListTextFont() {
		return listTextFont;
	}

	public void setListTextFont(HorizontalListView listTextFont) {
		this.listTextFont = listTextFont;
	}

	/**
	 * Gives access to the strip holding the eight buttons, for example to change its visibility
	 * when an overlay panel is in use.
	 */
	public HorizontalScrollView getScrollView() {
		return scrollView;
	}

	public void setScrollView(HorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public ImageView getButton_resize() {
		return button_resize;
	}

	public void setButton_resize(ImageView button_resize) {
		this.button_resize = button_resize;
	}

	public ImageView getButton_edit_text() {
		return button_edit_text;
	}

	public void setButton_edit_text(ImageView button_edit_text) {
		this.button_edit_text = button_edit_text;
	}

	public ImageView getButton_text_color() {
		return button_text_color;
	}

	public void setButton_text_color(ImageView button_text_color) {
		this.button_text_color = button_text_color;
	}

	public ImageView getButton_text_size() {
		return button_text_size;
	}

	public void setButton_text_size(ImageView button_text_size) {
		this.button_text_size = button_text_size;
	}

	public ImageView getButton_text_font() {
		return button_text_font;
	}

	public void setButton_text_font(ImageView button_text_font) {
		this.button_text_font = button_text_font;
	}

	
	public ImageView getButton_text_theme() {
		return button_text_theme;
	}

	public void setButton_text_theme(ImageView button_text_theme) {
		this.button_text_theme = button_text_theme;
	}

	/**
	 * This and the other button getters return the ImageViews tagged in init, or null if init has
	 * not run.
	 */
	public ImageView getButton_size_text_bound() {
		return button_size_text_bound;
	}

	public void setButton_size_text_bound(ImageView button_size_text_bound) {
		this.button_size_text_bound = button_size_text_bound;
	}



}
