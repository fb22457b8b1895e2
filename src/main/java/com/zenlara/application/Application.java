/*
 * Splash Activity: it measures the screen, shows a fading logo with a loading row, configures the
 * global image loader, then waits for the backend menu request. The screen size is read first
 * because the logo and loading row are sized from it; it is also published to CameraScreen. When
 * AsynctaskApi calls back, the shared menu list in ConfigApplication is rebuilt from the built-in
 * entries followed by the remote ones. The feedback links are copied if the response has an email,
 * then MainMenu starts and this Activity finishes.
 */
package com.zenlara.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zenlara.asyntask.AsynctaskApi;
import com.zenlara.dto.FeedbackDto;
import com.zenlara.dto.MenuItemDto;
import com.zenlara.text.photo.R;

import java.util.ArrayList;

public class Application extends Activity {

    /*-----------------Define---------------------------------------*/
    private final int TIME_START = 2000;
    private Context context;

    private int CAMERA_WIDTH = 0, CAMERA_HEIGHT = 0;
    private RelativeLayout rootView;

    /*-----------------Function---------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView in contentView, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        context = this;
        getcamera();

        contentView();
        init();

        // ImageLoader must be initialised before any displayImage call, such as those AdapterMenu
        // makes.
        imageLoader();
        loadAsyntaskApi();
    }

    private void loadAsyntaskApi() {
        new AsynctaskApi(new AsynctaskApi.returnData() {

            @Override
            public void getResultArray(int code, FeedbackDto cdto, ArrayList<MenuItemDto> listMenus) {
                // Replaces any earlier list, so the three built-in entries come first and remote
                // entries start at position 3, matching the position cases in AdapterMenu's click
                // handler.
                ConfigApplication.listMenus = getLocalMenu();

                for (int i = 0; i < listMenus.size(); i++) {
                    ConfigApplication.listMenus.add(listMenus.get(i));
                    Logcat.e("i = " + i, "name: " + listMenus.get(i).getTitle());
                }

                // feedback, fanpage, demo
                if (cdto.getEmail() != null) {
                    ConfigApplication.emailFeedBack = cdto.getEmail();
                    ConfigApplication.urlFanpage = cdto.getFanpage();
                    ConfigApplication.videoDemo = cdto.getVideo_demo();
                    ConfigApplication.webDemo = cdto.getWeb_demo();
                }

                // Jump next
                callActivity();

            }
        }, getPackageName()).execute();
    }

    // Action Initiat imageLoader
    @SuppressWarnings("deprecation")
    private void imageLoader() {
        // Settings: decoding at lowered thread priority, one cached size per image in memory,
        // MD5-named files in a 100 MB disk cache, and the newest request served first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplication())
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(100 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    // get Status Bar Height
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; when it is absent the
        // identifier is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // set content layout
    private void contentView() {

        rootView = new RelativeLayout(this);

        RelativeLayout.LayoutParams paramsControll = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        rootView.setLayoutParams(paramsControll);
        rootView.setBackgroundColor(Color.WHITE);

        setContentView(rootView);

    }

    // set Layout
    private void init() {

        // Add logo in Layout
        final ImageView mLogo = new ImageView(context);
        mLogo.setImageResource(R.drawable.logo_ssp);

        // The logo is a centred square two thirds of the screen width, e.g. 720 px on a screen
        // 1080 px wide.
        final RelativeLayout.LayoutParams paramsName = new RelativeLayout.LayoutParams(
                CAMERA_WIDTH / 3 * 2, CAMERA_WIDTH / 3 * 2);
        paramsName.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        paramsName.setMargins(0, 0, 0, 0);

        mLogo.setLayoutParams(paramsName);
        mLogo.setScaleType(ImageView.ScaleType.FIT_XY);

        rootView.addView(mLogo);

        // start application
        startApplication(mLogo);

        // The loading row is a tenth of the width tall, padded by a quarter of that, with half
        // that height as its bottom margin. On a 1080 px screen this gives 108 px, 27 px and 54
        // px.
        final int size_proccess = CAMERA_WIDTH / 10;
        final int padding = size_proccess / 4;

        final LinearLayout rootProcess = new LinearLayout(context);
        final RelativeLayout.LayoutParams contantProccess = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, size_proccess);
        contantProccess.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        contantProccess.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contantProccess.setMargins(size_proccess, size_proccess, size_proccess,
                size_proccess / 2);
        rootProcess.setGravity(Gravity.CENTER);
        rootProcess.setPadding(padding, 0, padding, 0);
        rootProcess.setLayoutParams(contantProccess);

        rootView.addView(rootProcess);

        final Drawable d = getResources().getDrawable(R.drawable.my_progress_indeterminate);
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateDrawable(d);

        rootProcess.addView(progressBar);

        final TextView tvLoading = new TextView(context);

        tvLoading.setText(R.string.str_loading);
        tvLoading.setTextColor(0xFF319CEF);
        tvLoading.setGravity(Gravity.CENTER);

        MyTypeText.init(context, tvLoading, 1.0f);
        rootProcess.addView(tvLoading);

    }

    // fade in logo effect
    private void startApplication(View view) {
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(TIME_START);
        // The fade starts after 500 ms, and fillAfter keeps the logo fully opaque once it ends.
        animation1.setStartOffset(500);
        animation1.setFillAfter(true);

        view.startAnimation(animation1);
    }

    // get Local menu
    private ArrayList<MenuItemDto> getLocalMenu() {
        // Only the first INDEX_MENU_LOCAL titles are read, so that constant must not exceed the
        // four strings here.
        String[] titleMenus = { getString(R.string.str_name_menu0),
                getString(R.string.str_name_menu1), getString(R.string.str_name_menu2),
                getString(R.string.str_name_menu3) };

        ArrayList<MenuItemDto> arrayList = new ArrayList<MenuItemDto>();

        for (int i = 0; i < ConfigApplication.INDEX_MENU_LOCAL; i++) {

            final MenuItemDto itemDto = new MenuItemDto();
            // Empty packet, because built-in entries are opened by their position in AdapterMenu,
            // not through a URI.
            itemDto.setPacket("");
            itemDto.setTitle(titleMenus[i]);
            // Thumbnails are numbered by index, starting at 0, with a .png suffix.
            itemDto.setThumb(ConfigApplication.urlLocalMenuThumb + i + ".png");

            arrayList.add(itemDto);
        }

        return arrayList;
    }

    // jump to next Activity
    private void callActivity() {

        final Intent intent = new Intent(context, MainMenu.class);
        startActivity(intent);

        // Finishing removes the splash from the back stack, so Back in MainMenu does not return
        // here.
        finish();
    }

    // Get camera Width and Height
    private void getcamera() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        CAMERA_WIDTH = dm.widthPixels;
        CAMERA_HEIGHT = dm.heightPixels;

        CameraScreen.CAMERA_WIDTH = CAMERA_WIDTH;
        // Other screens get the height minus the status bar, while the local CAMERA_HEIGHT keeps
        // the full display height.
        CameraScreen.CAMERA_HEIGHT = CAMERA_HEIGHT - getStatusBarHeight();

    }

}
