/*
 * Runs the app end to end under Robolectric as a manual driver. It prints every book title, clicks
 * the book chosen by the book property and prints its chapters. It then clicks the chosen chapter,
 * builds the reader from the intent the start screen sent, and prints the reader's title and body.
 * Screenshots of both screens are written to the target directory.
 */
package com.syvalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenia.object.BookInfo;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric: mvn -q test -Dtest=Launch [-Dbook=N -Dchapter=N]. Prints the books,
 * picks one and prints its chapters, then opens a chapter; saves target/launch.png and target/reader.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gridBooks);
		ListView list = (ListView) main.findViewById(R.id.listChapters);
		for (int i = 0; i < grid.getCount(); i++)
			System.out.println("Book " + i + ": " + ((BookInfo) grid.getItemAtPosition(i)).bookTitle);
		// Integer.getInteger reads the -Dbook and -Dchapter system properties, falling back to 0.
		int book = Integer.getInteger("book", 0), chapter = Integer.getInteger("chapter", 0);
		grid.performItemClick(null, book, 0);
		for (int i = 0; i < list.getCount(); i++)
			System.out.println("  Chapter " + i + ": " + list.getItemAtPosition(i));
		save(main, "target/launch.png");
		list.performItemClick(null, chapter, 0);
		// Robolectric records the started intent instead of launching it, so the reader is built
		// from that intent by hand.
		bhagavatactivity reader = Robolectric.buildActivity(bhagavatactivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		System.out.println(reader.tvtitle.getText() + "\n" + ((TextView) reader.findViewById(R.id.tvChapDesc)).getText());
		save(reader, "target/reader.png");
	}

	static void save(Activity activity, String path) throws Exception {
		// Idling 100 ms lets posted work run before the view tree is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View root = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory does not exist; try-with-resources closes
		// the stream either way.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
