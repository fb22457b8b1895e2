/*
 * Builds a bottom toolbar in code for a gallery screen: a textured RelativeLayout pinned to its
 * parent's bottom, holding a centered row of three square image buttons (delete, set as, share).
 * As in the collage toolbar, setSizeImg must come before init, because the bar height, the button
 * size, the margins and the padding all come from sizeImg. Unlike that toolbar, no tags are set
 * and no top strip is added. The buttons exist only after init, and their setters replace only the
 * stored references, not the views already placed in the layout.
 */
package com.zenlara.layout;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenlara.text.photo.R;

public class LayoutBottomGallery extends Activity {
    /**
     * Side of each square button and height of the bar, in pixels.
     */
    private int sizeImg; // sizeimage

    private int BODERFOOTER = 2;// bodertop
    private int bacgroundColor = 0x44252525;
    private Context context;

    public LayoutBottomGallery(Context context) {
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
        int margin = getSizeImg() / 10;
        paramsControll.setMargins(margin, margin, margin, margin);
        viewControll.setGravity(Gravity.CENTER);
        viewControll.setLayoutParams(paramsControll);
        contantViewTop.addView(viewControll);

        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(getSizeImg(),
                getSizeImg());
        // Vertical margins are twice the horizontal ones: with sizeImg 80, margin is 8, giving 16
        // px left and right and 32 px above and below.
        paramsButton.setMargins(margin * 2, margin * 4, margin * 2, margin * 4);

        // Padding shrinks each icon inside its square; with sizeImg 80, each side is padded by 10
        // px.
        int padding = getSizeImg() / 8;
        buttonDelete = new ImageView(context);
        buttonDelete.setImageResource(R.drawable.button_trash_gallery);
        buttonDelete.setLayoutParams(paramsButton);
        buttonDelete.setPadding(padding, padding, padding, padding);
        // Children are added left to right in this order: delete, set as, share.
        viewControll.addView(buttonDelete);

        buttonSetas = new ImageView(context);
        buttonSetas.setImageResource(R.drawable.button_setas_gallery);
        buttonSetas.setLayoutParams(paramsButton);
        buttonSetas.setPadding(padding, padding, padding, padding);
        viewControll.addView(buttonSetas);

        buttonShare = new ImageView(context);
        buttonShare.setImageResource(R.drawable.button_share_gallery);
        buttonShare.setLayoutParams(paramsButton);
        buttonShare.setPadding(padding, padding, padding, padding);
        viewControll.addView(buttonShare);

        return contantViewTop;
    }

    private ImageView buttonDelete;
    private ImageView buttonShare;
    private ImageView buttonSetas;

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

    public Context getContext() {
        return context;
    }

    /**
     * Only later init calls use the new context; views already built keep the old one.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public int getBODERFOOTER() {
        return BODERFOOTER;
    }

    public void setBODERFOOTER(int bODERFOOTER) {
        BODERFOOTER = bODERFOOTER;
    }

    public ImageView getButtonDelete() {
        return buttonDelete;
    }

    /**
     * Replaces only the stored reference; the view already added by init stays in the layout.
     */
    public void setButtonDelete(ImageView buttonDelete) {
        this.buttonDelete = buttonDelete;
    }

    public ImageView getButtonShare() {
        return buttonShare;
    }

    public void setButtonShare(ImageView buttonShare) {
        this.buttonShare = buttonShare;
    }

    public ImageView getButtonSetas() {
        return buttonSetas;
    }

    public void setButtonSetas(ImageView buttonSetas) {
        this.buttonSetas = buttonSetas;
    }

}
