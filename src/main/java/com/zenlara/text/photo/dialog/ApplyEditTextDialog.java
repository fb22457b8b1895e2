/*
 * Shows a dialog asking whether to apply the text typed into the quote EditText. Its rows are
 * built in code under the root of an inflated layout: a header with logo, app name and a border
 * line, then a message row, then the platform's No and Yes buttons. Every height, margin and
 * padding is derived from HEIGHT_LABEL. Yes re-parses the typed text through a LoadTextView that
 * shares the caller's lists and views. No only swaps the EditText back for the TextView.
 */
package com.zenlara.text.photo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlara.application.CameraScreen;
import com.zenlara.application.MyTypeText;
import com.zenlara.text.photo.ContantData;
import com.zenlara.text.photo.R;
import com.zenlara.text.photo.algorithm.LoadTextView;
import com.zenlara.text.photo.object.ObjectText;

import java.util.ArrayList;

/**
 * Confirmation dialog for applying edited quote text. setParams must be called before OK is
 * pressed, otherwise loadTextView is unset.
 */
public class ApplyEditTextDialog {
	private Activity context;
	private LoadTextView loadTextView;
	private EditText edt_quotes;
	private TextView tv_show_quotes;
	/**
	 * Row height in pixels, one thirteenth of the camera height; with a height of 1300 it is 100.
	 */
	private int HEIGHT_LABEL;
	/**
	 * Height in pixels of the line drawn along the header's bottom edge.
	 */
	private int BODERFOOTER = 2;

	public ApplyEditTextDialog(Activity context) {
		this.context = context;
		HEIGHT_LABEL = CameraScreen.CAMERA_HEIGHT / 13;
	}

	public void setParams(ArrayList<ObjectText> arrayListText,
			ArrayList<Integer> arrLine, EditText edt_quotes,
			TextView tv_show_quotes) {
		this.edt_quotes = edt_quotes;
		this.tv_show_quotes = tv_show_quotes;
		// A new LoadTextView is created on every call and bound to the same lists and views, so a
		// reload updates them in place.
		loadTextView = new LoadTextView(context);
		loadTextView.setParams(arrayListText, arrLine, edt_quotes,
				tv_show_quotes);
	}

	public void dialogApplyEditText() {
		// A new Dialog is built on each call, so the views below are recreated every time.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.textphoto__dialog_first);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		LinearLayout rootDialog = (LinearLayout) dialog
				.findViewById(R.id.rootDialog);
		RelativeLayout contantViewTop = new RelativeLayout(context);
		RelativeLayout.LayoutParams paramsControllTop = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		contantViewTop.setLayoutParams(paramsControllTop);
		contantViewTop.setBackgroundResource(R.drawable.label__texture);
		rootDialog.addView(contantViewTop);

		ImageView buttonLogo = new ImageView(context);
		RelativeLayout.LayoutParams paramsImageLogo = new RelativeLayout.LayoutParams(
				HEIGHT_LABEL, HEIGHT_LABEL);
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// One tenth of the row height, for example 10 pixels when the row is 100.
		int margin = HEIGHT_LABEL / 10;
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonLogo.setImageResource(R.drawable.logo_application);
		buttonLogo.setLayoutParams(paramsImageLogo);
		contantViewTop.addView(buttonLogo);

		TextView textname = new TextView(context);
		textname.setText(context.getString(R.string.app_name));
		RelativeLayout.LayoutParams paramsName = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		// The left offset is the row height plus a quarter of it: 125 for a row of 100. That
		// clears the logo, whose width of 100 plus 10-pixel margins ends at 120.
		paramsName.setMargins(HEIGHT_LABEL + HEIGHT_LABEL / 4, 0, 0, 0);
		textname.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textname.setLayoutParams(paramsName);
		textname.setTextColor(Color.WHITE);
		MyTypeText.init(context, textname, 1f);
		contantViewTop.addView(textname);

		TextView boderFooter = new TextView(context);
		RelativeLayout.LayoutParams paramsBoder = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		boderFooter.setBackgroundColor(	0x55000000);
		boderFooter.setLayoutParams(paramsBoder);
		contantViewTop.addView(boderFooter);

		TextView tv_mgs = new TextView(context);
		LinearLayout.LayoutParams mParamsTvMgs = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		tv_mgs.setLayoutParams(mParamsTvMgs);
		rootDialog.addView(tv_mgs);
		tv_mgs.setText(context.getString(R.string.string_notification_editext));
		tv_mgs.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Side padding of a third of the row height keeps the message off the dialog edges.
		tv_mgs.setPadding(HEIGHT_LABEL / 3, 0, HEIGHT_LABEL / 3, 0);
		MyTypeText.init(context, tv_mgs, 0.9f);

		LinearLayout menuButton = new LinearLayout(context);
		LinearLayout.LayoutParams mParamsMenu = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL);
		menuButton.setOrientation(LinearLayout.HORIZONTAL);
		menuButton.setLayoutParams(mParamsMenu);
		rootDialog.addView(menuButton);

		LinearLayout.LayoutParams mParamsBtn = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, HEIGHT_LABEL - HEIGHT_LABEL / 5, 1f);
		mParamsBtn.setMargins(HEIGHT_LABEL / 4, 0, HEIGHT_LABEL / 4, 0);

		Button btn_cancel = new Button(context);
		btn_cancel.setLayoutParams(mParamsBtn);
		btn_cancel.setBackgroundResource(R.drawable.button_bg_custom);
		// The white color resource is read as a string and parsed back into a color int.
		btn_cancel.setTextColor(Color.parseColor(context
				.getString(R.color.white)));
		MyTypeText.init(context, btn_cancel, 0.9f);
		menuButton.addView(btn_cancel);

		Button btn_ok = new Button(context);
		btn_ok.setLayoutParams(mParamsBtn);
		btn_ok.setBackgroundResource(R.drawable.button_bg_custom);
		btn_ok.setTextColor(Color.parseColor(context
				.getString(R.color.white)));
		MyTypeText.init(context, btn_ok, 0.9f);
		menuButton.addView(btn_ok);

		btn_cancel.setText(context.getText(android.R.string.no));
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Cancel leaves the lists, the selection and the displayed quote as they were.
				edt_quotes.setVisibility(View.GONE);
				tv_show_quotes.setVisibility(View.VISIBLE);
			}
		});

		btn_ok.setText(context.getText(android.R.string.yes));
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The reload runs first because loadTextQuotes sets MAX_SELECT; MIN_SELECT is then
				// reset to 0, so the selection spans the whole new text.
				loadTextView.loadTextQuotes(edt_quotes.getText().toString());
				edt_quotes.setVisibility(View.GONE);
				tv_show_quotes.setVisibility(View.VISIBLE);
				ContantData.MIN_SELECT = 0;
				dialog.dismiss();
			}
		});

		dialog.show();
	}

}
