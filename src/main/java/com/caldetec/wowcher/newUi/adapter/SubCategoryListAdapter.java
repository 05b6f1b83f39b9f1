/*
 * Shows subcategories as circular icons, where row 0 is a "view all" tile that hides the image and
 * shows categoriesViewAllLayout instead. The clickedPos field, shared across rows, decides which
 * row shows the selected ring. A tap reads the row's position back from the itemView tag, rebinds
 * only the previous and new selected rows with notifyItemChanged, then passes the position and
 * subcategory to CategoriesFragment.setSelectedSubCategory. Icons and foregrounds load through the
 * activity in Constants.wowcherActivityInstance.
 */
package com.caldetec.wowcher.newUi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.newUi.CategoriesFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.SubCategoriesListRowBinding;
import com.caldetec.wowcher.util.Constants;
import com.bumptech.glide.Glide;

import java.util.List;

public class SubCategoryListAdapter extends RecyclerView.Adapter<SubCategoryListAdapter.SubCategoryListViewHolder> {

  private List<CategoryNavigation> subCategoryList;
  private SubCategoriesListRowBinding binding;
  private Context mContext;
  private CategoriesFragment categoriesFragment;
  /**
   * -1 means nothing selected yet; the click handler uses it to skip rebinding a previous row.
   */
  private int clickedPos = -1;

  public SubCategoryListAdapter(Context mContext, List<CategoryNavigation> subCategoryList, CategoriesFragment categoriesFragment) {
    this.mContext = mContext;
    this.subCategoryList = subCategoryList;
    this.categoriesFragment = categoriesFragment;
  }

  @Override
  public SubCategoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    binding = SubCategoriesListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new SubCategoryListViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(SubCategoryListViewHolder holder, int position) {
    WowcherActivity wowcherActivity = Constants.wowcherActivityInstance;
    // While a holder is being bound this matches the position argument, and it is captured here
    // for use by the click listener.
    final int adapterPosition = holder.getBindingAdapterPosition();
    final CategoryNavigation category = subCategoryList.get(adapterPosition);
    holder.bind(category);
    holder.itemView.setTag(holder.getBindingAdapterPosition());
    // When the URL is null no Glide request is made for this row.
    if (category.getImageUrl() != null) {
      Glide.with((Context) wowcherActivity).load(category.getImageUrl()).circleCrop()
              .placeholder(R.drawable.bg_4dffffff_circle).into(holder.binding.circleImageView);
    }
    // setting foreground
    if (adapterPosition == clickedPos) {
      holder.binding.circleImageView.setForeground(AppCompatResources.getDrawable(wowcherActivity, R.drawable.selected_circle_bg));
      // Only the view-all tile at row 0 also rings its own layout; the else branch clears the ring
      // on both views for every unselected row.
      if (adapterPosition == 0) {
        holder.binding.categoriesViewAllLayout.setForeground(AppCompatResources.getDrawable(wowcherActivity, R.drawable.selected_circle_bg));

      }
    } else {
      holder.binding.circleImageView.setForeground(AppCompatResources.getDrawable(wowcherActivity, R.drawable.unselected_circle_white_bg));
      holder.binding.categoriesViewAllLayout.setForeground(AppCompatResources.getDrawable(wowcherActivity, R.drawable.unselected_circle_white_bg));
    }
    // INVISIBLE rather than GONE keeps the hidden view's space, so the image and the view-all
    // layout keep the same footprint in every row.
    if (adapterPosition == 0) {
      holder.binding.circleImageView.setVisibility(View.INVISIBLE);
      holder.binding.categoriesViewAllLayout.setVisibility(View.VISIBLE);
    } else {
      holder.binding.circleImageView.setVisibility(View.VISIBLE);
      holder.binding.categoriesViewAllLayout.setVisibility(View.INVISIBLE);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The tag set during binding supplies the tapped position: with clickedPos at 2 and row 5
        // tapped, rows 2 and 5 are rebound and clickedPos becomes 5.
        int pos = (int) v.getTag();
        int previousPos = clickedPos;
        clickedPos = pos;
        // The tapped row and the previously selected row are rebound so only one shows the ring.
        if (previousPos != -1 && previousPos != pos) {
          notifyItemChanged(previousPos);
        }
        notifyItemChanged(pos);
        // The subcategory comes from the position captured at bind time, which the fragment
        // receives along with the tag position.
        final CategoryNavigation category = subCategoryList.get(adapterPosition);
        categoriesFragment.setSelectedSubCategory(pos, category);
      }
    });
  }

  @Override
  public int getItemCount() {
    return subCategoryList.size();
  }

  /**
   * Returns the default type, so every row uses the same layout.
   */
  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  public class SubCategoryListViewHolder extends RecyclerView.ViewHolder {
    public SubCategoriesListRowBinding binding;
    public SubCategoryListViewHolder(@NonNull SubCategoriesListRowBinding itemView) {
      super(itemView.getRoot());
      binding = itemView;
    }
    public void bind(CategoryNavigation navigation) {
      binding.setSubCategoryData(navigation);
    }
  }
}
