/*
 * Tests the saved-photo gallery. It writes files into a TextPhotoSSP folder on emulated external
 * storage and runs GalleryMain, which starts FullScreenViewActivity and finishes. It then builds
 * that screen from the started intent and works each page's Delete, Set as and Share buttons and
 * the back button. Only image names count: png, JPG and jpeg are paged, while a text file and a
 * directory named like an image are not.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.zenlara.application.CameraScreen;
import com.zenlara.photoslider.FullScreenViewActivity;
import com.zenlara.photoslider.GalleryMain;
import com.zenlara.text.photo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** GalleryMain opens the pager of saved photos; back, delete, set as, share. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), "TextPhotoSSP");
    private FullScreenViewActivity gallery;
    private ViewPager pager;

    @Before
    public void screen() {
        // The CameraScreen size fields are set from the emulated display before either activity is
        // built.
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        CameraScreen.CAMERA_WIDTH = dm.widthPixels;
        CameraScreen.CAMERA_HEIGHT = dm.heightPixels;
    }

    /**
     * Every file gets the same 30x20 PNG data whatever its name, so "notes.txt" is left out by its
     * name alone and not by its content.
     */
    private File write(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs GalleryMain as the save review starts it, then the screen it opens. */
    private void openGallery() {
        // GalleryMain must start the pager screen and finish itself; the same intent is then used
        // to build FullScreenViewActivity.
        Activity main = Robolectric.buildActivity(GalleryMain.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        gallery = Robolectric.buildActivity(FullScreenViewActivity.class, next).setup().get();
        pager = gallery.findViewById(R.id.pager);
        TestSupport.idle();
    }

    /** Delete, Set as, Share of the page the pager shows. */
    private List<ImageView> bar() {
        // The page on screen is the child whose left edge equals the pager's scroll x. Its last
        // three ImageViews are Delete, Set as and Share, in that order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                List<ImageView> views = TestSupport.ofClass(page, ImageView.class);
                return views.subList(views.size() - 3, views.size());
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Set as and Share each go through a chooser, so the real intent is unwrapped from
     * EXTRA_INTENT.
     */
    private Intent chosen(int button) {
        bar().get(button).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pagesSavedImagesWithDeleteSetAsShareAndBack() throws Exception {
        File a = write("Photo_1.png");
        File b = write("Photo_2.JPG");
        write("Photo_3.jpeg");
        write("notes.txt");
        new File(folder, "sub.png").mkdir();
        openGallery();
        // Five entries give three pages: the .txt file and the sub.png directory are skipped.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        Intent setAs = chosen(1);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(Uri.fromFile(a), setAs.getData());
        assertEquals("image/*", setAs.getType());
        Intent share = chosen(2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(a), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the file itself, and the adapter shrinks to 2, so the page now shown
        // shares b.
        bar().get(0).performClick();
        TestSupport.idle();
        assertFalse(a.exists());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(Uri.fromFile(b), chosen(2).getParcelableExtra(Intent.EXTRA_STREAM));

        // The view tagged 0 is the back button, which finishes the screen.
        TestSupport.tagged(gallery.getWindow().getDecorView(), 0).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void emptyFolderHasNoPagesMissingFolderToastsErrorAndDeletedFileLeaves() throws Exception {
        // With no folder at all the adapter stays null and a toast says "error". A folder holding
        // no images gives an adapter of count 0 and no toast.
        openGallery();
        assertNull(pager.getAdapter());
        assertEquals("error", ShadowToast.getTextOfLatestToast());

        write("readme.txt");
        ShadowToast.reset();
        openGallery();
        assertEquals(0, pager.getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // a page whose file was already removed elsewhere goes on Delete
        File c = write("Photo_9.png");
        openGallery();
        assertTrue(c.delete());
        bar().get(0).performClick();
        TestSupport.idle();
        assertEquals(0, pager.getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
