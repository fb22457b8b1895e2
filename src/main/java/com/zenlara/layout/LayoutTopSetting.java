/*
 * Builds, in code, the header bar for a settings screen: a textured strip of height sizeImg pinned
 * to the parent top. It holds a back button at the left, a centered title and a thin translucent
 * line along its bottom. Call setSizeImg and setTextTile before init, because init reads both once
 * and later changes don't reach the built views. The back button is created in init and tagged
 * with ConfigApplication.tagbuttonBack, so getButtonBack returns null before init.
 */
package com.zenlara.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zenlara.application.ConfigApplication;
import com.zenlara.application.MyTypeText;
import com.zenlara.text.photo.R;

public class LayoutTopSetting extends Activity {
	
	//data
	private Context context;	
	
	private int sizeImg;
	private int BODERFOOTER=2;
	private int colorText=Color.WHITE;
	private int bacgroundColor=0xff252525;
	/**
	 * Title text read by init; it stays null if it is never set.
	 */
	private String textTile;
	private ImageView buttonBack;
	public LayoutTopSetting(Context context) {				
		this.context = context;		
	}
	
	public RelativeLayout init(){				
		//-----------------------------------MAKE LAYOU TOP--------------------------------------//
		RelativeLayout contantViewTop = new RelativeLayout(context);
		LayoutParams paramsControllTop =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getSizeImg());
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);	
		contantViewTop.setLayoutParams(paramsControllTop);
		contantViewTop.setBackgroundResource(R.drawable.label__texture);
				
		//button back
		buttonBack=new ImageView(context);
		LayoutParams paramsImageLogo=new RelativeLayout.LayoutParams(getSizeImg(), getSizeImg());
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);	
		// Same margin rule as the main header: with sizeImg 60 the back button has 6 pixels on
		// each side.
		int  margin=getSizeImg()/10;	
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonBack.setImageResource(R.drawable.button_back);
		buttonBack.setLayoutParams(paramsImageLogo);
		buttonBack.setTag(ConfigApplication.tagbuttonBack);
		contantViewTop.addView(buttonBack);
		
		
		TextView textname=new TextView(context);
		textname.setText(textTile);
		LayoutParams paramsName=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getSizeImg());
		// Zero margins and MATCH_PARENT width make the title span the whole bar. Gravity.CENTER
		// therefore centers it across the full width rather than in the space right of the back
		// button. The title is added after the button, so it is drawn above it.
		paramsName.setMargins(0, 0, 0, 0);
		
		textname.setGravity(Gravity.CENTER);
		textname.setLayoutParams(paramsName);
		textname.setTextColor(colorText);
		MyTypeText.init(context, textname, 1.35f);
		contantViewTop.addView(textname);
						
		//boder footer
		TextView boderFooter=new TextView(context); 
		// Border strip of BODERFOOTER pixels pinned to the bottom; setBODERFOOTER must precede
		// init to change its height.
		LayoutParams paramsBoder=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		boderFooter.setBackgroundColor(0x55000000);		
		boderFooter.setLayoutParams(paramsBoder);		
		contantViewTop.addView(boderFooter);
		
		return contantViewTop;
	}
		
		
	public ImageView getButtonBack() {
		return buttonBack;
	}

	public int getSizeImg() {
		return sizeImg;
	}


	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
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

	

	public String getTextTile() {
		return textTile;
	}

	public void setTextTile(String textTile) {
		// Only updates the field; init must run again to build a bar with the new title.
		this.textTile = textTile;
	}

	/**
	 * Replaces the stored reference only; the view that init added to the bar stays in place.
	 */
	public void setButtonBack(ImageView buttonBack) {
		this.buttonBack = buttonBack;
	}


	public void setSizeImg(int sizeImg) {
		this.sizeImg = sizeImg;
	}

	public int getBacgroundColor() {
		return bacgroundColor;
	}

	public void setBacgroundColor(int bacgroundColor) {
		this.bacgroundColor = bacgroundColor;
	}
	
}
