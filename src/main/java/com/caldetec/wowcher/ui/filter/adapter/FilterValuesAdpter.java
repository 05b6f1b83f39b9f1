/*
 * Lists one filter group's values, each with its name, its count in parentheses and an icon that
 * reflects the value's selected flag. A tap flips that flag on the shared values object, reports
 * the value's name to the listener, and rebinds only that row so its colour and icon update. In
 * FilterListAdapter the listener is the group's ViewHolder, which records the (field, value) pair
 * in the shared selection.
 */
package com.caldetec.wowcher.ui.filter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.deals.values;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemSubFilterListBinding;
import com.caldetec.wowcher.ui.filter.callback.OnFilterValuesClickListener;

import java.util.List;

public class FilterValuesAdpter extends RecyclerView.Adapter<FilterValuesAdpter.ViewHolder> {

    private Activity mActivity;
    /**
     * May be a full value list or a five-item subList view of one, so flag changes here write
     * through to the Filter's values.
     */
    private List<values> mValues;
    private OnFilterValuesClickListener listener;


    public FilterValuesAdpter(Activity activity, List<values> mValues,OnFilterValuesClickListener listener) {
        this.mActivity = activity;
        this.mValues = mValues;
        this.listener=listener;
    }


    @Override
    public FilterValuesAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSubFilterListBinding itemBinding = ItemSubFilterListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.listBinding.categoryNameLabel.setText(mValues.get(position).getName());
        viewHolder.listBinding.txtCount.setText("("+ mValues.get(position).getCount()+")");
        // Selected values use the primary colour with a check icon, and the rest use black with an
        // empty radio icon.
        if ( mValues.get(position).isSelected()) {
            viewHolder.listBinding.categoryNameLabel.setTextColor(ContextCompat.getColor(mActivity,R.color.ColorPrimary));
            viewHolder.listBinding.categoryRadioImg.setImageDrawable(mActivity.getDrawable(R.drawable.ic_check_redemption_redeem_success));
        } else {
            viewHolder.listBinding.categoryNameLabel.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            viewHolder.listBinding.categoryRadioImg.setImageDrawable(mActivity.getDrawable(R.drawable.radio_off_primary));

        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bind-time position. The flag is flipped before the listener runs, and
                // notifyItemChanged comes last so the redraw reflects the new flag.
                mValues.get(position).setSelected(!mValues.get(position).isSelected());
                listener.onItemClick(mValues.get(position).getName());
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return mValues!= null ? mValues.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ItemSubFilterListBinding listBinding;

        public ViewHolder(ItemSubFilterListBinding listBinding) {
            super(listBinding.getRoot());
            this.listBinding = listBinding;
        }
    }
}
