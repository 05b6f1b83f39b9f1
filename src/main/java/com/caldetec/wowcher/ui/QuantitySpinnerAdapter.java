/*
 * Builds the rows for a quantity Spinner. The closed spinner shows a plain text row, and the open
 * list shows a text row with a radio button marking the spinner's current selection. Row text
 * always comes from the quantities list, not the items list given to ArrayAdapter, so the two must
 * line up by index. Every row is inflated fresh from the activity held by the owning
 * YourOrderProdView, and recycled views are ignored.
 */
package com.caldetec.wowcher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

class QuantitySpinnerAdapter extends ArrayAdapter<String> {
    final List quantityArray;
    final Spinner quantitySpinner;
    final YourOrderProdView yourOrderProdView;

    QuantitySpinnerAdapter(YourOrderProdView yourorderprodview, Context context, int resource, List items, List quantities, Spinner spinner) {
        super(context, resource, items);
        yourOrderProdView = yourorderprodview;
        quantityArray = quantities;
        quantitySpinner = spinner;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        return getDisplayView(i, viewgroup, false);
    }

    /**
     * Leaves the text empty when the position is past the end of the quantities list, so a longer
     * items list still renders.
     */
    public View getDisplayView(int i, ViewGroup viewgroup, boolean flag) {
        View view = LayoutInflater.from(yourOrderProdView.yourOrderActivity).inflate(R.layout.spinner_layout, viewgroup, false);
        TextView textview = (TextView)view.findViewById(R.id.text);
        if(i < quantityArray.size())
            textview.setText((CharSequence)quantityArray.get(i));
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        return getCustomView(i, viewgroup, true);
    }

    /**
     * Called only from getDropDownView with flag true, so the extra margins below always apply to
     * dropdown rows.
     */
    public View getCustomView(int i, ViewGroup viewgroup, boolean flag) {
        View view = LayoutInflater.from(yourOrderProdView.yourOrderActivity).inflate(R.layout.spinner_dropdown_layout, viewgroup, false);
        TextView textview = (TextView)view.findViewById(R.id.text);
        textview.setText((CharSequence)quantityArray.get(i));
        RadioButton radiobutton = (RadioButton)view.findViewById(R.id.radioButton);
        // The radio state is recomputed from the spinner's selected position on every inflate.
        // performClick checks the button the way a tap would, and every other row is explicitly
        // unchecked.
        if(i == quantitySpinner.getSelectedItemPosition()) {
            radiobutton.performClick();
        } else {
            radiobutton.setChecked(false);
        } 
        View divider = view.findViewById(R.id.divider);
        // Only the first row drops its divider from the layout, so the dividers fall between rows.
        if(i == 0) {
            divider.setVisibility(8);
        } else {
            divider.setVisibility(0);
        } 
        if(flag) {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)textview.getLayoutParams();
            // setMargins takes pixels, so these margins do not scale with screen density.
            layoutparams.setMargins(20, 30, 20, 30);
            textview.setLayoutParams(layoutparams);
        } 
        return view;
    }
}
