/*
 * Recycler adapter that lists sub-category links with their counts and sends taps to the hosting
 * WowcherActivity's redirectToCategory. The category name comes from the static
 * CategoriesDealUtility.categoryName. Row 0 opens the whole category with an empty URL. Other rows
 * pass their own URL. For the travel category, the first row's short name is always sent, together
 * with the tapped row object.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomRegularTextView;

import java.util.List;

public class DealDetailSubCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategoryNavigation> list;

    /**
     * The context must be a WowcherActivity, because row clicks cast it to one.
     */
    public DealDetailSubCategoriesAdapter(Context context, List<CategoryNavigation> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.deal_detail_subcategory_row_item,viewGroup,false);
        return new SubcategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        int position = i;
        SubcategoriesViewHolder subcategoriesViewHolder = ((SubcategoriesViewHolder) holder);
        // The name and count are set only when both are non-null; otherwise a recycled row keeps
        // its previous texts. Example: link text "Spa" with count 12 shows "Spa" and " (12)".
        if (list.get(position).getLinkText() != null && list.get(position).getCount() != null) {
            subcategoriesViewHolder.subCategoryName.setText(list.get(position).getLinkText());
            subcategoriesViewHolder.subCategoryCount.setText(" (" + list.get(position).getCount() + ")");
        }
        subcategoriesViewHolder.subCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so rows that have
                // moved since binding still resolve to the right item.
                int position = subcategoriesViewHolder.getBindingAdapterPosition();
                // Row 0 opens the category itself, so an empty URL is passed.
                if (position == 0) {
                    if (CategoriesDealUtility.categoryName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
                        ((WowcherActivity) context).redirectToCategory(CategoriesDealUtility.categoryName, list.get(0).getShortName(), "", null);
                    } else {
                        ((WowcherActivity) context).redirectToCategory(CategoriesDealUtility.categoryName, null, "", null);
                    }
                } else {
                    // Travel rows pass the first row's short name with the tapped row's URL and
                    // object; other categories pass the tapped row's own short name and no object.
                    if (CategoriesDealUtility.categoryName.equalsIgnoreCase(Constants.TRAVEL_CATEGORY)) {
                        ((WowcherActivity) context).redirectToCategory(CategoriesDealUtility.categoryName, list.get(0).getShortName(), list.get(position).getUrl(), list.get(position));
                    } else {
                        ((WowcherActivity) context).redirectToCategory(CategoriesDealUtility.categoryName, list.get(position).getShortName(), list.get(position).getUrl(), null);

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * The name and count views are cast to CustomRegularTextView, so the row layout must use that
     * type for both.
     */
    static class SubcategoriesViewHolder extends RecyclerView.ViewHolder{
        TextView subCategoryName, subCategoryCount;
        LinearLayout subCategoryLayout;

        public SubcategoriesViewHolder(View itemView) {
            super(itemView);
            subCategoryName = (CustomRegularTextView) itemView.findViewById(R.id.subcategory_Name);
            subCategoryCount = (CustomRegularTextView) itemView.findViewById(R.id.subcategory_count);
            subCategoryLayout = itemView.findViewById(R.id.deal_detail_subcategory_layout);
        }
    }

}
