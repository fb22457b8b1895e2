/*
 * Turns raw quote text into the per-character ObjectText list and break positions that the color
 * code works on. It shows that text as white HTML in the TextView and puts the normalized text
 * back into the EditText. setParams must run before loadTextQuotes, which refills the lists in
 * place and then passes them to MakerTextMain when the activity is one.
 */
package com.zenlara.text.photo.algorithm;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlara.text.photo.ContantData;
import com.zenlara.text.photo.MakerTextMain;
import com.zenlara.text.photo.object.ObjectText;

import java.util.ArrayList;

public class LoadTextView {
	private ArrayList<ObjectText> arrayListText;
	private TextView tv_show_quotes;
	private Activity activity;
	private ArrayList<Integer> arrLine;
	private final String COLOR_DEFAULT = "#FFffFF";
	private EditText edt_quotes;

	public LoadTextView(Activity activity) {
		this.activity = activity;
	}

	public void setParams(ArrayList<ObjectText> arrayListText,
			ArrayList<Integer> arrLine, EditText edt_quotes,
			TextView tv_show_quotes) {
		this.arrayListText = arrayListText;
		this.edt_quotes = edt_quotes;
		this.tv_show_quotes = tv_show_quotes;
		this.arrLine = arrLine;
	}

	public void loadTextQuotes(String text) {
		arrLine.clear();
		arrayListText.clear();
		text = ContructionData.standardized(text);

		ArrayList<Integer> arrAdd = ContructionData.getLineText(text);
		ArrayList<Integer> arrTemp = new ArrayList<Integer>();
		String textHTML = "";
		int _index = 0;
		// An index found in the line list becomes a '\n' entry in place of the character at that
		// index, so the list ends up the same length as the text.
		for (int i = 0; i < text.length(); i++) {
			int breakFound = -1;

			for (int j = 0; j < arrAdd.size(); j++) {
				if (i == arrAdd.get(j)) {
					breakFound = i;
					textHTML = textHTML + ContantData._strBr;
					arrTemp.add(_index);
					_index++;
					ObjectText objectText = new ObjectText();
					objectText.setCharacter('\n');
					objectText.setColor(COLOR_DEFAULT);
					arrayListText.add(objectText);
				}
			}
			if (breakFound == -1) {
				textHTML = textHTML + TextUtils.htmlEncode(text.charAt(i) + "");
				ObjectText objectText = new ObjectText();
				objectText.setCharacter(text.charAt(i));
				objectText.setColor(COLOR_DEFAULT);
				arrayListText.add(objectText);
			}
		}

		arrLine.clear();
		// From here the field refers to arrAdd. The list given to setParams is left empty, and the
		// break positions reach the activity only through setOutput.
		arrLine = arrAdd;

		String textHtml = "<font color=" + COLOR_DEFAULT + ">" + textHTML
				+ "</font>";
		tv_show_quotes.setText(Html.fromHtml(textHtml));
		edt_quotes.setText(text);
		// This is the last valid index, and -1 for empty text.
		ContantData.MAX_SELECT = arrayListText.size()-1;
		setOutput();
	}
	
	private void setOutput(){
		if(activity!=null&&activity instanceof MakerTextMain){
			((MakerTextMain) activity).getOutputLoadTextView(arrayListText, arrLine);
		}
	}
}
