/*
 * Binds a list of deals to recycled rows, one row per deal, showing each deal's image or inline
 * video, pricing, discount, postage, bought or remaining counts, rating, share and wishlist
 * controls. getView fills a cached ViewHolder and calls loadBitmap, updateWishlistedDeal and, for
 * rows with a video URL, setUpVideo, which shares one ExoPlayer across rows and tracks which row
 * owns it through prevPosition, prevPlayerView and clickedPosition. Binding the last row asks
 * CategoryDeals for the next page. Wishlist taps start WishlistController requests with this
 * adapter as listener, and the row waiting for a reply is held in clickedView and
 * wishlistAlertText until onComplete or onFailure clears it.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.model.wishlist.Deal;
import com.caldetec.wowcher.ui.CategoryDeals;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Also acts as the WishlistListener for its own wishlist requests, so request results come back to
 * onComplete and onFailure here and update the row that was tapped.
 */
public class GiftFinderAdapter extends BaseAdapter implements WishlistListener {

    /**
     * Backing list read on every bind and click; positions index straight into it, so it must not
     * shrink while a callback still holds an older position.
     */
    private List<Deal> mDeals;
    private Context mContext;
    /**
     * Fetched lazily in setUpVideo, then replaced with whatever ExoPlayerController.stopPlayer
     * returns.
     */
    private SimpleExoPlayer exoPlayer;
    private Fragment mFragment;
    /**
     * Index of the row last bound to the shared player, or -1 when no row has been set up; getView
     * resets it to -1 when it falls outside the list.
     */
    public int prevPosition;
    /**
     * Set from outside and cleared after the "No more deals" toast is shown once.
     */
    public boolean showNoDealsToast = false;
    /**
     * The heart icon of the row whose wishlist request is pending; null when no request is
     * pending.
     */
    private ImageView clickedView;
    /**
     * Per-row scratch values, overwritten at the start of each bind rather than kept per deal.
     */
    private String currencySymbol;
    /**
     * Always this adapter, so WishlistController reports results here.
     */
    private  WishlistListener wishlistListener;
    private String boughtTotalRemainingText;
    private CategoryDeals mCategoryDeals;
    /**
     * Row whose play/pause button was tapped and not yet handled by setUpVideo, or -1 when there
     * is none.
     */
    private int clickedPosition;
    /**
     * Set through setNoDealFlag; once true it stops further page requests and allows the toast.
     */
    private boolean isNoDealsAvailable;
    /**
     * The alert label paired with clickedView, which onComplete shows or hides.
     */
    private TextView wishlistAlertText;
    /**
     * PlayerView of the row that last started or stopped the shared player, used to detach that
     * row before another row takes the player.
     */
    PlayerView prevPlayerView;

    /**
     * Asks ExoPlayerController to reset its player before any row is bound; both position trackers
     * start at -1 so the first video row always goes through the setup branch of setUpVideo.
     */
    public GiftFinderAdapter (Context context, List<Deal> deals, Fragment fragment, CategoryDeals categoryDeals) {

        mDeals = deals;
        mContext = context;
        mFragment = fragment;
        prevPosition = -1;
        clickedPosition = -1;
        mCategoryDeals = categoryDeals;
        ExoPlayerController.resetExoPlayer(context);
        wishlistListener = GiftFinderAdapter.this;
    }

    /**
     * Caches every child view of an inflated todays_deal_list_row so recycled rows skip
     * findViewById; one instance is stored as the row's tag.
     */
    static class ViewHolder {
        ImageView thumbNail = null;
        ImageView imageLeft1 = null;
        ImageView imageLeft2 = null;
        ImageView imageRight1 = null;
        ImageView imageRight2 = null;
        FrameLayout originalFrame;
        TextView boughtRemaining;
        TextView dealsBrought;
        TextView saveValue;
        TextView saveLabel;
        TextView productDisplayPrice;
        TextView productDisplayPricePP;
        public ImageView shareImg;
        public TextView originalPrice;
        public TextView title;
        public TextView dealPriceLabel;
        public LinearLayout saveLayout;
        public LinearLayout imageOverlayParent;
        public RelativeLayout thumbNailLayout;
        ImageView imageWishlist;
        public CustomRegularTextView wishlistAlertText;
        public LinearLayout lytPostagePrice;
        public TextView txtDealdetailPostprice;
        public TextView txtDealdetailPosttitle;
        public TextView txtDealdetailDealprice;
        public TextView txtUpto;
        public TextView txtDiscount;
        public TextView txtSave;
        public LinearLayout splatFromNowLayout;
        public LinearLayout splatSaveLayout;
        public TextView cmPerNightText;
        public PlayerView thumbNailVideo;
        public ImageView img_pauseplay;
        RelativeLayout linear_pricelayout;
        TextView txtWasPrice;
        ImageView imgWasPrice;
        LinearLayout  ratingBarLayout;
        RatingBar ratingBar;
        TextView ratingBarCount;

    }

    /**
     * Row count equals the number of deals.
     */
    @Override
    public int getCount() {
        return mDeals.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeals.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Fills one row from mDeals.get(position). Many visibility rules are applied in sequence and
     * later steps override earlier ones, so the order of the blocks matters. Every view is set on
     * each bind because rows are recycled and would otherwise keep the previous deal's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // A null convertView means a new row: inflate it, look up all children once, and attach
        // the holder as the tag; otherwise reuse the holder from the recycled row.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.todays_deal_list_row, parent,
                    false);
            holder = new ViewHolder();
            holder.thumbNail = (ImageView) rowView
                    .findViewById(R.id.image_todaysdeal_mainimage);
            holder.thumbNailVideo = rowView.findViewById(R.id.video_todaysdeal_mainimage);
            holder.img_pauseplay = rowView.findViewById(R.id.img_pauseplay);
            holder.thumbNailLayout = (RelativeLayout) rowView
                    .findViewById(R.id.todaysdeal_mainimage_lyt);
            holder.imageLeft1 = (ImageView) rowView
                    .findViewById(R.id.image_left1);
            holder.imageLeft2 = (ImageView) rowView
                    .findViewById(R.id.image_left2);
            holder.imageRight1 = (ImageView) rowView
                    .findViewById(R.id.image_right1);
            holder.imageRight2 = (ImageView) rowView
                    .findViewById(R.id.image_right2);
            holder.originalFrame = (FrameLayout) rowView
                    .findViewById(R.id.frmlyt_todaysdealrow_originalprice);
            holder.originalPrice = (TextView) rowView
                    .findViewById(R.id.txt_todaysdealrow_originalprice);
            holder.title = (TextView) rowView.findViewById(R.id.deal_title);
            holder.productDisplayPrice = (TextView) rowView
                    .findViewById(R.id.txt_todaysdealrow_discountprice);
            holder.productDisplayPricePP = (TextView) rowView
                    .findViewById(R.id.txt_todaysdealrow_discountprice_pp);
            holder.dealsBrought = (TextView) rowView
                    .findViewById(R.id.deals_brought);
            holder.boughtRemaining = (TextView) rowView
                    .findViewById(R.id.split_bought_remaining);
            holder.saveLabel = (TextView) rowView
                    .findViewById(R.id.save_textview_label);
            holder.saveValue = (TextView) rowView
                    .findViewById(R.id.save_textview_value);
            holder.saveLayout = (LinearLayout) rowView
                    .findViewById(R.id.linear_layout_save_up_to);
            holder.imageOverlayParent = (LinearLayout) rowView
                    .findViewById(R.id.image_overlays_parent);
            holder.imageWishlist = (ImageView) rowView.findViewById(R.id.img_wishlist);
            holder.wishlistAlertText = (CustomRegularTextView) rowView.findViewById(R.id.text_wishlist);
            // Alert text starts hidden and only appears after a successful wishlist add.
            holder.wishlistAlertText.setVisibility(View.GONE);
            holder.imageWishlist.setTag(position);
            holder.lytPostagePrice = (LinearLayout) rowView.findViewById(R.id.lyt_postage_price);
            holder.txtDealdetailPostprice = (TextView) rowView.findViewById(R.id.txt_dealdetail_postprice);
            holder.txtDealdetailPosttitle = (TextView) rowView.findViewById(R.id.txt_dealdetail_posttitle);
            holder.dealPriceLabel  = (TextView) rowView.findViewById(R.id.deal_price_label);
            holder.txtDealdetailDealprice = (TextView) rowView.findViewById(R.id.txt_dealdetail_dealprice);
            holder.txtSave = (TextView) rowView.findViewById(R.id.txt_save);
            holder.txtUpto = (TextView) rowView.findViewById(R.id.txt_upto);
            holder.txtDiscount = (TextView) rowView.findViewById(R.id.txt_discount);
            holder.splatFromNowLayout = (LinearLayout) rowView.findViewById(R.id.splat_from_now_layout);
            holder.splatSaveLayout = (LinearLayout) rowView.findViewById(R.id.splat_save_layout);
            holder.shareImg = rowView.findViewById(R.id.img_share);
            holder.cmPerNightText = rowView.findViewById(R.id.cm_per_night_text);
            holder.linear_pricelayout = rowView.findViewById(R.id.linear_pricelayout);
            holder.txtWasPrice = rowView.findViewById(R.id.txt_wasprice);
            holder.imgWasPrice = rowView.findViewById(R.id.img_wasprice);

            holder.ratingBarLayout = rowView.findViewById(R.id.ratingBarLayout);
            holder.ratingBar = (RatingBar) rowView.findViewById(R.id.ratingBar);
            holder.ratingBarCount = rowView.findViewById(R.id.ratingBarCount);

            rowView.setTag(holder);
        }
        else

        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Wishlist state is refreshed first; getId() is converted to a string and later parsed
        // back to an int.
        updateWishlistedDeal(mDeals.get(position).getId().toString(), holder.imageWishlist, holder.wishlistAlertText, position);

        // A video row needs both a Video object and a non-empty URL; otherwise the static image
        // with overlays is shown.
        if(mDeals.get(position).getVideo() != null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {

            // making video visible and setting to add empty view when media data cannot be displayed
            holder.thumbNailVideo.setVisibility(View.VISIBLE);
            holder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
            // The position tag is how the play/pause click listener finds its row, because the
            // listener itself is shared by recycled views.
            holder.img_pauseplay.setTag(position);
            holder.img_pauseplay.setVisibility(View.VISIBLE);
            holder.imageOverlayParent.setVisibility(View.GONE);

            // After the list shrinks, a stale prevPosition would make setUpVideo index past the
            // end through mDeals.get(prevPosition), so it is cleared first.
            if(prevPosition >= mDeals.size()){
                prevPosition = -1;
            }

            setUpVideo(mContext, holder.thumbNailVideo, holder.img_pauseplay, position );

            // The icon reflects the playing flag as left by setUpVideo on the line above.
            if(!mDeals.get(position).getVideo().isPlaying()){
                holder.img_pauseplay.setImageResource(R.drawable.play_list);
            }else{
                holder.img_pauseplay.setImageResource(R.drawable.pause_list);
            }

        }else{
            holder.img_pauseplay.setVisibility(View.GONE);
            holder.thumbNailVideo.setVisibility(View.GONE);
            holder.thumbNail.setVisibility(View.VISIBLE);
            holder.imageOverlayParent.setVisibility(View.VISIBLE);
            // Any Exception or OutOfMemoryError from overlay processing is caught so the row still
            // binds.
            try {
                ImageOverLays.processImageOverlays(mContext,
                        mDeals.get(position).getImages(),
                        holder.imageOverlayParent, holder.imageLeft1,
                        holder.imageLeft2, holder.imageRight1,
                        holder.imageRight2);
            }
            catch (Exception e){

            } catch (OutOfMemoryError oe) {
            }
        }

        // Runs for video rows too, so the thumbnail image behind the player is still loaded.
        loadBitmap(position, holder.thumbNail);

        // Currency is looked up per row; getCurrency needs the context as an Activity, so this
        // cast fails if the adapter is built with any other context.
        currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity)mContext), mContext);

        // A soldText of "Bought", compared without case, picks the bought total; any other value
        // picks the remaining total.
        boughtTotalRemainingText = mDeals.get(position).getSoldText().equalsIgnoreCase("Bought") ? mDeals.get(position).getTotalBought() : mDeals.get(position).getTotalRemaining();

        // Postage is hidden when the discount is shown as a percentage or the deal is not
        // deliverable. Otherwise click-and-collect, when its feature flag is on, shows free
        // collection text; otherwise a positive minimum postage is shown; in every other case the
        // postage line is hidden.
        if(((mDeals.get(position).getDisplay().getDiscount() && !mDeals.get(position).getDisplay().getDiscountAmount()) || !mDeals.get(position).getDisplay().isDeliverableDeal())) {
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else if(mDeals.get(position).getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
                holder.lytPostagePrice.setVisibility(View.VISIBLE);
                holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
                holder.txtDealdetailPosttitle.setText("");
        } else if(!(mDeals.get(position).getPostagePriceText() == null) && !(mDeals.get(position).getMinPostagePrice() == null) && Float.parseFloat(mDeals.get(position).getMinPostagePrice().toString()) > 0){
                // An empty postage text falls back to "+". For example a minimum of 2.99 with
                // empty text shows "+ ", then the currency symbol, then 2.99, followed by the
                // title " P&P".
                String pricePrefix = (!TextUtils.isEmpty(mDeals.get(position).getPostagePriceText())) ? mDeals.get(position).getPostagePriceText()  : "+";
                holder.txtDealdetailPostprice.setText(pricePrefix + " " + currencySymbol + mDeals.get(position).getMinPostagePrice());
                holder.txtDealdetailPosttitle.setText(" P&P");
                holder.lytPostagePrice.setVisibility(View.VISIBLE);

             } else {
                holder.lytPostagePrice.setVisibility(View.GONE);
            }

        // Font size follows headline length: over 50 characters gives 14sp, 31 to 39 gives 16sp,
        // and every other length, including 30 and 40 to 50, gives 18sp.
        if (mDeals.get(position).getHeadline().length() > 50) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (mDeals.get(position).getHeadline().length() < 40
                && mDeals.get(position).getHeadline().length() > 30) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (mDeals.get(position).getHeadline().length() < 30) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        holder.title.setText(mDeals.get(position).getHeadline());

        // A new-deal message tag takes priority over the bought or remaining count; a count of "0"
        // or an empty count leaves the text blank.
        if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
            holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
        } else {
            if ((boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) &&
                    !boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                    holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());
            } else {
                    holder.dealsBrought.setText("");
            }
        }

        // Original price is parsed from the value's string form and rounded through Utils.round.
        holder.originalPrice.setText(currencySymbol
                + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))));

        // A long price string moves the count into the separate boughtRemaining view. Long means
        // over 5 characters, or over 4 for indicative prices: "129.99" has 6 characters, so it
        // takes this path, while "49.99" does not unless the price is indicative.
        if ((!mDeals.get(position).getPriceIndicative() && mDeals.get(position).getPrice().length() > 5)
                || (mDeals.get(position).getPriceIndicative() && mDeals.get(position).getPrice().length() > 4)) {

            if (mDeals.get(position).getDisplay().getBought() && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
                holder.boughtRemaining.setVisibility(View.VISIBLE);
                holder.dealsBrought.setVisibility(View.GONE);
                holder.boughtRemaining.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());

            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }

        } else {
            if (mDeals.get(position).getDisplay().getBought()) {
                holder.dealsBrought.setVisibility(View.VISIBLE);
                holder.boughtRemaining.setVisibility(View.GONE);
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }
        }

        // Indicative prices are minimums, so the label reads "Save up to" instead of "Save".
        if (mDeals.get(position).getPriceIndicative()) {
            holder.saveLabel.setText("Save up to");
        } else {
            holder.saveLabel.setText("Save");
        }

        // When the discount is shown, a flat amount or a percentage is used depending on
        // getDiscountAmount, and the admin-fee-inclusive figure is preferred whenever it is
        // non-empty and greater than zero.
        if (mDeals.get(position).getDisplay().getDiscount()) {

            holder.saveLayout.setVisibility(View.VISIBLE);
            if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                if(!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                    holder.saveValue.setText(currencySymbol
                            + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position)
                            .getDiscountIncludingAdminFee()))));
                }else{
                    holder.saveValue.setText(currencySymbol
                            + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position)
                            .getDiscount()))));
                }
            } else {
                if(!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                    holder.saveValue.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                }else{
                    holder.saveValue.setText(mDeals.get(position).getDiscountPercentage() + "%");
                }
            }
        } else {
            // Without a discount the save block is hidden and the count, if enabled, goes back to
            // the main dealsBrought view, which undoes the split layout chosen above.
            holder.saveLayout.setVisibility(View.GONE);
            if (mDeals.get(position).getDisplay().getBought()) {

                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.VISIBLE);
                if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                    holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
                } else {
                    if ((boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) &&
                            !boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                        holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());
                    }
                }
            } else {

                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);

            }

        }

        // The struck-through original price only makes sense next to a shown discount.
        if (mDeals.get(position).getDisplay().getDiscount()) {
            holder.originalFrame.setVisibility(View.VISIBLE);
        } else {

            holder.originalFrame.setVisibility(View.GONE);
        }

        // getDynamicTravelDeal returns a nullable Boolean, so null is checked first and treated as
        // false.
        if (mDeals.get(position).getDisplay().getDynamicTravelDeal() != null && mDeals.get(position).getDisplay().getDynamicTravelDeal()) {
            holder.cmPerNightText.setVisibility(View.VISIBLE);
        } else {
            holder.cmPerNightText.setVisibility(View.GONE);

        }


        // Displayed price prefers the admin-fee-inclusive price when it is non-empty and positive,
        // otherwise the plain price, and both go through Utils.round with the currency symbol in
        // front.
        String price = (!TextUtils.isEmpty(mDeals.get(position).getPriceIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getPriceIncludingAdminFee()) > 0) ? currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPriceIncludingAdminFee())) : currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));

        if (mDeals.get(position).getPricePerPerson()) {
            holder.productDisplayPricePP.setVisibility(View.VISIBLE);
        } else {
            holder.productDisplayPricePP.setVisibility(View.GONE);
        }

        holder.productDisplayPrice.setText(price);

        // Clears any count text set earlier when the deal is set not to show bought counts.
        if (!mDeals.get(position).getDisplay().getBought()) {
            holder.dealsBrought.setText("");
        }

        // With three or fewer deals the fragment's progress indicator is hidden straight away;
        // with more, only binding the last row matters here.
        if(mDeals.size() <=3){
            ((DealsListFragment) mFragment).callHideProgress();

        }else if (position == mDeals.size() - 1) {
            // The static flag in CategoriesDealUtility allows only one next-page request while it
            // stays true, so repeated binds of the last row do not start duplicate requests.
            if(!isNoDealsAvailable && !CategoriesDealUtility.isNextDealRetrievalExecuted) {
                CategoriesDealUtility.isNextDealRetrievalExecuted = true;
                mCategoryDeals.executeNextCategoryDealRetrievalTask();
            }

            // The toast appears only once per showNoDealsToast request, because the flag is
            // cleared after showing it.
            if (isNoDealsAvailable && showNoDealsToast){
                Toast.makeText(mContext.getApplicationContext(), " No more deals available", Toast.LENGTH_SHORT).show();
                showNoDealsToast = false;
            }

        }

        // Outside the IE location the discount always shows in the "splat" badge, and the regular
        // price label, "from now" block and save block are hidden.
        if(!Utils.isLocationIE(mContext)){
            holder.dealPriceLabel.setVisibility(View.GONE);
            holder.splatFromNowLayout.setVisibility(View.GONE);
            holder.splatSaveLayout.setVisibility(View.VISIBLE);
            holder.saveLayout.setVisibility(View.GONE);

            // Same amount-versus-percentage choice as the save block, written to the badge text
            // instead.
            if(mDeals.get(position).getDisplay().getDiscount()) {
                if (mDeals.get(position).getDisplay().getDiscountAmount()) {

                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                        holder.txtDiscount.setText(currencySymbol
                                + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position)
                                .getDiscountIncludingAdminFee()))));
                    } else {
                        holder.txtDiscount.setText(currencySymbol
                                + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position)
                                .getDiscount()))));
                    }

                } else {
                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                    } else {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                    }
                }
            }

            // "Save" is always shown in the badge; "up to" is added only for indicative prices.
            if (mDeals.get(position).getPriceIndicative()) {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.VISIBLE);
            } else {

                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.GONE);
            }

        }else{

        // In the IE location the badge is used only when the price is hidden and a non-empty,
        // non-"0" discount percentage is shown; otherwise the regular price layout is used.
        if (!mDeals.get(position).getDisplay().getShowPrice() && mDeals.get(position).getDisplay().getDiscount() && !TextUtils.isEmpty(mDeals.get(position).getDiscountPercentage()) && !(mDeals.get(position).getDiscountPercentage()).equals("0")) {
                holder.dealPriceLabel.setVisibility(View.GONE);
                holder.splatFromNowLayout.setVisibility(View.GONE);
                holder.splatSaveLayout.setVisibility(View.VISIBLE);
                holder.saveLayout.setVisibility(View.GONE);

            if(mDeals.get(position).getDisplay().getDiscount()) {
                if (mDeals.get(position).getDisplay().getDiscountAmount()) {

                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                        holder.txtDiscount.setText(currencySymbol
                                + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position)
                                .getDiscountIncludingAdminFee()))));
                    } else {
                        holder.txtDiscount.setText(currencySymbol
                                + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position)
                                .getDiscount()))));
                    }

                } else {
                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                    } else {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                    }
                }
            }

            if (mDeals.get(position).getPriceIndicative()) {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.VISIBLE);
            } else {

                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.GONE);
            }

        } else {
                // Regular layout: price label and "from now" block are visible, the badge is
                // hidden, and the save block follows the discount flag.
                holder.dealPriceLabel.setVisibility(View.VISIBLE);
                holder.splatFromNowLayout.setVisibility(View.VISIBLE);
                holder.splatSaveLayout.setVisibility(View.GONE);
                if(mDeals.get(position).getDisplay().getDiscount()) {
                    holder.saveLayout.setVisibility(View.VISIBLE);
                } else{
                    holder.saveLayout.setVisibility(View.GONE);

                }
                // The label text is upper-cased from getPriceText; it is only set when the price
                // string is non-empty.
                if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                    holder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
                }
            }
        }

        // Applied after all discount rules: when the rounded original and current prices are equal
        // there is nothing saved, so the original price and save block are hidden whatever was
        // chosen above.
        if(Utils.roundFloat(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))) == Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()))){
            holder.originalFrame.setVisibility(View.GONE);
            holder.saveLayout.setVisibility(View.GONE);
        }

        // The share icon appears when the deal has either a share URL or a URL path.
        if(mDeals.get(position).getShareUrl() != null){
            holder.shareImg.setVisibility(View.VISIBLE);
        }else if(mDeals.get(position).getUrlPath() != null){
            holder.shareImg.setVisibility(View.VISIBLE);
        }else{
            holder.shareImg.setVisibility(View.GONE);
        }

        // The listener captures this bind's position; it re-reads the deal on click and sends its
        // link as plain text through the system chooser, preferring the share URL over the URL
        // path.
        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDeals.get(position).getShareUrl() != null && mContext != null) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mDeals.get(position).getShareUrl(mContext));
                    mContext.startActivity(Intent.createChooser(sharingIntent, "Share link:"));
                }else if(mDeals.get(position).getUrlPath() != null && mContext != null){
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mDeals.get(position).getUrlPath(mContext));
                    mContext.startActivity(Intent.createChooser(sharingIntent, "Share link:"));
                }
            }
        });

        // Sizes are reset on every bind because recycled rows may carry sizes set for the other
        // layout.
        holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        // The "up to" size is only adjusted when the badge and its "up to" text are both visible;
        // otherwise the regular price text sizes are applied.
        if(holder.splatSaveLayout.getVisibility() == View.VISIBLE) {
            if(holder.splatSaveLayout.getVisibility() == View.VISIBLE && holder.txtUpto.getVisibility() == View.VISIBLE){
                holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            }
        } else {

            holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }

        // Outside IE this block overrides earlier choices: the discount badge switches to the
        // plain percentage, and the per-night text is shown only when there is no discount. Any
        // exception here is ignored.
        try {
            if (!Utils.isLocationIE(mContext)) {

                holder.txtWasPrice.setVisibility(View.VISIBLE);
                holder.imgWasPrice.setVisibility(View.VISIBLE);

            if (mDeals.get(position).getDiscount() != null && !TextUtils.isEmpty(String.valueOf(mDeals.get(position).getDiscount()))) {

                // A non-zero discount shows the price block and hides the per-night text; a zero
                // discount makes the price block INVISIBLE, which keeps its space, and shows the
                // per-night text.
                if (mDeals.get(position).getDiscount() != 0.0) {
                    holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                    holder.linear_pricelayout.setVisibility(View.VISIBLE);
                    holder.cmPerNightText.setVisibility(View.GONE);
                } else {
                    holder.linear_pricelayout.setVisibility(View.INVISIBLE);
                    holder.cmPerNightText.setVisibility(View.VISIBLE);

                }
            } else {
                holder.linear_pricelayout.setVisibility(View.INVISIBLE);
                holder.cmPerNightText.setVisibility(View.VISIBLE);
            }
        } else {

            // The IE location never shows the was-price text or its image.
            holder.txtWasPrice.setVisibility(View.GONE);
            holder.imgWasPrice.setVisibility(View.GONE);
        }

        } catch (Exception e){}

        // Was-price text is set on every row, even where the block above hid it.
        holder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))));

        // Rating bar Logic
       if(mDeals.get(position).getReviewSummary() != null 
               && mDeals.get(position).getMerchantReviewRating() != null){
           // A deal with fewer than 3 reviews shows the merchant rating only when its average is
           // at least 3.5. With 3 or more reviews, a deal average of at least 3.5 shows the deal's
           // own rating; otherwise the merchant rating is shown if it reaches 3.5, else nothing.
           // For example, 5 reviews averaging 3.2 with a merchant average of 4.1 show the merchant
           // count and 4.1 after Utils.ratingRound.
           if(mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5){
               holder.ratingBarLayout.setVisibility(View.VISIBLE);
               holder.ratingBarCount.setText("("+mDeals.get(position).getMerchantReviewRating().getTotal()+")");
               holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
           }else if(mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5){
               holder.ratingBarLayout.setVisibility(View.GONE);
           }else if(mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5){
               holder.ratingBarLayout.setVisibility(View.GONE);
           }else if(mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5){
               holder.ratingBarLayout.setVisibility(View.VISIBLE);
               holder.ratingBarCount.setText("("+mDeals.get(position).getMerchantReviewRating().getTotal()+")");
               holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
           }else if(mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() >= 3.5){
               holder.ratingBarLayout.setVisibility(View.VISIBLE);
               holder.ratingBarCount.setText("("+mDeals.get(position).getReviewSummary().getTotal()+")");
               holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getReviewSummary().getAverage()))));
           }
       } else {
           // Missing review or merchant data hides the rating row.
           holder.ratingBarLayout.setVisibility(View.GONE);
       }

        // The row is returned with all state set for this position.
        return rowView;
    }

    /**
     * Method to set video player on index
     * @param context
     * @param playerView
     * @param playPause
     * @param position
     */
    public void setUpVideo(Context context, PlayerView playerView, ImageView playPause, int position) {

        // Decides whether this row takes over the shared player, keeps it, or is just marked not
        // playing; it also installs the play/pause listener. The player is fetched from
        // ExoPlayerController on first use.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerController.getExoPlayer();

        }

        // The Video object carries the playing flag, autoplay setting and stream position, and
        // that state outlives any recycled view.
        Video video = mDeals.get(position).getVideo();
        // The player is (re)assigned when no row owns it yet; when this row is more than 2 rows
        // from the owner (with prevPosition 5, rows 8 and up or 2 and down); when the owner row is
        // rebound while paused and no tap is pending; or when the tapped row has just been marked
        // playing by the click listener.
        if(prevPosition == -1
                || position > prevPosition + 2
                || position < prevPosition - 2
                || (position == prevPosition && !video.isPlaying() && clickedPosition == -1)
                || (position == clickedPosition && video.isPlaying())
                ){
                // stop the previously playing row before switching to this one
                if(prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                    exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());

                }

                // Playback starts only for autoplay videos or after a tap; otherwise the row is
                // recorded as owner but left paused.
                if(video.getAutoplay() || clickedPosition != -1) {
                    ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), playerView);
                    video.setPlaying(true);
                } else {
                    video.setPlaying(false);
                }

                // Ownership is recorded before clickedPosition is cleared, so later binds of
                // nearby rows fall into the else branch and do not steal the player.
                ExoPlayerController.storePrevPlayerData(playerView,video);
                prevPlayerView = playerView;
                prevPosition = position;

                // A tap is handled once: clearing clickedPosition stops later binds from treating
                // it as still pending.
                if(position == clickedPosition){
                    clickedPosition = -1;
                }

        } else {

            // Rebinding the row that is already playing stops the player and starts it again on
            // the row's current PlayerView, which may be a different recycled view.
            if(position == prevPosition && video.isPlaying()) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());

                if(video.getAutoplay() || clickedPosition != -1) {
                    ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), playerView);
                } else {
                    video.setPlaying(false);
                }
                ExoPlayerController.storePrevPlayerData(playerView,video);
                prevPlayerView = playerView;
                prevPosition = position;

            } else {
                // i.e update on scroll, making it not playing
                video.setPlaying(false);
            }
        }

        // Each tap records the row, stops any other row that is playing, toggles this row's
        // playing flag, and rebinds the whole list so setUpVideo does the actual start.
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row from the view tag, not from the enclosing position, because
                // recycled buttons may have been bound to other rows since.
                int position = ((int) view.getTag());
                clickedPosition = position;

                // Only a different row that is still playing is stopped; prevPlayerView is then
                // cleared so it is not stopped a second time below.
                if(prevPosition != -1 && prevPosition != position){
                    Video video = mDeals.get(prevPosition).getVideo();
                    if(video.isPlaying()){
                        video.setPlaying(false);

                        if(prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                        }
                        prevPlayerView = null;
                    }
                }

                // Tapping a playing video pauses it and clears the pending tap only when a player
                // view was attached; tapping a paused one only sets the flag and leaves playback
                // to setUpVideo.
                Video video = mDeals.get(position).getVideo();
                if(video.isPlaying()){
                    video.setPlaying(false);

                    if(prevPlayerView != null){
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                        clickedPosition = -1;
                    }
                    prevPlayerView = null;


                } else {
                   video.setPlaying(true);
                }

                // Triggers getView for visible rows, which lets setUpVideo see clickedPosition and
                // the new playing flag.
                notifyDataSetChanged();

            }
        });

    }

    /**
     * To load data image one by one on listview creation when data is already present
     *
     * @param index     - position of the item in the list
     * @param thumbNail - current image view appear on list
     */
    private void loadBitmap(int index, ImageView thumbNail) {

        // Only the first image is loaded; the placeholder shows while loading and on error, and a
        // deal with no images leaves the ImageView untouched.
        if (mDeals.get(index).getImages() != null
                && mDeals.get(index).getImages().size() > 0) {

            Picasso.with(mContext)
                    .load(mDeals.get(index).getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .into(thumbNail);
        }
    }

    /**
     * Sets the heart icon for one row and installs its click handler. Visibility follows the
     * wishlist feature flag, and the alert label is hidden on every bind. dealID must parse as an
     * int, or Integer.parseInt throws.
     */
    private void updateWishlistedDeal(final String dealID, ImageView imageWishlist, final TextView wishlistAlertText, int position) {

        wishlistAlertText.setVisibility(View.GONE);

        if (FeatureFlags.isWishlistRequired()) {
            imageWishlist.setVisibility(View.VISIBLE);
        } else {
            imageWishlist.setVisibility(View.GONE);
        }
      
        // Filled or outline heart reflects whether WishlistController currently lists this deal.
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealID))) {
            imageWishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imageWishlist.setImageResource(R.drawable.heart_outline_icon);
        }

        // The click shows progress, records the row in clickedView and wishlistAlertText for the
        // callback, stores the deal id in WishlistController's static deal_id, then adds or
        // removes depending on which heart is currently drawn.
        imageWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((DealsListFragment) mFragment).showProgressDialog();
                setClickView((ImageView)view, wishlistAlertText);
                WishlistController.deal_id = dealID;
                // The current action is chosen by comparing drawable constant states with the
                // outline icon: outline means not yet wishlisted, so the tap adds the deal; any
                // other drawable deletes it.
                if (imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {

                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealID);
                    ((DealsListFragment)mFragment).startZoomInAndZoomOutAnimation();
                } else {
                    // 100067: delete wishlisted deal request
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067,dealID);
                }
            }
        });
    }

    /**
     * Updates the pending row from the request code, then clears the pending row and hides
     * progress. It is also called from onFailure for HTTP 400 replies.
     */
    @Override
    public void onComplete(Object result, int requestCode) {

        // A completed delete returns the heart to outline and hides the alert label.
        if(requestCode == 100067 && clickedView != null && wishlistAlertText != null) {
            clickedView.setImageResource(R.drawable.heart_outline_icon);
            wishlistAlertText.setVisibility(View.GONE);
        }

        // 100069 and 100065: wishlist create / update requests
        if((requestCode == 100069 || requestCode == 100065) && clickedView != null && wishlistAlertText != null)
        {
            clickedView.setImageResource(R.drawable.heart_filled_icon);
            wishlistAlertText.setVisibility(View.VISIBLE);
            // Copied to a final local because the field is cleared a few lines below, before the
            // delayed hide runs.
            final TextView previousClickedText = wishlistAlertText;

            // The no-argument Handler posts on the calling thread's looper; the alert label hides
            // itself after 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    previousClickedText.setVisibility(View.GONE);
                }
            }, 3000);
        }
        // Clearing the pending row means a late or duplicate callback cannot change a row it no
        // longer matches.
        clickedView = null;
        wishlistAlertText = null;
        ((DealsListFragment) mFragment).hideProgressDialog();

    }

    /**
     * Assumes result is a VolleyError; any other type throws ClassCastException here.
     */
    @Override
    public void onFailure(Object result, int requestCode) {

        VolleyError error = (VolleyError) result;
        // A 400 status is handled as a completed request, so the icon and label update as on
        // success before the pending row is cleared.
        if(error.networkResponse != null && error.networkResponse.statusCode == 400) {
            onComplete(result, requestCode);
        }

        // Pending state is cleared and progress hidden on every failure, even when onComplete
        // already did both.
        clickedView = null;
        wishlistAlertText = null;
        ((DealsListFragment) mFragment).hideProgressDialog();
        Log.e("DealsListFragment", "onFailure: " +requestCode);
    }

    /**
     * Records the row a wishlist request is about to change; it must be called before the request
     * starts so the callback finds it.
     */
    public void setClickView(ImageView clickedView, TextView wishlistAlertText){
        this.clickedView = clickedView;
        this.wishlistAlertText = wishlistAlertText;
    }

    /**
     * Once set true, binding the last row no longer requests the next page and may show the "No
     * more deals" toast instead.
     */
    public void setNoDealFlag(boolean noDealFlag){
        this.isNoDealsAvailable = noDealFlag;;
    }
}
