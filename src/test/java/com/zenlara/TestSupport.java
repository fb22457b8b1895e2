/*
 * Shared helpers for the Robolectric tests. idle runs the main looper's queued tasks, and waitFor
 * polls a supplier while doing so, so that work posted back to the main thread can arrive.
 * startApiServer brings up the local HTTP replacement on a free port. withTag, tagged and ofClass
 * walk a view tree depth-first, a parent before its children, adding matches to one list passed
 * down the recursion.
 */
package com.zenlara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenlara.apiserver.ApiServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Shared steps of the tests: the looper, the API server replacement, finding views. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until found gives something (an AsyncTask may be on the way), or 20 s pass. */
    public static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        // The deadline is fixed once, 20000 ms from the first call, so the time a slow supplier
        // takes counts against it.
        long end = System.currentTimeMillis() + 20000;
        T result;
        // The supplier is asked before the first sleep, so a value that is already there returns
        // at once. Once the deadline passes, the last null is returned, so callers must check for
        // null themselves.
        while ((result = found.get()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        return result;
    }

    /** Runs the main looper until the activity starts another one. */
    public static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    public static ApiServer startApiServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() then reports. The data path is
        // resolved against the working directory.
        return ApiServer.start(0, new File("stubs/api-data.tsv"));
    }

    /** Every view under root whose tag reads as the given number, in tree order. */
    public static List<View> withTag(View root, int tag) {
        List<View> found = new ArrayList<View>();
        // Tags are compared as text, so an Integer tag 5 and a String tag "5" both match 5.
        collect(root, String.valueOf(tag), found);
        return found;
    }

    public static View tagged(View root, int tag) {
        // Throws IndexOutOfBoundsException when no view carries the tag, which makes a missing
        // view fail the test at once.
        return withTag(root, tag).get(0);
    }

    private static void collect(View view, String tag, List<View> found) {
        // A view with no tag is skipped before toString is called, but its children are still
        // searched.
        if (view.getTag() != null && tag.equals(view.getTag().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), tag, found);
            }
        }
    }

    /** Every view of the given class under root, in tree order. */
    public static <T extends View> List<T> ofClass(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        collectClass(root, type, found);
        return found;
    }

    private static <T extends View> void collectClass(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectClass(group.getChildAt(i), type, found);
            }
        }
    }
}
