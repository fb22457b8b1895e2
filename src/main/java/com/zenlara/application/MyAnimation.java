/*
 * Gives views a fixed vertical slide while switching their visibility, with slideViewControll
 * choosing between the two directions for a bar.
 */
package com.zenlara.application;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Short vertical slides for bars and panels. A view is set GONE as soon as its slide-out starts;
 * its parent keeps drawing it while the animation runs.
 */
public class MyAnimation {

	/**
	 * Milliseconds, the unit TranslateAnimation.setDuration takes.
	 */
	private static final int DURATION = 300;
	private Context context;

	public MyAnimation(Context context) {
		this.context = context;
	}

	public void showLayout(View view) {
		// Made visible first so the slide-in is drawn from its start, rising from one own height
		// below into place.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(slide(1f, 0f));
	}

	public void hideLayout(View view) {
		// Only a shown view slides out; a hidden one just stays GONE.
		if (view.getVisibility() == View.VISIBLE) {
			// Slides from its place down by its own height, the reverse of showLayout.
			view.startAnimation(slide(0f, 1f));
		}
		view.setVisibility(View.GONE);
	}

	/**
	 * hide true slides the bar out and leaves it GONE; false shows it and slides it in. The quote
	 * is not changed.
	 */
	public void slideViewControll(View bar, TextView quote, boolean hide) {
		if (hide) {
			hideLayout(bar);
		} else {
			showLayout(bar);
		}
	}

	// Moves between the view's place (0) and one own height below it (1).
	private Animation slide(float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(DURATION);
		return animation;
	}
}
