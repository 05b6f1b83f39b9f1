/*
 * Shows each WellBeingData entry in the list as a row with its title and text. getView inflates
 * well_being_row only when no recycled view is given, and stores its two TextViews in a ViewHolder
 * set as the view's tag. getItemId returns the position itself.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetec.wowcher.model.WellBeingData;
import com.caldetec.wowcher.ui.R;

import java.util.List;

/**
 * List adapter showing a title and text for each well-being entry.
 */

public class WellBeingAdapter extends BaseAdapter {

	private Context context;
	private List<WellBeingData> wellBeingDataList = null;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public WellBeingAdapter(List<WellBeingData> mWellBeingDataList, Context context) {
		wellBeingDataList = mWellBeingDataList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return wellBeingDataList.size();
	}

	@Override
	public WellBeingData getItem(int position) {

		return wellBeingDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled row has both fields overwritten on every call, so it never keeps the previous
	 * entry's text.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		viewHolder = null;

		if (vi == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.well_being_row, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.txtTitle = (TextView) vi.findViewById(R.id.txt_title);
			viewHolder.txtText = (TextView) vi.findViewById(R.id.txt);
			vi.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) vi.getTag();
		}
		viewHolder.txtText.setText(wellBeingDataList.get(position).getText());
		viewHolder.txtTitle.setText(wellBeingDataList.get(position).getTitle());

		return vi;
	}

	/**
	 * Only the two TextViews are filled in by getView; thumbNail is never assigned there.
	 */
	static class ViewHolder {
		public TextView txtText;
		public TextView txtTitle;
		public ImageView thumbNail = null;
	}

}
