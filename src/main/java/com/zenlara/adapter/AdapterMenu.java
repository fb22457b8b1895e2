/*
 * Builds the cells of the main menu list or grid, one per MenuItemDto, each with a rounded
 * thumbnail loaded through Universal Image Loader and a white caption of up to two lines. The
 * constructor works out the cell size and display options once. getView creates a cell only when
 * it is given no recycled view, and wires the cell's click to the item's action. Every position is
 * its own view type, so a recycled view only comes back for the position it was built for, and
 * nothing is rebound. Positions 0 to 2 open fixed screens; any other position opens the item's
 * packet string as a URI.
 */
package com.zenlara.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zenlara.application.ConfigApplication;
import com.zenlara.application.MyTypeText;
import com.zenlara.application.SettingApplication;
import com.zenlara.dto.MenuItemDto;
import com.zenlara.photoslider.GalleryMain;
import com.zenlara.text.photo.MakerTextMain;
import com.zenlara.text.photo.R;

import java.util.ArrayList;

public class AdapterMenu extends ArrayAdapter<MenuItemDto> {

    /**
     * Side in pixels of the square thumbnail: four sevenths of the size passed in, with the
     * integer division done first. A size of 700 gives 100 * 4 = 400, and any size under 7 gives
     * 0.
     */
    private int SIZE_BITMAP_WEIGHT = 0;

    private Activity context;
    int layoutId;
    private ArrayList<MenuItemDto> items;


    public AdapterMenu(final Activity context, final int layoutId,
                       int SIZE_BITMAP, ArrayList<MenuItemDto> objects) {
        super(context, layoutId, objects);
        this.context = context;
        this.layoutId = layoutId;
        this.items = objects;

        this.SIZE_BITMAP_WEIGHT = (SIZE_BITMAP / 7) * 4;

        // create rounded corner
        optionsPhoto = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(360))
                .showImageOnLoading(R.drawable.icon_loading_imageloader)
                .showImageOnFail(R.drawable.icon_load_faild_imageloader)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Shared by every cell: rounded display, loading and failure placeholders, memory and disk
     * caching, and EXIF orientation applied.
     */
    private DisplayImageOptions optionsPhoto;

    /**
     * One view type per item means the list never hands a cell built for one position to another,
     * which lets getView skip rebinding.
     */
    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        if (convertView == null) {
            final LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(layoutId, null);
            // The inflated layout must contain a LinearLayout with id rootView; the thumbnail and
            // then the caption are appended to it.
            final LinearLayout rootView = (LinearLayout) convertView.findViewById(R.id.rootView);

            final ImageView imgBlur = new ImageView(context);
            final RelativeLayout.LayoutParams paramsCrop = new RelativeLayout.LayoutParams(SIZE_BITMAP_WEIGHT, SIZE_BITMAP_WEIGHT);
            paramsCrop.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            imgBlur.setLayoutParams(paramsCrop);
            imgBlur.setScaleType(ImageView.ScaleType.FIT_XY);
            rootView.addView(imgBlur);

            // Caption padding is a tenth of the thumbnail side, and the caption width is the side
            // plus two thirds of it. With a side of 400, the padding is 40 and the width is 400 +
            // 266 = 666.
            final int margin = SIZE_BITMAP_WEIGHT / 10;
            final TextView title = new TextView(context);
            final RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(SIZE_BITMAP_WEIGHT + (SIZE_BITMAP_WEIGHT / 3) * 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
            title.setPadding(margin, margin, margin, margin);
            title.setLayoutParams(paramsTitle);

            title.setText(items.get(position).getTitle());
            title.setTextColor(Color.WHITE);
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setGravity(Gravity.CENTER);

            MyTypeText.init(context, title, 0.8f);
            rootView.addView(title);

            // Loads asynchronously into the thumbnail; the URI may use the assets scheme, as the
            // built-in entries made by Application do.
            ImageLoader.getInstance().displayImage(items.get(position).getThumb(), imgBlur,
                    optionsPhoto, null);

            // set action
            rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.e("", "position = " + position);

                    // Fades the tapped cell in over 100 ms as touch feedback while the chosen
                    // screen starts.
                    final AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
                    animation1.setDuration(100);
                    animation1.setStartOffset(1);
                    final AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
                    animation2.setDuration(100);
                    animation2.setStartOffset(1);

                    rootView.startAnimation(animation1);

                    // The case labels are ConfigApplication's constants 0, 1 and 2, which are also
                    // the positions of the three built-in entries that Application puts first in
                    // the list. Remote entries start at position 3 and fall to the default branch.
                    switch (position) {
                        case ConfigApplication.tagbuttonBack:

                            // open
                            Intent intent1 = new Intent(context, MakerTextMain.class);
                            // MakerTextMain receives a starting text under the key stt.
                            intent1.putExtra("stt", context.getString(R.string.textphoto_str_test));
                            context.startActivity(intent1);

                            break;
                        case ConfigApplication.tagbuttonSetting:
                            Intent intent2 = new Intent(context, GalleryMain.class);
                            context.startActivity(intent2);

                            break;
                        case ConfigApplication.tagbuttonFeedback:
                            Intent intent3 = new Intent(context, SettingApplication.class);
                            context.startActivity(intent3);

                            break;

                        default:
                            // The packet string is parsed as a URI for ACTION_VIEW. If no Activity
                            // handles it, or parsing or starting fails in any other way, a short
                            // toast is shown instead of a crash.
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(items.get(position).getPacket()));
                                context.startActivity(i);
                            } catch (Exception e) {
                                Toast.makeText(context, "Not Found Info!", Toast.LENGTH_SHORT).show();
                            }

                            break;
                    }
                }
            });

        }
        return (convertView);
    }
}
