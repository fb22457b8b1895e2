/*
 * Feeds a list of font previews: each row is a one-line white label reading "Style N", drawn in
 * the font whose asset path sits at that position. The label is created once per inflated view. On
 * every getView call it then gets its text, typeface and alternating background again, so recycled
 * rows show their current position.
 */
package com.zenlara.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlara.application.Logcat;
import com.zenlara.application.MyTypeText;
import com.zenlara.text.photo.R;

import java.util.ArrayList;

public class AdapterTextStyle extends BaseAdapter {

    private ArrayList<String> imageUrls = null;

    private Activity context;
    private int IdLayout;

    /**
     * Base size in pixels from which the label's width, height and margins are derived.
     */
    private int SIZE_BITMAP_WEIGHT = 0;

    public AdapterTextStyle(Activity context, int IdLayout, int SIZE_BITMAP_WEIGHT,
                            ArrayList<String> imageUrls) {
        this.context = context;
        this.IdLayout = IdLayout;
        this.SIZE_BITMAP_WEIGHT = SIZE_BITMAP_WEIGHT;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            final LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(IdLayout, null);

            // The title must become rootView's first child, because the rebinding below fetches it
            // with getChildAt(0); the inflated rootView has to start empty.
            final LinearLayout rootView = (LinearLayout) convertView.findViewById(R.id.rootView);

            final int margin = SIZE_BITMAP_WEIGHT / 10;

            final TextView title = new TextView(context);

            // With a size of 200, the margin is 20 and the label is 200 + 100 - 40 = 260 wide and
            // 200 - 40 = 160 tall, with side margins of 5 and vertical margins of 20.
            final LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
                    SIZE_BITMAP_WEIGHT + (SIZE_BITMAP_WEIGHT / 2) - margin * 2,
                    SIZE_BITMAP_WEIGHT - margin * 2);

            paramsTitle.setMargins(margin / 4, margin, margin / 4, margin);
            title.setPadding(margin, 0, margin, 0);
            title.setLayoutParams(paramsTitle);

            title.setTextColor(Color.WHITE);
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);

            title.setGravity(Gravity.CENTER);

            rootView.addView(title);
        }

        // A recycled view still shows the position it was built for, so the label, font and
        // background are set again for this position.
        final TextView title = (TextView) ((LinearLayout) convertView
                .findViewById(R.id.rootView)).getChildAt(0);
        title.setText("Style " + position);
        MyTypeText.init(context, title, 0.9f);

        try {

            // A path that fails to load is only logged, and the label keeps whatever typeface it
            // already had.
            String fontSource = imageUrls.get(position);
            Typeface fontName = Typeface.createFromAsset(context.getAssets(), fontSource);
            title.setTypeface(fontName);

        } catch (Exception e) {

            Logcat.e("bux\t", "e: " + e);
        }

        // Even and odd positions alternate between two background drawables.
        if (position % 2 == 0) {
            title.setBackgroundResource(R.drawable.textphoto__background_status1);
        } else {
            title.setBackgroundResource(R.drawable.textphoto__background_status0);
        }
        return (convertView);
    }
}
