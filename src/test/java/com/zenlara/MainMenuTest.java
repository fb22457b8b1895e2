/*
 * Tests the main menu the way the app reaches it. The splash screen runs with no API server, falls
 * back to local tiles and starts MainMenu; optional remote tiles are appended before the menu is
 * built. The tests click tiles, the settings button and the exit dialog's buttons, and check the
 * started intents and toasts.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.startapp.android.publish.banner.Banner;
import com.zenlara.application.Application;
import com.zenlara.application.ConfigApplication;
import com.zenlara.application.MainMenu;
import com.zenlara.application.SettingApplication;
import com.zenlara.dto.MenuItemDto;
import com.zenlara.photoslider.GalleryMain;
import com.zenlara.text.photo.MakerTextMain;
import com.zenlara.text.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main menu tiles and settings button, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * The packet of the remote tile; clicking that tile must start a VIEW intent for this URI.
     */
    private static final String REMOTE = "market://details?id=com.zenlara.other";

    /** The app's way: the splash (no API server, so local tiles), then the menu it starts. */
    static MainMenu openMenu(String... remotePackets) throws Exception {
        // Port 1 on loopback has nothing listening, so the splash's request fails and it keeps the
        // local tile list.
        ConfigApplication.linkAPI = "http://127.0.0.1:1/ssp/api/parsejson";
        Application splash = Robolectric.buildActivity(Application.class).setup().get();
        Intent next = TestSupport.waitForStartedActivity(splash);
        // Remote items are added to the shared ConfigApplication.listMenus after the splash fills
        // it and before MainMenu is built, so they appear after the local tiles.
        for (String packet : remotePackets) {
            MenuItemDto item = new MenuItemDto();
            item.setTitle("Remote " + packet);
            item.setThumb("assets://data/menu/0.png");
            item.setPacket(packet);
            ConfigApplication.listMenus.add(item);
        }
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        TestSupport.idle();
        return menu;
    }

    private static Intent clickTile(MainMenu menu, int position) {
        // Returns null when the click started nothing.
        GridView grid = menu.findViewById(R.id.gridMenu);
        grid.getChildAt(position).findViewById(R.id.rootView).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void tilesAndSettingsButtonOpenTheirScreens() throws Exception {
        MainMenu menu = openMenu(REMOTE);
        GridView grid = menu.findViewById(R.id.gridMenu);
        // Four children: three local tiles and the one remote tile.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView title = TestSupport.ofClass(grid.getChildAt(i), TextView.class).get(0);
            assertEquals(ConfigApplication.listMenus.get(i).getTitle(), title.getText().toString());
        }
        // the local thumbs come through Universal Image Loader (rounded), not its fail icon
        long end = System.currentTimeMillis() + 10000;
        while (!thumbsLoaded(grid) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        assertTrue("thumbs loaded from assets://data/menu/N.png", thumbsLoaded(grid));

        // Tile 0 opens the editor with the test string as "stt", tile 1 the gallery, tile 2
        // settings, and tile 3 views the remote packet.
        Intent editor = clickTile(menu, 0);
        assertEquals(MakerTextMain.class.getName(), editor.getComponent().getClassName());
        assertEquals(menu.getString(R.string.textphoto_str_test), editor.getStringExtra("stt"));
        assertEquals(GalleryMain.class.getName(), clickTile(menu, 1).getComponent().getClassName());
        assertEquals(SettingApplication.class.getName(), clickTile(menu, 2).getComponent().getClassName());
        Intent remote = clickTile(menu, 3);
        assertEquals(Intent.ACTION_VIEW, remote.getAction());
        assertEquals(Uri.parse(REMOTE), remote.getData());

        View content = menu.findViewById(android.R.id.content);
        // The view tagged 1 in the content view is the settings button; the content view holds
        // exactly one banner.
        TestSupport.tagged(content, 1).performClick();
        assertEquals(SettingApplication.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, TestSupport.ofClass(content, Banner.class).size());
    }

    private static boolean thumbsLoaded(ViewGroup grid) {
        for (int i = 0; i < 3; i++) {
            ImageView thumb = TestSupport.ofClass(grid.getChildAt(i), ImageView.class).get(0);
            if (!(thumb.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void emptyOrUnhandledRemoteTileToastsNotFound() throws Exception {
        MainMenu menu = openMenu("");
        // With checkActivities on, starting an intent that no activity resolves fails. The
        // empty-packet tile therefore starts nothing and shows "Not Found Info!".
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(clickTile(menu, 3));
        assertEquals("Not Found Info!", ShadowToast.getTextOfLatestToast());
    }

    private static Button[] openExitDialog(MainMenu menu) {
        // onKeyDown must consume back and show the exit dialog; its buttons come back in tree
        // order, rate first and yes second.
        assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return TestSupport.ofClass(dialog.findViewById(R.id.rootDialog), Button.class)
                .toArray(new Button[0]);
    }

    @Test
    public void backOpensExitDialogRateOpensMarketYesCloses() throws Exception {
        MainMenu menu = openMenu();
        Button[] buttons = openExitDialog(menu);
        // Rate views this app's market page and leaves the menu open; the second button finishes
        // it.
        assertEquals(menu.getString(R.string.str_rate), buttons[0].getText().toString());
        buttons[0].performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zenlara.text.photo", rate.getDataString());
        assertFalse(menu.isFinishing());

        openExitDialog(menu)[1].performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateFallsBackToWebPageAndToastsOffline() throws Exception {
        MainMenu menu = openMenu();
        String web = "http://play.google.com/store/apps/details?id=com.zenlara.text.photo";
        // Only the web page resolves, so the market intent fails and rate falls back to the web
        // address. When there is no active network, nothing starts and a toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        openExitDialog(menu)[0].performClick();
        assertEquals(web, shadowOf(menu).getNextStartedActivity().getDataString());

        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        openExitDialog(menu)[0].performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(menu.getString(R.string.no_network_load), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }
}
