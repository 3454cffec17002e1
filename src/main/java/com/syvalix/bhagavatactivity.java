/*
 * Shows one chapter of a book as scrolling text under its title, and lets the user step to the
 * next or previous chapter, resize the text, toggle automatic scrolling and share the chapter. The
 * "Bookno" and "position" intent extras choose the asset "chapter<Bookno>.xml", the tag
 * "ch<position>" inside it, and the title array "ch<Bookno>". getstr reads the asset into a
 * string, and getString pulls the text under the tag from it. The chapter index pos is shared by
 * the navigation listeners and wraps around at both ends of the title array.
 */
package com.syvalix;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class bhagavatactivity extends Activity {
	
	String searchStr,title;
	private VerticalMarqueeTextView  tvChapterDec;
	int  Bookno,pos, TextSize;
	Button nextbtn,prevbtn,togglebutton,sharebtn;
	SlidingDrawer sd;
	SeekBar seekbar;
	ImageView ivZoomIn;
	Typeface tf;
	Animation aniRight,aniRightRev;
	TextView tvtitle;
	/**
	 * This is 0 while automatic scrolling is off and 1 while it is on; only the toggle button
	 * flips it.
	 */
	int autoscrollflag=0;
	
	/** variables for XML **/
	XmlPullParser xmlParser;
	XmlPullParserFactory xmlpullparserFactory;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.description);		
		// If an extra is missing, it falls back to 0, which is the first book and the first
		// chapter.
		this.pos = getIntent().getIntExtra("position", 0);
		this.Bookno = getIntent().getIntExtra("Bookno", 0);
		
		nextbtn = findViewById(R.id.nextbutton);
		prevbtn = findViewById(R.id.prevbutton);
		tvChapterDec = findViewById(R.id.tvChapDesc);
		tvChapterDec.setMovementMethod(new ScrollingMovementMethod());
		tvChapterDec.pauseMarquee();
		tf=Typeface.createFromAsset(getAssets(), "shruti.ttf");
		tvChapterDec.setTypeface(tf);
		searchStr = "ch"+pos;
		String filename="chapter"+Bookno+".xml";
		String s = getString(searchStr,filename);
		// trim removes the whitespace that getString collects after the matching tag closes.
		tvChapterDec.setText(s.trim());
		
		searchStr="ch"+Bookno;
		
		// The titles come from a string-array resource named after the book and are indexed by
		// pos. For example, Bookno 2 looks up "ch2".
		int arrayId = getResources().getIdentifier(searchStr, "array", this.getPackageName());
		final String[] chapterTitles= getResources().getStringArray(arrayId);
		
		title=chapterTitles[pos];
		tvtitle=findViewById(R.id.titlebar);
		tvtitle.setTypeface(tf);
		tvtitle.setText(title);
		
		sd = findViewById(R.id.slidingDrawer1);
		ivZoomIn = findViewById(R.id.handle);
		seekbar = findViewById(R.id.seekBar1);
		int  texts= (int) tvChapterDec.getTextSize();
		// The seek bar starts at the current text size. It is set before its listener is attached,
		// so this first value does not resize the text.
		seekbar.setProgress(texts);
		
		togglebutton=findViewById(R.id.togglebutton);
		sharebtn=findViewById(R.id.sharebutton);
		
		aniRight = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_right);
		aniRightRev = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_right_rev);
		// When the reverse slide animation ends, the seek bar is hidden.
		aniRightRev.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			@Override
			public void onAnimationEnd(Animation animation)
			{
				seekbar.setVisibility(View.GONE);
			}
		});
		ivZoomIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sd.open();
			}
		});
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				tvChapterDec.setTextSize(progress);
			}
		});
		
		togglebutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(autoscrollflag==0)
				{
					togglebutton.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.pause_button));
					autoscrollflag=1;
					if(tvChapterDec.isPaused()){
						tvChapterDec.resumeMarquee();
					}
				}
				else
				{
					autoscrollflag=0; 
					togglebutton.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.play_button));
					tvChapterDec.pauseMarquee();
				}
			}
		});
		sharebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			    shareIntent.setType("text/plain");
			    String ShareSub = tvtitle.getText().toString();
			    // Add data to the intent, the receiving app will decide
			    // what to do with it.
			    shareIntent.putExtra(Intent.EXTRA_SUBJECT,ShareSub );
			    String ShareBody =tvChapterDec.getText().toString();
			    shareIntent.putExtra(Intent.EXTRA_TEXT,ShareBody);
			    startActivity(Intent.createChooser(shareIntent, "Share Via"));
			}
		});
		nextbtn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				/** For repeative data going to next button **/
				if(pos==chapterTitles.length-1)
				{
					pos=-1;
				}
				pos=pos+1;				
				searchStr = "ch"+pos;
				String filename="chapter"+Bookno+".xml";
				String s = getString(searchStr,filename);
				tvChapterDec.setText(s.trim());
				title=chapterTitles[pos];		
				tvtitle.setText(title);
			}
		});
		
		prevbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This mirrors the next button. From 0, pos is set to the array length, so the
				// decrement gives the last index; with 5 titles, chapter 0 goes to chapter 4.
				if(pos==0)
				{
					pos=chapterTitles.length;
				}
				pos=pos-1;
				searchStr = "ch"+pos;
				String filename="chapter"+Bookno+".xml";
				String s = getString(searchStr,filename);
				tvChapterDec.setText(s.trim());
				title=chapterTitles[pos];		
				tvtitle.setText(title);
			}
		});
	}
	/**  For Parsing Data from XML**/
	String getString(String TAG, String fileName)
	{	
		// The whole file is parsed again on each call. flag holds the name of the latest start tag
		// and is not cleared at end tags. Because of this, every text event from a start tag that
		// matches case-insensitively up to the next start tag is appended, including whitespace
		// between elements. If the asset is missing, getstr returns null, the StringReader throws,
		// the exception is caught, and an empty string is returned, just as when no tag matches.
		String text="";
		String flag="";
		xmlpullparserFactory = null;
		xmlParser=null;
				
        try {           	        			
			xmlpullparserFactory = XmlPullParserFactory.newInstance();
			xmlpullparserFactory.setNamespaceAware(true);
			xmlParser = xmlpullparserFactory.newPullParser();
			xmlParser.setInput(new StringReader(getstr(fileName)));
        int event = xmlParser.getEventType();
        while (event!= XmlPullParser.END_DOCUMENT)
        { 
            switch (event)
            { 
                case XmlPullParser.START_TAG:
					flag = xmlParser.getName();
					break;
               case XmlPullParser.TEXT: 
            			if(flag.equalsIgnoreCase(TAG))
            			{      				
            				Log.e("text", xmlParser.getText());
                			text =  text +xmlParser.getText();
                		}
                		break;
            }  
            event = xmlParser.next(); 
        } 
        Log.e("Final Data=", "texttt="+text);
        } 
	    catch (Exception e) {e.printStackTrace();} 
        return  text;
	}
	
	String getstr(String assetName)
	{
		// The buffer is sized from available() and decoded with the platform's default charset. On
		// an IOException, try-with-resources closes the stream and the method returns null.
		String content = null;
		AssetManager am = getApplicationContext().getAssets();
		try (InputStream is = am.open(assetName)) {
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			content = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}
	
	@Override
	protected void onResume() {
		ActivitySwitcher.animationIn(findViewById(R.id.container6),getWindowManager());
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// Automatic scrolling is paused when the activity leaves the foreground and is stopped in
		// onDestroy.
		tvChapterDec.pauseMarquee();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		tvChapterDec.stopMarquee();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
}
