/*
 * Makes the last entry of a spinner's list act as a hint: it is left out of the count and drawn
 * grey when it is the selected item.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter whose last item is a hint such as "MM" or "YYYY". The hint is left out of the
 * count, so it never appears in the drop-down; selecting position getCount() shows it, greyed.
 */
public class SpinnerHintAdapter extends ArrayAdapter<String> {

    public SpinnerHintAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // An empty list stays at 0 instead of becoming -1. With items "01", "02", "MM" the count
        // is 2, so only positions 0 and 1 drop down and position 2 is the hint.
        return count > 0 ? count - 1 : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The hint's index equals getCount() because the count excludes it. Only the closed view
        // is tinted; drop-down rows come from the unmodified getDropDownView.
        if (position == getCount() && view instanceof TextView) {
            ((TextView) view).setTextColor(Color.GRAY);
        }
        return view;
    }
}
