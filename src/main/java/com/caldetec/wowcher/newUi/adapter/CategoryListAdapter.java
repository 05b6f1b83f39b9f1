/*
 * Supplies a RecyclerView with circular category icons and reports taps to a CategoriesFragment.
 * Binding chooses the icon: a remote image URL through Glide when one is present, otherwise a
 * drawable picked by the category's short name, where the user's selected location is resolved to
 * a drawable named after it. The single clickedPos field, shared by all rows, decides which row
 * gets the selected ring. A tap updates it, asks for every row to be rebound, then passes the
 * position and category to the fragment. Images and foregrounds load through the activity in
 * Constants.wowcherActivityInstance rather than the stored context.
 */
package com.caldetec.wowcher.newUi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.newUi.CategoriesFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.CategoryListRowBinding;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListViewHolder> {

    /**
     * Held by reference as passed in and read on every bind, count and click.
     */
    private List<Categories> categoryList;
    private Context mContext;
    private CategoriesFragment categoriesFragment;
    /**
     * -1 means no row is selected, since no adapter position is negative, so every row binds
     * unselected until the first tap.
     */
    private int clickedPos = -1;

    public CategoryListAdapter(Context mContext, List<Categories> categoryNavigations, CategoriesFragment categoriesFragment) {
        this.mContext = mContext;
        this.categoryList = categoryNavigations;
        this.categoriesFragment = categoriesFragment;
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryListRowBinding binding = CategoryListRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);

        return new CategoryListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position) {
        WowcherActivity wowcherActivity = Constants.wowcherActivityInstance;
        final Categories catNav = categoryList.get(position);
        holder.itemView.setTag(position);
        // A non-empty remote URL always wins; the short-name chain below runs only when the URL is
        // null or empty.
        if (catNav.getImageUrl() != null && !TextUtils.isEmpty(catNav.getImageUrl())) {
            Glide.with((Context) wowcherActivity).load(catNav.getImageUrl()).circleCrop()
                    .placeholder(R.drawable.bg_e0e0e0_circle).into(holder.binding.circleImageView);
        } else {
            // The chain is ordered and the first match wins, so the selected location is tested
            // before the fixed categories; getShortName() must be non-null here because equals is
            // called on it.
            if (catNav.getShortName().equals(Utils.getSelectedLocation(wowcherActivity).getShortName())) {
                setLocationImage(R.drawable.ic_category_local, holder.binding.circleImageView, catNav.getShortName(),wowcherActivity);
            } else if (catNav.getShortName().equals(Constants.SHOPPING_CATEGORY)) {
                setStaticImage(R.drawable.ic_category_shopping, holder.binding.circleImageView,wowcherActivity);
            } else if (catNav.getShortName().equals(Constants.TRAVEL_CATEGORY)) {
                setStaticImage(R.drawable.ic_category_travel, holder.binding.circleImageView,wowcherActivity);
            } else if (catNav.getShortName().equals(Constants.VIP_HUB)) {
                setStaticImage(R.drawable.ic_category_vip, holder.binding.circleImageView,wowcherActivity);
            }else if (catNav.getShortName().equals("recently-viewed")) {
                setStaticImage(R.drawable.ic_category_recently_viewed, holder.binding.circleImageView,wowcherActivity);
            }else if (catNav.getShortName().equals("recommended-for-you")) {
                setStaticImage(R.drawable.ic_category_recommended_for_you, holder.binding.circleImageView,wowcherActivity);
            }else if (catNav.getShortName().equals("gift-finder")) {
                setStaticImage(R.drawable.ic_category_gifts_finder, holder.binding.circleImageView,wowcherActivity);
            } else {
                setStaticImage(R.drawable.ic_category_placeholder, holder.binding.circleImageView, wowcherActivity);
            }
        }
        // Both branches set a foreground, so a recycled row never keeps the ring from the row it
        // showed before.
        if (position == clickedPos) {
            holder.binding.circleImageView.setForeground(AppCompatResources.getDrawable(wowcherActivity, R.drawable.selected_circle_bg));
        } else {
            holder.binding.circleImageView.setForeground(AppCompatResources.getDrawable(wowcherActivity, R.drawable.unselected_circle_white_bg));
        }
        holder.bind(catNav);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rebind of every row is what removes the ring from the previously selected
                // row, since only the new position is remembered.
                clickedPos = position;
                final Categories category = categoryList.get(position);
                notifyDataSetChanged();
                // The fragment is told after the rebind request, with the position captured when
                // this row was bound.
                categoriesFragment.setSelectedCategory(position, category);
            }
        });

    }

    /**
     * imgPath is a drawable resource id, not a file path; nothing is loaded when the view is null.
     */
    private void setStaticImage(int imgPath, ImageView image, Context context) {
        if (image != null)
            Glide.with(context).load(imgPath).circleCrop()
                    .placeholder(R.drawable.bg_e0e0e0_circle).into(image);
    }

    // Loads a drawable named after the location, falling back to the static image if it cannot be resolved.
    private void setLocationImage(int imgPath, ImageView image, String locationShortName, Context context) {
        try {
            // Resource names cannot contain hyphens, so "east-midlands" becomes "east_midlands"
            // and then "@drawable/east_midlands"; any name containing "london" or "dublin" maps to
            // the single drawable of that name.
            locationShortName = locationShortName.replace("-", "_");
            if (locationShortName.contains("london"))
                locationShortName = "@drawable/london";
            else if (locationShortName.contains("dublin"))
                locationShortName = "@drawable/dublin";
            else
                locationShortName = "@drawable/" + locationShortName;
            // getIdentifier returns 0 when no drawable has that name, and loading id 0 throws,
            // which lands in the catch and shows the local-category icon instead.
            int img = context.getResources().getIdentifier(locationShortName, null, context.getPackageName());
            if (image != null)
                Glide.with(context).load(ContextCompat.getDrawable(context, img)).circleCrop()
                        .placeholder(R.drawable.bg_e0e0e0_circle).into(image);
        } catch (Exception e) {
            setStaticImage(imgPath, image, context);
        }

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


    /**
     * The id is just the slot position, so it names a place in the list rather than a particular
     * category.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The binding is public so onBindViewHolder can reach circleImageView directly.
     */
    public class CategoryListViewHolder extends RecyclerView.ViewHolder {


        public CategoryListRowBinding binding;

        public CategoryListViewHolder(@NonNull CategoryListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }

        /**
         * Hands the category to the row layout's data-binding variable.
         */
        public void bind(Categories category) {
            binding.setCategoryData(category);
        }

    }
}
