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
	private float startSpan, startScale = 1f;

	public MultiTouchListener(Context context) {
		this.context = context;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			anchor(view, event, -1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The lifted finger still counts in this event, so it is skipped.
			anchor(view, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				if (startSpan > 0) {
					float scale = startScale * span(event, 0, 1) / startSpan;
					view.setScaleX(scale);
					view.setScaleY(scale);
				}
			} else {
				view.setTranslationX(startTranslationX + rawX(event, 0) - startRawX);
				view.setTranslationY(startTranslationY + rawY(event, 0) - startRawY);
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
		int first = skip == 0 ? 1 : 0;
		int second = skip == first + 1 ? first + 2 : first + 1;
		if (first < event.getPointerCount()) {
			startRawX = rawX(event, first);
			startRawY = rawY(event, first);
			startTranslationX = view.getTranslationX();
			startTranslationY = view.getTranslationY();
		}
		startSpan = second < event.getPointerCount() ? span(event, first, second) : 0;
		startScale = view.getScaleX();
	}

	private static float span(MotionEvent event, int a, int b) {
		float dx = rawX(event, a) - rawX(event, b);
		float dy = rawY(event, a) - rawY(event, b);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	// getRawX(int) came in API 29; before it, shift the local x by the first finger's offset.
	private static float rawX(MotionEvent event, int index) {
		if (Build.VERSION.SDK_INT >= 29) {
			return event.getRawX(index);
		}
		return event.getX(index) + event.getRawX() - event.getX();
	}

	private static float rawY(MotionEvent event, int index) {
		if (Build.VERSION.SDK_INT >= 29) {
			return event.getRawY(index);
		}
		return event.getY(index) + event.getRawY() - event.getY();
	}
}
