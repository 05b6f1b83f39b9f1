/*
 * Shows complementary deals as list rows with title, price, discount badge, image, postage,
 * wishlist heart, expandable highlights and a buy button. selectedPosition holds the single row
 * whose highlights are open. The view-details and close taps change or keep it and then rebind
 * every row, and the bind logic expands or collapses rows from it. A buy tap swaps the button for
 * an animated tick and, after a delay, passes the deal to the activity. A flag stops any later buy
 * tap, on any row, from doing anything. Heart taps go through WishlistController, with the
 * activity receiving the results as listener.
 */
package com.caldetec.wowcher.ui.redemptionflow.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionComplementaryDealsBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionComplementaryDeals;
import com.caldetec.wowcher.ui.redemptionflow.view.RedemptionComplementaryDealsActivity;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RedemptionComplementaryDealsAdapter extends RecyclerView.Adapter<RedemptionComplementaryDealsAdapter.ComplementaryDealsViewHolder> {

    private Context mContext;
    private List<RedemptionComplementaryDeals> complementaryDealsList = new ArrayList<>();
    private String currencySymbol;
    /**
     * A value of -1 means no row is expanded. Because only one index is stored, at most one row's
     * highlights are open.
     */
    private int selectedPosition = -1;
    /**
     * This flag is set by the first buy tap and never cleared in this adapter. After that, buy
     * taps on every row are ignored.
     */
    private boolean isCompDealAdded = false;
    /**
     * Ids of deals already chosen. A row whose deal id matches one of them, ignoring case, shows
     * the tick instead of the buy button.
     */
    private List<String> selectedCompDealsIdList;
    private RedemptionComplementaryDealsActivity mActivity;
    private WishlistListener wishlistListener;

    public RedemptionComplementaryDealsAdapter(Context mContext, List<RedemptionComplementaryDeals> complementaryDealsList, String currencySymbol, RedemptionComplementaryDealsActivity mActivity, List<String> selectedCompDealsIdList) {
        this.mContext = mContext;
        this.complementaryDealsList = complementaryDealsList;
        this.currencySymbol = currencySymbol;
        this.mActivity = mActivity;
        // The same activity also serves as the wishlist listener, so its type must implement
        // WishlistListener.
        this.wishlistListener = mActivity;
        this.selectedCompDealsIdList = selectedCompDealsIdList;
    }

    @Override
    public ComplementaryDealsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRedemptionComplementaryDealsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_redemption_complementary_deals, parent, false);
        return new ComplementaryDealsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ComplementaryDealsViewHolder holder, final int position) {
        final RedemptionComplementaryDeals redemptionComplementaryDeals = complementaryDealsList.get(position);

        holder.binding.txtDealTitle.setText(redemptionComplementaryDeals.getTitle());
        // The price is converted to float and rounded by Utils.round, then prefixed with the
        // currency symbol. getProductPrice must not be null here.
        holder.binding.txtNow.setText(currencySymbol + Utils.round(redemptionComplementaryDeals.getProductPrice().floatValue()));
        holder.binding.txtDiscount.setText(redemptionComplementaryDeals.getDiscountPercentage() + "%");

        // The placeholder is shown while the image loads and stays if loading fails.
        Picasso.with(mContext).load(redemptionComplementaryDeals.getImageUrl())
                .placeholder(R.drawable.placeholder_background)
                .error(R.drawable.placeholder_background)
                .into(holder.binding.imgDealsImage);

        // INVISIBLE keeps the badge's space, so the row layout does not shift when the discount is
        // hidden.
        if (redemptionComplementaryDeals.isHideDiscount()) {
            holder.binding.linearSplatLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.linearSplatLayout.setVisibility(View.VISIBLE);
        }

        if (redemptionComplementaryDeals.getPostagePrice() != null) {
            // The postage value is appended as is, for example "+ £" followed by the value's
            // string form.
            holder.binding.txtPostprice.setText("+ " + currencySymbol + redemptionComplementaryDeals.getPostagePrice());
            holder.binding.lytPostagePrice.setVisibility(View.VISIBLE);
        } else {
            holder.binding.lytPostagePrice.setVisibility(View.GONE);
        }

        // The deal id is parsed as an int inside updateWishlistedDeal, so an id that is not
        // numeric throws NumberFormatException during bind.
        updateWishlistedDeal(String.valueOf(redemptionComplementaryDeals.getDealId()), holder.binding.imgWishlist, holder.binding.textWishlist, position);

        if (redemptionComplementaryDeals.getHighlights() != null && redemptionComplementaryDeals.getHighlights().size() > 0) {

            holder.binding.txtViewDetails.setVisibility(View.VISIBLE);

            // A new highlights adapter and layout manager are built on every bind of this row.
            RedemptionComplementaryHighlightsAdapter redemptionComplementaryHighlightsAdapter = new RedemptionComplementaryHighlightsAdapter(mContext, redemptionComplementaryDeals.getHighlights());
            holder.binding.rvHighlights.setLayoutManager(new LinearLayoutManager(mContext));
            holder.binding.rvHighlights.setAdapter(redemptionComplementaryHighlightsAdapter);

            // This acts as a toggle. Tapping view details on row 2 sets selectedPosition to 2, and
            // the rebind finds the list hidden, so the row expands. Tapping it again rebinds with
            // the list already visible, so the else branch collapses the row and resets
            // selectedPosition to -1.
            if (selectedPosition == position && holder.binding.rvHighlights.getVisibility() != View.VISIBLE) {
                holder.binding.layoutHighlights.setVisibility(View.VISIBLE);
                holder.binding.rvHighlights.setVisibility(View.VISIBLE);
                holder.binding.txtViewDetails.setText(Html.fromHtml(mContext.getString(R.string.hide_details_complementary)));
                holder.binding.txtViewDetails.setPaintFlags(holder.binding.txtViewDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.binding.layoutHighlights.setVisibility(View.GONE);
                holder.binding.rvHighlights.setVisibility(View.GONE);
                holder.binding.txtViewDetails.setText(Html.fromHtml(mContext.getString(R.string.view_details_complementary)));
                if (selectedPosition == position) {
                    selectedPosition = -1;
                }
                holder.binding.txtViewDetails.setPaintFlags(holder.binding.txtViewDetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            holder.binding.layoutHighlights.setVisibility(View.GONE);
            holder.binding.rvHighlights.setVisibility(View.GONE);
            holder.binding.txtViewDetails.setVisibility(View.GONE);
        }

        // Title length picks the text size: above 50 gives 16sp, 31 to 39 gives 17sp, and under 30
        // gives 18sp. The remaining lengths, 30 and 40 to 50, also fall through to 18sp, so a
        // 45-character title gets 18sp.
        if (redemptionComplementaryDeals.getTitle().length() > 50) {
            holder.binding.txtDealTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (redemptionComplementaryDeals.getTitle().length() < 40 && redemptionComplementaryDeals.getTitle().length() > 30) {
            holder.binding.txtDealTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (redemptionComplementaryDeals.getTitle().length() < 30) {
            holder.binding.txtDealTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            holder.binding.txtDealTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        boolean isSelected = false;
        // This is a linear scan, so both the id list and this deal's id must be non-null.
        for (int compDealIndex = 0; compDealIndex < selectedCompDealsIdList.size(); compDealIndex++) {
            if (redemptionComplementaryDeals.getDealId().equalsIgnoreCase(selectedCompDealsIdList.get(compDealIndex))) {
                isSelected = true;
                break;
            }
        }

        if (isSelected) {
            holder.binding.txtBuyNow.setVisibility(View.GONE);
            holder.binding.imgCircularTick.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtBuyNow.setVisibility(View.VISIBLE);
            holder.binding.imgCircularTick.setVisibility(View.GONE);
        }

        holder.binding.txtBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared flag lets only the first buy tap in the adapter's life go through.
                if (!isCompDealAdded) {
                    isCompDealAdded = true;
                    holder.binding.txtBuyNow.setVisibility(View.GONE);
                    holder.binding.imgCircularTick.setVisibility(View.VISIBLE);

                    try {
                        // Glide plays the animated check mark once, because the listener sets the
                        // loop count to 1, and it skips the disk cache. Returning false from both
                        // callbacks lets Glide handle the result as usual.
                        Glide.with(mContext)
                                .asGif()
                                .load(R.raw.ic_animated_check_mark)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                .listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        resource.setLoopCount(1);
                                        return false;
                                    }
                                })
                                .into(holder.binding.imgCircularTick);
                    } catch (Exception ex) {
                        // A failed load is only printed, and the delayed selection below still
                        // runs.
                        ex.printStackTrace();
                    }

                    // After 2000 ms on the main thread, the deal at the position captured at bind
                    // time goes to the activity. If the list changes during that wait, whatever
                    // deal then sits at that index is sent.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.selectedComplementaryDeal(complementaryDealsList.get(position));
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * The heart shows filled or outline based on the controller's wishlist state. A tap shows a
     * progress dialog, hands the tapped views to the activity and stores the id in the
     * controller's static field. It then creates or deletes the wishlist entry, and the result
     * reaches the activity through wishlistListener.
     */
    private void updateWishlistedDeal(String dealID, ImageView image_wishlist, TextView text_wishlist, int dealIndex) {
        // The wishlist text label is always hidden by this method.
        text_wishlist.setVisibility(View.GONE);

        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealID))) {
            image_wishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            image_wishlist.setImageResource(R.drawable.heart_outline_icon);
        }

        image_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.showProgressDialog();
                mActivity.setClickView((ImageView) view, text_wishlist);
                // This static field is shared by every caller of the controller and is set before
                // either task starts.
                WishlistController.deal_id = dealID;
                // The choice depends on the drawable currently shown, not on the controller's
                // state. The outline icon leads to create, and anything else leads to delete.
                if (image_wishlist.getDrawable().getConstantState() == mContext.getResources()
                        .getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    WishlistController.getInstance(mContext, wishlistListener)
                            .executeCreateOrUpdateWishlistTask(dealID);
                } else {
                    WishlistController.getInstance(mContext, wishlistListener)
                            .executeDeleteWishlistedDealTask(100067, dealID);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return complementaryDealsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Click listeners are attached once, when the holder is created, so they read the holder's
     * current position at tap time rather than at bind time.
     */
    public class ComplementaryDealsViewHolder extends RecyclerView.ViewHolder {
        public ItemRedemptionComplementaryDealsBinding binding;

        public ComplementaryDealsViewHolder(@NonNull ItemRedemptionComplementaryDealsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close rebinds every row without changing selectedPosition. An expanded row
                    // then sees its list already visible, so it collapses and the index resets to
                    // -1.
                    notifyDataSetChanged();
                }
            });

            binding.txtViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition returns -1 when the holder has no position, which
                    // matches the "nothing expanded" value.
                    selectedPosition = getBindingAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
