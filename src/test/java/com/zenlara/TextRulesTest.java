/*
 * Checks the editor's text rules without opening the editor: ContructionData's whitespace tidying
 * and its list of line-break indices, LoadTextView filling the entry list and both text views,
 * AlgorithmText turning a coloured selection into font runs, and TextSizeScreen's density and
 * width bands. getTextHtml writes the chosen colour into the entries, so within one test each call
 * sees the colours that earlier calls left.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlara.application.CameraScreen;
import com.zenlara.application.TextSizeScreen;
import com.zenlara.text.photo.ContantData;
import com.zenlara.text.photo.algorithm.AlgorithmText;
import com.zenlara.text.photo.algorithm.ContructionData;
import com.zenlara.text.photo.algorithm.LoadTextView;
import com.zenlara.text.photo.object.ObjectText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the editor jobs rest on: tidying the quote, its entries, colour ranges, text size. */
@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    /**
     * The default colour every loaded entry gets. It is compared as an exact string, so its mixed
     * case must match.
     */
    private static final String WHITE = "#FFffFF";

    @Test
    public void quoteIsTidiedKeepingLineBreaks() {
        // Runs of spaces and tabs inside a line collapse to one space and line ends are trimmed.
        // \r\n becomes \n, outer blank lines go, and the inner blank line stays as two \n. Null
        // gives the empty string.
        assertEquals("Roses are red\n\nviolets blue",
                ContructionData.standardized("\n  Roses \t are  red \r\n\n violets   blue  \n\n"));
        assertEquals("", ContructionData.standardized(null));
        // getLineText lists the indices of '\n': in "a\nb\n\nc" they are 1, 3 and 4. Text with no
        // break gives an empty list.
        assertEquals(Arrays.asList(1, 3, 4), ContructionData.getLineText("a\nb\n\nc"));
        assertEquals(Arrays.asList(), ContructionData.getLineText("abc"));
    }

    @Test
    public void loadedQuoteHasOneEntryPerCharacterAndBreak() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<ObjectText> entries = new ArrayList<ObjectText>();
        ArrayList<Integer> lines = new ArrayList<Integer>();
        TextView tv = new TextView(activity);
        EditText edt = new EditText(activity);
        LoadTextView load = new LoadTextView(activity);
        load.setParams(entries, lines, edt, tv);
        load.loadTextQuotes("  Be   kind \r\n\n  always ");
        String tidy = "Be kind\n\nalways";
        assertEquals(tidy, tv.getText().toString());
        assertEquals(tidy, edt.getText().toString());
        assertEquals(tidy.length(), entries.size());
        for (int i = 0; i < tidy.length(); i++) {
            assertEquals(tidy.charAt(i), entries.get(i).getCharacter());
            assertEquals(WHITE, entries.get(i).getColor());
        }
        // MAX_SELECT is static and is set to the last index of the tidied quote: 15 characters
        // give 14. It outlives this test.
        assertEquals(tidy.length() - 1, ContantData.MAX_SELECT);

        // A second load replaces the first, and angle brackets and & appear literally, so the view
        // text is not read as HTML.
        load.loadTextQuotes("if a<b & c>d");
        assertEquals("if a<b & c>d", tv.getText().toString());
    }

    /**
     * Builds entries directly, all in the default colour, so the colour tests do not depend on
     * LoadTextView.
     */
    private static ArrayList<ObjectText> entries(String text) {
        ArrayList<ObjectText> list = new ArrayList<ObjectText>();
        for (char c : text.toCharArray()) {
            ObjectText o = new ObjectText();
            o.setCharacter(c);
            o.setColor(WHITE);
            list.add(o);
        }
        return list;
    }

    @Test
    public void colourRangesSplitLeftSelectionRight() {
        ArrayList<ObjectText> text = entries("ab\ncd");
        ArrayList<Integer> lines = new ArrayList<Integer>(Arrays.asList(2));
        // The range 1 to 4 excludes its end, so it covers 'b', the break at index 2 and 'c'. The
        // break is written as the given "<br>", and 'a' and 'd' stay in their own default runs.
        assertEquals("<font color=#FFffFF>a</font><font color=X>b<br>c</font><font color=#FFffFF>d</font>",
                AlgorithmText.getTextHtml(lines, text, "X", 1, 4, "<br>"));
        // getTextHtml has stored X on 'c' at index 3, while 'd' at index 4, just past the end,
        // stays white.
        assertEquals("X", text.get(3).getColor());
        assertEquals(WHITE, text.get(4).getColor());
        // earlier colours stay as their own runs on the left
        assertEquals("<font color=#FFffFF>a</font><font color=X>b<br>c</font><font color=Y>d</font>",
                AlgorithmText.getTextHtml(lines, text, "Y", 4, 5, "<br>"));
        // A range of 0 to 5 covers every entry, so the earlier X and Y are overwritten and one run
        // remains.
        assertEquals("<font color=Z>ab<br>cd</font>",
                AlgorithmText.getTextHtml(lines, text, "Z", 0, 5, "<br>"));
        // markup characters in the quote stay text
        assertEquals("<font color=#FFffFF>&lt;</font><font color=Z>b&amp;</font><font color=#FFffFF>&gt;</font>",
                AlgorithmText.getTextHtml(new ArrayList<Integer>(), entries("<b&>"), "Z", 1, 3, "<br>"));
    }

    @Test
    public void textSizeFollowsDensityBandsAndWidths() {
        // textNormal reads the static CAMERA_WIDTH, so it is saved here and restored in finally to
        // keep other tests unaffected.
        int width = CameraScreen.CAMERA_WIDTH;
        try {
            CameraScreen.CAMERA_WIDTH = 320;
            // Each pair is a density and its base size, and the result is that size times the
            // scale 1.5. NaN matches no band and gives 26, the same as density 1.
            float[][] bands = {{0.5f, 8}, {0.75f, 10}, {1, 26}, {1.5f, 18}, {2, 28}, {3, 42},
                    {3.5f, 52}, {4, 60}, {Float.NaN, 26}};
            for (float[] band : bands) {
                assertEquals("density " + band[0], band[1] * 1.5f,
                        TextSizeScreen.textNormal(band[0], 1.5f), 0.001f);
            }
            // With scale 1 the result is the base size. At density 2, widths 1200, 1536 and 1600
            // give 40, 50 and 60. At 1.5, width 1600 gives 20 where 320 gave 18, while 1.99 at
            // 1536 still gives 18.
            float[][] widths = {{1.5f, 1600, 20}, {2, 1200, 40}, {2, 1536, 50}, {2, 1600, 60},
                    {1.99f, 1536, 18}};
            for (float[] w : widths) {
                CameraScreen.CAMERA_WIDTH = (int) w[1];
                assertEquals("width " + w[1], w[2], TextSizeScreen.textNormal(w[0], 1f), 0.001f);
            }
        } finally {
            CameraScreen.CAMERA_WIDTH = width;
        }
    }
}
