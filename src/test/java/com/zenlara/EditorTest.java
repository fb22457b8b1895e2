/*
 * Drives the text-on-photo editor, MakerTextMain, under Robolectric by clicking its integer-tagged
 * buttons, touching its views and working its dialogs. Each test checks the quote view, the edit
 * box, the open dialog and the static ContantData fields that the editor and the tests both read
 * and write. open() resets those statics and rebuilds the activity before every test, so no test
 * depends on values left by an earlier one. The helpers find views by tag, by tree position or by
 * class, and work the colour picker through its seek bars.
 */
package com.zenlara;

import static com.zenlara.TestSupport.idle;
import static com.zenlara.TestSupport.ofClass;
import static com.zenlara.TestSupport.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlara.application.CameraScreen;
import com.zenlara.application.HorizontalListView;
import com.zenlara.application.SettingApplication;
import com.zenlara.colorpicker.ColorPickerDialog;
import com.zenlara.text.photo.ContantData;
import com.zenlara.text.photo.MakerTextMain;
import com.zenlara.text.photo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The editor opened from main menu tile 0, driven through its own buttons. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Rebuilt by open() for every test, so each test starts on a freshly created editor.
     */
    private MakerTextMain act;
    private View root;
    private TextView quote;
    private EditText edit;
    /**
     * The string sent as the "stt" extra; after an edit is cancelled or an apply is undone, the
     * quote is compared with it.
     */
    private String stt;

    @Before
    public void open() {
        // The CameraScreen size fields are copied from the emulated display before the activity is
        // built, so the activity's creation never sees values left over from another test class.
        DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        CameraScreen.CAMERA_WIDTH = m.widthPixels;
        CameraScreen.CAMERA_HEIGHT = m.heightPixels;
        // These start values are the ones the tests assert later: pick() checks 0xFFFFFFFF,
        // 0x33FBFBFB, 0x55FFFFFF and 0xFF0C0C0C as each picker's opening colour, and shadowDialog
        // expects radius 8 and dx 2 to stay in place after No.
        ContantData.MIN_SELECT = 0;
        ContantData.MAX_SELECT = 0;
        ContantData.COLOR_TEXT = 0xFFFFFFFF;
        ContantData.COLOR_TEXT_BACKGROUND = 0x33FBFBFB;
        ContantData.COLOR_TEXT_STOKE = 0x55FFFFFF;
        ContantData.COLOR_SHADOWLAYER = 0xFF0C0C0C;
        ContantData.isUseTheme = false;
        ContantData.INT_RADIUS = 18;
        ContantData.INT_STOKE = 5;
        ContantData.radius = 8;
        ContantData.dx = 2;
        ContantData.dy = 2;
        stt = RuntimeEnvironment.getApplication().getString(R.string.textphoto_str_test);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerTextMain.class)
                .putExtra("stt", stt);
        // setup() runs the activity through create, start, resume and visible, so isShown() and
        // the child positions used by the touch tests are real by the time a test begins.
        act = Robolectric.buildActivity(MakerTextMain.class, intent).setup().get();
        root = act.getWindow().getDecorView();
        quote = act.findViewById(R.id.tv_show_quotes);
        edit = act.findViewById(R.id.edt_show_quotes);
    }

    /**
     * Tags pick the editor's buttons; for example, 13 opens the text tools and 21 closes the open
     * panel or the tools. idle() runs after every click so that work the click posts has finished
     * before the caller asserts.
     */
    private void click(int tag) {
        tagged(root, tag).performClick();
        idle();
    }

    /**
     * Each step casts getParent() to View, so n must not climb above the decor view, whose parent
     * is not a View.
     */
    private static View up(View v, int n) {
        for (int i = 0; i < n; i++) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The menu container is three levels above button 13; if the layout nesting changes, these
     * depths must change with it.
     */
    private View menu() {
        return up(tagged(root, 13), 3);
    }

    private View controlBar() {
        return up(tagged(root, 21), 2);
    }

    /**
     * Helpers search the latest dialog's own window tree, because dialog views are not in the
     * activity's tree.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The views of a dialog that take clicks, in tree order. */
    private static List<View> clickables(View v) {
        // The result is positional: tests address dialog buttons as c.get(5) and so on, so adding
        // or reordering a clickable view shifts every index after it.
        List<View> found = new ArrayList<View>();
        for (View each : ofClass(v, View.class)) {
            if (each.hasOnClickListeners()) {
                found.add(each);
            }
        }
        return found;
    }

    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Sets the open colour picker to this colour and presses OK. */
    private static void pick(int color, int start) {
        // Bars 0 to 3 carry alpha, red, green and blue. Each bar is first checked against the
        // matching channel of start, then set from color. For start 0xFFFFFFFF the bars must read
        // 255,255,255,255, and color 0xFFFF0000 sets them to 255,255,0,0. The first Button of the
        // dialog is pressed as OK.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
        List<SeekBar> bars = ofClass(dialog(), SeekBar.class);
        // Alpha uses >>> so that it comes out 0 to 255; 0xFF000000 >> 24 would give -1.
        int[] argb = {start >>> 24, (start >> 16) & 255, (start >> 8) & 255, start & 255};
        for (int i = 0; i < 4; i++) {
            assertEquals(argb[i], bars.get(i).getProgress());
            // The shift 24 - 8*i steps from 24 for alpha at i=0 down to 0 for blue at i=3.
            bars.get(i).setProgress((color >>> (24 - 8 * i)) & 255);
        }
        tap(ofClass(dialog(), Button.class).get(0));
    }

    private int colorAt(int i) {
        // Of the spans covering character i, the last one returned is taken as its colour, so this
        // relies on the later colour being listed last where spans overlap. With no span at all,
        // the array index throws.
        ForegroundColorSpan[] spans = ((Spanned) quote.getText()).getSpans(i, i + 1,
                ForegroundColorSpan.class);
        return spans[spans.length - 1].getForegroundColor();
    }

    private static boolean sameArt(Drawable d, int res) {
        // Casts to BitmapDrawable, which throws for any other drawable, then compares size, config
        // and pixels against a freshly decoded copy of the resource.
        return ((BitmapDrawable) d).getBitmap().sameAs(BitmapFactory.decodeResource(
                RuntimeEnvironment.getApplication().getResources(), res));
    }

    /**
     * Each x,y pair becomes one finger pointer, with ids 0 to n-1. A trailing odd value is dropped
     * because n is xy.length / 2. Times, meta state, device and source are all zero, and the
     * precisions are 1.
     */
    private static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void opensOnPhotoQuoteAndMenu() {
        // The photo is the first child of contain_image and must show the demo image pixel for
        // pixel.
        View photo = ((ViewGroup) act.findViewById(R.id.contain_image)).getChildAt(0);
        assertTrue(sameArt(((ImageView) photo).getDrawable(), R.drawable.textphoto__img_demo));
        assertEquals("Life is what happens\nwhile you are busy\nmaking other plans.",
                quote.getText().toString());
        assertEquals(View.VISIBLE, quote.getVisibility());
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(View.VISIBLE, menu().getVisibility());
        assertTrue(tagged(root, 6).isShown() && tagged(root, 8).isShown());
        assertEquals(View.GONE, controlBar().getVisibility());
    }

    @Test
    public void textEditorAndApply() {
        // Opening the text tools swaps the main menu for the control bar.
        click(13);
        assertEquals(View.VISIBLE, controlBar().getVisibility());
        assertEquals(View.GONE, menu().getVisibility());
        assertTrue(tagged(root, 15).isShown());
        // For the size and font panels, opening a panel hides the button strip, and 21 brings the
        // strip back while the control bar stays up.
        View strip = up(tagged(root, 14), 3);
        for (int panel : new int[] {17, 18}) {
            click(panel);
            assertEquals(View.GONE, strip.getVisibility());
            click(21);
            assertEquals(View.VISIBLE, strip.getVisibility());
            assertEquals(View.VISIBLE, controlBar().getVisibility());
        }
        // A range is planted first so that the reset done on close can be seen. Closing sets
        // MAX_SELECT to the last index, one less than the length, and not to the length.
        ContantData.MIN_SELECT = 4;
        ContantData.MAX_SELECT = 9;
        click(21);
        assertEquals(0, ContantData.MIN_SELECT);
        assertEquals(stt.length() - 1, ContantData.MAX_SELECT);
        assertEquals(View.GONE, controlBar().getVisibility());
        assertEquals(View.VISIBLE, menu().getVisibility());
    }

    @Test
    public void editTextThenApplyDialog() {
        click(13);
        // Button 15 switches from the quote view to the edit box.
        click(15);
        assertEquals(View.VISIBLE, edit.getVisibility());
        assertEquals(View.GONE, quote.getVisibility());
        edit.setText("Carpe   diem\n  seize the day ");
        click(10); // any button while editing only asks to apply
        // Nothing has started, and the dialog's first clickable is the No button; No leaves the
        // quote as it was.
        assertNull(shadowOf(act).getNextStartedActivity());
        List<View> buttons = clickables(dialog());
        assertEquals(act.getText(android.R.string.no), ((Button) buttons.get(0)).getText());
        tap(buttons.get(0));
        assertEquals(View.VISIBLE, quote.getVisibility());
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(stt, quote.getText().toString());

        click(15);
        edit.setText("Carpe   diem\n  seize the day ");
        // Button 16 opens the apply dialog, and its second clickable accepts. Runs of spaces
        // collapse to one and each line is trimmed: "Carpe   diem\n  seize the day " becomes
        // "Carpe diem\nseize the day", 24 characters, so MAX_SELECT becomes 23.
        click(16);
        Dialog apply = ShadowDialog.getLatestDialog();
        tap(clickables(dialog()).get(1));
        assertFalse(apply.isShowing());
        assertEquals("Carpe diem\nseize the day", quote.getText().toString());
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(0, ContantData.MIN_SELECT);
        assertEquals(23, ContantData.MAX_SELECT);
    }

    @Test
    public void textColourOnSelectedRange() {
        click(13);
        // Outside text editing, 16 opens the colour picker for the range. The end is exclusive:
        // with 0..4, characters 0 to 3 turn red and character 4 stays white.
        ContantData.MIN_SELECT = 0;
        ContantData.MAX_SELECT = 4;
        click(16);
        pick(0xFFFF0000, 0xFFFFFFFF);
        assertEquals(0xFFFF0000, ContantData.COLOR_TEXT);
        assertEquals(0xFFFF0000, colorAt(0));
        assertEquals(0xFFFF0000, colorAt(3));
        assertEquals(0xFFFFFFFF, colorAt(4));
        ContantData.MIN_SELECT = 21;
        ContantData.MAX_SELECT = 26;
        click(16);
        // The second picker opens at red, the last chosen COLOR_TEXT. Colouring 21..26 green
        // leaves the earlier red alone and does not change the text.
        pick(0xFF00FF00, 0xFFFF0000);
        assertEquals(stt, quote.getText().toString());
        assertEquals(0xFFFF0000, colorAt(3));
        assertEquals(0xFFFFFFFF, colorAt(20));
        assertEquals(0xFF00FF00, colorAt(21));
        assertEquals(0xFF00FF00, colorAt(25));
        assertEquals(0xFFFFFFFF, colorAt(26));
    }

    private void italic(int start, int end) {
        // invalidate() makes the callback prepare the menu a second time, and the count checks
        // that this does not add a second italic item. Clicking italic must return true, meaning
        // the callback handled it.
        ActionMode.Callback callback = quote.getCustomSelectionActionModeCallback();
        Selection.setSelection((Spannable) quote.getText(), start, end);
        ActionMode mode = quote.startActionMode(callback);
        mode.invalidate();
        int items = 0;
        for (int i = 0; i < mode.getMenu().size(); i++) {
            items += mode.getMenu().getItem(i).getItemId() == R.id.italic ? 1 : 0;
        }
        assertEquals("one Select item after the mode is prepared again", 1, items);
        assertTrue(callback.onActionItemClicked(mode, mode.getMenu().findItem(R.id.italic)));
    }

    @Test
    public void selectionItalicSetsRange() {
        // The selection is taken as the range only while the quote holds focus.
        assertTrue(quote.requestFocus());
        italic(5, 12);
        assertEquals(5, ContantData.MIN_SELECT);
        assertEquals(12, ContantData.MAX_SELECT);
    }

    @Test
    public void selectionRangeIsOrderedAndWholeTextWithoutFocus() {
        assertTrue(quote.requestFocus());
        // A reversed selection is stored in order. Once focus is gone, the range becomes the whole
        // text, 0 to length, whatever was selected.
        italic(30, 21);
        assertEquals(21, ContantData.MIN_SELECT);
        assertEquals(30, ContantData.MAX_SELECT);
        quote.clearFocus();
        italic(3, 4);
        assertEquals(0, ContantData.MIN_SELECT);
        assertEquals(stt.length(), ContantData.MAX_SELECT);
    }

    @Test
    public void textSizeSlider() {
        click(13);
        click(17);
        // The size slider is the first SeekBar in the container two levels above button 21; it
        // sets quote and edit sizes together.
        SeekBar bar = ofClass(up(tagged(root, 21), 2), SeekBar.class).get(0);
        assertTrue(bar.isShown());
        bar.setProgress(50); // factor 2 of the 26 px of density 1
        assertEquals(52f, quote.getTextSize(), 0.01f);
        assertEquals(52f, edit.getTextSize(), 0.01f);
    }

    @Test
    public void fontList() {
        click(13);
        click(18);
        // The adapter has 82 rows. A tap 2 px inside the second child's left edge, DOWN then UP,
        // applies fonts/1.ttf to the quote, the edit box and the row's label.
        HorizontalListView list = ofClass(root, HorizontalListView.class).get(0);
        assertEquals(82, list.getAdapter().getCount());
        assertTrue(list.isShown() && list.getChildCount() > 1);
        View second = list.getChildAt(1);
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, second.getLeft() + 2, 2));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, second.getLeft() + 2, 2));
        Typeface one = Typeface.createFromAsset(act.getAssets(), "fonts/1.ttf");
        assertSame(one, quote.getTypeface());
        assertSame(one, edit.getTypeface());
        TextView label = ofClass(second, TextView.class).get(0);
        assertEquals("Style 1", label.getText().toString());
        assertSame(one, label.getTypeface());

        // Dragging far to the left scrolls the list to its end, where the last child's right edge
        // is clamped to the inner edge of the right padding; that row is Style 81.
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 300, 2));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 150, 2));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, -100000, 2));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, -100000, 2));
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(list.getWidth() - list.getPaddingRight(), last.getRight());
        assertEquals("Style 81", ofClass(last, TextView.class).get(0).getText().toString());
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, last.getLeft() + 2, 2));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, last.getLeft() + 2, 2));
        assertSame(Typeface.createFromAsset(act.getAssets(), "fonts/81.ttf"), quote.getTypeface());

        // a font that does not load
        list.getOnItemClickListener().onItemClick(list, null, 82, 82);
        assertEquals(act.getString(R.string.str_not_found_font), ShadowToast.getTextOfLatestToast());
        assertSame(Typeface.createFromAsset(act.getAssets(), "fonts/81.ttf"), quote.getTypeface());

        // a row view handed back for another position shows that position's style
        View reused = list.getAdapter().getView(2, second, list);
        TextView relabelled = ofClass(reused, TextView.class).get(0);
        assertEquals("Style 2", relabelled.getText().toString());
        assertSame(Typeface.createFromAsset(act.getAssets(), "fonts/2.ttf"), relabelled.getTypeface());
    }

    @Test
    public void themeDialog() {
        // Button 19 opens the theme dialog, which has eight clickables. The first one turns the
        // theme on and shows the three bars; clickables 1 to 3 set left, centre and right gravity
        // on both text views.
        click(13);
        click(19);
        Dialog theme = ShadowDialog.getLatestDialog();
        View d = dialog();
        List<View> c = clickables(d);
        List<SeekBar> bars = ofClass(d, SeekBar.class);
        assertEquals(8, c.size());
        assertFalse(bars.get(0).isShown());
        tap(c.get(0));
        assertTrue(ContantData.isUseTheme);
        assertTrue(bars.get(0).isShown() && bars.get(2).isShown() && c.get(5).isShown());
        int[] gravities = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        for (int i = 0; i < 3; i++) {
            tap(c.get(1 + i));
            assertEquals(gravities[i], quote.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(gravities[i], edit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        // Progress is divided by 100: 3000 gives 30 px padding, 4000 gives a 40 px corner radius
        // and 700 gives a 7 px stroke.
        bars.get(0).setProgress(3000);
        assertEquals(30, quote.getPaddingLeft());
        assertEquals(30, quote.getPaddingBottom());
        bars.get(1).setProgress(4000);
        GradientDrawable shape = (GradientDrawable) quote.getBackground();
        assertEquals(40f, shape.getCornerRadius(), 0.01f);
        bars.get(2).setProgress(700);
        assertEquals(7, ContantData.INT_STOKE);
        // Clickable 5 picks the fill and clickable 4 the stroke; they open at the ContantData
        // background and stroke colours.
        tap(c.get(5));
        pick(0x8000FF00, 0x33FBFBFB);
        assertEquals(0x8000FF00, shape.getColor().getDefaultColor());
        tap(c.get(4));
        pick(0xFF0000FF, 0x55FFFFFF);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        shape.setBounds(0, 0, 100, 100);
        shape.draw(new Canvas(drawn));
        // At x=3 the pixel lies inside the 7 px stroke, so it is opaque blue; at x=9 it is inside
        // the fill, so it carries alpha 0x80.
        assertEquals(0xFF0000FF, drawn.getPixel(3, 50)); // a 7 px stroke in the picked colour
        assertEquals(0x80, drawn.getPixel(9, 50) >>> 24);
        // The background is cleared first, so the assert after closing shows that clickable 7 puts
        // the shape back.
        quote.setBackgroundColor(0);
        tap(c.get(7));
        assertFalse(theme.isShowing());
        assertSame(shape, quote.getBackground());

        click(19);
        c = clickables(dialog());
        assertTrue(bars.size() == 3 && ofClass(dialog(), SeekBar.class).get(0).isShown());
        // When the theme is switched off and the dialog closed, the background becomes a
        // transparent white ColorDrawable.
        tap(c.get(0));
        assertFalse(ContantData.isUseTheme);
        assertFalse(ofClass(dialog(), SeekBar.class).get(0).isShown());
        tap(c.get(7));
        assertEquals(0x00FFFFFF, ((ColorDrawable) quote.getBackground()).getColor());
    }

    @Test
    public void shadowDialog() {
        click(13);
        // Button 20 opens the shadow dialog. The bars map 55 to radius 5.5, 250 to dx 5 and 150 to
        // dy -5, that is, (progress - 200) / 10 for the offsets. Both preview labels show these
        // values at once.
        click(20);
        View d = dialog();
        List<SeekBar> bars = ofClass(d, SeekBar.class);
        bars.get(0).setProgress(55);
        bars.get(1).setProgress(250);
        bars.get(2).setProgress(150);
        String label = act.getString(R.string.str_shadowlayer);
        int previews = 0;
        for (TextView tv : ofClass(d, TextView.class)) {
            if (label.equals(tv.getText().toString())) {
                previews++;
                assertEquals(5.5f, tv.getShadowRadius(), 0.001f);
                assertEquals(5f, tv.getShadowDx(), 0.001f);
                assertEquals(-5f, tv.getShadowDy(), 0.001f);
            }
        }
        assertEquals(2, previews);
        List<View> c = clickables(d);
        tap(c.get(0));
        // The picker writes COLOR_SHADOWLAYER at once, but No leaves the quote's shadow at its old
        // radius 8 and dx 2.
        pick(0xFF112233, 0xFF0C0C0C);
        assertEquals(0xFF112233, ContantData.COLOR_SHADOWLAYER);
        tap(c.get(1)); // No
        assertEquals(8f, quote.getShadowRadius(), 0.001f);
        assertEquals(2f, quote.getShadowDx(), 0.001f);

        click(20);
        // Reopening keeps the earlier bar value; Yes, the third clickable, applies radius, offsets
        // and colour.
        assertEquals(55, ofClass(dialog(), SeekBar.class).get(0).getProgress());
        tap(clickables(dialog()).get(2)); // Yes
        assertEquals(5.5f, quote.getShadowRadius(), 0.001f);
        assertEquals(5f, quote.getShadowDx(), 0.001f);
        assertEquals(-5f, quote.getShadowDy(), 0.001f);
        assertEquals(0xFF112233, quote.getShadowColor());
    }

    @Test
    public void moveHandle() {
        View handle = act.findViewById(R.id.button_move_status);
        click(13);
        // Button 14 starts move mode: the quote hides and the handle takes the quote image as its
        // background.
        click(14);
        assertEquals(View.INVISIBLE, quote.getVisibility());
        assertTrue(sameArt(handle.getBackground(), R.drawable.textphoto__background_text_quotes));

        // A one-finger drag from (100,100) to (130,90) adds translation (30,-10).
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 130, 90));
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 130, 90));
        assertEquals(30f, handle.getTranslationX(), 0.01f);
        assertEquals(-10f, handle.getTranslationY(), 0.01f);

        int pointer1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        // The fingers start 100 px apart and then move to 200 px apart, so the scale doubles to 2.
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | pointer1, 100, 100, 200, 100));
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        assertEquals(2f, handle.getScaleX(), 0.01f);
        assertEquals(2f, handle.getScaleY(), 0.01f);
        // lifting one finger: the other drags on from where it is, with no jump
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP, 100, 100, 300, 100));
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 310, 100));
        handle.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 310, 100));
        assertEquals(40f, handle.getTranslationX(), 0.01f);
        assertEquals(-10f, handle.getTranslationY(), 0.01f);
        assertEquals(2f, handle.getScaleX(), 0.01f);

        // Leaving move mode shows the quote again and gives the handle a transparent background.
        click(14);
        assertEquals(View.VISIBLE, quote.getVisibility());
        assertEquals(0x00FFFFFF, ((ColorDrawable) handle.getBackground()).getColor());
    }

    @Test
    public void helpOpensSettings() {
        click(13);
        // With nothing being edited, button 10 starts the settings screen; compare
        // editTextThenApplyDialog, where the same button only asks to apply.
        click(10);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SettingApplication.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void doubleBackLeaves() {
        // The first back press only shows a toast. A press 2100 ms later is too late and only
        // shows a toast again. A press 1000 ms after that finishes the activity, so the allowed
        // gap lies between 1000 and 2100 ms.
        act.onBackPressed();
        assertEquals(act.getString(R.string.str_exit_press), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        ShadowLooper.idleMainLooper(2100, MILLISECONDS);
        act.onBackPressed();
        assertFalse(act.isFinishing());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
