/*
 * Supplies grid cells for a list of BookInfo entries, and each cell shows the entry's image
 * resource and title. Callers replace the whole backing list through AddAll, which then tells any
 * attached view to redraw. getView inflates a cell once and reuses it later through a Holder
 * stored in the view's tag.
 */
package com.elrenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvalix.R;
import com.elrenia.object.BookInfo;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter
{
    Context mContex;
    ArrayList<BookInfo> listBookInfo = new ArrayList<BookInfo>();
    LayoutInflater inflater;

    public GridAdapter(Context mcontext)
    {
        mContex = mcontext;
        inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount()
    {
        return listBookInfo.size();
    }

    /**
     * This replaces the list rather than appending to it, because the list is cleared first. If
     * the copy fails, the exception is only printed, and observers are still notified.
     */
    public void AddAll(ArrayList<BookInfo> data )
    {
        try
        {
            listBookInfo.clear();
            listBookInfo.addAll(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
	@Override
	public BookInfo getItem(int position) {
		return listBookInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	Holder holder;
        // Only a new cell is inflated and searched for its child views; a recycled cell already
        // carries its Holder in its tag.
        if (convertView == null)
        {
        	holder= new Holder();
            convertView = inflater.inflate(R.layout.row_grid_item, null);
            holder.ivGridImage = convertView.findViewById(R.id.ivGridImage);
            holder.tvGridTitle = convertView.findViewById(R.id.tvGridTitle);
            convertView.setTag(holder);
        }
        else
        	holder=(Holder)convertView.getTag();
        
        holder.ivGridImage.setImageBitmap(null);
        holder.ivGridImage.setImageResource(listBookInfo.get(position).bookImageId);
        holder.tvGridTitle.setText(listBookInfo.get(position).bookTitle);

        return convertView;
    }

    
    class Holder
    {
    	ImageView ivGridImage;
    	TextView tvGridTitle;
    }

}
