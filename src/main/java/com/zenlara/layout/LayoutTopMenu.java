/*
 * Builds, in code, the top title bar of the main screen: a textured strip of height sizeImg pinned
 * to the parent top. The strip holds the logo at the left, a settings button at the right, the app
 * name between them and a thin dark line along its bottom edge. setSizeImg and setColorText must
 * be called before init, since init reads them once to size and color the views. getButtonSetting
 * returns null until init has run.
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

public class LayoutTopMenu extends Activity {
	
	//data
	private Context context;		
	private int sizeImg;
	private int BODERFOOTER=2;
	private int colorText=Color.WHITE;
	private int bacgroundColor=0xff252525;
	/**
	 * Set by init and tagged with ConfigApplication.tagbuttonSetting so the view can be told apart
	 * by its tag.
	 */
	private ImageView buttonSetting;
	public LayoutTopMenu(Context context) {				
		this.context = context;		
	}
	
	public RelativeLayout init(){				
		//-----------------------------------MAKE LAYOU TOP--------------------------------------//
		RelativeLayout contantViewTop = new RelativeLayout(context);
		LayoutParams paramsControllTop =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getSizeImg());
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);	
		contantViewTop.setLayoutParams(paramsControllTop);		
		contantViewTop.setBackgroundResource(R.drawable.label__texture);
		
		//button logo
		ImageView buttonLogo=new ImageView(context);
		LayoutParams paramsImageLogo=new RelativeLayout.LayoutParams(getSizeImg(), getSizeImg());
		paramsImageLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);	
		// With sizeImg 80 the margin is 8 on every side of the 80-pixel logo.
		int  margin=getSizeImg()/10;	
		paramsImageLogo.setMargins(margin, margin, margin, margin);
		buttonLogo.setImageResource(R.drawable.logo_application);
		buttonLogo.setLayoutParams(paramsImageLogo);
		contantViewTop.addView(buttonLogo);
		
		//button setting
		buttonSetting=new ImageView(context);
		LayoutParams paramsSetting=new RelativeLayout.LayoutParams(getSizeImg(), getSizeImg());
		// The settings button gets no margin, unlike the logo, so it sits flush with the right and
		// top edges.
		paramsSetting.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		buttonSetting.setLayoutParams(paramsSetting);
		buttonSetting.setImageResource(R.drawable.button_setting_menu);
		buttonSetting.setTag(ConfigApplication.tagbuttonSetting);
		contantViewTop.addView(buttonSetting);
		
		
		TextView textname=new TextView(context);
		textname.setText(context.getString(R.string.app_name));
		LayoutParams paramsName=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getSizeImg());
		// A left margin of sizeImg plus a quarter starts the name past the logo. With sizeImg 80
		// the text begins at 100, while the logo's right edge is at 8 + 80 = 88.
		paramsName.setMargins(getSizeImg()+getSizeImg()/4, 0, 0, 0);
		
		textname.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		textname.setLayoutParams(paramsName);
		// colorText is read here, so setColorText must come before init to affect the title.
		textname.setTextColor(colorText);
		MyTypeText.init(context, textname, 1.35f);
		contantViewTop.addView(textname);
						
		//boder footer
		TextView boderFooter=new TextView(context); 
		// BODERFOOTER is a pixel height, 2 by default. This strip is added last, so it is drawn
		// over the other children.
		LayoutParams paramsBoder=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, BODERFOOTER);
		paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// 0x55000000 is black with alpha 0x55, a translucent shade over the texture.
		boderFooter.setBackgroundColor(0x55000000);		
		boderFooter.setLayoutParams(paramsBoder);		
		contantViewTop.addView(boderFooter);
		
		return contantViewTop;
	}
	
	public int getColorText() {
		return colorText;
	}

	public ImageView getButtonSetting() {
		return buttonSetting;
	}



	public void setColorText(int colorText) {
		this.colorText = colorText;
	}

	public int getSizeImg() {
		return sizeImg;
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
