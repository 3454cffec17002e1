/*
 * Robolectric tests of the reader screen, each opening bhagavatactivity with Bookno and position
 * extras through open and checking what it shows. They cover title and body text, the shared
 * typeface, wrap-around next and previous, text size from the drawer's seek bar, the marquee
 * toggle and lifecycle stops, sharing, and the entry animation. Time-based checks move the main
 * looper's clock with idle so that the marquee's posted ticks run.
 */
package com.syvalix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BhagavatActivityTest {

	/**
	 * setup drives the activity through create, start and resume, so the screen is fully shown
	 * before the test reads it.
	 */
	static ActivityController<bhagavatactivity> open(int book, int chapter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), bhagavatactivity.class)
				.putExtra("Bookno", book).putExtra("position", chapter);
		return Robolectric.buildActivity(bhagavatactivity.class, intent).setup();
	}

	static String body(bhagavatactivity a) {
		return ((TextView) a.findViewById(R.id.tvChapDesc)).getText().toString();
	}

	/**
	 * The marquee ticks every 40 ms, so idling 2000 ms runs about 50 ticks, each moving the text
	 * up one pixel unless it is already at the end.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void opensBookAndChapterFromExtrasInShruti() {
		bhagavatactivity a = open(1, 2).get();
		assertEquals("The Summit", a.tvtitle.getText().toString());
		assertEquals("From the summit every road looks short, and the rivers look like threads laid across the land.", body(a));
		assertSame(a.tf, a.tvtitle.getTypeface());
		assertSame(a.tf, ((TextView) a.findViewById(R.id.tvChapDesc)).getTypeface());
	}

	@Test
	public void withoutExtrasOpensFirstChapterOfFirstBook() {
		// No intent extras are given here, so book 0, chapter 0 is what the reader falls back to.
		bhagavatactivity a = Robolectric.setupActivity(bhagavatactivity.class);
		assertEquals("The Spring", a.tvtitle.getText().toString());
		assertTrue(body(a).startsWith("A river begins"));
	}

	@Test
	public void missingChapterOrFileGivesEmptyText() {
		bhagavatactivity a = open(0, 0).get();
		// getString yields an empty string both when the named chapter array is missing and when
		// the named file is missing.
		assertEquals("", a.getString("ch9", "chapter0.xml"));
		assertEquals("", a.getString("ch0", "chapter9.xml"));
	}

	@Test
	public void nextAndPrevWrapAround() {
		// Book 0 has three chapters, Spring, Valley and Sea: next from chapter 2 wraps to 0, then
		// previous from 0 wraps to 2, and previous again gives 1.
		bhagavatactivity a = open(0, 2).get();
		a.nextbtn.performClick();
		assertEquals("The Spring", a.tvtitle.getText().toString());
		assertTrue(body(a).startsWith("A river begins"));
		a.prevbtn.performClick();
		assertEquals("The Sea", a.tvtitle.getText().toString());
		assertTrue(body(a).startsWith("At last the river meets the sea."));
		a.prevbtn.performClick();
		assertEquals("The Valley", a.tvtitle.getText().toString());
	}

	@Test
	public void handleOpensDrawerAndSeekBarSetsTextSize() {
		bhagavatactivity a = open(0, 0).get();
		a.ivZoomIn.performClick();
		assertTrue(((SlidingDrawer) a.findViewById(R.id.slidingDrawer1)).isOpened());
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(30);
		// Progress 30 is taken as 30 sp, so the expected size is that value converted to pixels
		// with the display metrics.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, a.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) a.findViewById(R.id.tvChapDesc)).getTextSize(), 0.01);
	}

	@Test
	public void toggleStartsAndStopsScrolling() {
		bhagavatactivity a = open(0, 0).get();
		VerticalMarqueeTextView text = (VerticalMarqueeTextView) a.findViewById(R.id.tvChapDesc);
		a.togglebutton.performClick();
		assertFalse(text.isPaused());
		// getCreatedFromResId tells which drawable the toggle's background was loaded from, so the
		// button shows pause while scrolling.
		assertEquals(R.drawable.pause_button, shadowOf(a.togglebutton.getBackground()).getCreatedFromResId());
		idle(2000);
		int y = text.getScrollY();
		assertTrue(y > 0);
		a.togglebutton.performClick();
		assertTrue(text.isPaused());
		assertEquals(R.drawable.play_button, shadowOf(a.togglebutton.getBackground()).getCreatedFromResId());
		idle(2000);
		// While paused no tick is posted, so two more seconds leave the offset unchanged.
		assertEquals(y, text.getScrollY());
	}

	@Test
	public void pauseAndDestroyStopScrolling() {
		ActivityController<bhagavatactivity> controller = open(0, 0);
		VerticalMarqueeTextView text = (VerticalMarqueeTextView) controller.get().findViewById(R.id.tvChapDesc);
		controller.get().togglebutton.performClick();
		idle(2000);
		controller.pause();
		assertTrue(text.isPaused());
		assertTrue(text.getScrollY() > 0);
		// Pausing keeps the scroll offset, while stopping and destroying brings the text back to
		// the top.
		controller.stop().destroy();
		assertEquals(0, text.getScrollY());
	}

	@Test
	public void shareSendsTitleAndBodyAsText() {
		bhagavatactivity a = open(1, 1).get();
		a.sharebtn.performClick();
		// Sharing starts a chooser wrapping an ACTION_SEND intent, which is read back here from
		// EXTRA_INTENT.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("The Pass", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(body(a), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void resumeRunsEntryAnimationOnContainer() {
		// The activity is built without setup, so the test itself drives create, start and resume
		// and then checks that the container holds an animation.
		bhagavatactivity a = Robolectric.buildActivity(bhagavatactivity.class).create().start().resume().get();
		assertNotNull(a.findViewById(R.id.container6).getAnimation());
	}
}
