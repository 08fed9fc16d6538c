/*
 * Feeds the shared static DgBmob.rankList into the Rank list view, one row per entry. An item's
 * position also serves as its item and its id.
 */
package com.elvavio.likemath.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavio.bmob.DgBmob;

public final class RankAdapter extends BaseAdapter {
	final Rank rank;
	private LayoutInflater inflater;
	public RankAdapter( Rank rank, Context context ) {
		super();
		this.rank = rank;
		inflater = LayoutInflater.from( context );
	}
	
	@Override
	public final int getCount() {
		// The count is read live from the static list on every call, so it follows whatever the
		// last search stored there.
		return DgBmob.rankList.size();
	}
	
	@Override
	public final Object getItem( int position ) {
		return position;
	}
	
	@Override
	public final long getItemId( int position ) {
		return position;
	}
	
	@Override
	public final View getView( int position, View convertView, ViewGroup parent ) {		
		// Each call inflates the one-row layout and fills its name and point fields from the list
		// entry at this position.
		View v = inflater.inflate( R.layout.one, null );
		
		TextView pName = (TextView)v.findViewById( R.id.txt_one_name );
		pName.setText( DgBmob.rankList.get(position).getName() );
		
		TextView pPoint = (TextView)v.findViewById( R.id.txt_one_point );
		pPoint.setText( DgBmob.rankList.get(position).getValue() );
		
		return v;
	}
}
