/*
 * Builds an HTML string for the quote in which the characters from min up to, but not including,
 * max get the given color. The characters before min and from max onward keep the colors already
 * stored in their ObjectText entries. The three regions are rendered separately and joined as
 * left, middle, right. Any index listed in arrLine is emitted as _strBr instead of its character,
 * and other characters are HTML-escaped. The call also writes the new color into the middle
 * entries of arrText, so later calls see it as their stored color.
 */
package com.zenlara.text.photo.algorithm;

import android.text.TextUtils;

import com.zenlara.application.Logcat;
import com.zenlara.text.photo.object.ObjectText;

import java.util.ArrayList;

public class AlgorithmText {

	public static String getTextHtml(ArrayList<Integer> arrLine,
			ArrayList<ObjectText> arrText, String color, int min, int max,
			String _strBr) {

		
		// Set back to -1 for each index, and left at -1 unless that index appears in arrLine; it
		// chooses between emitting a break and emitting the character.
		int k = -1;

		/****************** Vùng xử lí bên trái ************************/
		String textLeftSelect = "";
		int countLeft = 0;
		// With min 0 the left part stays empty; otherwise arrText must hold index 0.
		if (min > 0) {

			// One slot per character is enough, because each run holds at least one character, so
			// there are never more than min runs.
			ArrayList<ObjectText> arStringsLeft = new ArrayList<ObjectText>();
			for (int i = 0; i < min; i++) {
				ObjectText objectText = new ObjectText();
				objectText.text = "";
				arStringsLeft.add(objectText);
			}

			// The first character opens run 0, so countLeft only grows when a later character's
			// color is not the same as temp.
			String temp = arrText.get(0).getColor();
			
			for (int i = 0; i < min; i++) {
				k = -1;
				if (arrText.get(i).getColor() == temp) {
					for (int j = 0; j < arrLine.size(); j++) {
						if (i == arrLine.get(j)) {
							k = i;
							arStringsLeft.get(countLeft).text =
									arStringsLeft.get(countLeft).text
											+ _strBr;
						}
					}

					if (k == -1) {
						arStringsLeft.get(countLeft).text =
								arStringsLeft.get(countLeft).text
										+ TextUtils.htmlEncode(arrText.get(i).getCharacter() + "");
					}
					arStringsLeft.get(countLeft).setColor(temp);
				} else {
					k = -1;
					countLeft++;

					for (int j = 0; j < arrLine.size(); j++) {
						if (i == arrLine.get(j)) {
							k = i;
							arStringsLeft.get(countLeft).text =
									arStringsLeft.get(countLeft).text
											+ _strBr;
						}
					}

					if (k == -1) {
						arStringsLeft.get(countLeft).text =
								arStringsLeft.get(countLeft).text
										+ TextUtils.htmlEncode(arrText.get(i).getCharacter() + "");
					}
					temp = arrText.get(i).getColor();
					arStringsLeft.get(countLeft).setColor(temp);
				}
			}

			// For example, colors A, A, B at indices 0 to 2 with min 3 give countLeft 1 and
			// produce <font color=A>xx</font><font color=B>y</font>.
			for (int i = 0; i <= countLeft; i++) {
				textLeftSelect += "<font color=" + arStringsLeft.get(i).getColor() + ">"
						+ arStringsLeft.get(i).text + "</font>";
			}
		}

		/****************** Vùng xử lí bên phải ************************/
		
		String textRightSelect ="";
		int countRight = 0;
		// With max at or beyond the list size the right part stays empty; otherwise grouping
		// starts at index max just as the left part starts at 0.
		if (max < arrText.size()) {
			ArrayList<ObjectText> arStringsRight = new ArrayList<ObjectText>();
			for (int i = max; i < arrText.size(); i++) {
				ObjectText objectText = new ObjectText();
				objectText.text = "";
				arStringsRight.add(objectText);
			}

			String temp = arrText.get(max).getColor();
			for (int i = max; i < arrText.size(); i++) {
				if (arrText.get(i).getColor() == temp) {
					k = -1;

					for (int j = 0; j < arrLine.size(); j++) {
						if (i == arrLine.get(j)) {
							k = i;
							arStringsRight.get(countRight).text =
									arStringsRight.get(countRight).text
											+ _strBr;
						}
					}
					if (k == -1) {
						arStringsRight.get(countRight).text =
								arStringsRight.get(countRight).text
										+ TextUtils.htmlEncode(arrText.get(i).getCharacter() + "");
					}
					arStringsRight.get(countRight).setColor(temp);
				} else {
					countRight++;
					k = -1;
					for (int j = 0; j < arrLine.size(); j++) {
						if (i == arrLine.get(j)) {
							k = i;
							arStringsRight.get(countRight).text =
									arStringsRight.get(countRight).text
											+ _strBr;
						}
					}
					if (k == -1) {
						arStringsRight.get(countRight).text =
								arStringsRight.get(countRight).text
										+ TextUtils.htmlEncode(arrText.get(i).getCharacter() + "");
					}
					temp = arrText.get(i).getColor();
					arStringsRight.get(countRight).setColor(temp);
				}
			}

			for (int i = 0; i <= countRight; i++) {
				textRightSelect += "<font color=" + arStringsRight.get(i).getColor()
						+ ">" + arStringsRight.get(i).text + "</font>";
			}
		}

		/****************** Vùng xử lí ở trong ************************/

		String textSelect = "";
		// When min equals max this loop does nothing, and the middle becomes an empty font tag.
		for (int i = min; i < max; i++) {
			k = -1;
			for (int j = 0; j < arrLine.size(); j++) {
				if (i == arrLine.get(j)) {
					k = i;
					textSelect += _strBr;
				}
			}
			if (k == -1) {
				textSelect += TextUtils.htmlEncode(arrText.get(i).getCharacter() + "");
			}

			arrText.get(i).setColor(color);
		}
		// The wrapper color is read after the loop has overwritten it, so it is the new color;
		// when min equals max it is the stored color at min, which must then be a valid index.
		textSelect = "<font color=" + arrText.get(min).getColor() + ">"
				+ textSelect + "</font>";
		String output = textLeftSelect + textSelect + textRightSelect;
		Logcat.e("Output-0","arrText = "+arrText.size());
		return output;
	}
}
