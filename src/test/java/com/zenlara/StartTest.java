/*
 * Checks the splash screen's hand-off to the main menu, with and without the API. startApp builds
 * Application and waits for the activity it starts. That activity must be MainMenu and the splash
 * must be finishing; the menu is then built from the started intent. One test points
 * ConfigApplication.linkAPI at an ApiServer from TestSupport and expects the remote tiles and
 * feedback address in ConfigApplication's static fields. The other points it at an unreachable
 * address and expects only the local tiles.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.zenlara.apiserver.ApiServer;
import com.zenlara.application.Application;
import com.zenlara.application.ConfigApplication;
import com.zenlara.application.MainMenu;
import com.zenlara.text.photo.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash asks the API for the menu, then opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Titles the remote tiles must come from; any of them is accepted, in any order.
     */
    private static final List<String> REMOTE = Arrays.asList("Photo Collage", "Sticker Maker",
            "Quote Frames", "Photo Blur", "Calendar Art");

    private MainMenu startApp() throws Exception {
        Application splash = Robolectric.buildActivity(Application.class).setup().get();
        Intent next = TestSupport.waitForStartedActivity(splash);
        assertNotNull("the splash opens the main menu", next);
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainMenu.class, next).setup().get();
    }

    @Test
    public void splashFetchesRemoteMenuFromApi() throws Exception {
        ApiServer server = TestSupport.startApiServer();
        ConfigApplication.linkAPI = server.url();
        try {
            MainMenu menu = startApp();
            assertEquals(6, ConfigApplication.listMenus.size());
            assertEquals("Text on Photo", ConfigApplication.listMenus.get(0).getTitle());
            assertEquals("Gallery", ConfigApplication.listMenus.get(1).getTitle());
            assertEquals("Settings", ConfigApplication.listMenus.get(2).getTitle());
            for (int i = 3; i < 6; i++) {
                String title = ConfigApplication.listMenus.get(i).getTitle();
                assertTrue(title, REMOTE.contains(title));
                assertTrue(ConfigApplication.listMenus.get(i).getPacket().startsWith("market://"));
            }
            assertEquals("feedback@textphoto.test", ConfigApplication.emailFeedBack);
            GridView grid = menu.findViewById(R.id.gridMenu);
            assertEquals(6, grid.getAdapter().getCount());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop();
        }
    }

    @Test
    public void withoutServerTheLocalTilesStillOpen() throws Exception {
        // Port 1 on loopback: the fetch fails, yet the menu still opens with its three local tiles
        // only.
        ConfigApplication.linkAPI = "http://127.0.0.1:1/ssp/api/parsejson";
        MainMenu menu = startApp();
        GridView grid = menu.findViewById(R.id.gridMenu);
        assertEquals(3, grid.getAdapter().getCount());
    }
}
