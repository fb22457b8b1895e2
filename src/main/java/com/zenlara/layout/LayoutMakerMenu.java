/*
 * Builds, in code, a bottom menu bar of three equal-width columns, each holding an icon button
 * above a text label: open photo, text editor and save image. Call setSizeImg first, then init,
 * because every height, button size and padding in init is derived from sizeImg, and with its
 * default of 0 the bar has zero height. init stores the three button views in fields, so their
 * getters return null until it has run. Each button carries a ConfigApplication tag so other code
 * can tell the buttons apart by tag.
 */
package com.zenlara.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zenlara.application.ConfigApplication;
import com.zenlara.application.MyTypeText;
import com.zenlara.text.photo.R;

public class LayoutMakerMenu extends Activity {
	
	//data
	private RelativeLayout mainmenu;
	private Context context;	
	/**
	 * Bar height in pixels, and the base from which init derives every other size in the menu.
	 */
	private int sizeImg;
	private int BODERFOOTER=2;	
	private int colorText=Color.WHITE;
	private int bacgroundColor=0xff252525;
	
	private ImageView buttonPhoto;
	private ImageView buttonCustomText;
	private ImageView buttonSave;
	
	/**
	 * Only stores the context; no views exist until init is called.
	 */
	public LayoutMakerMenu(Context context) {		
		this.context = context;		
	}
	
	public RelativeLayout init(){							
		// A new root is created on every call, so calling init twice yields two separate view
		// trees and the button fields then point at the newest ones.
		mainmenu = new RelativeLayout(context);		
		//-----------------------------------MAKE LAYOUT MENU--------------------------------------//
		LayoutParams paramsControllTop =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getSizeImg());
		// Pins the bar to the bottom edge, a rule that only a RelativeLayout parent reads.
		paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);	
		mainmenu.setLayoutParams(paramsControllTop);		
		
		//Layout menu
		LinearLayout mLayoutMenu=new LinearLayout(context);
		LinearLayout.LayoutParams mParamsMenu=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLayoutMenu.setOrientation(LinearLayout.HORIZONTAL);	
		mLayoutMenu.setLayoutParams(mParamsMenu);
		
		//add layout menu to main menu
		mainmenu.addView(mLayoutMenu);		
		
		// MATCH_PARENT width with weight 1.0 lets the three columns split the horizontal row
		// equally. This one params object is shared by all three columns, so changing it later
		// changes every column.
		LinearLayout.LayoutParams mParamsSubMenu=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1.0f);
		
		//Layout submenu 0
		LinearLayout mLayoutSubMenu0=new LinearLayout(context);
		mLayoutSubMenu0.setGravity(Gravity.CENTER);
		mLayoutSubMenu0.setOrientation(LinearLayout.VERTICAL);	
		mLayoutSubMenu0.setLayoutParams(mParamsSubMenu);
		mLayoutMenu.addView(mLayoutSubMenu0);
		
		// Integer division happens before multiplying. With sizeImg 100 the button is 100/5*3 =
		// 60, the label 40 and the padding 100/13 = 7. With 99 they are 57, 38 and 7, so button
		// plus label can fall a few pixels short of the bar height.
		int SIZE_BUTTON= getSizeImg()/5*3;
		int SIZE_TEXT= getSizeImg()/5*2;
		int padding_button=getSizeImg()/13;
		
		// Shared by all three buttons, so a change to it resizes each of them.
		LinearLayout.LayoutParams mParamsButton=new LinearLayout.LayoutParams(SIZE_BUTTON, SIZE_BUTTON);
		LinearLayout.LayoutParams mParamsLabel=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, SIZE_TEXT);		
				
		buttonPhoto=new ImageView(context);
		buttonPhoto.setPadding(padding_button, padding_button, padding_button,padding_button);
		buttonPhoto.setLayoutParams(mParamsButton);
		// FIT_XY stretches the icon to fill the padded square, ignoring the icon's aspect ratio.
		buttonPhoto.setScaleType(ScaleType.FIT_XY);
		buttonPhoto.setImageResource(R.drawable.textphoto__button_photo_stt);
		// The tag marks this view as the open-photo button.
		buttonPhoto.setTag(ConfigApplication.tagbtnOpenPhoto);
		mLayoutSubMenu0.addView(buttonPhoto);
		
		//label
		TextView tv_Label0=new TextView(context);
		tv_Label0.setLayoutParams(mParamsLabel);
		// The label is only WRAP_CONTENT wide, so the column's CENTER gravity centers it as a
		// block, and left alignment applies only inside the label's own width.
		tv_Label0.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tv_Label0.setText(context.getString(R.string.str_select_photo));		
		tv_Label0.setTextColor(Color.parseColor(context.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label0, 0.7f);
		mLayoutSubMenu0.addView(tv_Label0);
		
		//------------------------------
		//Layout submenu 1 
				
		LinearLayout mLayoutSubMenu1=new LinearLayout(context);
		mLayoutSubMenu1.setGravity(Gravity.CENTER);
		mLayoutSubMenu1.setOrientation(LinearLayout.VERTICAL);	
		mLayoutSubMenu1.setLayoutParams(mParamsSubMenu);
		mLayoutMenu.addView(mLayoutSubMenu1);
		
		buttonCustomText=new ImageView(context);
		buttonCustomText.setPadding(padding_button, padding_button, padding_button,padding_button);
		buttonCustomText.setLayoutParams(mParamsButton);
		buttonCustomText.setScaleType(ScaleType.FIT_XY);
		buttonCustomText.setImageResource(R.drawable.textphoto__button_icon_bg_color);
		// Tag for the text-editor button, whose icon is the background-color drawable.
		buttonCustomText.setTag(ConfigApplication.tagbuttonCustomtext);
		mLayoutSubMenu1.addView(buttonCustomText);
		
		//label
		TextView tv_Label1=new TextView(context);
		tv_Label1.setLayoutParams(mParamsLabel);
		tv_Label1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tv_Label1.setText(context.getString(R.string.str_text_editor));
		tv_Label1.setTextColor(Color.parseColor(context.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label1, 0.7f);
		mLayoutSubMenu1.addView(tv_Label1);
		
		//------------------------------
		//Layout submenu 2
		LinearLayout mLayoutSubMenu2=new LinearLayout(context);
		mLayoutSubMenu2.setGravity(Gravity.CENTER);
		mLayoutSubMenu2.setOrientation(LinearLayout.VERTICAL);	
		mLayoutSubMenu2.setLayoutParams(mParamsSubMenu);
		mLayoutMenu.addView(mLayoutSubMenu2);
			
		buttonSave=new ImageView(context);
		buttonSave.setPadding(padding_button, padding_button, padding_button,padding_button);
		buttonSave.setLayoutParams(mParamsButton);
		buttonSave.setScaleType(ScaleType.FIT_XY);
		buttonSave.setImageResource(R.drawable.textphoto__button_icon_save_img);
		// Tag for the save button.
		buttonSave.setTag(ConfigApplication.tagbtnSave);
		mLayoutSubMenu2.addView(buttonSave);
		
		//label
		TextView tv_Label2=new TextView(context);
		tv_Label2.setLayoutParams(mParamsLabel);
		tv_Label2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		tv_Label2.setText(context.getString(R.string.str_save_img));
		tv_Label2.setTextColor(Color.parseColor(context.getString(R.color.color_text_layout_controll)));
		MyTypeText.init(context, tv_Label2, 0.7f);
		mLayoutSubMenu2.addView(tv_Label2);
				
		// The same view stays in mainmenu, so getMainmenu returns it after this call.
		return mainmenu;
	}

	public RelativeLayout getMainmenu() {
		return mainmenu;
	}

	/**
	 * Replaces the stored reference only; views already built by init are not touched.
	 */
	public void setMainmenu(RelativeLayout mainmenu) {
		this.mainmenu = mainmenu;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getSizeImg() {
		return sizeImg;
	}

	/**
	 * Takes effect only on the next init call; an existing bar keeps its old sizes.
	 */
	public void setSizeImg(int sizeImg) {
		this.sizeImg = sizeImg;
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

	public int getBacgroundColor() {
		return bacgroundColor;
	}

	public void setBacgroundColor(int bacgroundColor) {
		this.bacgroundColor = bacgroundColor;
	}

	public ImageView getButtonPhoto() {
		return buttonPhoto;
	}

	public void setButtonPhoto(ImageView buttonPhoto) {
		this.buttonPhoto = buttonPhoto;
	}

	public ImageView getButtonCustomText() {
		return buttonCustomText;
	}

	public void setButtonCustomText(ImageView buttonCustomText) {
		this.buttonCustomText = buttonCustomText;
	}

	public ImageView getButtonSave() {
		return buttonSave;
	}

	public void setButtonSave(ImageView buttonSave) {
		this.buttonSave = buttonSave;
	}
	
}
