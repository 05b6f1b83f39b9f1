/*
 * Backs a sort-order spinner: the closed spinner shows a fixed layout regardless of the chosen
 * item, while each drop-down row shows its text and, for the one selected position, a tick with
 * white text on the primary colour. The caller sets the highlighted row with setSelected, which
 * triggers a redraw.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caldetec.wowcher.ui.R;

import java.util.List;

public class ReviewsSortBySpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first item is highlighted until setSelected is called.
     */
    private int selectedPosition = 0;

    public ReviewsSortBySpinnerAdapter(Context context, List<String> items) {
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
        // A new view is inflated on every call and position and convertView are not used, so the
        // closed spinner shows no item text from this adapter.
        return LayoutInflater.from(context).inflate(R.layout.review_sortby_spinner, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, which is why both branches below reset tick visibility, text
        // colour and background.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reviews_spinner_dropdown_layout_tick_mark, parent, false);
        }
        TextView sortByText = convertView.findViewById(R.id.sortByText);
        RelativeLayout spinnerLayout = convertView.findViewById(R.id.spinner_lyt);
        ImageView sortByTick = convertView.findViewById(R.id.sortByTick);
        sortByText.setText(items.get(position));
        if (position == selectedPosition) {
            sortByTick.setVisibility(View.VISIBLE); // Show tick mark for selected item
            sortByText.setTextColor(ContextCompat.getColor(context, R.color.white_color));
            spinnerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
        } else {
            // INVISIBLE keeps the tick's space, so the text stays aligned with the selected row's
            // text.
            sortByTick.setVisibility(View.INVISIBLE); // Hide tick mark for other items
            spinnerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white_color));
            sortByText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        return convertView;
    }
}
