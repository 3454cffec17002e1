package com.syvalix;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that scrolls its own text upward, a pixel each tick, starting again from the top after
 * the last line; it runs until paused or stopped.
 */
public class VerticalMarqueeTextView extends TextView {

	private static final long TICK_MS = 40;
	private boolean paused;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			Layout layout = getLayout();
			if (layout != null) {
				// Furthest scroll that still fills the view: a 1000 px layout in a 400 px view
				// with 20 px padding top and bottom gives 640; shorter text gives a negative end
				// and stays at 0.
				int end = layout.getHeight() - (getHeight() - getTotalPaddingTop() - getTotalPaddingBottom());
				scrollTo(0, getScrollY() < end ? getScrollY() + 1 : 0);
			}
			// Reposts even before layout exists, so the loop runs until removeCallbacks.
			postDelayed(this, TICK_MS);
		}
	};

	public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resumeMarquee();
	}

	public void pauseMarquee() {
		paused = true;
		removeCallbacks(tick);
	}

	public void resumeMarquee() {
		// Removing any pending tick first keeps a second resume from running two loops.
		pauseMarquee();
		paused = false;
		post(tick);
	}

	public boolean isPaused() {
		return paused;
	}

	/** Pauses and goes back to the top; resumeMarquee starts it again. */
	public void stopMarquee() {
		pauseMarquee();
		scrollTo(0, 0);
	}
}
