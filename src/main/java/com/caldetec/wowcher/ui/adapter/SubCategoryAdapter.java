/*
 * Shows each CategoryNavigation as one spinner text row built from its link text and count.
 * getView and getCustomView share one path, and a holder cached in the row's tag skips view
 * lookups on recycled rows.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.ui.R;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {

	private Context context;
	private List<CategoryNavigation> list;

	public SubCategoryAdapter(Context context, List<CategoryNavigation> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		return getCustomView(i, view, viewgroup);
	}

	public View getCustomView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.custom_spinner, parent,
					false);

			holder.txtName = (TextView) convertView.findViewById(R.id.spinnerText);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The text is "linkText (count)", with each part skipped when null: link text "Spa" with
		// count 12 gives "Spa (12)", and null link text with count 3 gives " (3)"; if both are
		// null the row is empty.
		StringBuilder formatString = new StringBuilder();
		if(this.list.get(position).getLinkText()!=null){
			formatString.append(this.list.get(position).getLinkText());
		}
		if( this.list.get(position).getCount()!=null){
			formatString.append(" (");
			formatString.append(this.list.get(position).getCount());
			formatString.append(")");
		}
		holder.txtName.setText(formatString);

		return convertView;
	}

	private static class ViewHolder {
		private TextView txtName;
	}
}
