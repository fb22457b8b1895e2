/*
 * Builds a GestureDetector whose listener logs single taps, double taps, long presses and flings
 * through Logcat, so nothing appears in release builds. The detector only sees events its owner
 * passes to it; this class never attaches itself to a view.
 */
package com.zenlara.text.photo.algorithm;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenlara.application.Logcat;

/**
 * Watches the quote's touches and only logs the gestures it sees. Nothing is consumed, so the
 * quote keeps its own touch handling (text selection).
 */
public class EventTextView {

	private static final String TAG = "EventTextView";
	private Context context;
	private GestureDetector gestureDetector;

	public EventTextView(Context context) {
		this.context = context;
	}

	/**
	 * Call on the main thread before getGestureDetector(), which returns null until then.
	 */
	public void init() {
		// GestureDetector takes the calling thread's Looper for its long-press and double-tap
		// timing.
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Logcat.e(TAG, "onSingleTapUp x=" + e.getX() + " y=" + e.getY());
				// false lets GestureDetector.onTouchEvent report the tap as not handled.
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				Logcat.e(TAG, "onDoubleTap x=" + e.getX() + " y=" + e.getY());
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				Logcat.e(TAG, "onLongPress x=" + e.getX() + " y=" + e.getY());
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				Logcat.e(TAG, "onFling vx=" + velocityX + " vy=" + velocityY);
				return false;
			}
		});
	}

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}
}
