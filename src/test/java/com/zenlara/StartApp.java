/*
 * Launches the app from its launcher activity and follows each activity it starts until it reaches
 * MainMenu, building each next activity from the started intent. It then gives background image
 * loads time to finish, prints every text in each grid tile, and draws the window into a PNG. A
 * -Dapi system property, if given, replaces ConfigApplication.linkAPI before anything starts.
 */
package com.zenlara;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zenlara.application.Application;
import com.zenlara.application.ConfigApplication;
import com.zenlara.application.MainMenu;
import com.zenlara.text.photo.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: runs the app as its host would, from the launcher activity to the main menu, prints the
 * menu's tiles and writes a screenshot to target/main-menu.png. Run it with
 * mvn -q test -Dtest=StartApp [-Dapi=URL of the API server replacement].
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("api") != null) {
            ConfigApplication.linkAPI = System.getProperty("api");
        }
        Activity activity = Robolectric.buildActivity(Application.class).setup().get();
        // Each screen must start the next one; a screen that starts nothing stops the run with its
        // class name.
        while (!(activity instanceof MainMenu)) {
            Intent next = TestSupport.waitForStartedActivity(activity);
            if (next == null) {
                throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // About two seconds of real time in 100 ms steps, idling after each step so results posted
        // from background threads get applied.
        for (int i = 0; i < 20; i++) { // let Universal Image Loader bring the thumbs
            Thread.sleep(100);
            TestSupport.idle();
        }
        GridView grid = activity.findViewById(R.id.gridMenu);
        System.out.println("Main menu (API " + ConfigApplication.linkAPI + "):");
        for (int i = 0; i < grid.getChildCount(); i++) {
            for (TextView title : TestSupport.ofClass(grid.getChildAt(i), TextView.class)) {
                System.out.println("  tile " + i + ": " + title.getText());
            }
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp-xhdpi
        // qualifiers make about 720 x 1280 px, since xhdpi is twice the dp size.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/main-menu.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
