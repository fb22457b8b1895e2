/*
 * Builds the whole dialog in the constructor from an initial ARGB colour, split across four
 * SeekBars. Every slider change recomposes the colour from all four bars through getColor and
 * repaints the preview. The OK button sends that same composed colour to the listener and closes
 * the dialog. The alpha bar always counts, even while its row is hidden, so a hidden alpha keeps
 * the initial colour's alpha.
 */
package com.zenlara.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

/**
 * Simple colour picker built in code: a preview strip, A/R/G/B sliders (0..255) and an OK
 * button that hands the colour to the listener. The alpha row stays hidden until
 * setAlphaSliderVisible(true).
 */
public class ColorPickerDialog extends Dialog implements View.OnClickListener,
		OnSeekBarChangeListener {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	private static final int TAG_OK = 0;

	private OnColorChangedListener mListener;
	private View viewPreview;
	private LinearLayout rowAlpha;
	private SeekBar bar_alpha, bar_red, bar_green, bar_blue;
	private int HEIGHT_LABEL;

	public ColorPickerDialog(Context context, int color) {
		super(context);
		// A window feature has to be requested before setContentView, which comes last here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 48dp rows, independent of CameraScreen so the dialog works before it is measured.
		HEIGHT_LABEL = (int) (48 * context.getResources().getDisplayMetrics().density);

		LinearLayout rootDialog = new LinearLayout(context);
		rootDialog.setOrientation(LinearLayout.VERTICAL);
		rootDialog.setBackgroundColor(Color.WHITE);
		// Padding is a quarter row: with density 2, rows are 96 px high and the padding is 24 px.
		rootDialog.setPadding(HEIGHT_LABEL / 4, HEIGHT_LABEL / 4, HEIGHT_LABEL / 4, HEIGHT_LABEL / 4);

		viewPreview = new View(context);
		viewPreview.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				HEIGHT_LABEL));
		viewPreview.setBackgroundColor(color);
		rootDialog.addView(viewPreview);

		bar_alpha = addBar(rootDialog, "A", Color.alpha(color));
		// addBar puts each SeekBar straight into its own row, so the parent is that row, and
		// hiding it hides the label and the bar together.
		rowAlpha = (LinearLayout) bar_alpha.getParent();
		rowAlpha.setVisibility(View.GONE);
		bar_red = addBar(rootDialog, "R", Color.red(color));
		bar_green = addBar(rootDialog, "G", Color.green(color));
		bar_blue = addBar(rootDialog, "B", Color.blue(color));

		Button btn_ok = new Button(context);
		btn_ok.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		btn_ok.setText(android.R.string.ok);
		btn_ok.setTag(TAG_OK);
		btn_ok.setOnClickListener(this);
		rootDialog.addView(btn_ok);

		setContentView(rootDialog);
	}

	/** Adds a labelled 0..255 slider row; the listener is attached after the start value. */
	private SeekBar addBar(LinearLayout rootDialog, String label, int value) {
		Context context = getContext();
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, HEIGHT_LABEL));
		rootDialog.addView(row);

		TextView tv_label = new TextView(context);
		tv_label.setText(label);
		tv_label.setTextColor(Color.BLACK);
		tv_label.setGravity(Gravity.CENTER);
		tv_label.setLayoutParams(new LinearLayout.LayoutParams(HEIGHT_LABEL / 2,
				LayoutParams.WRAP_CONTENT));
		row.addView(tv_label);

		SeekBar bar = new SeekBar(context);
		// Zero width with weight 1 makes the bar fill what the label, half a row wide, leaves.
		bar.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		bar.setMax(255);
		// The value is set before the listener because onProgressChanged would call getColor while
		// the later bars are still null.
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
		row.addView(bar);
		return bar;
	}

	public void setAlphaSliderVisible(boolean visible) {
		rowAlpha.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	private int getColor() {
		// E.g. bars at 255, 255, 0, 0 give opaque red, 0xFFFF0000.
		return Color.argb(bar_alpha.getProgress(), bar_red.getProgress(),
				bar_green.getProgress(), bar_blue.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		viewPreview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		int TYPE_TAG = -1;
		try {
			// A view with no tag or a non-numeric one lands on -1 and is ignored.
			TYPE_TAG = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {
		}
		switch (TYPE_TAG) {
		case TAG_OK:
			// Without a listener, OK still dismisses the dialog.
			if (mListener != null) {
				mListener.onColorChanged(getColor());
			}
			dismiss();
			break;
		default:
			break;
		}
	}
}
