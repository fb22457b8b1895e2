/*
 * Builds a bottom toolbar in code: a RelativeLayout pinned to its parent's bottom with a textured
 * background. It holds a centered horizontal row of three equal square image buttons (open photo,
 * background, save) and a thin dark strip along its top edge. setSizeImg must be called before
 * init, because init reads sizeImg for the bar height, the button size and every margin; left at
 * the default 0, every one of those sizes is 0. The buttons exist only after init, so their
 * getters return null before then. Each further init call builds new views and replaces the stored
 * buttons.
 */
package com.zenlara.layout;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlara.application.ConfigApplication;
import com.zenlara.text.photo.R;

public class LayoutBottomCollages extends Activity {
    /**
     * Side of each square button and height of the bar, in pixels; all margins are derived from
     * it.
     */
    private int sizeImg; // sizeimage

    /**
     * Height in pixels of the dark strip drawn along the bar's top edge.
     */
    private int BODERFOOTER = 2;// bodertop
    private int bacgroundColor = 0xFF252525;
    private Context context;

    public LayoutBottomCollages(Context context) {
        super();
        this.context = context;
    }

    public RelativeLayout init() {
        RelativeLayout contantViewTop = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsControllTop = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, getSizeImg());
        paramsControllTop.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        contantViewTop.setLayoutParams(paramsControllTop);
        contantViewTop.setBackgroundResource(R.drawable.label__texture);

        LinearLayout viewControll = new LinearLayout(context);
        LinearLayout.LayoutParams paramsControll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Integer division: with sizeImg 100, the row is inset 10 px on every side and each button
        // gets 20 px margins; any sizeImg below 10 gives 0.
        int margin = getSizeImg() / 10;
        paramsControll.setMargins(margin, margin, margin, margin);
        viewControll.setGravity(Gravity.CENTER);
        viewControll.setLayoutParams(paramsControll);
        contantViewTop.addView(viewControll);

        // One params object is shared by all three buttons, so any change to it applies to every
        // button.
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(getSizeImg(),
                getSizeImg());
        paramsButton.setMargins(margin * 2, margin * 2, margin * 2, margin * 2);

        buttonOpenPhoto = new ImageView(context);
        buttonOpenPhoto.setImageResource(R.drawable.button_addphoto_collage);
        buttonOpenPhoto.setLayoutParams(paramsButton);
        // These tags are the only values on these buttons that tell them apart through getTag().
        buttonOpenPhoto.setTag(ConfigApplication.tagbtnOpenPhoto);
        viewControll.addView(buttonOpenPhoto);

        buttonBackGround = new ImageView(context);
        buttonBackGround.setImageResource(R.drawable.button_background_collage);
        buttonBackGround.setLayoutParams(paramsButton);
        buttonBackGround.setTag(ConfigApplication.tagbtnBackground);
        viewControll.addView(buttonBackGround);

        buttonSave = new ImageView(context);
        buttonSave.setImageResource(R.drawable.button_save_collage);
        buttonSave.setLayoutParams(paramsButton);
        buttonSave.setTag(ConfigApplication.tagbtnSave);
        viewControll.addView(buttonSave);

        // A TextView is used only as a colored strip; it is added after the row, so it draws over
        // the row's top edge.
        TextView boderFooter = new TextView(context);
        RelativeLayout.LayoutParams paramsBoder = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, BODERFOOTER);
        paramsBoder.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // Black at alpha 0x55, so the texture shows through the strip.
        boderFooter.setBackgroundColor(0x55000000);
        boderFooter.setLayoutParams(paramsBoder);
        contantViewTop.addView(boderFooter);


        return contantViewTop;
    }

    /**
     * Assigned only in init.
     */
    private ImageView buttonSave;
    private ImageView buttonBackGround;
    private ImageView buttonOpenPhoto;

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


    public ImageView getButtonOpenPhoto() {
        return buttonOpenPhoto;
    }

    public ImageView getButtonBackGround() {
        return buttonBackGround;
    }

    public ImageView getButtonSave() {
        return buttonSave;
    }
}
