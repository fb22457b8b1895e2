/*
 * Holds app-wide text styling values as statics: colour ints, style type codes, radius and stroke
 * sizes, shadow offsets, and a builder for font asset paths. Non-final fields can be changed by
 * any code for every reader.
 */
package com.zenlara.text.photo;

import java.util.ArrayList;

public class ContantData {

	public static final String _strBr = "<br>";
	public static final int TYPE_TEXT_COLOR = 0;
	public static boolean isUseTheme = false;

	public static int COLOR_TEXT_BACKGROUND = 0x33FBFBFB, COLOR_TEXT_STOKE = 0x55FFFFFF, COLOR_TEXT = 0xFFFFFFFF,
			COLOR_SHADOWLAYER = 0xFF0C0C0C;

	public static final int TYPE_TEXT_BOUND_COLOR = 1;

	public static final int TYPE_TEXT_COLOR_BACKGROUND = 3;
	public static final int TYPE_TEXT_COLOR_STOKE = 4;

	public static int MIN_SELECT = 0, MAX_SELECT = 0;
	public static int INT_RADIUS = 18;
	public static int INT_STOKE = 5;
	public static float radius = 8, dx = 2, dy = 2;

	public static ArrayList<String> listFonts() {
		ArrayList<String> item_text = new ArrayList<String>();
		// The inclusive bound gives 82 paths, fonts/0.ttf through fonts/81.ttf.
		for (int i = 0; i <= 81; i++) {
			item_text.add("fonts/" + i + ".ttf");
		}
		return item_text;
	}
}
