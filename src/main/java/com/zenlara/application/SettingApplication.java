/*
 * Builds the settings screen entirely in code and handles its taps. onCreate first derives size
 * units from CameraScreen.CAMERA_HEIGHT. It then stacks a top bar, a list of labelled rows (help,
 * feedback, version, storage path, updates, fanpage) and a hidden feedback form over one root
 * layout, and finally fills in the version, path and recipient text. Each clickable view built
 * here carries an integer tag, and a single onClick dispatches on that tag to open help, toggle
 * the form, open the store or fanpage, or send mail. The form is shown and hidden through
 * MyAnimation, and the back key closes the form before it closes the screen.
 */
package com.zenlara.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlara.layout.LayoutTopSetting;
import com.zenlara.text.photo.R;
import com.startapp.android.publish.StartAppAd;

import java.io.File;

public class SettingApplication extends Activity implements View.OnClickListener {
	/**
	 * Both fields refer to this activity itself, one typed as Context and one as Activity.
	 */
	private Context context = this;
	private Activity activity = this;

	/**
	 * Children added later to this RelativeLayout draw above earlier ones, which is how the
	 * feedback panel covers the settings list when visible.
	 */
	private RelativeLayout rootView;
	/**
	 * Created in init; the feedback panel is shown and hidden only through this object.
	 */
	private MyAnimation myAnimation;
	private LinearLayout view_feedback;
	/**
	 * btn_version and btn_path get no click listener, and their placeholder text is replaced in
	 * setDataSetting; recipient gets the feedback address appended to its label there.
	 */
	private TextView btn_version, btn_path, recipient;
	private EditText subject, body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which contentView calls, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Order matters: contentView creates rootView and computes the height units that init and
		// createLayoutFeedBack read, and setDataSetting must come last because it writes into
		// views those two create.
		contentView();
		init();
		// Added after the settings list so the panel sits on top of it when shown.
		createLayoutFeedBack(rootView);
		setDataSetting();
	}

	/**
	 * Both height units derive from CameraScreen.CAMERA_HEIGHT and stay 0 until contentView runs.
	 */
	private int HEIGHT_CONTROLLER;
	private int HEIGHT_LABEL;

	private void contentView() {
		rootView = new RelativeLayout(this);
		RelativeLayout.LayoutParams paramsControll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(paramsControll);
		rootView.setBackgroundColor(Color.WHITE);
		setContentView(rootView);
		// Example: CAMERA_HEIGHT 1920 gives HEIGHT_CONTROLLER 160, used as the top bar height and
		// content offset, and HEIGHT_LABEL 147, since integer division drops the remainder of 1920
		// / 13.
		HEIGHT_CONTROLLER = CameraScreen.CAMERA_HEIGHT / 12;
		HEIGHT_LABEL = CameraScreen.CAMERA_HEIGHT / 13;

	}

	@SuppressLint("InflateParams")
	private void init() {
		myAnimation = new MyAnimation(activity);

		// ==================== Init Top Controller==========================
		/*
		 * Button back Textile....
		 */
		LayoutTopSetting topMenu = new LayoutTopSetting(context);
		// The top bar is sized by HEIGHT_CONTROLLER, the same value used as the top margin of the
		// list and of the feedback panel, so neither covers the bar.
		topMenu.setSizeImg(HEIGHT_CONTROLLER);
		topMenu.setTextTile(context.getString(R.string.str_menu_settings));
		rootView.addView(topMenu.init());
		topMenu.getButtonBack().setOnClickListener(this);

		/*
		 * Seting
		 */
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with a null parent, so the XML root's layout params are not applied; the params
		// built below supply them instead.
		LinearLayout layoutSetting = (LinearLayout) inflater.inflate(R.layout.activity_setting, null, false);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// With HEIGHT_CONTROLLER 160, margin is 22 and margin / 2 is 11.
		int margin = HEIGHT_CONTROLLER / 7;
		// The top margin keeps the list below the top bar.
		layoutParams.setMargins(0, HEIGHT_CONTROLLER, 0, 0);
		layoutSetting.setPadding(margin, margin, margin, margin);
		layoutSetting.setLayoutParams(layoutParams);
		rootView.addView(layoutSetting);
		// These two params objects are shared by every caption and every row below, so changing
		// one changes all of them. With HEIGHT_LABEL 147, captions are 132 high and rows 147.
		LinearLayout.LayoutParams paramsLbfeedback = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (HEIGHT_LABEL * 0.9f));
		paramsLbfeedback.setMargins(0, margin / 2, 0, 0);
		LinearLayout.LayoutParams paramsBtnfeedback = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		paramsBtnfeedback.setMargins(0, 0, 0, margin / 2);
		// ====================Init Help
		TextView tv_help = new TextView(context);
		tv_help.setText(R.string.str_help);
		tv_help.setPadding(margin, margin, margin, margin);
		tv_help.setLayoutParams(paramsLbfeedback);
		tv_help.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		// Captions are grey text above each row; rows get the item background and, where tappable,
		// a tag and this listener.
		tv_help.setTextColor(0xffC5C5C5);
		MyTypeText.init(context, tv_help,0.9f);
		layoutSetting.addView(tv_help);
		TextView btn_help = new TextView(context);
		btn_help.setText(R.string.str_help_button);
		btn_help.setPadding(margin, margin, margin, margin);
		btn_help.setLayoutParams(paramsBtnfeedback);
		btn_help.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		btn_help.setBackgroundResource(R.drawable.bacground_item_setting);
		btn_help.setOnClickListener(this);
		// Tags must match the cases in onClick.
		btn_help.setTag(ConfigApplication.tagbuttonHelp);
		MyTypeText.init(context, btn_help,0.9f);
		layoutSetting.addView(btn_help);
		//====================Init FeedBack
		TextView tv_feedback = new TextView(context);
		tv_feedback.setText(R.string.str_feedback);
		tv_feedback.setPadding(margin, margin, margin, margin);
		tv_feedback.setLayoutParams(paramsLbfeedback);
		tv_feedback.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		tv_feedback.setTextColor(0xffC5C5C5);
		MyTypeText.init(context, tv_feedback,0.9f);
		layoutSetting.addView(tv_feedback);
		TextView btn_feedback = new TextView(context);
		btn_feedback.setText(R.string.str_feedback);
		btn_feedback.setPadding(margin, margin, margin, margin);
		btn_feedback.setLayoutParams(paramsBtnfeedback);
		btn_feedback.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		btn_feedback.setBackgroundResource(R.drawable.bacground_item_setting);
		btn_feedback.setOnClickListener(this);
		btn_feedback.setTag(ConfigApplication.tagbuttonFeedback);
		MyTypeText.init(context, btn_feedback,0.9f);
		layoutSetting.addView(btn_feedback);
		TextView tv_version = new TextView(context);
		tv_version.setText(R.string.str_version);
		tv_version.setPadding(margin, margin, margin, margin);
		tv_version.setLayoutParams(paramsLbfeedback);
		tv_version.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		tv_version.setTextColor(0xffC5C5C5);
		MyTypeText.init(context, tv_version,0.9f);
		layoutSetting.addView(tv_version);
		// The version row is horizontal: a square logo HEIGHT_LABEL wide, followed by btn_version
		// filling the remaining width.
		LinearLayout layoutVersion = new LinearLayout(context);
		layoutVersion.setOrientation(LinearLayout.HORIZONTAL);
		layoutVersion.setBackgroundResource(R.drawable.bacground_item_setting);
		layoutVersion.setLayoutParams(paramsBtnfeedback);
		layoutSetting.addView(layoutVersion);
		ImageView logo_app = new ImageView(context);
		logo_app.setImageResource(R.drawable.logo_application);
		LinearLayout.LayoutParams paramsLogoApp = new LinearLayout.LayoutParams(HEIGHT_LABEL, HEIGHT_LABEL);
		paramsLogoApp.setMargins(0, 0, 0, 0);
		int padding = margin / 2;
		logo_app.setLayoutParams(paramsLogoApp);
		logo_app.setPadding(padding, padding, padding, padding);
		layoutVersion.addView(logo_app);
		btn_version = new TextView(context);
		// Placeholder only; setDataSetting overwrites it with the app name and version.
		btn_version.setText(R.string.str_feedback);
		btn_version.setPadding(margin * 2, margin, margin, margin);
		btn_version.setLayoutParams(paramsBtnfeedback);
		btn_version.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		MyTypeText.init(context, btn_version,0.9f);
		layoutVersion.addView(btn_version);
		TextView tv_path = new TextView(context);
		tv_path.setText(R.string.str_path);
		tv_path.setPadding(margin, margin, margin, margin);
		tv_path.setLayoutParams(paramsLbfeedback);
		tv_path.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		tv_path.setTextColor(0xffC5C5C5);
		MyTypeText.init(context, tv_path,0.9f);
		layoutSetting.addView(tv_path);
		btn_path = new TextView(context);
		// Placeholder only; setDataSetting writes the storage folder path here.
		btn_path.setText(R.string.str_feedback);
		btn_path.setPadding(margin, margin, margin, margin);
		btn_path.setLayoutParams(paramsBtnfeedback);
		btn_path.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		btn_path.setBackgroundResource(R.drawable.bacground_item_setting);
		MyTypeText.init(context, btn_path,0.9f);
		layoutSetting.addView(btn_path);
		// This caption heads the update and fanpage rows that follow.
		TextView tv_more = new TextView(context);
		tv_more.setText(R.string.str_more);
		tv_more.setPadding(margin, margin, margin, margin);
		tv_more.setLayoutParams(paramsLbfeedback);
		tv_more.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		tv_more.setTextColor(0xffC5C5C5);
		MyTypeText.init(context, tv_more,0.9f);
		layoutSetting.addView(tv_more);
		//================ Updates
		TextView btn_check_update = new TextView(context);
		btn_check_update.setText(R.string.str_checkupdate);
		btn_check_update.setPadding(margin, margin, margin, margin);
		btn_check_update.setLayoutParams(paramsBtnfeedback);
		btn_check_update.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		btn_check_update.setBackgroundResource(R.drawable.bacground_item_setting);
		btn_check_update.setTag(ConfigApplication.tagbuttonUpdates);
		btn_check_update.setOnClickListener(this);
		MyTypeText.init(context, btn_check_update,0.9f);
		layoutSetting.addView(btn_check_update);
		//================ Fanpage
		TextView btn_fanpage = new TextView(context);
		btn_fanpage.setText(R.string.str_fanpage);
		btn_fanpage.setPadding(margin, margin, margin, margin);
		btn_fanpage.setLayoutParams(paramsBtnfeedback);
		btn_fanpage.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		btn_fanpage.setBackgroundResource(R.drawable.bacground_item_setting);
		btn_fanpage.setTag(ConfigApplication.tagbuttonFanpage);
		btn_fanpage.setOnClickListener(this);
		MyTypeText.init(context, btn_fanpage,0.9f);
		layoutSetting.addView(btn_fanpage);
	}

	/**
	 * Builds the feedback panel as a full-size grey layer below the top bar, holding a scroll view
	 * so the form scrolls when it is taller than the space left. It starts GONE; showFeedBack,
	 * sendEmail and onKeyDown change its visibility through MyAnimation.
	 */
	private void createLayoutFeedBack(RelativeLayout rootview) {
		view_feedback = new LinearLayout(context);
		view_feedback.setBackgroundColor(0xffeeeeee);
		RelativeLayout.LayoutParams paramsLbfeedback = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		paramsLbfeedback.setMargins(0, HEIGHT_CONTROLLER, 0, 0);
		view_feedback.setLayoutParams(paramsLbfeedback);
		rootview.addView(view_feedback);
		// Hidden at start, so only the settings list shows until the feedback row is tapped.
		view_feedback.setVisibility(View.GONE);
		ScrollView mScrollView = new ScrollView(context);
		RelativeLayout.LayoutParams paramsScroll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mScrollView.setLayoutParams(paramsScroll);
		view_feedback.addView(mScrollView);
		LinearLayout mViewFeedback = new LinearLayout(context);
		RelativeLayout.LayoutParams paramsViewFeedback = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mViewFeedback.setLayoutParams(paramsViewFeedback);
		mViewFeedback.setOrientation(LinearLayout.VERTICAL);
		// With HEIGHT_CONTROLLER 160, padding is 80 and margin is 32, a wider spacing than the
		// settings list uses.
		int padding = HEIGHT_CONTROLLER / 2;
		mViewFeedback.setPadding(padding, padding, padding, padding);
		mScrollView.addView(mViewFeedback);

		// Spacing in the form is a fifth of HEIGHT_CONTROLLER rather than the seventh the settings
		// list uses.
		int margin = HEIGHT_CONTROLLER / 5;
		// paramsLabel is one object shared by the title, recipient, captions and send button.
		LinearLayout.LayoutParams paramsLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		paramsLabel.setMargins(0, margin / 2, 0, 0);
		LinearLayout.LayoutParams paramsBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		paramsBtn.setMargins(0, 0, 0, margin / 2);

		TextView tv_title = new TextView(context);
		tv_title.setText(R.string.str_title_feedback);
		tv_title.setPadding(margin, margin, margin, margin);
		tv_title.setLayoutParams(paramsLabel);
		tv_title.setGravity(Gravity.CENTER);
		MyTypeText.init(context, tv_title,1.1f);
		mViewFeedback.addView(tv_title);
		// Keeps only its label text here; setDataSetting appends the feedback address after it.
		recipient = new TextView(context);
		recipient.setText(R.string.str_recipient);
		recipient.setPadding(margin, margin, margin, margin);
		recipient.setLayoutParams(paramsLabel);
		recipient.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		recipient.setBackgroundResource(R.drawable.bacground_item_setting);
		MyTypeText.init(context, recipient,0.9f);
		mViewFeedback.addView(recipient);
		TextView tv_subject = new TextView(context);
		tv_subject.setText(R.string.str_subject);
		tv_subject.setPadding(margin, margin, margin, margin);
		tv_subject.setLayoutParams(paramsLabel);
		tv_subject.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		tv_subject.setTextColor(0xffC5C5C5);
		MyTypeText.init(context, tv_subject,0.9f);
		mViewFeedback.addView(tv_subject);
		subject = new EditText(context);
		// WRAP_CONTENT height lets subject and body grow with their text; body reuses this same
		// params object.
		LinearLayout.LayoutParams paramsSubject = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		subject.setLayoutParams(paramsSubject);
		subject.setPadding(margin, margin, margin, margin);
		subject.setHint(R.string.str_subject);
		MyTypeText.init(context, subject,0.9f);
		mViewFeedback.addView(subject);
		TextView tv_body = new TextView(context);
		tv_body.setText(R.string.str_mgs_body);
		tv_body.setPadding(margin, margin, margin, margin);
		tv_body.setLayoutParams(paramsLabel);
		tv_body.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		tv_body.setTextColor(0xffC5C5C5);
		MyTypeText.init(context, tv_body,0.9f);
		mViewFeedback.addView(tv_body);
		body = new EditText(context);
		body.setLayoutParams(paramsSubject);
		body.setPadding(margin, margin, margin, margin);
		body.setHint(R.string.str_mgs_body);
		MyTypeText.init(context, body,0.9f);
		mViewFeedback.addView(body);
		TextView btn_sendMail = new TextView(context);
		btn_sendMail.setText(R.string.str_title_sendmail);
		btn_sendMail.setPadding(margin, margin, margin, margin);
		btn_sendMail.setLayoutParams(paramsLabel);
		btn_sendMail.setGravity(Gravity.CENTER);
		btn_sendMail.setBackgroundResource(R.drawable.button_custom);
		// The tag routes taps through onClick to buttonSendMail.
		btn_sendMail.setTag(ConfigApplication.tagbuttonSendFeedback);
		btn_sendMail.setOnClickListener(this);
		btn_sendMail.setTextColor(Color.WHITE);
		MyTypeText.init(context, btn_sendMail,0.9f);
		mViewFeedback.addView(btn_sendMail);
	}

	/**
	 * Fills the three dynamic texts in one try block, so the first failure shows an "Error:" toast
	 * with the exception and skips the remaining steps; for example, if getPackageInfo throws, the
	 * path and recipient keep their placeholder text.
	 */
	private void setDataSetting() {
		try {
			// Versions app
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			// The row shows the app name, a space, then versionName.
			btn_version.setText(getString(R.string.app_name) + " " + version);
			// Path
			String root = Environment.getExternalStorageDirectory().toString();
			// ConfigApplication.rootFolder is joined by plain string concatenation, so it needs
			// its own leading separator to form a subfolder of the storage root.
			File myDir = new File(root + ConfigApplication.rootFolder); // folder
			btn_path.setText(myDir.getAbsolutePath());
			// Recipient
			recipient.setText(recipient.getText()+ConfigApplication.emailFeedBack);
		} catch (Exception e) {
			Toast.makeText(activity, "Error: " + e, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Requires a connection as reported by NetworkConnection.checkInternet, then opens this
	 * package's store page through the market scheme.
	 */
	private void checkUpdates() {
		if (!NetworkConnection.checkInternet(activity))
			Toast.makeText(activity, "No connect internet!", Toast.LENGTH_SHORT).show();
		else {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			} catch (ActivityNotFoundException anfe) {
				// Reached only when no app handles market URIs; the same page then opens over
				// HTTP, and a failure here is not caught.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
		}
	}

	/**
	 * After the connection check, a null urlFanpage gives a "Not found!" toast; any other string
	 * is parsed and opened with ACTION_VIEW.
	 */
	private void buttonFanpage() {
		if (!NetworkConnection.checkInternet(activity))
			Toast.makeText(activity, "No connect internet!", Toast.LENGTH_SHORT).show();
		else {
			if (ConfigApplication.urlFanpage == null)
				Toast.makeText(activity, "Not found!", Toast.LENGTH_SHORT).show();
			else {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigApplication.urlFanpage));
				startActivity(browserIntent);
			}
		}
	}

	/**
	 * Toggles the panel: if visible it is hidden, and in any other state (GONE or INVISIBLE) it is
	 * shown.
	 */
	private void showFeedBack() {
		if (view_feedback != null && view_feedback.getVisibility() == View.VISIBLE) {
			myAnimation.hideLayout(view_feedback);
		} else {
			myAnimation.showLayout(view_feedback);
		}
	}

	@Override
	public void onClick(View v) {
		// A view with no tag or a non-numeric tag throws inside the try, and the empty catch
		// leaves TYPE_TAG at -1. Case labels need compile-time constants, so the ConfigApplication
		// tags are constant ints, and each tag given to setTag must parse back to one of them
		// through toString.
		int TYPE_TAG = -1;
		try {
			TYPE_TAG = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {
		}
		switch (TYPE_TAG) {
		// The back tag comes from LayoutTopSetting, not from a view built in this class. It passes
		// the back press to StartAppAd, then finishes.
		case ConfigApplication.tagbuttonBack:
			StartAppAd startAppAd = new StartAppAd(this);
			startAppAd.onBackPressed();
			finish();
			break;
		case ConfigApplication.tagbuttonFeedback:// FeedBack
			// Swaps the tapped row to its pressed background before acting.
			v.setBackgroundResource(R.drawable.bacground_item_setting_press);
			showFeedBack();
			break;
		case ConfigApplication.tagbuttonUpdates:// Check Updates
			v.setBackgroundResource(R.drawable.bacground_item_setting_press);
			checkUpdates();
			break;
		case ConfigApplication.tagbuttonFanpage:// Check Fanpage
			v.setBackgroundResource(R.drawable.bacground_item_setting_press);
			buttonFanpage();
			break;
		case ConfigApplication.tagbuttonSendFeedback:// Send Mail
			// The send button keeps its button_custom background; no pressed drawable is set here.
			buttonSendMail();
			break;
		case ConfigApplication.tagbuttonHelp:// Help
			/*
			 * Active Help
			 */
			v.setBackgroundResource(R.drawable.bacground_item_setting_press);
			// Help has no break, but as the last case nothing follows it.
			startActivity(new Intent(context, HelpApplication.class));
		}
	}

	//=====================Action send Mail
	private void buttonSendMail() {
		// Mail is attempted only when the configured address is not empty; otherwise a toast
		// reports it missing.
		if (!ConfigApplication.emailFeedBack.equalsIgnoreCase(null) && !ConfigApplication.emailFeedBack.equalsIgnoreCase("")) {
			sendEmail();
		} else {
			Toast.makeText(activity, "Not found Email Feedback!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks the subject first, then the body, so an empty subject is reported even when the body
	 * is also empty. Both must be non-empty, and text of only spaces passes.
	 */
	protected void sendEmail() {
		if (!subject.getText().toString().equalsIgnoreCase("") && !subject.getText().toString().equalsIgnoreCase(null)) {
			if (!body.getText().toString().equalsIgnoreCase("") && !body.getText().toString().equalsIgnoreCase(null)) {
				String[] recipients = { ConfigApplication.emailFeedBack };
				// ACTION_SEND with type message/rfc822 aims the chooser at mail-capable apps;
				// setType also clears the mailto data set by this constructor.
				Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_EMAIL, recipients);
				email.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());
				email.putExtra(Intent.EXTRA_TEXT, body.getText().toString());
				try {
					// A chooser lets the user pick the mail app each time.
					startActivity(Intent.createChooser(email, getString(R.string.str_choose_mail_app)));
				} catch (ActivityNotFoundException ex) {
					// cannot send email for some reason
					Toast.makeText(activity, getString(R.string.str_not_app_email), Toast.LENGTH_LONG).show();
				}
				// The panel hides whether or not a mail app was found, and the typed subject and
				// body stay in their fields.
				myAnimation.hideLayout(view_feedback);
			} else
				Toast.makeText(activity, getString(R.string.str_null_data_body), Toast.LENGTH_LONG).show();
		} else
			Toast.makeText(activity, getString(R.string.str_null_data_subject), Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here, and returning true stops the default back handling. A
		// visible panel is hidden first, so a second press finishes; unlike the top-bar back, this
		// path does not call StartAppAd.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (view_feedback != null) {
				if (view_feedback.getVisibility() == View.VISIBLE) {
					myAnimation.hideLayout(view_feedback);
				} else {
					finish();
				}
			} else {
				finish();
			}
			return true;
		}
		// Any other key goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
