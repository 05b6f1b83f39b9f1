/*
 * Backs a sort-order spinner whose closed view is a fixed layout and whose drop-down rows show
 * each item's text, with a tick and primary-colour text on the selected row. setSelected chooses
 * that row and redraws.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caldetec.wowcher.ui.R;

import java.util.List;

public class SortBySpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at -1, which matches no position, so no row is ticked until setSelected is called.
     */
    private int selectedPosition = -1;

    public SortBySpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    // Set the selected item
    public void setSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged(); // Notify the adapter data has changed
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view each call, ignoring position and convertView, so the closed
        // spinner shows the same layout for every selection.
        return LayoutInflater.from(context).inflate(R.layout.sortby_spinner_view, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_layout_tick_mark, parent, false);
        }
        TextView sortByText = convertView.findViewById(R.id.sortByText);
        ImageView sortByTick = convertView.findViewById(R.id.sortByTick);
        sortByText.setText(items.get(position));
        if (position == selectedPosition) {
            sortByTick.setVisibility(View.VISIBLE); // Show tick mark for selected item
            sortByText.setTextColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        } else {
            // GONE removes the tick's space entirely, and the text colour is reset because
            // drop-down views are recycled.
            sortByTick.setVisibility(View.GONE); // Hide tick mark for other items
            sortByText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        return convertView;
    }
}
