/*
 * Opens a color picker and applies the chosen color according to type. It can set the text color
 * of the current selection, the shadow, the background fill or the border stroke of the quote
 * TextView, and each choice is recorded in ContantData. setParams must supply the TextView and the
 * shared GradientDrawable before a color is picked, because the listener uses both.
 */
package com.zenlara.text.photo.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.widget.TextView;

import com.zenlara.application.Logcat;
import com.zenlara.colorpicker.ColorPickerDialog;
import com.zenlara.text.photo.ContantData;
import com.zenlara.text.photo.algorithm.AlgorithmText;
import com.zenlara.text.photo.object.ObjectText;

import java.util.ArrayList;

public class ColorDialog {
	private TextView tv_show_quotes;
	private   GradientDrawable shape;
	private Activity activity;
	
	public ColorDialog(Activity activity) {
		this.activity = activity;
	}

	public void setParams( TextView tv_show_quotes,GradientDrawable shape) {
		this.tv_show_quotes = tv_show_quotes;
		this.shape = shape;
	}
	

	public void getColorPicker(Context context, final ArrayList<ObjectText> arrayListText,
			final ArrayList<Integer> arrLine, final int type, int myColor) {
		ColorPickerDialog dialog = new ColorPickerDialog(context, myColor);
		// With the alpha slider shown, the picked color int can carry transparency.
		dialog.setAlphaSliderVisible(true);
		dialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
			@Override
			public void onColorChanged(int color) {
				// Types other than these four do nothing.
				switch (type) {
				case ContantData.TYPE_TEXT_COLOR:
					
					ContantData.COLOR_TEXT = color;
					// The int color is passed as its decimal string. The selection bounds are read
					// when the color is picked, not when the dialog opens. The call also rewrites
					// the stored colors of the selected entries in arrayListText.
					String output = AlgorithmText.getTextHtml(arrLine,
							arrayListText, color + "", ContantData.MIN_SELECT,
							ContantData.MAX_SELECT, ContantData._strBr);
					
					tv_show_quotes.setText(Html.fromHtml(output));
					Logcat.e("Output-1","tv_show_quotes = "+tv_show_quotes.length());
					 break;

				case ContantData.TYPE_TEXT_BOUND_COLOR:
					ContantData.COLOR_SHADOWLAYER = color;
					// The shadow is applied only in theme mode; otherwise the background is made
					// fully transparent and the existing shadow is left as it was.
					if (ContantData.isUseTheme) {
						tv_show_quotes.setShadowLayer(ContantData.radius,
								ContantData.dx, ContantData.dy, color);
					} else {
						tv_show_quotes.setBackgroundColor(0x00FFFFFF);
					}
					
					break;
				case ContantData.TYPE_TEXT_COLOR_BACKGROUND:
					ContantData.COLOR_TEXT_BACKGROUND = color;
					
					// The fill is stored in shape in both modes, but shape becomes the background
					// only in theme mode.
					shape.setColor(color);
					if (ContantData.isUseTheme) {
						tv_show_quotes.setBackgroundDrawable(shape);
					} else {
						tv_show_quotes.setBackgroundColor(0x00FFFFFF);
					}
					break;
				case ContantData.TYPE_TEXT_COLOR_STOKE:
					ContantData.COLOR_TEXT_STOKE = color;
					// The stroke width comes from INT_STOKE, and only the color changes here.
					shape.setStroke(ContantData.INT_STOKE, color);
					if (ContantData.isUseTheme) {
						tv_show_quotes.setBackgroundDrawable(shape);
					} else {
						tv_show_quotes.setBackgroundColor(0x00FFFFFF);
					}
					break;
				default:
					break;
				}
			}
		});

		dialog.show();
	}
}
