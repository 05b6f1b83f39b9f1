/*
 * Lists refine filters as radio-style rows whose checked image mirrors each Filter's selected
 * flag. A tap flips that flag, updates the row image directly, keeps the dialog's
 * filterSelectionList in step with it, and then reruns the refine search through the dialog with
 * arguments 0 and false. The Filter objects are shared with the dialog, so selection state lives
 * on them rather than in the adapter.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.deals.Filter;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.RefineDialog;

import java.util.List;

public class RefineFilterAdapter extends RecyclerView.Adapter<RefineFilterAdapter.MyViewHolder> {
    private List<Filter> filterList;
    private RefineDialog refineDialog;
    private Activity mActivity;

    /**
     * Swaps in a new list without notifying the RecyclerView; the caller must refresh it for the
     * new rows to appear.
     */
    public void updateFilterList(List<Filter> filterList) {
        this.filterList = filterList;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout row_layout;
        public ImageView category_radio_img;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.category_name_label);
            row_layout = (LinearLayout) view.findViewById(R.id.refine_categories_layout);
            category_radio_img = (ImageView) itemView.findViewById(R.id.category_radio_img);
        }
    }

    public RefineFilterAdapter(List<Filter> filterList, RefineDialog refineDialog, Activity activity) {
        this.filterList = filterList;
        this.refineDialog = refineDialog;
        this.mActivity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_category_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String title = filterList.get(position).getLinkText();
        holder.title.setText(title);

        // Both states are set on every bind because holders are recycled and would otherwise keep
        // the image of an earlier row.
        if (!filterList.get(position).isSelected()) {
            holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_unchecked));
        } else {
            holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_checked));
        }

        holder.row_layout.setTag("" + position);

        holder.row_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting adds the filter only if absent, so repeated taps never put it into
                // filterSelectionList twice; deselecting removes it only if present.
                if (!filterList.get(position).isSelected()) {
                    filterList.get(position).setSelected(true);
                    holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_checked));
                    if (!refineDialog.filterSelectionList.contains(filterList.get(position))) {
                        refineDialog.filterSelectionList.add(filterList.get(position));
                    }
                } else {
                    filterList.get(position).setSelected(false);
                    holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_unchecked));
                    if (refineDialog.filterSelectionList.contains(filterList.get(position))) {
                        refineDialog.filterSelectionList.remove(filterList.get(position));
                    }
                }
                // The search reruns after every tap, whether the filter was selected or cleared.
                refineDialog.executeRefineSearchTask(0, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }
}
