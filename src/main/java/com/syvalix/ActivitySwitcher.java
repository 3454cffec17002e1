package com.syvalix;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Screen transitions. */
public class ActivitySwitcher {

	/**
	 * Length of the slide in milliseconds.
	 */
	private static final long DURATION = 300;

	/** Slides the container in from the right edge of the display. */
	public static void animationIn(View container, WindowManager windowManager) {
		// Starts one display width to the right and ends at the view's own place; the vertical
		// position never moves.
		Animation animation = new TranslateAnimation(windowManager.getDefaultDisplay().getWidth(), 0, 0, 0);
		animation.setDuration(DURATION);
		container.startAnimation(animation);
	}
}
