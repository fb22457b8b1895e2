/*
 * Tests the settings and help screens, reached as a user reaches them. MainMenuTest opens the
 * menu, its view tagged 1 starts SettingApplication, and the settings view tagged 10 starts
 * HelpApplication; each started intent is built into a real activity. Views are found by tag or by
 * class through TestSupport. Each link is read back as the next started activity, or as the latest
 * toast when the link is empty or the device is made offline. ConfigApplication's static fields
 * supply the feedback address and the links; they are set before each test and reset after it.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlara.application.ConfigApplication;
import com.zenlara.application.HelpApplication;
import com.zenlara.application.MainMenu;
import com.zenlara.application.SettingApplication;
import com.zenlara.text.photo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Settings screen, help overlay. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String EMAIL = "feedback@textphoto.test";
    /**
     * Exact toast text expected whenever a link is tried with no active network.
     */
    private static final String OFFLINE = "No connect internet!";

    @Before
    public void config() {
        ConfigApplication.emailFeedBack = EMAIL;
        ConfigApplication.urlFanpage = "https://fanpage.test/textphoto";
        ConfigApplication.videoDemo = "https://video.test/demo";
        ConfigApplication.webDemo = "https://web.test/demo";
    }

    @After
    public void reset() {
        // Puts the static fields back to fixed values after each test, so values set here or
        // inside a test don't reach the next one.
        ConfigApplication.emailFeedBack = "";
        ConfigApplication.urlFanpage = "https://www.google.com";
        ConfigApplication.videoDemo = "";
        ConfigApplication.webDemo = "";
    }

    /** Splash, main menu, its top settings button, then the screen it starts. */
    private static SettingApplication openSettings() throws Exception {
        MainMenu menu = MainMenuTest.openMenu();
        // The menu's view tagged 1 starts settings; the started intent is then built into the
        // activity.
        TestSupport.tagged(menu.findViewById(android.R.id.content), 1).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(SettingApplication.class, intent).setup().get();
    }

    private static HelpApplication openHelp() throws Exception {
        SettingApplication settings = openSettings();
        click(settings, 10);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(HelpApplication.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HelpApplication.class, intent).setup().get();
    }

    private static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    private static void click(Activity a, int tag) {
        TestSupport.tagged(content(a), tag).performClick();
    }

    private static View form(Activity a) {
        // The feedback form is taken as the parent of the first ScrollView on the screen; tests
        // toggle it and check its visibility.
        return (View) TestSupport.ofClass(content(a), ScrollView.class).get(0).getParent();
    }

    private static EditText field(Activity a, int index) {
        // Index 0 is the subject field and 1 the body, as the extras in the mail intent confirm.
        return TestSupport.ofClass(content(a), EditText.class).get(index);
    }

    private static List<String> texts(Activity a) {
        List<String> all = new ArrayList<String>();
        // TextView subclasses such as EditText and Button are included, so the list holds every
        // label, field and button text.
        for (TextView tv : TestSupport.ofClass(content(a), TextView.class)) {
            all.add(tv.getText().toString());
        }
        return all;
    }

    private static void back(Activity a) {
        // Returning true shows the activity handles back itself.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** A real touch through the window, so it lands on whatever view is under it. */
    private static void tap(Activity a, float x, float y) {
        View decor = a.getWindow().getDecorView();
        // DOWN and UP share one down time and one point, 50 ms apart, so the view under that point
        // receives a tap. Idling afterwards runs whatever the tap posted.
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    private static void offline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the link buttons are expected to toast OFFLINE instead of
        // starting anything.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void settingsShowsInfoSendsFeedbackAndCloses() throws Exception {
        SettingApplication s = openSettings();
        // The version shown after the app name is the package's versionName.
        String version = s.getPackageManager().getPackageInfo(s.getPackageName(), 0).versionName;
        List<String> texts = texts(s);
        assertTrue(texts.contains(s.getString(R.string.app_name) + " " + version));
        // The folder shown is TextPhotoSSP under external storage, the same folder PhotoTest reads
        // saved pictures from.
        assertTrue(texts.contains(new File(Environment.getExternalStorageDirectory(), "TextPhotoSSP").getAbsolutePath()));
        assertTrue(texts.contains(s.getString(R.string.str_recipient) + EMAIL));

        click(s, 10);
        assertEquals(HelpApplication.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // The form starts hidden; tag 2 shows it and tag 5 sends it.
        assertEquals(View.GONE, form(s).getVisibility());
        click(s, 2);
        assertEquals(View.VISIBLE, form(s).getVisibility());
        field(s, 0).setText("Hello");
        field(s, 1).setText("Nice app");
        click(s, 5);
        // The mail is wrapped in a chooser. The recipient comes from
        // ConfigApplication.emailFeedBack, and the subject and body from the two fields; sending
        // hides the form again.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(EMAIL, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.GONE, form(s).getVisibility());

        // Tag 0 closes the screen.
        click(s, 0);
        assertTrue(s.isFinishing());
    }

    @Test
    public void sendChecksEmailThenSubjectThenBody() throws Exception {
        // The checks run in order. With no feedback address even a filled body gets the address
        // toast; then an empty subject is refused, then an empty body. Nothing is started and the
        // form stays open.
        ConfigApplication.emailFeedBack = "";
        SettingApplication s = openSettings();
        click(s, 2);
        field(s, 1).setText("body");
        click(s, 5);
        assertEquals("Not found Email Feedback!", ShadowToast.getTextOfLatestToast());

        ConfigApplication.emailFeedBack = EMAIL;
        click(s, 5);
        assertEquals(s.getString(R.string.str_null_data_subject), ShadowToast.getTextOfLatestToast());

        field(s, 0).setText("subject");
        field(s, 1).setText("");
        click(s, 5);
        assertEquals(s.getString(R.string.str_null_data_body), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals(View.VISIBLE, form(s).getVisibility());
    }

    @Test
    public void feedbackTogglesAndBackHidesFormBeforeClosing() throws Exception {
        SettingApplication s = openSettings();
        // Tag 2 toggles, so two clicks hide the form again. Back with the form open only hides it;
        // a second back finishes the screen.
        click(s, 2);
        click(s, 2);
        assertEquals(View.GONE, form(s).getVisibility());
        click(s, 2);
        back(s);
        assertEquals(View.GONE, form(s).getVisibility());
        assertFalse(s.isFinishing());
        back(s);
        assertTrue(s.isFinishing());
    }

    @Test
    public void updatesAndFanpageOpenLinksOnlineAndToastOffline() throws Exception {
        SettingApplication s = openSettings();
        // Tag 3 opens the app's store page by package id; tag 4 opens the fanpage URL.
        click(s, 3);
        assertEquals("market://details?id=com.zenlara.text.photo",
                shadowOf(s).getNextStartedActivity().getDataString());
        click(s, 4);
        Intent fanpage = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fanpage.getAction());
        assertEquals(ConfigApplication.urlFanpage, fanpage.getDataString());

        offline(s);
        click(s, 3);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion depend on the click on tag 4 alone, since
        // the previous toast has the same text.
        ShadowToast.reset();
        click(s, 4);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void helpOpensVideoAndWebAndClosesOnTapOutside() throws Exception {
        HelpApplication h = openHelp();
        // Tag 11 opens the video link and tag 12 the web link, each as ACTION_VIEW on the
        // configured URL.
        click(h, 11);
        Intent video = shadowOf(h).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(ConfigApplication.videoDemo, video.getDataString());
        click(h, 12);
        assertEquals(ConfigApplication.webDemo, shadowOf(h).getNextStartedActivity().getDataString());

        // A tap centred one sixth down the panel tagged empty lands inside it and keeps help open.
        // A tap at half the panel's top offset lands above the panel and closes help. For a panel
        // whose top is at 200 px, the taps go to y = 200 + height/6 and y = 100.
        View panel = content(h).findViewWithTag("empty");
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        tap(h, at[0] + panel.getWidth() / 2, at[1] + panel.getHeight() / 6);
        assertFalse(h.isFinishing());
        assertNull(shadowOf(h).getNextStartedActivity());
        tap(h, at[0] + panel.getWidth() / 2, at[1] / 2);
        assertTrue(h.isFinishing());
    }

    @Test
    public void helpToastsWhenLinkEmptyOrOffline() throws Exception {
        // With both links empty, each button toasts its own not-available text. Offline, both
        // toast OFFLINE instead, and no link is opened.
        ConfigApplication.videoDemo = "";
        ConfigApplication.webDemo = "";
        HelpApplication h = openHelp();
        click(h, 11);
        assertEquals("Video demo not available!", ShadowToast.getTextOfLatestToast());
        click(h, 12);
        assertEquals("Document demo not available!", ShadowToast.getTextOfLatestToast());

        offline(h);
        click(h, 11);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(h, 12);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(h).getNextStartedActivity());
    }
}
