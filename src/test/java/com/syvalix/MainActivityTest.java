/*
 * Robolectric tests of the start screen: the grid's titles and covers, the chapters listed after
 * picking a book, the intent sent when a chapter is picked, and AddAll with null on both adapters.
 */
package com.syvalix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenia.adapter.GridAdapter;
import com.elrenia.adapter.ListAdapter;
import com.elrenia.object.BookInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly set-up activity and
	 * an empty chapter list.
	 */
	MainActivity main = Robolectric.setupActivity(MainActivity.class);
	GridView grid = (GridView) main.findViewById(R.id.gridBooks);
	ListView list = (ListView) main.findViewById(R.id.listChapters);

	@Test
	public void gridShowsEachBookTitleAndCover() {
		String[] titles = {"Rivers", "Mountains"};
		int[] covers = {R.drawable.cover0, R.drawable.cover1};
		assertEquals(2, grid.getCount());
		for (int i = 0; i < 2; i++) {
			// A null convertView makes the adapter build a new cell, which is then checked for its
			// title and cover.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(titles[i], ((TextView) cell.findViewById(R.id.tvGridTitle)).getText().toString());
			ImageView cover = (ImageView) cell.findViewById(R.id.ivGridImage);
			assertEquals(covers[i], shadowOf(cover.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void pickingBookListsItsChapters() {
		// Picking book 1 loads the array ch1, which holds three chapter titles.
		grid.performItemClick(null, 1, 0);
		assertEquals(3, list.getCount());
		String[] chapters = main.getResources().getStringArray(R.array.ch1);
		for (int i = 0; i < 3; i++)
			assertEquals(chapters[i], list.getItemAtPosition(i));
	}

	@Test
	public void pickingChapterOpensReaderOnIt() {
		grid.performItemClick(null, 1, 0);
		list.performItemClick(null, 2, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(bhagavatactivity.class.getName(), intent.getComponent().getClassName());
		// The default of -1 makes a missing extra fail the check instead of passing as 0.
		assertEquals(1, intent.getIntExtra("Bookno", -1));
		assertEquals(2, intent.getIntExtra("position", -1));
	}

	@Test
	public void addAllNullLeavesAdaptersEmpty() {
		GridAdapter books = new GridAdapter(main);
		books.AddAll(new ArrayList<BookInfo>(Arrays.asList(new BookInfo())));
		// Called after a one-item add, AddAll with null must leave the adapter empty.
		books.AddAll(null);
		assertEquals(0, books.getCount());
		ListAdapter chapters = new ListAdapter(main);
		chapters.AddAll(new ArrayList<String>(Arrays.asList("a")));
		chapters.AddAll(null);
		assertEquals(0, chapters.getCount());
	}
}
