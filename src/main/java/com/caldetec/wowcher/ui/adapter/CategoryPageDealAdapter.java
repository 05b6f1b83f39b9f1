/*
 * Binds a list of Deal objects to rows inflated from todays_deal_list_row, reusing each row's
 * child views through a ViewHolder kept in the row's tag. getView fills the image or inline video,
 * postage, share button, title, sold counts, prices, discount splat, VIP styling and rating bar.
 * When the last row of a list longer than three is bound, it also asks for the next page. Every
 * video row shares one ExoPlayer: setUpVideo and the play/pause listener it attaches coordinate
 * through prevPosition, prevPlayerView and clickedPosition, and a tap calls notifyDataSetChanged
 * so getView runs setUpVideo again. The fragment passed in must be both a WishlistListener and a
 * DealsListFragment, and the context must be an Activity.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.model.earlybird.EarlyBirdDealResponse;
import com.caldetec.wowcher.ui.CategoryDeals;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryPageDealAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read resources and preferences, start share choosers and load images.
     * getView casts it to Activity to read the currency, so a non-Activity context makes every row
     * fall into the catch block.
     */
    private Context mContext;
    /**
     * Cast to DealsListFragment for the progress, paging and wishlist callbacks, so any other
     * Fragment type throws ClassCastException when those paths run.
     */
    private Fragment mFragment;
    /**
     * Deal rows in display order. Every position passed to getView and to the click listeners
     * indexes this list directly.
     */
    private List<Deal> mDeals;
    /**
     * Index of the row whose PlayerView last took the shared player, or -1 when none has. getView
     * resets it to -1 when the list has shrunk below it, so setUpVideo never calls mDeals.get with
     * a stale index.
     */
    private int prevPosition = -1;
    /**
     * Row whose play/pause button was tapped, or -1. A pending click forces playback even for
     * non-autoplay videos, and it is cleared once setUpVideo rebinds that row or the clicked video
     * is stopped.
     */
    private int clickedPosition = -1;

    /**
     * Recomputed for each row in getView from that deal's currency, so it always holds the symbol
     * of the row most recently bound.
     */
    private String currencySymbol;
    /**
     * Taken lazily from ExoPlayerController on the first video bind. It is replaced by whatever
     * stopPlayer returns, so the return value must always be kept.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * PlayerView that last received the player. Stopping always targets this view, and it is set
     * to null once a tap has stopped it.
     */
    private PlayerView prevPlayerView;
    /**
     * The fragment itself, cast in the constructor. A fragment that does not implement
     * WishlistListener fails there with ClassCastException.
     */
    private WishlistListener wishlistListener;
    /**
     * Set through setNoDealFlag. While true, binding the last row no longer asks for the next
     * page.
     */
    private boolean isNoDealsAvailable;
    private boolean isVipHub = false;
    /**
     * Supplies the category short name that gates video setup, and runs the next-page retrieval.
     */
    private CategoryDeals mCategoryDeals;
    /**
     * A colour resource id, not a colour value: it is always resolved through
     * ContextCompat.getColor before use.
     */
    private int textColor;

    public CategoryPageDealAdapter(Context context, List<Deal> deals, Fragment fragment,
                                   CategoryDeals categoryDeals, boolean isVipHub, EarlyBirdDealResponse earlyBirdDealResponse) {
        mDeals = deals;
        mContext = context;
        mFragment = fragment;
        mCategoryDeals = categoryDeals;
        // The fragment must implement WishlistListener or construction throws ClassCastException.
        wishlistListener = (WishlistListener) fragment;
        this.isVipHub = isVipHub;
        // Read once, so a later change to the splat colour reaches only adapters created after it.
        this.textColor = Utils.fetchSplatTextColor();
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged for the list to redraw,
     * and getView then resets prevPosition if the new list is shorter.
     */
    public void setmDeals(List<Deal> mDeals) {
        this.mDeals = mDeals;
    }

    @Override
    public int getCount() {
        return mDeals.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so rows are told apart by position alone.
        return 0;
    }

    /**
     * Caches the child views of one inflated row so a recycled row skips findViewById. It is
     * attached with setTag and read back with getTag in getView.
     */
    public static class ViewHolder {
        ImageView thumbNail = null;

        public ImageView imageLeft1 = null;
        public ImageView imageLeft2 = null;
        public ImageView imageRight1 = null;
        public ImageView imageRight2 = null;

        public ImageView img_pauseplay;
        public ImageView imageWishlist;
        public TextView title;
        TextView cmPerNightText;
        public TextView dealPriceLabel;
        public TextView txtSave;
        public TextView txtUpto;
        public TextView txtDiscount;
        public TextView originalPrice;
        public TextView originalPriceVip;
        public TextView txtDealdetailPostprice;
        public TextView txtDealdetailPosttitle;
        public TextView txtDealdetailDealprice;
        TextView productDisplayPrice;
        TextView productDisplayPricePP;
        TextView saveValue;
        TextView saveLabel;
        TextView dealsBrought;
        public RelativeLayout thumbNailLayout;
        public PlayerView thumbNailVideo;
        FrameLayout originalFrame;
        public LinearLayout imageOverlayParent;
        public LinearLayout lytPostagePrice;
        LinearLayout saveLayout;
        TextView boughtRemaining;
        public CustomRegularTextView wishlistAlertText;
        public LinearLayout splatFromNowLayout;
        public LinearLayout splatSaveLayout;
        FrameLayout originalFrameVip;
        ImageView halfSplatPink;
        ImageView halfSplatSilver;
        ImageView dealExlusiveBadge;
        ImageView shareImg;
        RelativeLayout linearPricelayout;
        TextView txtWasPrice;
        ImageView imgWasPrice;
        TextView ratingBarCount;
        RatingBar ratingBar;
        LinearLayout ratingBarLayout;
        ImageView imgTodaysdealrowOriginalprice;
        ImageView imgTodaysdealrowOriginalpriceVip;
    }

    /**
     * Runs every step inside one try. On any Exception or OutOfMemoryError it prints the stack
     * trace and returns convertView as passed in, which is null when no recycled row was supplied.
     * Each visibility is set in both branches of its check because a recycled row keeps whatever
     * the previous deal left on it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            View mainView = convertView;
            // A fresh row is inflated and its views are looked up only when the list has no
            // recycled view to offer.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mainView = inflater.inflate(R.layout.todays_deal_list_row, null);
                holder = new ViewHolder();
                holder.thumbNail = (ImageView) mainView
                        .findViewById(R.id.image_todaysdeal_mainimage);
                holder.thumbNailVideo = mainView
                        .findViewById(R.id.video_todaysdeal_mainimage);
                holder.img_pauseplay = mainView
                        .findViewById(R.id.img_pauseplay);
                holder.thumbNailLayout = (RelativeLayout) mainView
                        .findViewById(R.id.todaysdeal_mainimage_lyt);
                holder.imageOverlayParent = (LinearLayout) mainView
                        .findViewById(R.id.image_overlays_parent);
                holder.imageLeft1 = (ImageView) mainView.findViewById(R.id.image_left1);
                holder.imageLeft2 = (ImageView) mainView.findViewById(R.id.image_left2);
                holder.imageRight1 = (ImageView) mainView.findViewById(R.id.image_right1);
                holder.imageRight2 = (ImageView) mainView.findViewById(R.id.image_right2);
                holder.originalFrame = (FrameLayout) mainView
                        .findViewById(R.id.frmlyt_todaysdealrow_originalprice);
                holder.originalPrice = (TextView) mainView
                        .findViewById(R.id.txt_todaysdealrow_originalprice);

                holder.title = (TextView) mainView.findViewById(R.id.deal_title);
                holder.productDisplayPrice = (TextView) mainView
                        .findViewById(R.id.txt_todaysdealrow_discountprice);
                holder.productDisplayPricePP = (TextView) mainView
                        .findViewById(R.id.txt_todaysdealrow_discountprice_pp);

                holder.dealsBrought = (TextView) mainView.findViewById(R.id.deals_brought);
                holder.boughtRemaining = (TextView) mainView.findViewById(R.id.split_bought_remaining);
                holder.saveLabel = (TextView) mainView.findViewById(R.id.save_textview_label);
                holder.saveValue = (TextView) mainView.findViewById(R.id.save_textview_value);
                holder.saveLayout = (LinearLayout) mainView.findViewById(R.id.linear_layout_save_up_to);
                holder.imageWishlist = (ImageView) mainView.findViewById(R.id.img_wishlist);
                holder.wishlistAlertText = (CustomRegularTextView) mainView.findViewById(R.id.text_wishlist);
                // Also hidden at the start of updateWishlistedDeal on every bind, so a reused row
                // never keeps an alert from an earlier deal.
                holder.wishlistAlertText.setVisibility(View.GONE);

                holder.lytPostagePrice = (LinearLayout) mainView.findViewById(R.id.lyt_postage_price);
                holder.txtDealdetailPostprice = (TextView) mainView.findViewById(R.id.txt_dealdetail_postprice);
                holder.txtDealdetailPosttitle = (TextView) mainView.findViewById(R.id.txt_dealdetail_posttitle);
                holder.dealPriceLabel = (TextView) mainView.findViewById(R.id.deal_price_label);
                holder.txtDealdetailDealprice = (TextView) mainView.findViewById(R.id.txt_dealdetail_dealprice);
                holder.txtSave = (TextView) mainView.findViewById(R.id.txt_save);
                holder.txtUpto = (TextView) mainView.findViewById(R.id.txt_upto);
                holder.txtDiscount = (TextView) mainView.findViewById(R.id.txt_discount);
                holder.splatFromNowLayout = (LinearLayout) mainView.findViewById(R.id.splat_from_now_layout);
                holder.splatSaveLayout = (LinearLayout) mainView.findViewById(R.id.splat_save_layout);
                holder.originalFrameVip = (FrameLayout) mainView.findViewById(R.id.frmlyt_todaysdealrow_originalprice_vip);
                holder.originalPriceVip = (TextView) mainView.findViewById(R.id.txt_todaysdealrow_originalprice_vip);
                holder.imgTodaysdealrowOriginalprice = mainView.findViewById(R.id.img_todaysdealrow_originalprice);
                holder.imgTodaysdealrowOriginalpriceVip = mainView.findViewById(R.id.img_todaysdealrow_originalprice_vip);
                holder.halfSplatPink = (ImageView) mainView.findViewById(R.id.half_logo_image);
                holder.halfSplatSilver = (ImageView) mainView.findViewById(R.id.half_logo_image_silver);
                holder.dealExlusiveBadge = (ImageView) mainView.findViewById(R.id.deal_exlusive_badge);

                holder.shareImg = mainView.findViewById(R.id.img_share);
                holder.cmPerNightText = mainView.findViewById(R.id.cm_per_night_text);
                holder.linearPricelayout = mainView.findViewById(R.id.linear_pricelayout);
                holder.txtWasPrice = mainView.findViewById(R.id.txt_wasprice);
                holder.imgWasPrice = mainView.findViewById(R.id.img_wasprice);

                holder.ratingBarLayout = mainView.findViewById(R.id.ratingBarLayout);
                holder.ratingBar = mainView.findViewById(R.id.ratingBar);
                holder.ratingBarCount = mainView.findViewById(R.id.ratingBarCount);

                // Lets the else branch below recover this holder when the list hands the same view
                // back for another position.
                mainView.setTag(holder);
            } else {

                // Assumes every recycled view came from this adapter, since only these rows carry
                // a ViewHolder tag.
                holder = (ViewHolder) mainView.getTag();
            }

            // The heart icon depends only on the global flag, not on the deal.
            if (FeatureFlags.isWishlistRequired()) {
                holder.imageWishlist.setVisibility(View.VISIBLE);
            } else {
                holder.imageWishlist.setVisibility(View.GONE);
            }

            // A deal counts as a video only when it has a Video whose URL is non-null and
            // non-empty; anything else takes the image-overlay branch.
            if (mDeals.get(position).getVideo() != null && !TextUtils
                    .isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {

                holder.thumbNailVideo.setVisibility(View.VISIBLE);
                holder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);

                // The click listener reads this tag to learn which deal the button belongs to,
                // because the holder and button are reused across positions.
                holder.img_pauseplay.setTag(position);
                holder.img_pauseplay.setVisibility(View.VISIBLE);
                holder.imageOverlayParent.setVisibility(View.GONE);

                // Guards setUpVideo after the list has been replaced with a shorter one. For
                // example, prevPosition 12 with 10 deals becomes -1, so the next video row takes
                // the "no previous player" path.
                if (prevPosition >= mDeals.size()) {
                    prevPosition = -1;
                }

                setUpVideo(mContext, holder.thumbNailVideo, holder.img_pauseplay, position);

                // Reflects the isPlaying flag that setUpVideo just set or left, so the icon
                // matches the state decided above.
                if (!mDeals.get(position).getVideo().isPlaying()) {
                    holder.img_pauseplay.setImageResource(R.drawable.play_list);
                } else {
                    holder.img_pauseplay.setImageResource(R.drawable.pause_list);
                }

            } else {
                holder.img_pauseplay.setVisibility(View.GONE);
                holder.thumbNailVideo.setVisibility(View.GONE);
                holder.thumbNail.setVisibility(View.VISIBLE);
                holder.imageOverlayParent.setVisibility(View.VISIBLE);

                // Errors while drawing the overlays, including out-of-memory, are swallowed so the
                // rest of the row still binds.
                try {
                    ImageOverLays.processImageOverlays(mContext, mDeals.get(position).getImages(), holder.imageOverlayParent,
                            holder.imageLeft1, holder.imageLeft2, holder.imageRight1, holder.imageRight2);
                } catch (Exception | OutOfMemoryError e) {

                }

            }


            // Runs for video rows too, so the still image sits under the PlayerView.
            loadBitmap(position, holder.thumbNail);

            // Requires mContext to be an Activity because of the cast.
            currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity) mContext), mContext);
            String remaining = null;
            // A sold text of "Bought", in any case, selects the total bought; any other text
            // selects the total remaining. A null sold text throws here and the whole row falls to
            // the catch block.
            if (mDeals.get(position).getSoldText().equalsIgnoreCase("Bought")) {
                remaining = mDeals.get(position).getTotalBought();
            } else {

                remaining = mDeals.get(position).getTotalRemaining();
            }

            // Because && binds tighter than ||, this reads as (A && (!A || !B)) || !C, which
            // reduces to (discount shown and no discount amount) or not deliverable. For example,
            // discount true and amount false hides postage; a deliverable deal with discount false
            // goes on to the later checks.
            if (mDeals.get(position).getDisplay().getDiscount() && (!mDeals.get(position).getDisplay().getDiscount()
                    || !mDeals.get(position).getDisplay().getDiscountAmount()) || !mDeals.get(position).getDisplay().isDeliverableDeal()) {
                holder.lytPostagePrice.setVisibility(View.GONE);
            }else if (mDeals.get(position).getDisplay().isClickAndCollectDeal() &&
                    FeatureFlags.isClickAndCollectRequired()) {
                holder.lytPostagePrice.setVisibility(View.VISIBLE);
                holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
                holder.txtDealdetailPosttitle.setText("");
            } else if (mDeals.get(position).getPostagePriceText() != null && mDeals.get(position).getMinPostagePrice() != null
                    && mDeals.get(position).getMinPostagePrice() > 0.0) {
                // An empty postage text falls back to "+". For example, text "" with minimum 2.99
                // and symbol "£" shows "+ £2.99" beside " P&P".
                String postagePrice = !TextUtils.isEmpty(mDeals.get(position).getPostagePriceText()) ? mDeals.get(position).getPostagePriceText() : "+";
                holder.txtDealdetailPostprice.setText(postagePrice + " " + currencySymbol + mDeals.get(position).getMinPostagePrice());
                holder.txtDealdetailPosttitle.setText(" P&P");
                holder.lytPostagePrice.setVisibility(View.VISIBLE);
            } else {
                holder.lytPostagePrice.setVisibility(View.GONE);
            }
            // The button shows when either a share URL or a URL path exists, matching the two
            // branches of the click handler.
            if (mDeals.get(position).getShareUrl() != null) {
                holder.shareImg.setVisibility(View.VISIBLE);
            } else if (!(mDeals.get(position).getUrlPath() == null)) {
                holder.shareImg.setVisibility(View.VISIBLE);
            } else {
                holder.shareImg.setVisibility(View.GONE);
            }

            // A new listener is set on every bind so it captures this position. It re-reads the
            // deal when tapped and prefers the share URL over the URL path.
            holder.shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeals.get(position).getShareUrl() != null && mContext != null) {

                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mDeals.get(position).getShareUrl(mContext));
                        mContext.startActivity(Intent.createChooser(shareIntent, "Share link:"));


                    } else if (mDeals.get(position).getUrlPath() != null && mContext != null) {


                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mDeals.get(position).getUrlPath(mContext));
                        mContext.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                    }


                }
            });

            // Sizes come from headline length: over 50 characters gives 16sp, 31 to 39 gives 17sp,
            // and everything else, including exactly 30 and 40 to 50, gives 18sp. A null headline
            // throws and the row falls to the catch block.
            if (mDeals.get(position).getHeadline().length() > 50) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (mDeals.get(position).getHeadline().length() < 40 && mDeals.get(position).getHeadline().length() > 30) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else if (mDeals.get(position).getHeadline().length() < 30) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            // This VIP test, which needs the global VIP switch, a VIP-hub adapter, the
            // "isVipUserPrefs" preference and a deal allowing VIP discount, recurs throughout
            // getView. Here it also needs a non-null VIP headline.
            if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipHeadline() != null) {
                holder.title.setText(mDeals.get(position).getVipHeadline());
            } else {
                holder.title.setText(mDeals.get(position).getHeadline());
            }

            // A non-empty new-deal tag replaces the count. Otherwise the count shows only when it
            // is non-empty and not "0", for example "120" with sold text "Bought" gives "120
            // Bought".
            if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
            } else {
                if (remaining != null && !TextUtils.isEmpty(remaining) && !remaining.equalsIgnoreCase("0")) {
                    holder.dealsBrought.setText(remaining + " " + mDeals.get(position).getSoldText());
                } else {
                    holder.dealsBrought.setText("");
                }
            }


            // Float.valueOf throws on a null or non-numeric price, which sends the row to the
            // catch block. The VIP frame shows the regular price.
            holder.originalPrice.setText(
                    currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice())));
            holder.originalPriceVip.setText(
                    currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice())));

            // && binds tighter than ||, so a long price means more than 5 characters when the
            // price is not indicative, or more than 4 when it is. For example, "129.99" (6
            // characters) counts as long, while "99.99" (5 characters) does not unless the price
            // is indicative.
            if (!mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 5
                    || mDeals.get(position).isPriceIndicative() && (mDeals.get(position).getPrice().length() > 4)) {
                // With a long price the count moves to the separate boughtRemaining view, and
                // dealsBrought is hidden in both branches. TextUtils.isEmpty also covers a null
                // remaining value.
                if (mDeals.get(position).getDisplay().getBought() && !TextUtils.isEmpty(remaining) && !remaining.equalsIgnoreCase("0")) {
                    holder.boughtRemaining.setVisibility(View.VISIBLE);
                    holder.dealsBrought.setVisibility(View.GONE);

                    holder.boughtRemaining.setText(remaining + " " + mDeals.get(position).getSoldText());
                } else {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.GONE);

                }
            } else {
                // With a short price, dealsBrought keeps the text set above and only its
                // visibility follows the display's bought flag.
                if (mDeals.get(position).getDisplay().getBought()) {

                    holder.dealsBrought.setVisibility(View.VISIBLE);
                    holder.boughtRemaining.setVisibility(View.GONE);
                } else {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.GONE);
                }
            }


            // Redone on every bind so the heart and its listener match this deal, not the one the
            // recycled row last showed.
            updateWishlistedDeal(mDeals.get(position).getDealId(), holder.imageWishlist, holder.wishlistAlertText, position);

            if (mDeals.get(position).isPriceIndicative()) {
                holder.saveLabel.setText("Save up to");
            } else {
                holder.saveLabel.setText("Save");
            }

            // A fee-inclusive value wins only when it parses to more than 0. For example, a
            // discount-including-admin-fee of "0" falls back to the plain discount, shown either
            // as a rounded currency amount or as a percentage, depending on the discount-amount
            // flag.
            if (mDeals.get(position).getDisplay().getDiscount()) {

                holder.saveLayout.setVisibility(View.VISIBLE);
                if (mDeals.get(position).getDisplay().getDiscountAmount()) {

                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee())
                            && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                        holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getDiscountIncludingAdminFee())));
                    } else {
                        holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getDiscount())));
                    }
                } else {
                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) &&
                            Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                        holder.saveValue.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                    } else {
                        holder.saveValue.setText(mDeals.get(position).getDiscountPercentage() + "%");
                    }
                }

            } else {
                // With no discount, the save block is hidden and the sold count is reapplied. When
                // the count is empty or "0", dealsBrought keeps the empty text set earlier.
                holder.saveLayout.setVisibility(View.GONE);
                if (mDeals.get(position).getDisplay().getBought()) {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.VISIBLE);
                    if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                        holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
                    } else {

                        if (remaining != null && !TextUtils.isEmpty(remaining) && !remaining.equalsIgnoreCase("0")) {

                            holder.dealsBrought.setText(remaining + " " + mDeals.get(position).getSoldText());

                        }
                    }

                } else {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.GONE);

                }

            }
            // Can be hidden again further down when the original and current prices round to the
            // same value.
            if (mDeals.get(position).getDisplay().getDiscount()) {
                holder.originalFrame.setVisibility(View.VISIBLE);
            } else {

                holder.originalFrame.setVisibility(View.GONE);
            }
            // VIP users in the hub see the VIP price frame in place of the per-night text. Other
            // users see the per-night text only for dynamic travel deals.
            if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {
                holder.originalFrameVip.setVisibility(View.VISIBLE);
                holder.cmPerNightText.setVisibility(View.GONE);

            } else {
                holder.originalFrameVip.setVisibility(View.GONE);
                if (mDeals.get(position).getDisplay().isDynamicTravelDeal()) {
                    holder.cmPerNightText.setVisibility(View.VISIBLE);

                } else {
                    holder.cmPerNightText.setVisibility(View.GONE);
                }
            }
            // Priority is the VIP price (under the VIP test with a non-null VIP price), then the
            // fee-inclusive price when it parses above 0, then the plain price.
            String displayPrice = null;
            if (Utils.configVipHub && isVipHub
                    && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipPrice() != null) {

                displayPrice = currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getVipPrice()));
            } else {
                if (!TextUtils.isEmpty(mDeals.get(position).getPriceIncludingAdminFee()) &&
                        Float.parseFloat(mDeals.get(position).getPriceIncludingAdminFee()) > 0) {
                    displayPrice = currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPriceIncludingAdminFee()));
                } else {
                    displayPrice = currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));
                }
            }

            holder.productDisplayPrice.setText(displayPrice);

            // Clears any count text set above whenever the display does not ask for bought counts.
            if (!mDeals.get(position).getDisplay().getBought()) {
                holder.dealsBrought.setText("");
            }
            // With three deals or fewer, the fragment is told to hide its progress. Otherwise,
            // except on the tab indexed for "recommended-for-you", binding the last row starts one
            // next-page retrieval. The shared static flag blocks repeat requests, and nothing in
            // this adapter clears it.
            if (mDeals.size() <= 3) {
                ((DealsListFragment) mFragment).callHideProgress();
            } else {
                if (Utils.selectedTab != Utils.getIndexByProperty("recommended-for-you")) {
                    if (position == mDeals.size() - 1) {
                        if (!isNoDealsAvailable && !CategoriesDealUtility.isNextDealRetrievalExecuted) {
                            CategoriesDealUtility.isNextDealRetrievalExecuted = true;
                            mCategoryDeals.executeNextCategoryDealRetrievalTask();
                        }
                    }
                }
            }


            //Splat
            if (!Utils.isLocationIE(mContext)) {

                // Outside IE the discount splat always replaces the price label, and the separate
                // save block is hidden.
                holder.dealPriceLabel.setVisibility(View.GONE);
                holder.splatFromNowLayout.setVisibility(View.GONE);
                holder.splatSaveLayout.setVisibility(View.VISIBLE);

                holder.saveLayout.setVisibility(View.GONE);

                // Uses the same fee-inclusive-first rule as the save value above. Wrapping a
                // String in String.valueOf before Float.valueOf leaves the value unchanged.
                if (mDeals.get(position).getDisplay().getDiscount()) {
                    if (mDeals.get(position).getDisplay().getDiscountAmount()) {

                        if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
                        } else {
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
                        }

                    } else {
                        if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) &&
                                Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                            holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                        } else {
                            holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                        }
                    }
                }

                // "Save" always shows; "up to" is added only for indicative prices.
                if (mDeals.get(position).isPriceIndicative()) {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.VISIBLE);
                } else {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.GONE);
                }

            } else {

                if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                        && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipPrice() != null) {

                    // In IE, VIP users whose deal has a VIP price get the price layout. The save
                    // block follows the discount flag, and the label is the deal's price text in
                    // upper case.
                    holder.dealPriceLabel.setVisibility(View.VISIBLE);
                    holder.splatFromNowLayout.setVisibility(View.VISIBLE);
                    holder.splatSaveLayout.setVisibility(View.GONE);
                    if (mDeals.get(position).getDisplay().getDiscount()) {
                        holder.saveLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.saveLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                        // getPriceText is upper-cased without a null check, so a null price text
                        // with a non-empty price sends the row to the catch block.
                        holder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
                    }


                } else {
                    if (!mDeals.get(position).getDisplay().isShowPrice()
                            && mDeals.get(position).getDisplay().getDiscount()
                            && !TextUtils.isEmpty(mDeals.get(position).getDiscountPercentage()) && !mDeals.get(position).getDiscountPercentage().equals("0")) {

                        // Reached in IE when the deal hides its price but has a discount
                        // percentage that is neither empty nor "0": the splat then replaces the
                        // price, as in the non-IE layout.
                        holder.dealPriceLabel.setVisibility(View.GONE);
                        holder.splatFromNowLayout.setVisibility(View.GONE);
                        holder.splatSaveLayout.setVisibility(View.VISIBLE);

                        holder.saveLayout.setVisibility(View.GONE);

                        if (mDeals.get(position).getDisplay().getDiscount()) {
                            if (mDeals.get(position).getDisplay().getDiscountAmount()) {

                                if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                                    holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
                                } else {
                                    holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
                                }

                            } else {
                                if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) &&
                                        Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                                    holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                                } else {
                                    holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                                }
                            }
                        }

                        if (mDeals.get(position).isPriceIndicative()) {
                            holder.txtSave.setVisibility(View.VISIBLE);
                            holder.txtUpto.setVisibility(View.VISIBLE);
                        } else {
                            holder.txtSave.setVisibility(View.VISIBLE);
                            holder.txtUpto.setVisibility(View.GONE);
                        }

                    } else {
                        // Otherwise IE rows show the price layout, with the save block only for
                        // discounted deals.
                        holder.dealPriceLabel.setVisibility(View.VISIBLE);
                        holder.splatFromNowLayout.setVisibility(View.VISIBLE);
                        holder.splatSaveLayout.setVisibility(View.GONE);
                        if (mDeals.get(position).getDisplay().getDiscount()) {
                            holder.saveLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.saveLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                            holder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
                        }
                    }

                }

            }

            // When the original and current prices round to the same value there is no saving to
            // show, so both the was-price frame and the save block are hidden whatever was decided
            // above.
            if (Utils.roundFloat(Float.valueOf(mDeals.get(position).getOriginalPrice()))
                    == Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()))) {
                holder.originalFrame.setVisibility(View.GONE);
                holder.saveLayout.setVisibility(View.GONE);
            }


            // Under the VIP test with a VIP price, the VIP frame and save block are hidden when
            // the price equals the VIP price. In every other case the VIP frame is hidden here,
            // including a VIP-allowed deal with no VIP price that was shown earlier.
            if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipPrice() != null) {
                if (Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()))
                        == Utils.roundFloat(Float.valueOf(mDeals.get(position).getVipPrice()))) {
                    holder.originalFrameVip.setVisibility(View.GONE);
                    holder.saveLayout.setVisibility(View.GONE);
                }

            } else {
                holder.originalFrameVip.setVisibility(View.GONE);
            }

            // The colour scheme follows the user and hub only, not the deal. VIP users in the hub
            // get the silver half-splat and black text; everyone else gets the pink half-splat and
            // the colour resource read in the constructor.
            if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
                holder.halfSplatSilver.setVisibility(View.VISIBLE);
                holder.halfSplatPink.setVisibility(View.GONE);

                holder.txtSave.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.txtUpto.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.txtDiscount.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.originalPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.originalPriceVip.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                holder.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                holder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, R.color.black));

            } else {
                holder.halfSplatSilver.setVisibility(View.GONE);
                holder.halfSplatPink.setVisibility(View.VISIBLE);
                holder.txtSave.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.txtUpto.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.txtDiscount.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.originalPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.originalPriceVip.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(mContext, textColor));
                holder.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(mContext, textColor));
                holder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
                holder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, textColor));

            }
            // The exclusive badge needs the VIP user test plus the deal's own VIP-exclusive flag.
            if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipExclusive()) {
                holder.dealExlusiveBadge.setVisibility(View.VISIBLE);
            } else {
                holder.dealExlusiveBadge.setVisibility(View.GONE);
            }
            // Sizes are chosen from the visibilities just decided. The "up to" size is set only
            // while that view is showing, so the splat and price layouts each get their own sizes.
            if (holder.splatSaveLayout.getVisibility() == View.VISIBLE) {
                if (holder.txtUpto.getVisibility() == View.GONE) {
                    holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }
            } else {
                holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            // The per-person label only makes sense beside a visible price, so it is hidden
            // whenever the splat is showing.
            if (mDeals.get(position).isPricePerPerson() && holder.splatSaveLayout.getVisibility() != View.VISIBLE) {
                holder.productDisplayPricePP.setVisibility(View.VISIBLE);
            } else {
                holder.productDisplayPricePP.setVisibility(View.GONE);
            }

            // Outside IE the was-price always shows. A discount that parses as non-zero overwrites
            // txtDiscount with the percentage even for amount deals and shows the price row.
            // Otherwise the price row becomes INVISIBLE, which keeps its space, and the per-night
            // text shows. A non-numeric discount throws into the catch block.
            if (!Utils.isLocationIE(mContext)) {
                holder.txtWasPrice.setVisibility(View.VISIBLE);
                holder.imgWasPrice.setVisibility(View.VISIBLE);

                if (mDeals.get(position).getDiscount() != null && !TextUtils.isEmpty(mDeals.get(position).getDiscount()) && Double.parseDouble(mDeals.get(position).getDiscount()) != 0) {
                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) &&
                            Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                    } else {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                    }

                    holder.linearPricelayout.setVisibility(View.VISIBLE);
                    holder.cmPerNightText.setVisibility(View.GONE);
                } else {
                    holder.linearPricelayout.setVisibility(View.INVISIBLE);
                    holder.cmPerNightText.setVisibility(View.VISIBLE);
                }

            } else {
                holder.txtWasPrice.setVisibility(View.GONE);
                holder.imgWasPrice.setVisibility(View.GONE);
            }

            // Set even where the was-price is hidden, so the text is ready if a later bind shows
            // it.
            holder.txtWasPrice.setText(currencySymbol +
                    Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice())));

            // With fewer than 3 reviews, the merchant rating shows if it averages at least 3.5.
            // With 3 or more, the review average shows when it is at least 3.5. Otherwise the
            // merchant rating shows only at 3.5 or above, and both below 3.5 hide the bar.
            if (mDeals.get(position).getReviewSummary() != null && mDeals.get(position).getMerchantReviewRating() != null) {
                // The count in brackets comes from the same source as the stars. For example, 2
                // reviews with a merchant average of 4.2 over 57 ratings shows "(57)", and 5
                // reviews averaging 4.0 shows "(5)". Averages pass through Utils.ratingRound
                // before reaching the bar.
                if (mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {
                    holder.ratingBarLayout.setVisibility(View.VISIBLE);
                    holder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                    holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
                } else if (mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
                    holder.ratingBarLayout.setVisibility(View.GONE);
                } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
                    holder.ratingBarLayout.setVisibility(View.GONE);
                } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {
                    holder.ratingBarLayout.setVisibility(View.VISIBLE);
                    holder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                    holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
                } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() >= 3.5) {
                    holder.ratingBarLayout.setVisibility(View.VISIBLE);
                    holder.ratingBarCount.setText("(" + mDeals.get(position).getReviewSummary().getTotal() + ")");
                    holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getReviewSummary().getAverage()))));
                }
            } else {
                // The bar is hidden when either summary is missing, even if the other one has a
                // high average.
                holder.ratingBarLayout.setVisibility(View.GONE);
            }
            return mainView;

        } catch (OutOfMemoryError oError) {
            oError.printStackTrace();

        } catch (Exception error) {
            error.printStackTrace();

        }

        // Reached only after a caught error, in which case the row stays as it was.
        return convertView;
    }

    /**
     * The heart is drawn from WishlistController's current state for this deal id. A non-numeric
     * dealId throws NumberFormatException, which lands in getView's catch block.
     */
    private void updateWishlistedDeal(final String dealId, final ImageView imageWishlist, final TextView wishlistAlertText, final int position) {

        wishlistAlertText.setVisibility(View.GONE);
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) {
            imageWishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imageWishlist.setImageResource(R.drawable.heart_outline_icon);
        }

        // On tap, the fragment shows progress and receives the heart and its alert text so it can
        // update them when the request finishes.
        imageWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DealsListFragment) mFragment).showProgressDialog();
                ((DealsListFragment) mFragment).setClickView((ImageView) view, wishlistAlertText);
                // Stores the id in a static field on the controller before the task starts.
                WishlistController.deal_id = dealId;
                // The action is chosen by comparing the drawable currently shown with the outline
                // icon: outline means add, anything else means remove. The icon therefore has to
                // stay in step with the wishlist state, which is why it is reset on each bind.
                if (imageWishlist.getDrawable().getConstantState()
                        == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {

                    WishlistController.getInstance(mContext, wishlistListener)
                            .executeCreateOrUpdateWishlistTask(dealId);

                    ((DealsListFragment) mFragment).startZoomInAndZoomOutAnimation();

                } else {
                    // Removal passes a fixed numeric argument together with the deal id.
                    WishlistController.getInstance(mContext, wishlistListener)
                            .executeDeleteWishlistedDealTask(100067, dealId);

                }
            }
        });
    }

    /**
     * Decides whether this row's video plays, restarts or stays idle, then attaches the play/pause
     * listener. Only one row holds the shared player, tracked by prevPosition and prevPlayerView.
     * Rows within two places of that row do not autoplay while it is tracked; a pending click
     * overrides this.
     */
    public void setUpVideo(Context context, PlayerView thumbNailVideo, ImageView imageView, int position) {

        // Ignore calls for a category other than the one currently shown
        if (!CategoriesDealUtility.categoryName.equalsIgnoreCase(mCategoryDeals.getShortName())) {
            // Returning here also skips attaching the play/pause listener for this row.
            return;
        }

        if (exoPlayer == null) {
            exoPlayer = ExoPlayerController.getExoPlayer();
        }

        Video currentVideo = mDeals.get(position).getVideo();
        // Nearby means a player row exists and this position is within two of it. For example,
        // with prevPosition 5, positions 3 to 7 take this branch and position 8 takes the final
        // else.
        if (prevPosition != -1 && (position <= prevPosition + 2 && position >= prevPosition - 2)) {
            // Skipped only when the same row is rebound while idle and no click is pending. That
            // case goes to the branch at the first outer else below, which restarts it only for
            // autoplay or a pending click.
            if (position != prevPosition || currentVideo.isPlaying() || clickedPosition != -1) {
                // The else branch is the clicked row rebinding after its tap set it playing; it
                // takes over the player.
                if (position != clickedPosition || !currentVideo.isPlaying()) {
                    // The row that already holds the player is rebound while playing. It is
                    // stopped, then either marked idle (no autoplay, no click) or restarted at its
                    // stored stream position.
                    if (position == prevPosition && currentVideo.isPlaying()) {
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
                        if (!currentVideo.getAutoplay() && clickedPosition == -1) {
                            currentVideo.setPlaying(false);
                        } else {
                            ExoPlayerController.playVideo(exoPlayer, mContext, currentVideo.getStreamPosition(), currentVideo.getVideoUrl(), thumbNailVideo);
                        }
                        ExoPlayerController.storePrevPlayerData(thumbNailVideo, currentVideo);
                        prevPlayerView = thumbNailVideo;
                        prevPosition = position;
                    } else {
                        // A neighbouring row bound while another row holds the player is marked
                        // idle without touching the player, which keeps nearby autoplay videos
                        // from starting together.
                        currentVideo.setPlaying(false);
                    }
                } else {
                    // The previous row is stopped only when it is a different row and its view is
                    // known, so the shared player is taken from it before being handed over.
                    if (prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
                    }

                    if (!currentVideo.getAutoplay() && clickedPosition == -1) {
                        currentVideo.setPlaying(false);
                    } else {
                        // Resumes from the video's stored stream position and marks it playing, so
                        // getView shows the pause icon.
                        ExoPlayerController.playVideo(exoPlayer, mContext, currentVideo.getStreamPosition(), currentVideo.getVideoUrl(), thumbNailVideo);
                        currentVideo.setPlaying(true);
                    }
                    ExoPlayerController.storePrevPlayerData(thumbNailVideo, currentVideo);
                    prevPlayerView = thumbNailVideo;
                    prevPosition = position;
                    if(position == clickedPosition) {
                        // Clears the pending click once the tapped row has been bound with
                        // playback started.
                        clickedPosition = -1;
                    }
                }
            } else {
                if (prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                    exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
                }

                if (!currentVideo.getAutoplay() && clickedPosition == -1) {
                    currentVideo.setPlaying(false);
                } else {
                    ExoPlayerController.playVideo(exoPlayer, mContext, currentVideo.getStreamPosition(), currentVideo.getVideoUrl(), thumbNailVideo);
                    currentVideo.setPlaying(true);
                }
                ExoPlayerController.storePrevPlayerData(thumbNailVideo, currentVideo);
                prevPlayerView = thumbNailVideo;
                prevPosition = position;
                if(position == clickedPosition) {
                    clickedPosition = -1;
                }
            }
        } else {

            // Covers the first video bind (prevPosition -1) and rows more than two away from the
            // player row: the old row is stopped and this row autoplays or follows a pending
            // click.
            if (prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
            }

            if (!currentVideo.getAutoplay() && clickedPosition == -1) {
                currentVideo.setPlaying(false);
            } else {
                ExoPlayerController.playVideo(exoPlayer, mContext, currentVideo.getStreamPosition(), currentVideo.getVideoUrl(), thumbNailVideo);
                currentVideo.setPlaying(true);
            }

            ExoPlayerController.storePrevPlayerData(thumbNailVideo, currentVideo);
            prevPlayerView = thumbNailVideo;
            prevPosition = position;
            if(position == clickedPosition) {
                clickedPosition = -1;
            }
        }

        // The tap toggles the tapped video's flag, stopping any other playing row first, and then
        // rebinds the whole list. The actual playback change happens when getView calls setUpVideo
        // for each row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the tag set in getView, because the listener object outlives any one
                // position on a recycled row.
                int tagPosition = (int) view.getTag();
                clickedPosition = tagPosition;
                // A different row that is still playing is marked idle and its player view
                // released, so two videos never play at once.
                if (prevPosition != -1 && prevPosition != tagPosition) {
                    Video previousVideo = mDeals.get(prevPosition).getVideo();
                    if (previousVideo.isPlaying()) {
                        previousVideo.setPlaying(false);
                        if (prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, previousVideo);
                        }
                        prevPlayerView = null;
                    }
                }

                Video clickedVideo = mDeals.get(tagPosition).getVideo();
                // A tap on the playing video pauses it; the pending click is cleared only when a
                // player view was there to stop.
                if (clickedVideo.isPlaying()) {
                    clickedVideo.setPlaying(false);

                    if (prevPlayerView != null) {
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, clickedVideo);
                        clickedPosition = -1;
                    }
                    prevPlayerView = null;
                } else {
                    // Only the flag changes here. The rebind then starts playback through the
                    // clicked-row path in setUpVideo.
                    clickedVideo.setPlaying(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Set to true to stop requests for more deals when the last row is bound.
     */
    public void setNoDealFlag(boolean noDataFlag) {
        isNoDealsAvailable = noDataFlag;
    }

    /**
     * Loads the first image's URL, or only the placeholder when the deal has no images. Loading
     * into a recycled ImageView replaces any earlier request for that view, so a row never shows
     * an image left over from the deal it showed before.
     */
    private void loadBitmap(int position, ImageView viewToLoad) {
        if (mDeals.get(position).getImages() != null && !mDeals.get(position).getImages().isEmpty()) {
            Picasso.with(mContext).load(mDeals.get(position).getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background).into(viewToLoad);
        } else {
            Picasso.with(mContext).load(R.drawable.placeholder_background)
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background).into(viewToLoad);
        }
    }

}
