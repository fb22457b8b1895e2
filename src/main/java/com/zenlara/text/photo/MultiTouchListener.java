/*
 * Drag and pinch share one anchor, set by anchor(): the raw start point, translation, span and
 * scale recorded at the last change of finger count. Each ACTION_MOVE applies the difference from
 * that anchor, not from the previous event, so errors do not add up.
 */
package com.zenlara.text.photo;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the quote handle: one finger drags it (translationX/Y), two fingers pinch-scale it
 * (scaleX/Y). Screen (raw) coordinates are used, so the view's own movement does not feed back
 * into the gesture. Each change of finger count re-anchors the gesture where the fingers are.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private Context context;
	private float startRawX, startRawY, startTranslationX, startTranslationY;
	/**
	 * startSpan 0 means no pinch is anchored.
	 */
	private float startSpan, startScale = 1f;

	public MultiTouchListener(Context context) {
		this.context = context;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// A new finger restarts the gesture from where the view now is, so the drag or pinch
			// goes on without a jump.
			anchor(view, event, -1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The lifted finger still counts in this event, so it is skipped.
			anchor(view, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				// Skips scaling when no second finger was there at the anchor, which would divide
				// by zero.
				if (startSpan > 0) {
					// E.g. scale 1 with fingers 200 px apart at the anchor and 300 px apart now
					// gives scale 1.5.
					float scale = startScale * span(view, event, 0, 1) / startSpan;
					view.setScaleX(scale);
					view.setScaleY(scale);
				}
			} else {
				// Offset from the anchor: translation 50 and a finger moved from raw 300 to 340
				// give 90.
				view.setTranslationX(startTranslationX + rawX(view, event, 0) - startRawX);
				view.setTranslationY(startTranslationY + rawY(view, event, 0) - startRawY);
			}
			break;
		default:
			break;
		}
		// true keeps the rest of the gesture coming to this listener.
		return true;
	}

	/**
	 * Takes the first two fingers other than skip: the first anchors the drag, both the pinch.
	 */
	private void anchor(View view, MotionEvent event, int skip) {
		// skip -1 gives fingers 0 and 1, skip 0 gives 1 and 2, and skip 1 gives 0 and 2.
		int first = skip == 0 ? 1 : 0;
		int second = skip == first + 1 ? first + 2 : first + 1;
		if (first < event.getPointerCount()) {
			startRawX = rawX(view, event, first);
			startRawY = rawY(view, event, first);
			startTranslationX = view.getTranslationX();
			startTranslationY = view.getTranslationY();
		}
		startSpan = second < event.getPointerCount() ? span(view, event, first, second) : 0;
		startScale = view.getScaleX();
	}

	private static float span(View view, MotionEvent event, int a, int b) {
		float dx = rawX(view, event, a) - rawX(view, event, b);
		float dy = rawY(view, event, a) - rawY(view, event, b);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	// getRawX(int) came in API 29. Before it, other fingers are placed from the first one's raw
	// point by their local distance, which the view's scale shrinks.
	private static float rawX(View view, MotionEvent event, int index) {
		if (Build.VERSION.SDK_INT >= 29) {
			return event.getRawX(index);
		}
		return event.getRawX() + (event.getX(index) - event.getX()) * view.getScaleX();
	}

	private static float rawY(View view, MotionEvent event, int index) {
		if (Build.VERSION.SDK_INT >= 29) {
			return event.getRawY(index);
		}
		return event.getRawY() + (event.getY(index) - event.getY()) * view.getScaleY();
	}
}
