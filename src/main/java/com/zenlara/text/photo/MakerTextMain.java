/*
 * Hosts a screen where a quote is shown as styled text over a background picture, which can be
 * replaced by a picked and square-cropped image and then saved. onCreate builds the whole view
 * tree in code, wires a main menu and a sliding control bar to one click handler, and creates
 * helper dialogs that all get the same quote TextView, edit box, background drawable and text
 * lists. onClick dispatches on each button's numeric tag. Except for Apply, every action is
 * blocked while the edit box is open. The selected text range is kept in static ContantData fields
 * that the dialogs and the selection menu share.
 */
package com.zenlara.text.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlara.adapter.AdapterTextStyle;
import com.zenlara.application.CameraScreen;
import com.zenlara.application.ConfigApplication;
import com.zenlara.application.HorizontalListView;
import com.zenlara.application.Logcat;
import com.zenlara.application.MyAnimation;
import com.zenlara.application.MyTypeText;
import com.zenlara.application.SavePhotoProcess;
import com.zenlara.application.SettingApplication;
import com.zenlara.application.TextSizeScreen;
import com.zenlara.crop.Crop;
import com.zenlara.layout.LayoutMakerControll;
import com.zenlara.layout.LayoutMakerMenu;
import com.zenlara.text.photo.algorithm.EventTextView;
import com.zenlara.text.photo.algorithm.LoadTextView;
import com.zenlara.text.photo.dialog.ApplyEditTextDialog;
import com.zenlara.text.photo.dialog.ColorDialog;
import com.zenlara.text.photo.dialog.ShadowLayerDialog;
import com.zenlara.text.photo.dialog.ThemeBackgroundDialog;
import com.zenlara.text.photo.object.ObjectText;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.util.ArrayList;

public class MakerTextMain extends Activity implements View.OnClickListener {

	/**
	 * Both fields refer to this activity; they are kept separately because the helper classes take
	 * a Context or an Activity.
	 */
	private Context context = MakerTextMain.this;
	private Activity activity = MakerTextMain.this;

	/**
	 * Receives every touch on the quote view through its gesture detector; it is created in
	 * oncreateDialog, so touches are only handled after onCreate has run.
	 */
	private EventTextView eventTextView;

	private RelativeLayout mainmenu, view_size_text, view_text_font, rootView, contain_image, rootControll,
			view_resize_quotes, contantView;
	private TextView tv_caption, tv_show_quotes;
	private EditText edt_quotes;
	private HorizontalScrollView scrollView;
	private HorizontalListView listTextFont;

	private LoadTextView mLoadTextView;
	private ApplyEditTextDialog mApplyEditTextDialog;
	private ColorDialog mColorDialog;
	private ThemeBackgroundDialog mThemeBackgroundDialog;
	private MyAnimation mAnimation;
	private ShadowLayerDialog mShadowLayerDialog;

	private Typeface typeface;
	
	private String titleActionMode;
	
	/**
	 * Height in pixels of the bottom bar, the menu strip and the font list cells. It is set in
	 * contentView and must be set before GUI uses it for margins and sizes.
	 */
	private int HEIGHT_CONTROLLER;
	
	private String textQuotes;
	/**
	 * These two lists are shared by reference with LoadTextView and ApplyEditTextDialog through
	 * setParams, and are passed to the color, theme and shadow dialogs on each click.
	 */
	private ArrayList<ObjectText> arrayListText;
	private ArrayList<Integer> arrLine;
	/**
	 * Initial seek bar progress. The listener is attached after setProgress, so this value does
	 * not resize the text at startup.
	 */
	private int SIZE_TEXT = 15;
	/**
	 * One background drawable for the quote; the color and theme dialogs both get it, so a change
	 * made in one is seen by the other.
	 */
	GradientDrawable shape;
	/**
	 * Set by the first Back press and cleared two seconds later; see onBackPressed.
	 */
	boolean doubleBackToExitPressedOnce = false;

	/**
	 * Reads the quote passed under the "stt" extra and hands it to LoadTextView, which needs
	 * mLoadTextView to exist already.
	 */
	private void getIntentData() {
		Intent myCIntent = getIntent();
		myCIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		Bundle extras = myCIntent.getExtras();
		try {
			// With no extras at all, getExtras returns null and the call throws, so the catch
			// supplies "Hello!". With extras present but no "stt" key, getString returns null
			// without throwing.
			textQuotes = extras.getString("stt");
		} catch (Exception e) {
			textQuotes = "Hello!";
			Logcat.e("getString('stt')", "Exception : " + e);
		}
		mLoadTextView.loadTextQuotes(textQuotes);
	}

	/**
	 * Makes an empty white RelativeLayout the content view; GUI adds every other view to it.
	 */
	private void contentView(){
		contantView = new RelativeLayout(this);
		RelativeLayout.LayoutParams paramsControll = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		contantView.setLayoutParams(paramsControll);
		contantView.setBackgroundColor(Color.WHITE);
		setContentView(contantView);
		// Example: if CAMERA_HEIGHT is 1920, the bar is 192 pixels high.
		HEIGHT_CONTROLLER = CameraScreen.CAMERA_HEIGHT / 10;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The setup calls below must run in this order. GUI needs contantView and
		// HEIGHT_CONTROLLER, initPhoto needs contain_image from GUI, the dialogs need the views
		// from GUI, and getIntentData needs mLoadTextView from oncreateDialog.
		super.onCreate(savedInstanceState);

		titleActionMode = getString(R.string.app_name);
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/18.ttf");
		arrayListText = new ArrayList<ObjectText>();
		arrLine = new ArrayList<Integer>();
		StartAppAd startAppAd = new StartAppAd(this);
		startAppAd.onBackPressed();
		
		contentView();
		GUI();
		initPhoto();
		oncreateDialog();
		getIntentData();

		tv_show_quotes.setGravity(Gravity.CENTER);
		edt_quotes.setGravity(Gravity.CENTER);

		tv_show_quotes.setShadowLayer(ContantData.radius, ContantData.dx, ContantData.dy, ContantData.COLOR_SHADOWLAYER);
		tv_show_quotes.setTypeface(typeface);
		edt_quotes.setTypeface(typeface);
		
		tv_show_quotes.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				eventTextView.getGestureDetector().onTouchEvent(event);
				// Returning false lets the TextView still run its own touch handling, such as text
				// selection, after the gesture detector has seen the event.
				return false;
			}
		});
		
		tv_show_quotes.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

			@SuppressLint("InflateParams")
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				mode.setTitle(titleActionMode);
				LayoutInflater inflater = LayoutInflater.from(context);
				View customNav = inflater.inflate(R.layout.customview, null);
				mode.setCustomView(customNav);

				// The system items are removed on every prepare, after our menu was inflated once
				// in onCreateActionMode, so selection mode shows the custom items and not select
				// all, cut or copy.
				menu.removeItem(android.R.id.selectAll);
				menu.removeItem(android.R.id.cut);
				menu.removeItem(android.R.id.copy);
				return true;
			}
			
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Inflates the custom items once per selection mode; onPrepareActionMode then
				// strips the system entries.
				MenuInflater inflater = mode.getMenuInflater();
				inflater.inflate(R.menu.main, menu);
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				boolean b = false;
				switch (item.getItemId()) {
				// Stores the selection range for other classes. Without focus the whole text is
				// used, from 0 to its length. With focus, the ends are ordered and clamped at 0: a
				// selection dragged from 8 back to 3 gives min 3 and max 8, and a -1 end becomes
				// 0.
				case R.id.italic:
					int min = 0;
					int max = tv_show_quotes.getText().length();
					if (tv_show_quotes.isFocused()) {
						final int selStart = tv_show_quotes
								.getSelectionStart();
						final int selEnd = tv_show_quotes.getSelectionEnd();

						min = Math.max(0, Math.min(selStart, selEnd));
						max = Math.max(0, Math.max(selStart, selEnd));
					}
					// START, STOP
					ContantData.MIN_SELECT = min;
					ContantData.MAX_SELECT = max;

					// Closes the selection mode once the range is stored; true tells the framework
					// the item was handled.
					mode.finish();
					b = true;
					break;
				default:
					break;
				}
				return b;
			}
		});

		// Starts with the control bar hidden and the main menu shown.
		mAnimation.slideViewControll(rootControll, tv_show_quotes, true);
		mAnimation.slideViewControll(mainmenu, tv_show_quotes, false);
	}

	/**
	 * Creates the gesture handler, the animator, the shared drawable and every dialog helper, and
	 * binds each helper to the views and lists it edits. It must run after GUI, because the views
	 * passed here are fetched there.
	 */
	private void oncreateDialog() {
		eventTextView = new EventTextView(context);
		eventTextView.init();
		
		mAnimation = new MyAnimation(context);
		shape = new GradientDrawable();
		mApplyEditTextDialog = new ApplyEditTextDialog(activity);
		mApplyEditTextDialog.setParams(arrayListText, arrLine, edt_quotes, tv_show_quotes);

		mLoadTextView = new LoadTextView(activity);
		mLoadTextView.setParams(arrayListText, arrLine, edt_quotes, tv_show_quotes);

		mColorDialog = new ColorDialog(activity);
		mColorDialog.setParams(tv_show_quotes, shape);

		mShadowLayerDialog = new ShadowLayerDialog(activity);
		mShadowLayerDialog.setParams(tv_show_quotes);

		mThemeBackgroundDialog = new ThemeBackgroundDialog(activity);
		mThemeBackgroundDialog.setParams(shape, edt_quotes, tv_show_quotes);

	}

	/**
	 * Called from outside this activity to replace both lists. Later clicks on the color, theme
	 * and shadow buttons pass the new lists.
	 */
	public void getOutputLoadTextView(ArrayList<ObjectText> arrayListText,
			ArrayList<Integer> arrLine) {
		this.arrayListText = arrayListText;
		this.arrLine = arrLine;
		Logcat.e("output-dialog", "MAX_SELECT = " + ContantData.MAX_SELECT);
	}

	private void setdataFontext() {
		// Each entry is used as an asset path for Typeface.createFromAsset, and the list position
		// indexes into it.
		final ArrayList<String> item_text = ContantData.listFonts();

		AdapterTextStyle adapterTextStyle = new AdapterTextStyle(activity,
				R.layout.textphoto__layout_text, HEIGHT_CONTROLLER, item_text);
		listTextFont.setAdapter(adapterTextStyle);
		listTextFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				try {
					Typeface typeface = Typeface.createFromAsset(
							context.getAssets(),
							item_text.get(arg2));
					tv_show_quotes.setTypeface(typeface);
					edt_quotes.setTypeface(typeface);
				} catch (Exception e) {
					Toast.makeText(getApplication(),
							getString(R.string.str_not_found_font),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Puts the built-in demo picture into contain_image as the starting background, center-cropped
	 * to fill it.
	 */
	private void initPhoto() {

		ImageView mbackground = new ImageView(this);

		mbackground.setImageResource(R.drawable.textphoto__img_demo);
		mbackground.setScaleType(ImageView.ScaleType.CENTER_CROP);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mbackground.setLayoutParams(params);
		contain_image.addView(mbackground);
	}

	/**
	 * Builds the screen. The inflated root view fills the screen except for a bottom margin of
	 * HEIGHT_CONTROLLER, and the bar area below it gets a texture image with the menu and control
	 * layouts on top. RelativeLayout draws later children above earlier ones, so this order of
	 * addView calls sets the stacking.
	 */
	private void GUI() {

		RelativeLayout layoutRootView = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.textphoto__rootview, null, false);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 0, 0, HEIGHT_CONTROLLER);
		layoutRootView.setLayoutParams(layoutParams);
		// findViewById below only finds views inside this inflated layout because it was just
		// added to the content view.
		contantView.addView(layoutRootView);
		RelativeLayout.LayoutParams paramMainmenu = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, HEIGHT_CONTROLLER);
		paramMainmenu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		paramMainmenu.setMargins(0, 0, 0, 0);
		ImageView mView = new ImageView(context);
		mView.setLayoutParams(paramMainmenu);
		mView.setBackgroundResource(R.drawable.label__texture);
		contantView.addView(mView);
		LayoutMakerMenu layoutMainmenu = new LayoutMakerMenu(context);
		layoutMainmenu.setSizeImg(HEIGHT_CONTROLLER);
		contantView.addView(layoutMainmenu.init());
		layoutMainmenu.getButtonPhoto().setOnClickListener(this);
		layoutMainmenu.getButtonCustomText().setOnClickListener(this);
		layoutMainmenu.getButtonSave().setOnClickListener(this);
		mainmenu = layoutMainmenu.getMainmenu();
		mainmenu.setVisibility(View.VISIBLE);
		LayoutMakerControll layoutRootControll = new LayoutMakerControll(
				context);
		layoutRootControll.setSizeImg(HEIGHT_CONTROLLER);
		contantView.addView(layoutRootControll.init());
		rootControll = layoutRootControll.getRootControll();
		scrollView = layoutRootControll.getScrollView();
		view_size_text = layoutRootControll.getView_size_text();
		view_text_font = layoutRootControll.getView_text_font();
		SeekBar seekbar_text_size = layoutRootControll.getSeekBarTextSize();
		listTextFont = layoutRootControll.getListTextFont();
		// The control bar and both of its panels start hidden; the main menu is the only strip
		// shown at first.
		rootControll.setVisibility(View.GONE);
		view_size_text.setVisibility(View.GONE);
		view_text_font.setVisibility(View.GONE);

		layoutRootControll.getButton_resize().setOnClickListener(this);
		layoutRootControll.getButton_edit_text().setOnClickListener(this);
		layoutRootControll.getButton_text_color().setOnClickListener(this);
		layoutRootControll.getButton_text_size().setOnClickListener(this);
		layoutRootControll.getButton_text_font().setOnClickListener(this);
		layoutRootControll.getButton_text_theme().setOnClickListener(this);
		layoutRootControll.getButton_size_text_bound().setOnClickListener(this);
		layoutRootControll.getButton_help().setOnClickListener(this);
		layoutRootControll.getButtonApplyChange().setOnClickListener(this);

		contain_image = (RelativeLayout) findViewById(R.id.contain_image);
		rootView = (RelativeLayout) findViewById(R.id.rootView);
		// rootView is the view that SavePhotoProcess gets when saving, so its drawing cache is
		// enabled here.
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache(true);


		tv_caption = (TextView) findViewById(R.id.tv_caption);
		tv_caption.setVisibility(View.VISIBLE);
		MyTypeText.init(context, tv_caption, 0.6f);

		tv_show_quotes = (TextView) findViewById(R.id.tv_show_quotes);
		MyTypeText.init(context, tv_show_quotes, 1.3f);

		view_resize_quotes = (RelativeLayout) findViewById(R.id.button_move_status);

		// The resize handle, not the quote text, carries the drag and pinch listener.
		view_resize_quotes.setOnTouchListener(new MultiTouchListener(context));

		edt_quotes = (EditText) findViewById(R.id.edt_show_quotes);
		edt_quotes.setVisibility(View.GONE);
		MyTypeText.init(context, edt_quotes, 1.3f);

		setdataFontext();
		seekbar_text_size.setMax(100);
		seekbar_text_size.setProgress(SIZE_TEXT);
		seekbar_text_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Maps progress 0..100 to a factor of 1..3. For example, 0 gives 1, 50 gives 2 and
				// 100 gives 3. The factor and the screen density are turned into a pixel size,
				// which is applied to both the text view and the edit box so they stay in step.
				float p = 1 + ((float) progress) / 50;
				float textsize = TextSizeScreen.textNormal(context.getResources().getDisplayMetrics().density, p);
				tv_show_quotes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
				edt_quotes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A view with no tag, or a tag that is not a number, leaves -1 and falls through to
		// default, so nothing happens.
		int TYPE_TAG = -1;
		try {
			TYPE_TAG = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {

		}
		// Except for Apply, every case first checks whether the edit box is open and, if so, only
		// shows the apply dialog. Text must be applied before any other action.
		switch (TYPE_TAG) {
		case ConfigApplication.tagbtnOpenPhoto:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				// Starts the image picker; its result comes back in onActivityResult under
				// Crop.REQUEST_PICK.
				Crop.pickImage(activity);
			}
			break;
		case ConfigApplication.tagbtnSave:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				SavePhotoProcess photoProcess = new SavePhotoProcess(context,
						rootView);
				photoProcess.dialogSaveDraw();
			}
			break;
		case ConfigApplication.tagbuttonHelp:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				startActivity(new Intent(context, SettingApplication.class));
			}
			break;
		case ConfigApplication.tagbuttonCustomtext:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				mAnimation.slideViewControll(rootControll, tv_show_quotes,false);
				mAnimation.slideViewControll(mainmenu, tv_show_quotes, true);
			}
			break;

		case ConfigApplication.tagbuttonMove:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				// INVISIBLE rather than GONE keeps the text's space in the layout while the resize
				// handle shows its outlined background; 0x00FFFFFF has alpha 0, so the handle
				// becomes transparent again.
				if (tv_show_quotes.getVisibility() == View.VISIBLE) {
					tv_show_quotes.setVisibility(View.INVISIBLE);
					view_resize_quotes
							.setBackgroundResource(R.drawable.textphoto__background_text_quotes);
				} else {
					tv_show_quotes.setVisibility(View.VISIBLE);
					view_resize_quotes.setBackgroundColor(0x00FFFFFF);
				}
			}
			break;
		case ConfigApplication.tagbuttonEditText:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				// Swaps the text view for the edit box. From now on every other button only brings
				// up the apply dialog until the text is applied.
				edt_quotes.setVisibility(View.VISIBLE);
				tv_show_quotes.setVisibility(View.GONE);
			}

			break;
		case ConfigApplication.tagbuttonTextColor:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				mColorDialog.getColorPicker(context, arrayListText, arrLine, ContantData.TYPE_TEXT_COLOR,
						ContantData.COLOR_TEXT);
			}
			break;
		case ConfigApplication.tagbuttonTextSize:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				// Shows the size panel in place of the button strip; the font branch below does
				// the same for the font list. Apply later restores the strip.
				view_size_text.setVisibility(View.VISIBLE);
				view_text_font.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
			}
			break;
		case ConfigApplication.tagbuttonTextFont:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				view_text_font.setVisibility(View.VISIBLE);
				view_size_text.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
			}
			break;
		case ConfigApplication.tagbuttonTextTheme:
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				mThemeBackgroundDialog.dialogThemeBackgroundText(mColorDialog,
						arrayListText, arrLine);
			}
			break;
		case ConfigApplication.tagbuttonSizeBound:
			// shadow layer
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				mShadowLayerDialog.dialogShadowLayer(mColorDialog,
						arrayListText, arrLine);
			}
			break;
		case ConfigApplication.tagbuttonApply:
			// Makes the text visible again first, in case the move toggle had hidden it, before
			// any other branch runs.
			if (tv_show_quotes.getVisibility() != View.VISIBLE) {
				tv_show_quotes.setVisibility(View.VISIBLE);
				view_resize_quotes.setBackgroundColor(0x00FFFFFF);
			}
			if (edt_quotes.getVisibility() == View.VISIBLE) {
				mApplyEditTextDialog.dialogApplyEditText();
			} else {
				// With the size or font panel open, this returns to the button strip. Otherwise it
				// selects the whole text, slides the control bar out and brings the main menu back.
				if (view_size_text.getVisibility() == View.VISIBLE) {
					view_size_text.setVisibility(View.GONE);
					view_text_font.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
				} else if (view_text_font.getVisibility() == View.VISIBLE) {
					view_size_text.setVisibility(View.GONE);
					view_text_font.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
				} else {
					// Selects every entry of arrayListText. With 5 entries the range is 0 to 4; an
					// empty list gives -1 as the end.
					ContantData.MIN_SELECT = 0;
					ContantData.MAX_SELECT = arrayListText.size() - 1;
					mAnimation.slideViewControll(rootControll, tv_show_quotes,true);
					mAnimation.slideViewControll(mainmenu, tv_show_quotes, false);
				}
			}
			break;
		default:
			
			break;
		}
	}

	/**
	 * Crops the picked image into a square and writes it to a fixed "cropped" file in the cache
	 * directory, replacing the previous crop; the result returns under Crop.REQUEST_CROP.
	 */
	private void beginCrop(Uri source) {
		Uri outputUri = Uri.fromFile(new File(this.getCacheDir(), "cropped"));
		new Crop(source).output(outputUri).asSquare().start(this);
	}

	/**
	 * A cancelled crop matches neither branch and leaves the current background as it was.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			try {
				Bitmap bitmapCrop = MediaStore.Images.Media.getBitmap(
				context.getContentResolver(), Crop.getOutput(result));
				// Old views are removed only after the bitmap has loaded, so a failed load keeps
				// the previous background.
				contain_image.removeAllViews();

				ImageView mbackground = new ImageView(this);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				mbackground.setImageBitmap(bitmapCrop);
				mbackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mbackground.setLayoutParams(params);
				contain_image.addView(mbackground);
			} catch (Exception e) {
				Log.e("", "Exception : " + e);
			}
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick does nothing. A crop result is passed on whatever its result code, and
		// handleCrop sorts it out.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(data.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
        // Only a second Back press within 2000 ms of the first closes the screen. The first press
        // shows a hint and posts a reset on the main thread, so a later press starts the count
        // again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
        	doubleBackToExitPressedOnce = true;
			Toast.makeText(this, getString(R.string.str_exit_press), Toast.LENGTH_SHORT).show();
	        new Handler().postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                doubleBackToExitPressedOnce = false;
	            }
	        }, 2000);
        }
	}
}
