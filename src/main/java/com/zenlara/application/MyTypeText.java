/*
 * Gives a TextView the shared look: a pixel text size scaled by screen density and a factor, and
 * the second configured font from assets.
 */
package com.zenlara.application;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class MyTypeText {

	public static void init(Context context, TextView view, float scale){
		
		float textsize = TextSizeScreen.textNormal(context.getResources().getDisplayMetrics().density, scale);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		
 		try {
			Typeface typeface = Typeface.createFromAsset(context.getAssets(),ConfigApplication.styleFonts[1]);
			view.setTypeface(typeface);	
		} catch (Exception e) {
			Logcat.e("bux\t", "e: " + e);
		}
	}
	
}
