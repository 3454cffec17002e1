/*
 * Builds the book grid from the books string array, pairing the title at index i with a drawable
 * named cover plus i, and sets up a chapter list that starts empty. Picking a book stores its
 * index in Bookno and fills the list from the string array named ch plus that index. Picking a
 * chapter starts bhagavatactivity with the book and chapter indices as extras, so a book must be
 * picked before any chapter can be.
 */
package com.syvalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;

import com.elrenia.adapter.GridAdapter;
import com.elrenia.adapter.ListAdapter;
import com.elrenia.object.BookInfo;

import java.util.ArrayList;
import java.util.Arrays;

/** Start screen: a grid of books; picking one lists its chapters, picking a chapter opens it. */
public class MainActivity extends Activity {

	/**
	 * Index of the last book picked in the grid, shared by the two click listeners and read when a
	 * chapter is opened.
	 */
	int Bookno;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		String[] titles = getResources().getStringArray(R.array.books);
		ArrayList<BookInfo> books = new ArrayList<BookInfo>();
		for (int i = 0; i < titles.length; i++)
		{
			BookInfo book = new BookInfo();
			book.bookTitle = titles[i];
			// Covers are found by name, so cover0 goes with the first title; getIdentifier gives 0
			// when no such drawable exists.
			book.bookImageId = getResources().getIdentifier("cover" + i, "drawable", getPackageName());
			books.add(book);
		}
		GridAdapter gridAdapter = new GridAdapter(this);
		gridAdapter.AddAll(books);
		final ListAdapter listAdapter = new ListAdapter(this);
		GridView grid = findViewById(R.id.gridBooks);
		ListView list = findViewById(R.id.listChapters);
		grid.setAdapter(gridAdapter);
		list.setAdapter(listAdapter);
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bookno = position;
				// Position 1 looks up the array named ch1, so each book's chapter array follows
				// the same order as the titles.
				int arrayId = getResources().getIdentifier("ch" + position, "array", getPackageName());
				listAdapter.AddAll(new ArrayList<String>(Arrays.asList(getResources().getStringArray(arrayId))));
			}
		});
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainActivity.this, bhagavatactivity.class);
				intent.putExtra("Bookno", Bookno);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}
}
