/*
 * Drives the text-on-photo editor under Robolectric. Every test builds MakerTextMain fresh, clicks
 * its tagged views through TestSupport, and answers by hand each activity the editor starts for a
 * result. Photo tests write a banded PNG to the cache and return its Uri as the picker result.
 * They then run CropImageActivity on the crop intent the editor started, forward its result, and
 * expect the centred green square both in the cache file and on screen. Save tests answer the
 * confirm dialog, wait for the review dialog that follows the background save, then inspect the
 * PNG written under external storage and the media-scan broadcast.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zenlara.application.CameraScreen;
import com.zenlara.crop.Crop;
import com.zenlara.crop.CropImageActivity;
import com.zenlara.photoslider.GalleryMain;
import com.zenlara.text.photo.MakerTextMain;
import com.zenlara.text.photo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Pick + crop a photo into the editor; save the picture as a PNG, review, gallery. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * Rebuilt before every test by openEditor; every helper below acts on this instance and its
     * decor view.
     */
    private MakerTextMain editor;
    private View root;

    @Before
    public void openEditor() {
        // Copies the emulated display size into the static CameraScreen fields before the editor
        // activity is built.
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        CameraScreen.CAMERA_WIDTH = dm.widthPixels;
        CameraScreen.CAMERA_HEIGHT = dm.heightPixels;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerTextMain.class)
                .putExtra("stt", RuntimeEnvironment.getApplication().getString(R.string.textphoto_str_test));
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        editor = Robolectric.buildActivity(MakerTextMain.class, intent).setup().get();
        root = editor.getWindow().getDecorView();
        TestSupport.idle();
    }

    private ViewGroup photo() {
        return editor.findViewById(R.id.contain_image);
    }

    /** Clicks Photo and answers the picker; returns the crop intent the editor started, if any. */
    private Intent pick(int resultCode, Uri picked) {
        // The view tagged 6 must start an image picker for result; its action, type and request
        // code are checked before the test answers it.
        TestSupport.tagged(root, 6).performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.intent.getAction());
        assertEquals("image/*", pickIntent.intent.getType());
        assertEquals(Crop.REQUEST_PICK, pickIntent.requestCode);
        // The picked Uri travels as the result's data. With RESULT_CANCELED and a null Uri the
        // editor is expected to start nothing, so the lookup below returns null.
        shadowOf(editor).receiveResult(pickIntent.intent, resultCode, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        return crop == null ? null : crop.intent;
    }

    /** Runs the crop activity on the intent and hands its result back to the editor. */
    private void crop(Intent cropIntent) {
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The crop runs entirely inside setup with no taps, so by now the cropper has finished and
        // set its result.
        assertTrue(cropper.isFinishing());
        // The crop intent is reused as the request when the result is handed back, so the editor
        // receives the code and data the cropper set.
        shadowOf(editor).receiveResult(cropIntent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
        // The next frames lay the new photo out, as they do before a user's next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A w x h image in three bands along its long side: red, the centred square green, blue. */
    private Uri bands(int w, int h) throws Exception {
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // side is the short edge and edge the width of each outer band. For 60 x 40 that gives
        // side 40 and edge 10, so x 0-9 is red, 10-49 green and 50-59 blue. For 30 x 50 the bands
        // run down y: 0-9 red, 10-39 green, 40-49 blue.
        int side = Math.min(w, h), edge = (Math.max(w, h) - side) / 2;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // i walks the long side, so the bands are vertical stripes in landscape and
                // horizontal ones in portrait.
                int i = w > h ? x : y;
                source.setPixel(x, y, i < edge ? Color.RED : i < edge + side ? Color.GREEN : Color.BLUE);
            }
        }
        // The file Uri under the cache dir is what the picker result hands on to the crop.
        File file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Loose thresholds rather than exact Color.GREEN, so small channel shifts still count as
     * green.
     */
    private static boolean green(int c) {
        return Color.green(c) > 200 && Color.red(c) < 60 && Color.blue(c) < 60;
    }

    /** The crop in the editor's cache file, and the photo the editor shows, are the green square. */
    private void assertGreenSquare(int side) {
        // The crop is read back from the cache file named cropped. The photo container must hold
        // exactly one ImageView, so the demo has been replaced rather than added to.
        Bitmap file = BitmapFactory.decodeFile(new File(editor.getCacheDir(), "cropped").getPath());
        assertEquals(1, photo().getChildCount());
        Bitmap shown = ((BitmapDrawable) ((ImageView) photo().getChildAt(0)).getDrawable()).getBitmap();
        for (Bitmap square : new Bitmap[] {file, shown}) {
            assertGreen(square, side);
        }
    }

    private void assertGreen(Bitmap square, int side) {
        assertEquals(side, square.getWidth());
        assertEquals(side, square.getHeight());
        // Samples the middle row and column at three spots: one pixel inside the first border, the
        // centre and one pixel inside the last border. For side 40 these are 1, 20 and 38, so a
        // red or blue band left in the crop fails at an end.
        for (int i : new int[] {1, side / 2, side - 2}) {
            for (int c : new int[] {square.getPixel(i, side / 2), square.getPixel(side / 2, i)}) {
                assertTrue(Integer.toHexString(c), green(c));
            }
        }
    }

    @Test
    public void pickedPhotoIsCroppedToCentredSquareAndReplacesDemo() throws Exception {
        // The demo view shown before any pick; after the crop a different view must sit at index
        // 0.
        View demo = photo().getChildAt(0);
        Intent cropIntent = pick(Activity.RESULT_OK, bands(60, 40));
        assertNotNull("a picked photo goes to the crop", cropIntent);
        crop(cropIntent);
        assertNotSame(demo, photo().getChildAt(0));
        // A 60 x 40 source crops to its 40 x 40 centre, which bands paints entirely green.
        assertGreenSquare(40);
    }

    @Test
    public void portraitCropsTooUnreadableSourceToastsAndCancelledPickChangesNothing() throws Exception {
        View demo = photo().getChildAt(0);
        assertNull(pick(Activity.RESULT_CANCELED, null));
        assertSame(demo, photo().getChildAt(0));

        // gone.png is never written, so the crop cannot read its source and finishes with
        // Crop.RESULT_ERROR.
        Intent cropIntent = pick(Activity.RESULT_OK, Uri.fromFile(new File(editor.getCacheDir(), "gone.png")));
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        assertEquals(Crop.RESULT_ERROR, shadowOf(cropper).getResultCode());
        Intent error = shadowOf(cropper).getResultIntent();
        shadowOf(editor).receiveResult(cropIntent, Crop.RESULT_ERROR, error);
        assertNotNull(Crop.getError(error).getMessage());
        // The editor must toast the exact message of the error carried in the result, and must
        // keep the demo photo.
        assertEquals(Crop.getError(error).getMessage(), ShadowToast.getTextOfLatestToast());
        assertSame(demo, photo().getChildAt(0));

        // A portrait 30 x 50 source crops to a 30 x 30 square.
        crop(pick(Activity.RESULT_OK, bands(30, 50)));
        assertGreenSquare(30);
    }

    private Dialog clickSaveThen(String answer) {
        // The view tagged 8 opens a confirm dialog; the answer is clicked by its button label.
        TestSupport.tagged(root, 8).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask, answer);
        return ask;
    }

    private void click(Dialog dialog, String label) {
        assertTrue(dialog.isShowing());
        for (Button b : TestSupport.ofClass(dialog.getWindow().getDecorView(), Button.class)) {
            // The first button whose text equals the label is clicked; if no button matches, the
            // test fails.
            if (b.getText().toString().equals(label)) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Waits until a dialog other than the given one and the progress spinners shows. */
    private Dialog waitForReview(Dialog ask) throws InterruptedException {
        // Polls the latest dialog and skips the ask dialog and any ProgressDialog, so the first
        // other dialog that is showing counts as the review. A null from waitFor is read as no
        // review appearing.
        Dialog review = TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != ask && !(d instanceof ProgressDialog) && d.isShowing() ? d : null;
        });
        if (review == null) {
            throw new AssertionError("no review dialog");
        }
        return review;
    }

    private File[] savedFiles() {
        // listFiles gives null when the folder is missing, which counts as no saved files.
        File[] files = new File(Environment.getExternalStorageDirectory(), "TextPhotoSSP").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveRendersPickedPhotoWithQuoteToPngThenOpensGallery() throws Exception {
        // A one-element array because the anonymous View cannot assign a local; once any draw runs
        // off the main looper, it stays true.
        final boolean[] drawnOffMain = {false};
        ((ViewGroup) editor.findViewById(R.id.rootView)).addView(new View(editor) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                // Added at index 0 with MATCH_PARENT, so it is drawn as part of whatever draws
                // rootView.
                drawnOffMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        }, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        crop(pick(Activity.RESULT_OK, bands(60, 40)));
        String yes = editor.getString(android.R.string.yes);
        // before and after bracket the save, so the timestamp in the file name must fall between
        // them.
        long before = System.currentTimeMillis();
        Dialog review = waitForReview(clickSaveThen(yes));
        long after = System.currentTimeMillis();
        assertFalse("the view is drawn on the UI thread only", drawnOffMain[0]);

        File[] saved = savedFiles();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("Photo_\\d+\\.png"));
        // Strips the 6-character Photo_ prefix and the 4-character .png suffix: Photo_12345.png
        // gives 12345.
        long ms = Long.parseLong(name.substring(6, name.length() - 4));
        assertTrue(ms >= before && ms <= after);

        View rootView = editor.findViewById(R.id.rootView);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The PNG must have exactly rootView's laid-out size.
        assertEquals(rootView.getWidth(), png.getWidth());
        assertEquals(rootView.getHeight(), png.getHeight());
        View quote = editor.findViewById(R.id.tv_show_quotes);
        Rect q = new Rect();
        quote.getDrawingRect(q);
        ((ViewGroup) rootView).offsetDescendantRectToMyCoords(quote, q);
        int picked = 0, text = 0;
        // Green pixels anywhere count as photo; pure white pixels count as text only inside the
        // quote's rect.
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                int c = png.getPixel(x, y);
                if (green(c)) {
                    picked++;
                } else if (c == Color.WHITE && q.contains(x, y)) {
                    text++;
                }
            }
        }
        // The green crop must cover more than half of width times height.
        assertTrue("the picked photo is in the PNG", picked > png.getWidth() * png.getHeight() / 2);
        assertTrue("the quote is drawn on it", text > 50);
        // The first media-scan broadcast must carry the saved file's Uri.
        assertEquals(Uri.fromFile(saved[0]), scans().get(0).getData());

        // Yes in the review dialog closes it and starts GalleryMain.
        click(review, yes);
        assertFalse(review.isShowing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(GalleryMain.class.getName(), next.getComponent().getClassName());
    }

    private List<Intent> scans() {
        List<Intent> scans = new ArrayList<Intent>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) {
                scans.add(i);
            }
        }
        return scans;
    }

    @Test
    public void saveThatCannotWriteShowsNoReviewAndScansNothing() throws Exception {
        // A plain file at the folder's path blocks the save from making its directory; the parent
        // dirs are made first so createNewFile can succeed.
        File folder = new File(Environment.getExternalStorageDirectory(), "TextPhotoSSP");
        folder.getParentFile().mkdirs();
        assertTrue("a file stands where the folder goes", folder.createNewFile());
        clickSaveThen(editor.getString(android.R.string.yes));
        // Waits until two ProgressDialogs have been shown and the second is no longer showing,
        // which this test takes as the save having ended.
        List<Dialog> spinners = TestSupport.waitFor(() -> {
            List<Dialog> shown = new ArrayList<Dialog>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog) {
                    shown.add(d);
                }
            }
            return shown.size() == 2 && !shown.get(1).isShowing() ? shown : null;
        });
        assertNotNull("the save has ended", spinners);
        // Had a review dialog appeared, it would be the latest dialog instead of the second
        // spinner.
        assertSame("no review dialog", spinners.get(1), ShadowDialog.getLatestDialog());
        assertTrue(scans().isEmpty());
    }

    @Test
    public void noInEitherDialogJustClosesIt() throws Exception {
        String no = editor.getString(android.R.string.no);
        Dialog ask = clickSaveThen(no);
        // Runs anything the No click posted before checking that nothing followed it.
        TestSupport.idle();
        assertFalse(ask.isShowing());
        // The ask dialog is still the latest, so no saving spinner was shown.
        assertSame("no saving spinner", ask, ShadowDialog.getLatestDialog());
        assertEquals(0, savedFiles().length);

        // A second save, answered Yes, reaches the review. No there only closes it: the one saved
        // file stays and no activity is started.
        Dialog review = waitForReview(clickSaveThen(editor.getString(android.R.string.yes)));
        click(review, no);
        assertFalse(review.isShowing());
        assertEquals(1, savedFiles().length);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
