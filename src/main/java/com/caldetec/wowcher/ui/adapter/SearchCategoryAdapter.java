/*
 * Lists search categories as radio-style rows titled with the category name and, when known, its
 * count. A tap flips the CategoryNavigation's selected flag, updates the row image, keeps the
 * dialog's categoriesSelectionList in step and refreshes the dialog's selection count, then reruns
 * the refine search with arguments 0 and false. Selection state lives on the shared category
 * objects, so the dialog and adapter see the same flags.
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

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.RefineDialog;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.MyViewHolder> {
    private List<CategoryNavigation> categorylist;
    private RefineDialog refineDialog;
    private Activity mActivity;
    private TextView selectedCategoryCountText;
    private static int lastCheckedPos = 0;

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must refresh it
     * for the new rows to appear.
     */
    public void updateCategoryList(List<CategoryNavigation> categorylist) {
        this.categorylist = categorylist;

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

    public SearchCategoryAdapter(List<CategoryNavigation> categorylist, RefineDialog refineDialog, Activity activity) {
        this.categorylist = categorylist;
        this.refineDialog = refineDialog;
        this.mActivity = activity;
        this.selectedCategoryCountText = selectedCategoryCountText;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_category_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String title = categorylist.get(position).getLinkText();
        // A null count shows the bare name; otherwise a name "Beach" with count "12" becomes
        // "Beach (12)".
        String count = categorylist.get(position).getCount();
        if (count != null) {
            holder.title.setText(title + " ("+count +")");
        } else {
            holder.title.setText(title);
        }

        // Both images are set on each bind since holders are recycled and would otherwise keep an
        // earlier row's state.
        if (!categorylist.get(position).isSelected()) {
            holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_unchecked));
        } else {
            holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_checked));
        }

        holder.row_layout.setTag("" + position);

        holder.row_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is looked up by the position captured when this row was bound.
                if (!categorylist.get(position).isSelected()) {
                    categorylist.get(position).setSelected(true);
                    holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_checked));
                    // A category already in the list is not added twice, and the count is
                    // refreshed only when the list actually changes.
                    if (!refineDialog.categoriesSelectionList.contains(categorylist.get(position))) {
                        refineDialog.categoriesSelectionList.add(categorylist.get(position));
                        refineDialog.updateCategorySelectionCount(refineDialog.categoriesSelectionList);
                    }
                } else {
                    categorylist.get(position).setSelected(false);
                    holder.category_radio_img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.radio_unchecked));
                    // Deselecting removes the category only if present, again followed by a count
                    // refresh.
                    if (refineDialog.categoriesSelectionList.contains(categorylist.get(position))) {
                        refineDialog.categoriesSelectionList.remove(categorylist.get(position));
                        refineDialog.updateCategorySelectionCount(refineDialog.categoriesSelectionList);
                    }
                }

                // Runs after every tap, whether the category was selected or cleared.
                refineDialog.executeRefineSearchTask(0, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categorylist.size();
    }
}
