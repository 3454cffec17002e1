/*
 * Turns a list of plain strings into rows, each row being a single text view drawn in a font
 * loaded from the app's assets. AddAll swaps in a new list and triggers a redraw. Rows are
 * recycled through a Holder kept in each view's tag.
 */
package com.elrenia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvalix.R;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter
{
    Context mContex;
    ArrayList<String> listItems = new ArrayList<String>();
    LayoutInflater inflater;
    Typeface typeface;
    
    public ListAdapter(Context mcontext)
    {
        mContex = mcontext;
        inflater = LayoutInflater.from(mcontext);
        // The font is loaded once per adapter and reapplied in every getView call, so recycled
        // rows keep it.
        typeface = Typeface.createFromAsset(mContex.getAssets(), "shruti.ttf");
    }

    @Override
    public int getCount()
    {
        return listItems.size();
    }

    /**
     * The list is cleared before copying, so it always matches the data from the last call.
     * Exceptions are printed, and notification still happens.
     */
    public void AddAll(ArrayList<String> data )
    {
        try
        {
            listItems.clear();
            listItems.addAll(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
	@Override
	public String getItem(int position) {
		return  listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	Holder holder;
        if (convertView == null)
        {
        	holder= new Holder();
            convertView = inflater.inflate(R.layout.row_list_item, null);
            holder.tvGridTitle = convertView.findViewById(R.id.tvGridTitle);
            convertView.setTag(holder);
        }
        else
        	holder =(Holder)convertView.getTag();

        holder.tvGridTitle.setText(listItems.get(position));
        holder.tvGridTitle.setTypeface(typeface);
        
        return convertView;
    }
    
    class Holder
    {
    	TextView tvGridTitle;
    }

}
