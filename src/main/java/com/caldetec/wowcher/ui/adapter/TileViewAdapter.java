/*
 * Shows recent deals and then recommended deals as one sequence of full-size tiles in a
 * RecyclerView, with price, savings, bought count and a wishlist heart on each tile. Tapping a
 * heart sends a create or delete request through WishlistController with this adapter as listener,
 * and onComplete or onFailure then redraws the heart kept in clickedView. Tapping a tile requests
 * the deal's details; onSuccess refills Utils.dealDetailDealsList, runs a ReassuranceAPI call,
 * then redirectToDealDetail pushes a DealDetailFragment. One progress dialog is shared by both
 * flows, and clickedView/wishlistAlertText hold only one pending heart tap at a time.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.DealDetailResponseModel;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Image;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.reassurance.ReassuranceAPI;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DealDetailFragment;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TileViewAdapter extends RecyclerView.Adapter<TileViewAdapter.TileViewsSliderViewHolder> implements ResponseListener, WishlistListener {
    /**
     * Both fields are overwritten by every populate call, so they only hold values for the row
     * currently being bound.
     */
    private String currencySymbol, boughtTotalRemainingText;
    private Activity mContext;
    private Deal deal = null;
    /**
     * Holds the row most recently inflated by onCreateViewHolder.
     */
    private View itemView;
    private int clickedPosition = -1;
    /**
     * Heart icon of the last tapped row, set by setClickView before a wishlist request and cleared
     * in onComplete and onFailure so a later result cannot redraw a stale row.
     */
    private ImageView clickedView;
    /**
     * Alert text of the same row as clickedView; onComplete shows it after an add and hides it
     * after a delete.
     */
    private TextView wishlistAlertText;
    /**
     * View types returned by getItemViewType; any other position yields -1 and is not bound.
     */
    final int VIEW_TYPE_RECENT_DEALS = 0;
    final int VIEW_TYPE_RECOMMENDED_DEALS = 1;
    private Fragment mFragment;
    public int prevPosition;
    PlayerView prevPlayerView;
    /**
     * Recent deals fill adapter positions 0 to size-1 and use the wishlist Deal model, not the
     * deals model.
     */
    private List<com.caldetec.wowcher.model.wishlist.Deal> mRecentDeals;
    /**
     * Recommended deals follow the recent ones, so adapter position p maps to index p minus the
     * recent count.
     */
    private List<Deal> mRecommendedDeals;
    /**
     * Points at this adapter so the wishlist callbacks from WishlistController reach onComplete
     * and onFailure.
     */
    private WishlistListener wishlistListener;
    private CustomProgressDialog customProgressDialog;



    /**
     * Keeps the two lists by reference, so items added to them later show only after the adapter
     * is notified; either list may be null and then counts as empty.
     */
    public TileViewAdapter(Activity context,  List<com.caldetec.wowcher.model.wishlist.Deal> mRecentDeals, List<Deal> mRecommendedDeals, Fragment fragment) {
        this.mRecentDeals=mRecentDeals;
        this.mRecommendedDeals=mRecommendedDeals;
        this.mContext = context;
        this.mFragment=fragment;
        wishlistListener=this;
        customProgressDialog=new CustomProgressDialog(mContext);
    }

    /**
     * The second parameter is really the view type and is ignored, since both types use the same
     * layout; MATCH_PARENT in both directions makes each tile fill the whole RecyclerView.
     */
    @Override
    public TileViewsSliderViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.todays_deal_list_row, viewGroup, false);
        itemView.setLayoutParams(new ConstraintLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new TileViewsSliderViewHolder(itemView);
    }

    /**
     * Splits the position between the two lists: with 3 recent and 5 recommended deals, position 4
     * is recommended index 1. Any exception while binding is caught and ignored, leaving the row
     * with whatever was set before it was thrown.
     */
    @Override
    public void onBindViewHolder(TileViewsSliderViewHolder holder, int position) {
        try {
            if (getItemViewType(position) == VIEW_TYPE_RECENT_DEALS) {
                populateRecentDeals(mRecentDeals.get(position), holder, position);
            } else if (VIEW_TYPE_RECOMMENDED_DEALS == getItemViewType(position)) {
                int recommendedIndex = position - mRecentDeals.size();
                populateRecommendedDeals(mRecommendedDeals.get(recommendedIndex), holder, position, recommendedIndex);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rows are recycled, so every visibility is set explicitly here: the video player and pause
     * button are hidden and the still thumbnail and overlays are shown.
     */
    private void populateRecentDeals(com.caldetec.wowcher.model.wishlist.Deal deal, TileViewsSliderViewHolder holder, final int position) {
        holder.img_pauseplay.setVisibility(View.GONE);
        holder.thumbNailVideo.setVisibility(View.GONE);
        holder.thumbNail.setVisibility(View.VISIBLE);
        holder.imageOverlayParent.setVisibility(View.VISIBLE);
        // Overlay errors, including running out of memory while decoding images, are caught so the
        // rest of the tile still binds.
        try {
            ImageOverLays.processImageOverlays(mContext, deal.getImages(),

                    holder.imageOverlayParent, holder.imageLeft1, holder.imageLeft2,
                    holder.imageRight1, holder.imageRight2);
        } catch (Exception ex) {
        } catch (OutOfMemoryError outOfMemoryError) {
        }

        // Reads the same deal as the parameter, fetched again by adapter position, which is valid
        // because recent deals start at position 0.
        loadBitmap(holder.thumbNail, mRecentDeals.get(position).getImages());
        currencySymbol = Utils.getCurrencyType(deal.getCurrency(mContext), mContext);
        // A sold text of "Bought", in any case, shows the total bought; any other text shows the
        // total remaining.
        boughtTotalRemainingText = deal.getSoldText().equalsIgnoreCase("Bought") ? deal.getTotalBought().toString() : deal.getTotalRemaining().toString();
        // Headline length picks the text size: 51 or more characters gives 14sp, 31 to 39 gives
        // 16sp, and everything else, including exactly 30 and 40 to 50, gives 18sp.
        if (deal.getHeadline().length() > 50) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (deal.getHeadline().length() < 40 && deal.getHeadline().length() > 30) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (deal.getHeadline().length() < 30) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        holder.title.setText(deal.getHeadline());
        holder.dealsBrought.setText(boughtTotalRemainingText + " " + deal.getSoldText());
        // The original price is turned into a String and parsed back to a Float before Utils.round
        // formats it.
        holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getOriginalPrice()))));

        // A long price moves the bought count to the separate boughtRemaining view: "123.45" has 6
        // characters, over the limit of 5 for a fixed price, and an indicative price switches at 5
        // characters, for example "99.99".
        if ((!deal.getPriceIndicative() && deal.getPrice().length() > 5) || (deal.getPriceIndicative() && deal.getPrice().length() > 4)) {
            if (deal.getDisplay().getBought()) {
                holder.boughtRemaining.setVisibility(View.VISIBLE);
                holder.dealsBrought.setVisibility(View.GONE);
                holder.boughtRemaining.setText(boughtTotalRemainingText + " " + deal.getSoldText());
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }
        } else if (deal.getDisplay().getBought()) {
            holder.dealsBrought.setVisibility(View.VISIBLE);
            holder.boughtRemaining.setVisibility(View.GONE);
        } else {
            holder.boughtRemaining.setVisibility(View.GONE);
            holder.dealsBrought.setVisibility(View.GONE);
        }

        if (deal.getPriceIndicative()) {
            holder.saveLabel.setText("Save up to");
        } else {
            holder.saveLabel.setText("Save");
        }

        // Runs after the price-length check and may override it: when the discount is hidden, the
        // bought count goes back into dealsBrought even for a long price.
        if (deal.getDisplay().getDiscount()) {
            holder.saveLayout.setVisibility(View.VISIBLE);
            // Shows the saving either as a rounded currency amount or as a percentage, as the
            // deal's display flags choose.
            if (deal.getDisplay().getDiscountAmount()) {
                holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscount()))));
            } else {
                holder.saveValue.setText(deal.getDiscountPercentage() + "%");
            }
        } else {
            holder.saveLayout.setVisibility(View.GONE);
            if (deal.getDisplay().getBought()) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.VISIBLE);
                holder.dealsBrought.setText(boughtTotalRemainingText + " " + deal.getSoldText());
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }
        }


        // INVISIBLE rather than GONE keeps the original-price frame's space, so the rest of the
        // tile does not move when there is no discount.
        if (deal.getDisplay().getDiscount()) {
            holder.originalFrame.setVisibility(View.VISIBLE);
        } else {
            holder.originalFrame.setVisibility(View.INVISIBLE);
        }

        String priceText = currencySymbol + deal.getPrice();

        if (deal.getPricePerPerson()) {
            holder.productDisplayPricePP.setVisibility(View.VISIBLE);
        } else {
            holder.productDisplayPricePP.setVisibility(View.GONE);
        }
        holder.productDisplayPrice.setText(priceText);

        // Clears the text as well as the visibility so a recycled row never keeps a previous
        // deal's count.
        if (!deal.getDisplay().getBought()) {
            holder.dealsBrought.setText("");
        }
        // The recent deal's numeric id is turned into a String because the wishlist helper works
        // with String ids.
        updateWishlistedDeal(deal.getId().toString(), holder.img_wishlist, holder.text_wishlist,position);

        // Setting the listener on every bind replaces the one left from the deal this recycled row
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeDealDetailTask(deal.getId().toString());
            }
        });

    }

    /**
     * Binds a recommended deal with the same rules as populateRecentDeals, but through the deals
     * model's isPriceIndicative, isPricePerPerson and getDealId accessors.
     */
    private void populateRecommendedDeals(Deal deal, TileViewsSliderViewHolder holder, final int position, final int recommendedIndex) {
        holder.img_pauseplay.setVisibility(View.GONE);
        holder.thumbNailVideo.setVisibility(View.GONE);
        holder.thumbNail.setVisibility(View.VISIBLE);
        holder.imageOverlayParent.setVisibility(View.VISIBLE);
        try {
            ImageOverLays.processImageOverlays(mContext, deal.getImages(),

                    holder.imageOverlayParent, holder.imageLeft1, holder.imageLeft2,
                    holder.imageRight1, holder.imageRight2);
        } catch (Exception ex) {
        } catch (OutOfMemoryError outOfMemoryError) {
        }

        // Indexed by recommendedIndex, not position, because recommended deals sit after the
        // recent ones.
        loadBitmap(holder.thumbNail, mRecommendedDeals.get(recommendedIndex).getImages());
        currencySymbol = Utils.getCurrencyType(deal.getCurrency(mContext), mContext);
        boughtTotalRemainingText = deal.getSoldText().equalsIgnoreCase("Bought") ? deal.getTotalBought().toString() : deal.getTotalRemaining().toString();
        if (deal.getHeadline().length() > 50) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (deal.getHeadline().length() < 40 && deal.getHeadline().length() > 30) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (deal.getHeadline().length() < 30) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        holder.title.setText(deal.getHeadline());
        holder.dealsBrought.setText(boughtTotalRemainingText + " " + deal.getSoldText());
        holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getOriginalPrice()))));

        // Same length limits as for recent deals: more than 5 characters for a fixed price, more
        // than 4 for an indicative one.
        if ((!deal.isPriceIndicative() && deal.getPrice().length() > 5) || (deal.isPriceIndicative() && deal.getPrice().length() > 4)) {
            if (deal.getDisplay().getBought()) {
                holder.boughtRemaining.setVisibility(View.VISIBLE);
                holder.dealsBrought.setVisibility(View.GONE);
                holder.boughtRemaining.setText(boughtTotalRemainingText + " " + deal.getSoldText());
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }
        } else if (deal.getDisplay().getBought()) {
            holder.dealsBrought.setVisibility(View.VISIBLE);
            holder.boughtRemaining.setVisibility(View.GONE);
        } else {
            holder.boughtRemaining.setVisibility(View.GONE);
            holder.dealsBrought.setVisibility(View.GONE);
        }

        if (deal.isPriceIndicative()) {
            holder.saveLabel.setText("Save up to");
        } else {
            holder.saveLabel.setText("Save");
        }

        // When the discount is hidden, this block again moves the bought count back into
        // dealsBrought, overriding the price-length choice above.
        if (deal.getDisplay().getDiscount()) {
            holder.saveLayout.setVisibility(View.VISIBLE);
            if (deal.getDisplay().getDiscountAmount()) {
                holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscount()))));
            } else {
                holder.saveValue.setText(deal.getDiscountPercentage() + "%");
            }
        } else {
            holder.saveLayout.setVisibility(View.GONE);
            if (deal.getDisplay().getBought()) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.VISIBLE);
                holder.dealsBrought.setText(boughtTotalRemainingText + " " + deal.getSoldText());
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }
        }


        if (deal.getDisplay().getDiscount()) {
            holder.originalFrame.setVisibility(View.VISIBLE);
        } else {
            holder.originalFrame.setVisibility(View.INVISIBLE);
        }

        String priceText = currencySymbol + deal.getPrice();

        if (deal.isPricePerPerson()) {
            holder.productDisplayPricePP.setVisibility(View.VISIBLE);
        } else {
            holder.productDisplayPricePP.setVisibility(View.GONE);
        }
        holder.productDisplayPrice.setText(priceText);

        if (!deal.getDisplay().getBought()) {
            holder.dealsBrought.setText("");
        }

        // Passes the index within the recommended list, while the recent path passes the adapter
        // position.
        updateWishlistedDeal(deal.getDealId(), holder.img_wishlist, holder.text_wishlist,recommendedIndex);

        // Opens the detail for this deal's id when the tile itself, rather than its heart, is
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeDealDetailTask(deal.getDealId());
            }
        });

    }

    /**
     * Loads only the first image; with a null or empty list no request is made and the view is
     * left as it is.
     */
    private void loadBitmap(ImageView thumbNail, List<Image> urls) {
        if (urls != null && urls.size() > 0) {
            Picasso.with(mContext).load(urls.get(0).getImageUrl()).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(thumbNail);
        }
    }

    /**
     * Draws the heart from WishlistController's stored state and wires its tap. Integer.parseInt
     * throws on a non-numeric id, and onBindViewHolder then catches it.
     */
    private void updateWishlistedDeal(final String dealId, final ImageView img_wishlist, final TextView txt_wishlist, final int position){
        txt_wishlist.setVisibility(View.GONE);
        if(WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))){
            img_wishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            img_wishlist.setImageResource(R.drawable.heart_outline_icon);
        }

        // Records the tapped row before the request so the asynchronous result in onComplete knows
        // which heart and alert text to update.
        img_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                setClickView((ImageView)view,txt_wishlist);
                // Stores the id in a static field of WishlistController before either request
                // starts.
                WishlistController.deal_id=dealId;
                // An outlined heart means the deal is not yet wishlisted
                if(img_wishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
                    ((DealsListFragment)mFragment).startZoomInAndZoomOutAnimation();
                } else {
                    // The request code passed here is the one onComplete checks to set the heart
                    // back to an outline.
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
                }
            }
        });

    }

    /**
     * Must be called before a wishlist request is sent; onComplete and onFailure read and then
     * clear both fields.
     */
    public void setClickView(ImageView view,TextView textView) {
        clickedView=view;
        this.wishlistAlertText=textView;
    }


    /**
     * Looks up every child view once per inflated row, so binding only sets values and does not
     * search the layout again.
     */
    static class TileViewsSliderViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbNail = null;
        ImageView imageLeft1 = null;
        ImageView imageLeft2 = null;
        ImageView imageRight1 = null;
        ImageView imageRight2 = null;
        public PlayerView thumbNailVideo;
        public ImageView img_pauseplay, img_wishlist;
        public RelativeLayout thumbNailLayout;
        FrameLayout originalFrame;
        public TextView originalPrice;
        public TextView title;
        TextView productDisplayPrice, productDisplayPricePP;
        TextView dealsBrought;
        TextView boughtRemaining;
        TextView saveLabel, saveValue;
        public LinearLayout saveLayout;
        public LinearLayout imageOverlayParent;
        TextView text_wishlist;



        public TileViewsSliderViewHolder(View itemView) {
            super(itemView);

            thumbNail = (ImageView) itemView.findViewById(R.id.image_todaysdeal_mainimage);
            thumbNailVideo = itemView.findViewById(R.id.video_todaysdeal_mainimage);
            img_pauseplay = itemView.findViewById(R.id.img_pauseplay);
            thumbNailLayout = (RelativeLayout) itemView.findViewById(R.id.todaysdeal_mainimage_lyt);
            imageLeft1 = (ImageView) itemView.findViewById(R.id.image_left1);
            imageLeft2 = (ImageView) itemView.findViewById(R.id.image_left2);
            imageRight1 = (ImageView) itemView.findViewById(R.id.image_right1);
            imageRight2 = (ImageView) itemView.findViewById(R.id.image_right2);
            originalFrame = (FrameLayout) itemView.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
            originalPrice = (TextView) itemView.findViewById(R.id.txt_todaysdealrow_originalprice);
            title = (TextView) itemView.findViewById(R.id.deal_title);
            productDisplayPrice = (TextView) itemView.findViewById(R.id.txt_todaysdealrow_discountprice);
            productDisplayPricePP = (TextView) itemView.findViewById(R.id.txt_todaysdealrow_discountprice_pp);
            dealsBrought = (TextView) itemView.findViewById(R.id.deals_brought);
            boughtRemaining = (TextView) itemView.findViewById(R.id.split_bought_remaining);
            saveLabel = (TextView) itemView.findViewById(R.id.save_textview_label);
            saveValue = (TextView) itemView.findViewById(R.id.save_textview_value);
            saveLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_save_up_to);
            imageOverlayParent = (LinearLayout) itemView.findViewById(R.id.image_overlays_parent);
            img_wishlist=(ImageView)itemView.findViewById(R.id.img_wishlist);
            text_wishlist=(TextView)itemView.findViewById(R.id.text_wishlist);

        }
    }


    /**
     * Redraws the heart for the request code: 100067 sets the outline and hides the alert, while
     * 100069 or 100065 set the filled heart and show the alert for 3000 ms. Afterwards it
     * refreshes the static pager adapter, clears the pending row and hides the dialog.
     */
    @Override
    public void onComplete(Object data, int requestCode) {
        if(requestCode==100067 && clickedView !=null && wishlistAlertText !=null) {
            clickedView.setImageResource(R.drawable.heart_outline_icon);
            wishlistAlertText.setVisibility(View.GONE);
        }else if(requestCode==100069 || requestCode==100065){
            if(clickedView !=null && wishlistAlertText !=null) {
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                // A local copy is needed because wishlistAlertText is set to null at the end of
                // this method, before the delayed hide runs.
                final TextView previousClickedText = wishlistAlertText;
                previousClickedText.setVisibility(View.VISIBLE);
                // A Handler built without a Looper binds to the calling thread's looper, so the
                // hide runs on that thread three seconds later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        previousClickedText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }
        // Refreshes the pager adapter held statically by DealsListFragment so other pages redraw
        // their hearts.
        DealsListFragment.mPagerAdapter.notifyDataSetChanged();
        wishlistAlertText =null;
        clickedView =null;
        hideProgressDialog();
    }

    /**
     * The error is cast to VolleyError, so any other error type throws here. An HTTP 400 response
     * is handled as a completed request for the same code, then the pending row is cleared and the
     * dialog hidden.
     */
    @Override
    public void onFailure(Object error, int requestCode) {
        if(((VolleyError)error).networkResponse != null && ((VolleyError)error).networkResponse.statusCode==400){
            onComplete(error,requestCode);
        }
        clickedView =null;
        wishlistAlertText =null;
        hideProgressDialog();
        Log.e("TileViewAdapter", "onFailure: "+requestCode );


    }

    /**
     * Positions below the recent count are recent; the rest are recommended if that list has
     * items, and -1 leaves the row unbound.
     */
    @Override
    public int getItemViewType(int position) {
        if (mRecentDeals !=null && !mRecentDeals.isEmpty() && position<mRecentDeals.size()) {
            return VIEW_TYPE_RECENT_DEALS;
        } else if (mRecommendedDeals !=null && !mRecommendedDeals.isEmpty()) {
            return VIEW_TYPE_RECOMMENDED_DEALS;
        }
        return -1;
    }

    /**
     * A null list counts as zero items, so the count is the sum of whichever lists exist.
     */
    @Override
    public int getItemCount() {
        int count=0;
        if(mRecentDeals!=null){
            count = count + mRecentDeals.size();
        }
        if(mRecommendedDeals !=null){
            count=count+mRecommendedDeals.size();
        }
        return count;

    }

    /**
     * Hides the dialog first, so a null deal simply ends the loading state. Otherwise it stores
     * the deal in DataStore for DealDetailFragment to read and adds the fragment over the
     * container, keeping the list beneath it on the back stack.
     */
    private void redirectToDealDetail(Deal mainDeal){
        hideProgressDialog();
        if(mainDeal != null){
            try {
                // Needs mContext to be a WowcherActivity; a failed cast, like any error in this
                // block, is caught and ignored.
                WowcherActivity currentActivity = (WowcherActivity) mContext;
                DataStore.getInstance().setSelectedDeal(mainDeal);
                Bundle myBundle = new Bundle();
                myBundle.putString("class_name", "Recommended For you deals");
                myBundle.putBoolean("dealcategory", false);
                FragmentTransaction fragmentTransaction = currentActivity.getSupportFragmentManager().beginTransaction();
                DealDetailFragment dealDetailFragment = (DealDetailFragment) DealDetailFragment.instantiate(mContext, DealDetailFragment.class.getName(), null);
                dealDetailFragment.setArguments(myBundle);
                fragmentTransaction.addToBackStack("DealDetailFragment");
                fragmentTransaction.add(R.id.container, dealDetailFragment, "DealDetailFragment");
                fragmentTransaction.commit();
                dealDetailFragment.setRetainInstance(true);
                // Runs the committed transaction at once so the detail fragment is attached before
                // enableViews is called.
                currentActivity.getSupportFragmentManager().executePendingTransactions();
                currentActivity.enableViews(true);
            } catch (Exception e) {
            } catch (Error error) {
            }
        }
    }

    /**
     * Without a network it offers a dialog whose try-again button calls this method again, so the
     * user can retry repeatedly; cancel just closes it.
     */
    public void executeDealDetailTask(final String dealId) {
        if(NetworkManager.isNetworkAvailable(mContext)) {
            showProgressDialog();
            ServerCommunicator serverCommunicator = new ServerCommunicator(mContext, this);

            String shortName = Utils.getSelectedLocation(mContext).getShortName();

            try {
                // With a short name of "london" and id "123", the path ends
                // "/deal/london/123?pageSize=25&page=0".
                String accessUrl = Utils.getBaseUrl(mContext) + "/deal/" + shortName + "/"+dealId+"?pageSize=25&page=0";

                // Request code 100009 is the one onSuccess checks to route the detail response.
                serverCommunicator.makeGetRequest(accessUrl, mContext,
                        Utils.getStandardHeaders(mContext.getApplicationContext(), false), 100009,
                        DealDetailResponseModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialog.Builder networkNotAvailableAlert = new AlertDialog.Builder(
                    mContext);

            networkNotAvailableAlert
                    .setTitle(R.string.no_network_found);
            networkNotAvailableAlert
                    .setMessage(R.string.cant_get_today_deals);
            networkNotAvailableAlert.setNegativeButton(
                    R.string.try_again,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            executeDealDetailTask(dealId);
                        }
                    });
            networkNotAvailableAlert.setPositiveButton(
                    R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                        }
                    });

            networkNotAvailableAlert.create().show();
        }
    }

    /**
     * Replaces the static Utils.dealDetailDealsList with this response's deals, then waits for the
     * reassurance request to finish; either its success or its failure leads to navigation, so the
     * detail opens even when that call fails.
     */
    @Override
    public void onSuccess(Object response, Object extra, int requestCode) {
        if (requestCode == 100009) {
            DealDetailResponseModel dealResponseModel = (DealDetailResponseModel) response;
            Utils.dealDetailDealsList.clear();
            Utils.dealDetailDealsList.addAll(dealResponseModel.getDeals());
            Deal mainDeal = dealResponseModel.getMainDeal();
            // Without a main deal there is nothing to open; the redirect with null only hides the
            // dialog.
            if (mainDeal == null) {
                redirectToDealDetail(null);
                return;
            }
            new ReassuranceAPI().executeReassuranceApiTask(mainDeal.getDealId(), 100041, new androidx.lifecycle.MutableLiveData<>(), mContext, new ResponseListener() {
                @Override
                public void onSuccess(Object response, Object extra, int requestCode) {
                    redirectToDealDetail(mainDeal);
                }

                @Override
                public void onFailure(VolleyError response, int requestCode) {
                    redirectToDealDetail(mainDeal);
                }
            });
        }
    }

    /**
     * For any failed server request routed here, only the dialog is hidden; no message is shown.
     */
    @Override
    public void onFailure(VolleyError response, int requestCode) {
        hideProgressDialog();
    }

    /**
     * The guard prevents stacking dialogs when a tap arrives while one is showing; the field is
     * replaced by the instance that show returns.
     */
    private void showProgressDialog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = customProgressDialog.show(mContext, "Loading...", false);
        }
    }

    /**
     * Safe to call when nothing is showing, which happens when onFailure runs after onComplete has
     * already hidden it.
     */
    private void hideProgressDialog() {
        if (customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }
}
