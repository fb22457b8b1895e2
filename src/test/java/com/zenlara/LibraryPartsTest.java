/*
 * Checks two standalone pieces: PreferenceData stores one completed string, and
 * LayoutBottomCollages builds a bottom bar of three tagged image buttons whose size comes from
 * setSizeImg.
 */
package com.zenlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlara.data.PreferenceData;
import com.zenlara.layout.LayoutBottomCollages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** PreferenceData and LayoutBottomCollages. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void preferenceStoresCompletedValue() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been stored yet, so the first read gives null.
        assertNull(PreferenceData.getCompleted(context));
        PreferenceData.setCompleted(context, "done");
        assertEquals("done", PreferenceData.getCompleted(context));
    }

    @Test
    public void collagesBarHasItsThreeTaggedButtons() {
        LayoutBottomCollages bottom = new LayoutBottomCollages(RuntimeEnvironment.getApplication());
        // The size must be set before init(), which uses it for both the bar height and each
        // button's width; the buttons carry tags 6, 7 and 8.
        bottom.setSizeImg(100);
        RelativeLayout bar = bottom.init();
        assertEquals(100, bar.getLayoutParams().height);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) bar.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        List<ImageView> buttons = TestSupport.ofClass(bar, ImageView.class);
        assertEquals(3, buttons.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(6 + i, buttons.get(i).getTag());
            assertNotNull(buttons.get(i).getDrawable());
            assertEquals(100, buttons.get(i).getLayoutParams().width);
        }
    }
}
