/*
 * Shows deals from three lists, mRecentDeals, mRecommendedDeals and mBuyAgainDeals, as one run of
 * rows in that order, all built from the same row layout. getItemViewType maps an adapter position
 * to a list. onBindViewHolder subtracts the sizes of the earlier lists to get an index and calls
 * one of three populate methods. Each populate method fills the row's price, saving, postage,
 * rating, share and wishlist views from the deal's display flags and location. Buy-again rows are
 * counted only while Utils reports a logged-in user. A wishlist tap shows a progress dialog,
 * remembers the tapped heart in shared fields and starts a WishlistController task; that task
 * reports back to onComplete or onFailure here, which repaint the heart and ask the owning
 * DealsListFragment to refresh.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Image;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the adapter and the wishlist callback target. The wishlist tasks started from row
 * hearts get this instance as their listener, so their results come back through onComplete and
 * onFailure below and act on the heart remembered in clickedView.
 */
public class CategoryHorizontalScrollViewAdapter extends RecyclerView.Adapter<CategoryHorizontalScrollViewAdapter.CategoryHorizontalScrollViewHolder> implements ResponseListener, WishlistListener {

    /**
     * Must be a WowcherActivity, because redirectToDealDetail casts it to that type. It is also
     * the context for resources, Picasso loads, the progress dialog and the share chooser.
     */
    private Activity mContext;
    /**
     * Recommended rows use the model.deals Deal type. Its getters differ from the wishlist Deal
     * used by the other two lists (isPriceIndicative, getDealId, String discount and original
     * price), which is why each list has its own populate method.
     */
    private List<Deal> mRecommendedDeals;
    /**
     * Rows at the start of the adapter. Its size is the offset subtracted from positions for both
     * lists after it.
     */
    private List<com.caldetec.wowcher.model.wishlist.Deal> mRecentDeals;
    /**
     * Last rows in the adapter. It is never null after construction and is counted by getItemCount
     * only while a user is logged in.
     */
    private List<com.caldetec.wowcher.model.wishlist.Deal> mBuyAgainDeals;
    /**
     * Scratch value shared by all rows. Each populate method recomputes it from its deal before
     * building any price text, so it only holds the symbol of the row bound most recently.
     */
    private String currencySymbol;
    /**
     * A colour resource id, not a colour value. onBindViewHolder resolves it with
     * ContextCompat.getColor for every row.
     */
    private int textColor;
    /**
     * Scratch count text for the row being bound. It holds the bought total when the deal's sold
     * text equals "Bought" ignoring case, and the remaining total otherwise.
     */
    private String boughtTotalRemainingText;
    /**
     * The heart tapped most recently. onComplete repaints it when the wishlist task reports back
     * and then clears it. Only one pending tap is tracked, so a second tap before the result
     * replaces the first.
     */
    private ImageView clickedView;
    /**
     * The label paired with clickedView. onComplete shows it for three seconds after an add and
     * hides it after a remove.
     */
    private TextView wishlistAlertText;
    /**
     * Points at this adapter and is handed to WishlistController, so task results reach onComplete
     * and onFailure here.
     */
    private WishlistListener wishlistListener;
    /**
     * The last row view inflated by onCreateViewHolder. The static holder class reads
     * RecyclerView.ViewHolder.itemView instead of this field.
     */
    private View itemView;
    /**
     * Stored as the selected deal in DataStore when a row is tapped. The parameter named deal in
     * populateBuyAgainDeals is a different variable that shadows this field.
     */
    private Deal deal = null;
    /**
     * Created in the constructor so that showProgressDialog and hideProgressDialog can query it
     * without a null check. showProgressDialog replaces it with the instance returned by
     * CustomProgressDialog.show.
     */
    private CustomProgressDialog customProgressDialog;
    private int clickedPosition = -1;
    PlayerView prevPlayerView;
    public int prevPosition;
    /**
     * Values returned by getItemViewType. Each one picks the list and the populate method that
     * onBindViewHolder uses; the row layout is the same for all three.
     */
    final int VIEW_TYPE_RECENT_DEALS = 0;
    final int VIEW_TYPE_RECOMMENDED_DEALS = 1;
    final int VIEW_TYPE_BUY_AGAIN = 2;

    /**
     * Cast to DealsListFragment when a wishlist add starts and after every completed wishlist
     * task, so it must be that type.
     */
    private Fragment mFragment;
    /**
     * Keeps the given lists by reference, so later changes to them show up at the next
     * getItemCount and bind. A null buy-again list becomes an empty list. getItemCount and
     * getItemViewType treat a null recent or recommended list as empty, but onBindViewHolder reads
     * their sizes directly: recommended rows need mRecentDeals to be non-null, and buy-again rows
     * need both lists to be non-null.
     */
    public CategoryHorizontalScrollViewAdapter(Activity context, List<com.caldetec.wowcher.model.wishlist.Deal> recentDeals,
                                               List<Deal> recommendedDeals, List<com.caldetec.wowcher.model.wishlist.Deal> buyAgainDeals, Fragment fragment) {
        super();
        this.mRecentDeals = recentDeals;
        this.mRecommendedDeals = recommendedDeals;
        this.mBuyAgainDeals = buyAgainDeals;
        if (buyAgainDeals == null) {
            this.mBuyAgainDeals = new ArrayList<>();
        }
        this.mContext = context;
        this.mFragment = fragment;
        // Sends wishlist task results for taps in this adapter back to this instance.
        wishlistListener = this;
        customProgressDialog = new CustomProgressDialog(mContext);
        // Read once at construction and reused for every row this adapter binds.
        textColor = Utils.fetchSplatTextColor();
    }

    /**
     * Inflates the same row layout for every view type, so the type argument is not read.
     * attachToRoot is false because RecyclerView attaches the row itself. The view is also stored
     * in the itemView field.
     */
    @Override
    public CategoryHorizontalScrollViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        View view;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.todays_deal_list_row, parent, false);
        view = (itemView);
        // Replaces the inflated layout params so the row fills its parent in both directions.
        // ConstraintLayout.LayoutParams is used whatever type the parent is.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        return new CategoryHorizontalScrollViewHolder(view);
    }

    /**
     * Takes the list from getItemViewType and converts the adapter position to an index in that
     * list by subtracting the sizes of the lists before it. It then fills the row and tints the
     * price and saving texts with textColor. Any exception is printed and stops the remaining
     * steps for that row, so the tint is skipped when a populate method throws.
     */
    @Override
    public void onBindViewHolder(final CategoryHorizontalScrollViewHolder holder, int position) {
        try {
            // Recent rows start at adapter position 0, so the position is already the list index.
            if (getItemViewType(position) == VIEW_TYPE_RECENT_DEALS) {
                populateRecentDeals(mRecentDeals.get(position), holder, position);
            } else if (VIEW_TYPE_RECOMMENDED_DEALS == getItemViewType(position)) {
                // Example: with 3 recent deals and at least 3 recommended ones, adapter position 5
                // is recommended index 5 - 3 = 2.
                int index = position - mRecentDeals.size();
                populateRecommendedDeals(mRecommendedDeals.get(index), holder, position, index);
            } else if (VIEW_TYPE_BUY_AGAIN == getItemViewType(position)) {
                // Example: with 3 recent and 4 recommended deals, adapter position 9 is buy-again
                // index 9 - 7 = 2. This list index, not the adapter position, is what
                // populateBuyAgainDeals and its wishlist heart receive.
                int index = position - (mRecentDeals.size() + mRecommendedDeals.size());
                populateBuyAgainDeals(mBuyAgainDeals.get(index), holder, index);
            }

            // Applied to every bound row after it is filled. One colour covers the save, up-to,
            // discount, price, per-person, deal price, original and was-price texts, and the
            // was-price icon is tinted with it too.
            holder.txtSave.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.txtUpto.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.txtDiscount.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.originalPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
            holder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, textColor));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills a row from mBuyAgainDeals. The sections run in a fixed order, and several later steps
     * override earlier ones. The location-based splat block resets saveLayout, the equal-price
     * check hides originalFrame and saveLayout, and the was-price block rewrites txtDiscount and
     * cmPerNightText. Moving a section changes which setting wins. Tapping the row records a
     * buy-again click before opening the deal.
     */
    private void populateBuyAgainDeals(com.caldetec.wowcher.model.wishlist.Deal deal, final CategoryHorizontalScrollViewHolder holder, int index) {
        final int position = index;
        final com.caldetec.wowcher.model.wishlist.Deal mboughtAgainDeal = deal;
        // Holders are recycled between rows, so every bind hides the video views and shows the
        // still image and overlays.
        holder.img_pauseplay.setVisibility(View.GONE);
        holder.thumbNailVideo.setVisibility(View.GONE);
        holder.thumbNail.setVisibility(View.VISIBLE);
        holder.imageOverlayParent.setVisibility(View.VISIBLE);
        // Overlay drawing errors, out-of-memory included, are swallowed so the main thumbnail and
        // the rest of the row still bind.
        try {
            ImageOverLays.processImageOverlays(mContext, mBuyAgainDeals.get(position).getImages(), holder.imageOverlayParent, holder.imageLeft1,
                    holder.imageLeft2, holder.imageRight1, holder.imageRight2);
        } catch (Exception e) {

        } catch (OutOfMemoryError oomE) {

        }
        // Reads the deal from the list by index again; it is the same object as the deal parameter
        // passed in from onBindViewHolder.
        loadBitmap(holder.thumbNail, mBuyAgainDeals.get(position).getImages());

        // currency type
        currencySymbol = Utils.getCurrencyType(deal.getCurrency(mContext), mContext);
        // bought/remaining
        boughtTotalRemainingText = (deal.getSoldText().equalsIgnoreCase("Bought")) ? deal.getTotalBought().toString() : deal.getTotalRemaining().toString();
        //regarding postage price and text
        if ((deal.getDisplay().getDiscount() && (!deal.getDisplay().getDiscount() || !deal.getDisplay().getDiscountAmount())) || !deal.getDisplay().isDeliverableDeal()) {
            // Postage is hidden for a percentage discount (discount flag on, amount flag off) or
            // for a deal that is not deliverable. The first test reduces to discount &&
            // !discountAmount.
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else if (deal.getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
            // Click-and-collect deals show the free click-and-collect string with an empty title,
            // but only while the feature flag allows it.
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
            holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
            holder.txtDealdetailPosttitle.setText("");
        } else if (deal.getPostagePriceText() == null || deal.getMinPostagePrice() == null ||
                !(Float.parseFloat(deal.getMinPostagePrice().toString()) > 0)) {
            // Hidden when the postage text or minimum price is missing, or the minimum is zero or
            // negative. A minimum that is not numeric throws and ends the bind.
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else {
            // Example: an empty postage text, symbol £ and a minimum of 2.99 give "+ £2.99"
            // followed by " P&P". A null text never reaches this line because the branch above
            // hides the row.
            String postageSign = !TextUtils.isEmpty(deal.getPostagePriceText()) ? deal.getPostagePriceText() : "+";
            holder.txtDealdetailPostprice.setText(postageSign + " " + currencySymbol + deal.getMinPostagePrice());
            holder.txtDealdetailPosttitle.setText(" P&P");
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
        }


        //adjust the text size
        if (mBuyAgainDeals.get(position).getHeadline().length() > 50)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        else if (mBuyAgainDeals.get(position).getHeadline().length() < 40 && mBuyAgainDeals.get(position).getHeadline().length() > 30)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        else if (mBuyAgainDeals.get(position).getHeadline().length() < 30)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        else
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // The size chain above gives 14sp to headlines over 50 characters and 16sp to those of 31
        // to 39 characters. Every other length gets 18sp, including exactly 30 and 40 to 50. For
        // example, a 45-character headline gets 18sp.
        holder.title.setText(mBuyAgainDeals.get(position).getHeadline());
        // A new-deal tag takes priority over the bought/remaining count, and an empty or "0" count
        // leaves the label blank. Example: sold text "Bought" with 120 bought gives "120 Bought".
        if (deal.getNewDealMessageTag() != null && !TextUtils.isEmpty(deal.getNewDealMessageTag())) {
            holder.dealsBrought.setText(deal.getNewDealMessageTag());

        } else {
            if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                    && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                holder.dealsBrought.setText(boughtTotalRemainingText + " " + deal.getSoldText());
            } else
                holder.dealsBrought.setText("");
        }
        // The original price is parsed from its string form and rounded by Utils.round, then the
        // symbol is added in front.
        holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getOriginalPrice()))));
        // bought/remaining
        if (!deal.getPriceIndicative() && mBuyAgainDeals.get(position).getPrice().length() > 5 || (deal.getPriceIndicative() && mBuyAgainDeals.get(position).getPrice().length() > 4)) {
            // Reached when the price text is long: more than 5 characters for a fixed price, or
            // more than 4 for an indicative one. For example, a fixed "129.99" (6 characters) and
            // an indicative "99.99" (5) qualify, while a fixed "49.99" (5) does not. In that case
            // the count moves to the separate boughtRemaining view and dealsBrought is hidden.
            if (mBuyAgainDeals.get(position).getDisplay().getBought()) {

                if (!TextUtils.isEmpty(boughtTotalRemainingText) && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                    holder.boughtRemaining.setVisibility(View.VISIBLE);
                    holder.dealsBrought.setVisibility(View.GONE);
                    holder.boughtRemaining.setText(boughtTotalRemainingText + " " + deal.getSoldText());
                } else {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.GONE);
                }

            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }

        } else {

            // Short prices keep the count in dealsBrought, whose text was set above. Only the
            // deal's bought flag decides whether it shows.
            if (mBuyAgainDeals.get(position).getDisplay().getBought()) {
                holder.dealsBrought.setVisibility(View.VISIBLE);
                holder.boughtRemaining.setVisibility(View.GONE);

            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);

            }

        }
        // Save up to
        if (mBuyAgainDeals.get(position).getPriceIndicative()) {
            // The label wording depends only on the price-indicative flag.
            holder.saveLabel.setText("Save up to");
        } else {
            holder.saveLabel.setText("Save");
        }
        // save
        if (mBuyAgainDeals.get(position).getDisplay().getDiscount()) {
            // With the discount flag on, the save value shows an amount or a percentage, as chosen
            // by the discount-amount flag. The admin-fee version is used whenever it is non-empty,
            // even when it is "0".
            holder.saveLayout.setVisibility(View.VISIBLE);
            if (mBuyAgainDeals.get(position).getDisplay().getDiscountAmount()) {
                if (!TextUtils.isEmpty(deal.getDiscountIncludingAdminFee()))
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscountIncludingAdminFee()))));
                else
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscount()))));
            } else {
                if (!TextUtils.isEmpty(deal.getDiscountPercentageIncludingAdminFee()))
                    holder.saveValue.setText(deal.getDiscountPercentageIncludingAdminFee() + "%");
                else
                    holder.saveValue.setText(deal.getDiscountPercentage() + "%");
            }
        } else {
            // Without a discount, the bought label is rebuilt here using the same tag-or-count
            // choice as above. The count goes to dealsBrought rather than boughtRemaining.
            holder.saveLayout.setVisibility(View.GONE);
            if (mBuyAgainDeals.get(position).getDisplay().getBought()) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.VISIBLE);
                if (deal.getNewDealMessageTag() != null && !TextUtils.isEmpty(deal.getNewDealMessageTag())) {
                    holder.dealsBrought.setText(deal.getNewDealMessageTag());

                } else {
                    if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                            && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                        holder.dealsBrought.setText(boughtTotalRemainingText + " " + deal.getSoldText());
                    } else
                        holder.dealsBrought.setText("");
                }
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);

            }
        }
        // Original Price
        if (deal.getDisplay().getDiscount()) {
            // The original price shows only with a discount. The equal-price check further down
            // may hide it again.
            holder.originalFrame.setVisibility(View.VISIBLE);

        } else {
            holder.originalFrame.setVisibility(View.GONE);

        }
        // A null dynamic-travel flag counts as false. In non-IE locations, the was-price block
        // near the end can override the per-night text set here.
        if (deal.getDisplay().getDynamicTravelDeal() != null && deal.getDisplay().getDynamicTravelDeal())
            holder.cmPerNightText.setVisibility(View.VISIBLE);
        else
            holder.cmPerNightText.setVisibility(View.GONE);


        // Display price
        if (mBuyAgainDeals.get(position).getPricePerPerson())
            holder.productDisplayPricePP.setVisibility(View.VISIBLE);
        else
            holder.productDisplayPricePP.setVisibility(View.GONE);
        // Prefers the admin-fee-inclusive price when it is non-empty, otherwise the plain price.
        // Either one is parsed as a float and passed through Utils.round. A price that does not
        // parse throws and ends the bind.
        String priceValue;
        if (!TextUtils.isEmpty(deal.getPriceIncludingAdminFee())) {
            priceValue = !TextUtils.isEmpty(deal.getPriceIncludingAdminFee()) ? Utils.round(Float.parseFloat(deal.getPriceIncludingAdminFee())) : deal.getPriceIncludingAdminFee();
        } else {
            priceValue = !TextUtils.isEmpty(deal.getPrice()) ? Utils.round(Float.parseFloat(deal.getPrice())) : deal.getPrice();
        }
        holder.productDisplayPrice.setText(currencySymbol + priceValue);

        // Clears the label text for deals without the bought flag, whatever the tag or count logic
        // set above.
        if (!deal.getDisplay().getBought()) {
            holder.dealsBrought.setText("");
        }

        // ImageviewFooter
        updateWishlistedDeal(deal.getId().toString(), holder.img_wishlist, holder.text_wishlist, position);

        // Itemview
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The heart was set up just above by updateWishlistedDeal with this deal's id. A row
            // tap opens the deal and, because of the true flag, also logs the buy-again click to
            // OmnitureTrackingManager and Firebase Analytics.
            @Override
            public void onClick(View view) {
                redirectToDealDetail(mboughtAgainDeal.getId().toString(), true);
            }
        });

        //newUI
        if (!Utils.isLocationIE(mContext)) {
            // When Utils.isLocationIE is false the row always uses the splat layout. The price
            // label, from-now block and save layout are hidden whatever the discount flags say.
            holder.dealPriceLabel.setVisibility(View.GONE);
            holder.splatFromNowLayout.setVisibility(View.GONE);
            holder.splatSaveLayout.setVisibility(View.VISIBLE);
            holder.saveLayout.setVisibility(View.GONE);

            // The discount text follows the save block, except that the admin-fee value is used
            // only when it parses above zero. For example, an admin-fee discount of "0" falls back
            // to getDiscount().
            if (deal.getDisplay().getDiscount()) {
                if (deal.getDisplay().getDiscountAmount()) {
                    if (!TextUtils.isEmpty(deal.getDiscountIncludingAdminFee()) && Float.parseFloat(deal.getDiscountIncludingAdminFee()) > 0)
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscountIncludingAdminFee()))));
                    else
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscount()))));
                } else {
                    if (!TextUtils.isEmpty(deal.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(deal.getDiscountPercentageIncludingAdminFee()) > 0)
                        holder.txtDiscount.setText(deal.getDiscountPercentageIncludingAdminFee() + "%");
                    else
                        holder.txtDiscount.setText(deal.getDiscountPercentage() + "%");
                }
            }
            // The "up to" text appears only for indicative prices; the save text is visible either
            // way.
            if (deal.getPriceIndicative()) {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.VISIBLE);
            } else {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.GONE);
            }
        } else {
            // When isLocationIE is true, the splat is used only if the price is not to be shown,
            // the discount flag is on, and the percentage is non-empty and not "0". Otherwise the
            // price label and from-now block show instead.
            if (!deal.getDisplay().getShowPrice() && deal.getDisplay().getDiscount() && !TextUtils.isEmpty(deal.getDiscountPercentage()) && !(deal.getDiscountPercentage().equals("0"))) {
                holder.dealPriceLabel.setVisibility(View.GONE);
                holder.splatFromNowLayout.setVisibility(View.GONE);
                holder.splatSaveLayout.setVisibility(View.VISIBLE);
                holder.saveLayout.setVisibility(View.GONE);

                if (deal.getDisplay().getDiscount()) {
                    if (deal.getDisplay().getDiscountAmount()) {
                        if (!TextUtils.isEmpty(deal.getDiscountIncludingAdminFee()) && Float.parseFloat(deal.getDiscountIncludingAdminFee()) > 0)
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscountIncludingAdminFee()))));
                        else
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getDiscount()))));
                    } else {
                        if (!TextUtils.isEmpty(deal.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(deal.getDiscountPercentageIncludingAdminFee()) > 0)
                            holder.txtDiscount.setText(deal.getDiscountPercentageIncludingAdminFee() + "%");
                        else
                            holder.txtDiscount.setText(deal.getDiscountPercentage() + "%");
                    }
                }
                if (deal.getPriceIndicative()) {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.VISIBLE);
                } else {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.GONE);
                }
            } else {
                // Price-led layout: the save layout follows the discount flag, and the label shows
                // the deal's price text in upper case when a price exists.
                holder.dealPriceLabel.setVisibility(View.VISIBLE);
                holder.splatFromNowLayout.setVisibility(View.VISIBLE);
                holder.splatSaveLayout.setVisibility(View.GONE);
                if (deal.getDisplay().getDiscount()) {
                    holder.saveLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.saveLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(deal.getPrice()))
                    holder.dealPriceLabel.setText(deal.getPriceText().toUpperCase());
            }
        }
        // When the original and current prices round to the same value under Utils.roundFloat,
        // there is no saving to show. Both the original-price frame and the save layout are then
        // hidden, overriding the choices above. A price that is not numeric throws here.
        if (Utils.roundFloat(Float.valueOf(String.valueOf(deal.getOriginalPrice()))) == Utils.roundFloat(Float.valueOf(deal.getPrice()))) {
            holder.originalFrame.setVisibility(View.GONE);
            holder.saveLayout.setVisibility(View.GONE);
        }

        // The share icon shows when either a share URL or a URL path exists.
        if (deal.getShareUrl() != null) {
            holder.shareImg.setVisibility(View.VISIBLE);
        } else if (deal.getUrlPath() != null) {
            holder.shareImg.setVisibility(View.VISIBLE);
        } else {
            holder.shareImg.setVisibility(View.GONE);
        }

        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share URL wins over the URL path. Both are fetched again with the context at
                // tap time, and the text is sent through a plain-text ACTION_SEND chooser.
                if (deal.getShareUrl() != null && mContext != null) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, deal.getShareUrl(mContext));
                    mContext.startActivity(Intent.createChooser(share, "Share link:"));
                } else if (deal.getUrlPath() != null && mContext != null) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, deal.getUrlPath(mContext));
                    mContext.startActivity(Intent.createChooser(share, "Share link:"));
                }

            }
        });

        // Text sizes depend on the layout chosen above, so this must stay after the location
        // blocks. Splat rows use 12sp for save and 18sp for the discount, plus 11sp for a visible
        // "up to". Price rows use 12sp for the label and 18sp for the price.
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

        // When isLocationIE is false, the was-price text and icon always show. A missing, empty or
        // zero discount hides the price layout (INVISIBLE keeps its space) and forces the
        // per-night text to show. Otherwise the price layout shows, the per-night text hides, and
        // txtDiscount is rewritten as a percentage, replacing any amount set by the splat block.
        if (!Utils.isLocationIE(mContext)) {
            holder.txtWasPrice.setVisibility(View.VISIBLE);
            holder.imgWasPrice.setVisibility(View.VISIBLE);
            if (deal.getDiscount() == null || TextUtils.isEmpty(String.valueOf(deal.getDiscount()))
                    || deal.getDiscount().doubleValue() == 0.0) {
                holder.linearPricelayout.setVisibility(View.INVISIBLE);
                holder.cmPerNightText.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(deal.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(deal.getDiscountPercentageIncludingAdminFee()) > 0)
                    holder.txtDiscount.setText(deal.getDiscountPercentageIncludingAdminFee() + "%");
                else
                    holder.txtDiscount.setText(deal.getDiscountPercentage() + "%");
                holder.linearPricelayout.setVisibility(View.VISIBLE);
                holder.cmPerNightText.setVisibility(View.GONE);
            }

        } else {
            // When isLocationIE is true, only the was-price views are hidden; cmPerNightText and
            // linearPricelayout keep what earlier steps set.
            holder.txtWasPrice.setVisibility(View.GONE);
            holder.imgWasPrice.setVisibility(View.GONE);
        }
        // Set for every row, whether visible or not, from the rounded original price.
        holder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(deal.getOriginalPrice()))));
        if (deal.getReviewSummary() != null && deal.getMerchantReviewRating() != null) {
            // With fewer than 3 deal reviews, the merchant rating is shown if its average is at
            // least 3.5. With 3 or more, the deal's own rating is shown if its average is at least
            // 3.5, otherwise the merchant rating if its average is at least 3.5. In the remaining
            // cases the bar is hidden. The bracketed count is the total of whichever rating is
            // shown.
            if (deal.getReviewSummary().getTotal() < 3 && deal.getMerchantReviewRating().getAverage() >= 3.5) {
                // Example: 2 deal reviews and a merchant average of 4.2 over 57 reviews show
                // "(57)", with the bar set to Utils.ratingRound(4.2).
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + deal.getMerchantReviewRating().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(deal.getMerchantReviewRating().getAverage()))));
            } else if (deal.getReviewSummary().getTotal() < 3 && deal.getMerchantReviewRating().getAverage() < 3.5) {
                holder.ratingBarLayout.setVisibility(View.GONE);
            } else if (deal.getReviewSummary().getTotal() >= 3 && deal.getReviewSummary().getAverage() < 3.5
                    && deal.getMerchantReviewRating().getAverage() < 3.5) {
                holder.ratingBarLayout.setVisibility(View.GONE);
            } else if (deal.getReviewSummary().getTotal() >= 3 && deal.getReviewSummary().getAverage() < 3.5
                    && deal.getMerchantReviewRating().getAverage() >= 3.5) {
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + deal.getMerchantReviewRating().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(deal.getMerchantReviewRating().getAverage()))));
            } else if (deal.getReviewSummary().getTotal() >= 3 && deal.getReviewSummary().getAverage() >= 3.5) {
                // Example: 12 deal reviews averaging 4.0 show "(12)" and the deal's own rating,
                // even when the merchant average is higher.
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + deal.getReviewSummary().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(deal.getReviewSummary().getAverage()))));
            }
        } else {
            // If either rating source is null the bar hides, even when the other one would
            // qualify.
            holder.ratingBarLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Fills a row from mRecentDeals with the same steps as populateBuyAgainDeals, with two
     * differences. A row tap passes false, so no buy-again event is logged. The splat text sizes
     * are applied in a different order but end with the same sizes. Here the adapter position
     * equals the list index.
     */
    private void populateRecentDeals(com.caldetec.wowcher.model.wishlist.Deal recentDeal, final CategoryHorizontalScrollViewHolder holder, int index) {
        final int position = index;
        final com.caldetec.wowcher.model.wishlist.Deal mRecentDeal = recentDeal;
        // Resets the recycled holder's video and image views, as the other populate methods do.
        holder.img_pauseplay.setVisibility(View.GONE);
        holder.thumbNailVideo.setVisibility(View.GONE);
        holder.thumbNail.setVisibility(View.VISIBLE);
        holder.imageOverlayParent.setVisibility(View.VISIBLE);
        // Overlay failures, including out-of-memory, are ignored so binding continues.
        try {
            ImageOverLays.processImageOverlays(mContext, mRecentDeals.get(position).getImages(), holder.imageOverlayParent, holder.imageLeft1,
                    holder.imageLeft2, holder.imageRight1, holder.imageRight2);
        } catch (Exception e) {

        } catch (OutOfMemoryError oomE) {

        }
        // The thumbnail comes from this deal's first image only.
        loadBitmap(holder.thumbNail, mRecentDeals.get(position).getImages());

        // currency type
        currencySymbol = Utils.getCurrencyType(recentDeal.getCurrency(mContext), mContext);
        // bought/remaining
        boughtTotalRemainingText = (recentDeal.getSoldText().equalsIgnoreCase("Bought")) ? recentDeal.getTotalBought().toString() : recentDeal.getTotalRemaining().toString();
        //regarding postage price and text
        if ((recentDeal.getDisplay().getDiscount() && (!recentDeal.getDisplay().getDiscount() || !recentDeal.getDisplay().getDiscountAmount())) || !recentDeal.getDisplay().isDeliverableDeal()) {
            // Example: discount flag on, amount flag off and a deliverable deal still give no
            // postage row, because a percentage discount hides it.
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else if (recentDeal.getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
            // Click-and-collect takes the place of a postage price only while
            // FeatureFlags.isClickAndCollectRequired is true.
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
            holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
            holder.txtDealdetailPosttitle.setText("");
        } else if (recentDeal.getPostagePriceText() == null || recentDeal.getMinPostagePrice() == null ||
                !(Float.parseFloat(recentDeal.getMinPostagePrice().toString()) > 0)) {
            // Example: a minimum postage of 0 hides the row even when postage text is present.
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else {
            // An empty postage text falls back to "+". A non-empty one is used as given, in front
            // of the symbol and amount.
            String postageSign = !TextUtils.isEmpty(recentDeal.getPostagePriceText()) ? recentDeal.getPostagePriceText() : "+";
            holder.txtDealdetailPostprice.setText(postageSign + " " + currencySymbol + recentDeal.getMinPostagePrice());
            holder.txtDealdetailPosttitle.setText(" P&P");
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
        }


        //adjust the text size
        if (mRecentDeals.get(position).getHeadline().length() > 50)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        else if (mRecentDeals.get(position).getHeadline().length() < 40 && mRecentDeals.get(position).getHeadline().length() > 30)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        else if (mRecentDeals.get(position).getHeadline().length() < 30)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        else
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Headline sizes follow the same rule as for buy-again rows. For example, 35 characters
        // give 16sp, 55 give 14sp, and 30 or 45 give 18sp.
        holder.title.setText(mRecentDeals.get(position).getHeadline());
        // Example: no tag, sold text "Remaining" and 8 remaining give "8 Remaining". A count of
        // "0" leaves the label blank.
        if (recentDeal.getNewDealMessageTag() != null && !TextUtils.isEmpty(recentDeal.getNewDealMessageTag())) {
            holder.dealsBrought.setText(recentDeal.getNewDealMessageTag());

        } else {
            if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                    && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                holder.dealsBrought.setText(boughtTotalRemainingText + " " + recentDeal.getSoldText());
            } else
                holder.dealsBrought.setText("");
        }
        holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getOriginalPrice()))));
        // bought/remaining
        if (!recentDeal.getPriceIndicative() && mRecentDeals.get(position).getPrice().length() > 5 || (recentDeal.getPriceIndicative() && mRecentDeals.get(position).getPrice().length() > 4)) {
            // Example: an indicative price "49.99" (5 characters, more than 4) moves the count to
            // boughtRemaining, while a fixed "49.99" (not more than 5) keeps it in dealsBrought.
            if (mRecentDeals.get(position).getDisplay().getBought()) {

                if (!TextUtils.isEmpty(boughtTotalRemainingText) && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                    holder.boughtRemaining.setVisibility(View.VISIBLE);
                    holder.dealsBrought.setVisibility(View.GONE);
                    holder.boughtRemaining.setText(boughtTotalRemainingText + " " + recentDeal.getSoldText());
                } else {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.GONE);
                }

            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }

        } else {

            if (mRecentDeals.get(position).getDisplay().getBought()) {
                holder.dealsBrought.setVisibility(View.VISIBLE);
                holder.boughtRemaining.setVisibility(View.GONE);

            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);

            }

        }
        // Save up to
        if (mRecentDeals.get(position).getPriceIndicative()) {
            holder.saveLabel.setText("Save up to");
        } else {
            holder.saveLabel.setText("Save");
        }
        // save
        if (mRecentDeals.get(position).getDisplay().getDiscount()) {
            // Same save block as for buy-again rows: the admin-fee amount or percentage is used
            // whenever it is non-empty.
            holder.saveLayout.setVisibility(View.VISIBLE);
            if (mRecentDeals.get(position).getDisplay().getDiscountAmount()) {
                if (!TextUtils.isEmpty(recentDeal.getDiscountIncludingAdminFee()))
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getDiscountIncludingAdminFee()))));
                else
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getDiscount()))));
            } else {
                if (!TextUtils.isEmpty(recentDeal.getDiscountPercentageIncludingAdminFee()))
                    holder.saveValue.setText(recentDeal.getDiscountPercentageIncludingAdminFee() + "%");
                else
                    holder.saveValue.setText(recentDeal.getDiscountPercentage() + "%");
            }
        } else {
            // Without the discount flag, the bought label is rebuilt for bought deals and hidden
            // for the others.
            holder.saveLayout.setVisibility(View.GONE);
            if (mRecentDeals.get(position).getDisplay().getBought()) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.VISIBLE);
                if (recentDeal.getNewDealMessageTag() != null && !TextUtils.isEmpty(recentDeal.getNewDealMessageTag())) {
                    holder.dealsBrought.setText(recentDeal.getNewDealMessageTag());

                } else {
                    if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                            && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                        holder.dealsBrought.setText(boughtTotalRemainingText + " " + recentDeal.getSoldText());
                    } else
                        holder.dealsBrought.setText("");
                }
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);

            }
        }
        // Original Price
        if (recentDeal.getDisplay().getDiscount()) {
            holder.originalFrame.setVisibility(View.VISIBLE);

        } else {
            holder.originalFrame.setVisibility(View.GONE);

        }
        // A null dynamic-travel flag is treated as false; later steps may still change
        // cmPerNightText.
        if (recentDeal.getDisplay().getDynamicTravelDeal() != null && recentDeal.getDisplay().getDynamicTravelDeal())
            holder.cmPerNightText.setVisibility(View.VISIBLE);
        else
            holder.cmPerNightText.setVisibility(View.GONE);


        // Display price
        if (mRecentDeals.get(position).getPricePerPerson())
            holder.productDisplayPricePP.setVisibility(View.VISIBLE);
        else
            holder.productDisplayPricePP.setVisibility(View.GONE);
        // Example: an empty admin-fee price and a price of "19.99" show the symbol followed by
        // Utils.round(19.99f).
        String priceValue;
        if (!TextUtils.isEmpty(recentDeal.getPriceIncludingAdminFee())) {
            priceValue = !TextUtils.isEmpty(recentDeal.getPriceIncludingAdminFee()) ? Utils.round(Float.parseFloat(recentDeal.getPriceIncludingAdminFee())) : recentDeal.getPriceIncludingAdminFee();
        } else {
            priceValue = !TextUtils.isEmpty(recentDeal.getPrice()) ? Utils.round(Float.parseFloat(recentDeal.getPrice())) : recentDeal.getPrice();
        }
        holder.productDisplayPrice.setText(currencySymbol + priceValue);

        if (!recentDeal.getDisplay().getBought()) {
            holder.dealsBrought.setText("");
        }

        // ImageviewFooter
        updateWishlistedDeal(recentDeal.getId().toString(), holder.img_wishlist, holder.text_wishlist, position);

        // Itemview
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false opens the deal without the buy-again tracking events.
                redirectToDealDetail(mRecentDeal.getId().toString(), false);
            }
        });

        //newUI
        if (!Utils.isLocationIE(mContext)) {
            // Same location split as in populateBuyAgainDeals; only the deal object differs.
            holder.dealPriceLabel.setVisibility(View.GONE);
            holder.splatFromNowLayout.setVisibility(View.GONE);
            holder.splatSaveLayout.setVisibility(View.VISIBLE);
            holder.saveLayout.setVisibility(View.GONE);

            if (recentDeal.getDisplay().getDiscount()) {
                if (recentDeal.getDisplay().getDiscountAmount()) {
                    if (!TextUtils.isEmpty(recentDeal.getDiscountIncludingAdminFee()) && Float.parseFloat(recentDeal.getDiscountIncludingAdminFee()) > 0)
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getDiscountIncludingAdminFee()))));
                    else
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getDiscount()))));
                } else {
                    // Example: an empty admin-fee percentage falls back to
                    // getDiscountPercentage(), so "30" shows as "30%".
                    if (!TextUtils.isEmpty(recentDeal.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(recentDeal.getDiscountPercentageIncludingAdminFee()) > 0)
                        holder.txtDiscount.setText(recentDeal.getDiscountPercentageIncludingAdminFee() + "%");
                    else
                        holder.txtDiscount.setText(recentDeal.getDiscountPercentage() + "%");
                }
            }
            if (recentDeal.getPriceIndicative()) {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.VISIBLE);
            } else {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.GONE);
            }
        } else {
            // Example: showPrice false, discount flag on and a percentage of "25" choose the
            // splat. A percentage of "0" keeps the price layout.
            if (!recentDeal.getDisplay().getShowPrice() && recentDeal.getDisplay().getDiscount() && !TextUtils.isEmpty(recentDeal.getDiscountPercentage()) && !(recentDeal.getDiscountPercentage().equals("0"))) {
                holder.dealPriceLabel.setVisibility(View.GONE);
                holder.splatFromNowLayout.setVisibility(View.GONE);
                holder.splatSaveLayout.setVisibility(View.VISIBLE);
                holder.saveLayout.setVisibility(View.GONE);

                if (recentDeal.getDisplay().getDiscount()) {
                    if (recentDeal.getDisplay().getDiscountAmount()) {
                        if (!TextUtils.isEmpty(recentDeal.getDiscountIncludingAdminFee()) && Float.parseFloat(recentDeal.getDiscountIncludingAdminFee()) > 0)
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getDiscountIncludingAdminFee()))));
                        else
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getDiscount()))));
                    } else {
                        if (!TextUtils.isEmpty(recentDeal.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(recentDeal.getDiscountPercentageIncludingAdminFee()) > 0)
                            holder.txtDiscount.setText(recentDeal.getDiscountPercentageIncludingAdminFee() + "%");
                        else
                            holder.txtDiscount.setText(recentDeal.getDiscountPercentage() + "%");
                    }
                }
                if (recentDeal.getPriceIndicative()) {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.VISIBLE);
                } else {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.GONE);
                }
            } else {
                holder.dealPriceLabel.setVisibility(View.VISIBLE);
                holder.splatFromNowLayout.setVisibility(View.VISIBLE);
                holder.splatSaveLayout.setVisibility(View.GONE);
                if (recentDeal.getDisplay().getDiscount()) {
                    holder.saveLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.saveLayout.setVisibility(View.GONE);
                }
                // toUpperCase runs only when getPrice is non-empty. The label text itself comes
                // from getPriceText.
                if (!TextUtils.isEmpty(recentDeal.getPrice()))
                    holder.dealPriceLabel.setText(recentDeal.getPriceText().toUpperCase());
            }
        }
        // Example: an original price of 20.00 and a price of 20 round to the same value, so
        // neither the original frame nor the save layout shows.
        if (Utils.roundFloat(Float.valueOf(String.valueOf(recentDeal.getOriginalPrice()))) == Utils.roundFloat(Float.valueOf(recentDeal.getPrice()))) {
            holder.originalFrame.setVisibility(View.GONE);
            holder.saveLayout.setVisibility(View.GONE);
        }

        if (recentDeal.getShareUrl() != null) {
            holder.shareImg.setVisibility(View.VISIBLE);
        } else if (recentDeal.getUrlPath() != null) {
            holder.shareImg.setVisibility(View.VISIBLE);
        } else {
            holder.shareImg.setVisibility(View.GONE);
        }

        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind installs a new listener that captures this row's deal. It replaces the
                // previous row's listener on the recycled holder, so the shared link always
                // belongs to the row as currently bound.
                if (recentDeal.getShareUrl() != null && mContext != null) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, recentDeal.getShareUrl(mContext));
                    mContext.startActivity(Intent.createChooser(share, "Share link:"));
                } else if (recentDeal.getUrlPath() != null && mContext != null) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, recentDeal.getUrlPath(mContext));
                    mContext.startActivity(Intent.createChooser(share, "Share link:"));
                }

            }
        });

        // Gives the same sizes as the buy-again version: 12sp save and 18sp discount, plus 11sp
        // for a visible up-to text.
        if (holder.splatSaveLayout.getVisibility() == View.VISIBLE) {
            holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (holder.txtUpto.getVisibility() == View.VISIBLE) {
                holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
        } else {
            holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        // Example: when isLocationIE is false, a discount of 0.0 hides the price layout and shows
        // the per-night text. A discount of 10 shows the layout and rewrites txtDiscount as the
        // percentage.
        if (!Utils.isLocationIE(mContext)) {
            holder.txtWasPrice.setVisibility(View.VISIBLE);
            holder.imgWasPrice.setVisibility(View.VISIBLE);
            if (recentDeal.getDiscount() == null || TextUtils.isEmpty(String.valueOf(recentDeal.getDiscount()))
                    || recentDeal.getDiscount().doubleValue() == 0.0) {
                holder.linearPricelayout.setVisibility(View.INVISIBLE);
                holder.cmPerNightText.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(recentDeal.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(recentDeal.getDiscountPercentageIncludingAdminFee()) > 0)
                    holder.txtDiscount.setText(recentDeal.getDiscountPercentageIncludingAdminFee() + "%");
                else
                    holder.txtDiscount.setText(recentDeal.getDiscountPercentage() + "%");
                holder.linearPricelayout.setVisibility(View.VISIBLE);
                holder.cmPerNightText.setVisibility(View.GONE);
            }

        } else {
            holder.txtWasPrice.setVisibility(View.GONE);
            holder.imgWasPrice.setVisibility(View.GONE);
        }
        holder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(recentDeal.getOriginalPrice()))));
        // The rating choice follows the buy-again rule. Example: 5 deal reviews averaging 3.0 with
        // a merchant average of 3.6 show the merchant total and rating; with a merchant average of
        // 3.4 the bar hides.
        if (recentDeal.getReviewSummary() != null && recentDeal.getMerchantReviewRating() != null) {
            if (recentDeal.getReviewSummary().getTotal() < 3 && recentDeal.getMerchantReviewRating().getAverage() >= 3.5) {
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + recentDeal.getMerchantReviewRating().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(recentDeal.getMerchantReviewRating().getAverage()))));
            } else if (recentDeal.getReviewSummary().getTotal() < 3 && recentDeal.getMerchantReviewRating().getAverage() < 3.5) {
                holder.ratingBarLayout.setVisibility(View.GONE);
            } else if (recentDeal.getReviewSummary().getTotal() >= 3 && recentDeal.getReviewSummary().getAverage() < 3.5
                    && recentDeal.getMerchantReviewRating().getAverage() < 3.5) {
                holder.ratingBarLayout.setVisibility(View.GONE);
            } else if (recentDeal.getReviewSummary().getTotal() >= 3 && recentDeal.getReviewSummary().getAverage() < 3.5
                    && recentDeal.getMerchantReviewRating().getAverage() >= 3.5) {
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + recentDeal.getMerchantReviewRating().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(recentDeal.getMerchantReviewRating().getAverage()))));
            } else if (recentDeal.getReviewSummary().getTotal() >= 3 && recentDeal.getReviewSummary().getAverage() >= 3.5) {
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + recentDeal.getReviewSummary().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(recentDeal.getReviewSummary().getAverage()))));
            }
        } else {
            holder.ratingBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a row from mRecommendedDeals, whose Deal type has different getters. Ids come from
     * getDealId, the discount and original price are strings parsed directly, and flags use
     * is-style getters. mindex is the list index used for lookups and for the wishlist heart.
     * Without a discount the original price is made INVISIBLE rather than GONE, so it keeps its
     * space.
     */
    private void populateRecommendedDeals(Deal dealPojo, final CategoryHorizontalScrollViewHolder holder, int index, final int mindex) {
        final int position = mindex;
        final Deal mDealList = dealPojo;
        holder.img_pauseplay.setVisibility(View.GONE);
        holder.thumbNailVideo.setVisibility(View.GONE);
        holder.thumbNail.setVisibility(View.VISIBLE);
        holder.imageOverlayParent.setVisibility(View.VISIBLE);
        // Overlays use this list's images, and failures are ignored.
        try {
            ImageOverLays.processImageOverlays(mContext, mRecommendedDeals.get(position).getImages(), holder.imageOverlayParent, holder.imageLeft1,
                    holder.imageLeft2, holder.imageRight1, holder.imageRight2);
        } catch (Exception e) {

        } catch (OutOfMemoryError oomE) {

        }
        loadBitmap(holder.thumbNail, mRecommendedDeals.get(position).getImages());

        // currency type
        currencySymbol = Utils.getCurrencyType(dealPojo.getCurrency(mContext), mContext);
        // bought/remaining
        boughtTotalRemainingText = (dealPojo.getSoldText().equalsIgnoreCase("Bought")) ? dealPojo.getTotalBought().toString() : dealPojo.getTotalRemaining().toString();
        //regarding postage price and text
        if ((dealPojo.getDisplay().getDiscount() && (!dealPojo.getDisplay().getDiscount() || !dealPojo.getDisplay().getDiscountAmount())) || !dealPojo.getDisplay().isDeliverableDeal()) {
            // Same postage rule as for the other two lists.
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else if (dealPojo.getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
            holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
            holder.txtDealdetailPosttitle.setText("");
        } else if (dealPojo.getPostagePriceText() == null || dealPojo.getMinPostagePrice() == null ||
                !(Float.parseFloat(dealPojo.getMinPostagePrice().toString()) > 0)) {
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else {
            String postageSign = !TextUtils.isEmpty(dealPojo.getPostagePriceText()) ? dealPojo.getPostagePriceText() : "+";
            holder.txtDealdetailPostprice.setText(postageSign + " " + currencySymbol + dealPojo.getMinPostagePrice());
            holder.txtDealdetailPosttitle.setText(" P&P");
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
        }


        //adjust the text size
        if (mRecommendedDeals.get(position).getHeadline().length() > 50)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        else if (mRecommendedDeals.get(position).getHeadline().length() < 40 && mRecommendedDeals.get(position).getHeadline().length() > 30)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        else if (mRecommendedDeals.get(position).getHeadline().length() < 30)
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        else
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Headline size and bought-count text follow the same rules as for the other two lists.
        holder.title.setText(mRecommendedDeals.get(position).getHeadline());
        if (dealPojo.getNewDealMessageTag() != null && !TextUtils.isEmpty(dealPojo.getNewDealMessageTag())) {
            holder.dealsBrought.setText(dealPojo.getNewDealMessageTag());

        } else {
            if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                    && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                holder.dealsBrought.setText(boughtTotalRemainingText + " " + dealPojo.getSoldText());
            } else
                holder.dealsBrought.setText("");
        }
        holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(dealPojo.getOriginalPrice()))));
        // bought/remaining
        if (!dealPojo.isPriceIndicative() && mRecommendedDeals.get(position).getPrice().length() > 5 || (dealPojo.isPriceIndicative() && mRecommendedDeals.get(position).getPrice().length() > 4)) {
            // Example: a fixed price "1299.00" (7 characters) with the bought flag and a count of
            // "340" shows "340" plus the sold text in boughtRemaining.
            if (mRecommendedDeals.get(position).getDisplay().getBought()) {

                if (!TextUtils.isEmpty(boughtTotalRemainingText) && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                    holder.boughtRemaining.setVisibility(View.VISIBLE);
                    holder.dealsBrought.setVisibility(View.GONE);
                    holder.boughtRemaining.setText(boughtTotalRemainingText + " " + dealPojo.getSoldText());
                } else {
                    holder.boughtRemaining.setVisibility(View.GONE);
                    holder.dealsBrought.setVisibility(View.GONE);
                }

            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }

        } else {

            if (mRecommendedDeals.get(position).getDisplay().getBought()) {
                holder.dealsBrought.setVisibility(View.VISIBLE);
                holder.boughtRemaining.setVisibility(View.GONE);

            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);

            }

        }
        // Save up to
        if (mRecommendedDeals.get(position).isPriceIndicative()) {
            holder.saveLabel.setText("Save up to");
        } else {
            holder.saveLabel.setText("Save");
        }
        // save
        if (mRecommendedDeals.get(position).getDisplay().getDiscount()) {
            holder.saveLayout.setVisibility(View.VISIBLE);
            if (mRecommendedDeals.get(position).getDisplay().getDiscountAmount()) {
                if (!TextUtils.isEmpty(dealPojo.getDiscountIncludingAdminFee()))
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(dealPojo.getDiscountIncludingAdminFee()))));
                else
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(dealPojo.getDiscount()))));
            } else {
                if (!TextUtils.isEmpty(dealPojo.getDiscountPercentageIncludingAdminFee()))
                    holder.saveValue.setText(dealPojo.getDiscountPercentageIncludingAdminFee() + "%");
                else
                    holder.saveValue.setText(dealPojo.getDiscountPercentage() + "%");
            }
        } else {
            holder.saveLayout.setVisibility(View.GONE);
            if (mRecommendedDeals.get(position).getDisplay().getBought()) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.VISIBLE);
                if (dealPojo.getNewDealMessageTag() != null && !TextUtils.isEmpty(dealPojo.getNewDealMessageTag())) {
                    holder.dealsBrought.setText(dealPojo.getNewDealMessageTag());

                } else {
                    if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                            && !(boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                        holder.dealsBrought.setText(boughtTotalRemainingText + " " + dealPojo.getSoldText());
                    } else
                        holder.dealsBrought.setText("");
                }
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);

            }
        }
        // Decided before the original-price step here, unlike in the other lists. The was-price
        // block can still override it.
        if (mRecommendedDeals.get(position).getDisplay().isDynamicTravelDeal()) {
            holder.cmPerNightText.setVisibility(View.VISIBLE);
        } else {
            holder.cmPerNightText.setVisibility(View.GONE);
        }

        // Original Price
        if (dealPojo.getDisplay().getDiscount()) {
            holder.originalFrame.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE keeps the original price's space in the row, where the other lists use
            // GONE. The equal-price check below can still make it GONE.
            holder.originalFrame.setVisibility(View.INVISIBLE);
        }

        // Display price
        if (mRecommendedDeals.get(position).isPricePerPerson())
            holder.productDisplayPricePP.setVisibility(View.VISIBLE);
        else
            holder.productDisplayPricePP.setVisibility(View.GONE);


        // Example: an admin-fee price of "24.5" wins over a price of "30" and is rounded with
        // Utils.round.
        String priceValue;
        if (!TextUtils.isEmpty(dealPojo.getPriceIncludingAdminFee())) {
            priceValue = !TextUtils.isEmpty(dealPojo.getPriceIncludingAdminFee()) ? Utils.round(Float.parseFloat(dealPojo.getPriceIncludingAdminFee())) :
                    dealPojo.getPriceIncludingAdminFee();
        } else {
            priceValue = !TextUtils.isEmpty(dealPojo.getPrice()) ? Utils.round(Float.parseFloat(dealPojo.getPrice())) : dealPojo.getPrice();
        }
        holder.productDisplayPrice.setText(currencySymbol + priceValue);

        // The heart and row tap below use getDealId, and the heart gets the list index mindex.
        if (!dealPojo.getDisplay().getBought()) {
            holder.dealsBrought.setText("");
        }

        // ImageviewFooter
        updateWishlistedDeal(dealPojo.getDealId(), holder.img_wishlist, holder.text_wishlist, mindex);

        // Itemview
        holder.itemView.setOnClickListener(view -> redirectToDealDetail(mDealList.getDealId(), false));

        //newUI
        if (!Utils.isLocationIE(mContext)) {
            // Same location split as in the other populate methods.
            holder.dealPriceLabel.setVisibility(View.GONE);
            holder.splatFromNowLayout.setVisibility(View.GONE);
            holder.splatSaveLayout.setVisibility(View.VISIBLE);
            holder.saveLayout.setVisibility(View.GONE);

            if (dealPojo.getDisplay().getDiscount()) {
                if (dealPojo.getDisplay().getDiscountAmount()) {
                    if (!TextUtils.isEmpty(dealPojo.getDiscountIncludingAdminFee()) && Float.parseFloat(dealPojo.getDiscountIncludingAdminFee()) > 0)
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(dealPojo.getDiscountIncludingAdminFee()))));
                    else
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(dealPojo.getDiscount()))));
                } else {
                    if (!TextUtils.isEmpty(dealPojo.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(dealPojo.getDiscountPercentageIncludingAdminFee()) > 0)
                        holder.txtDiscount.setText(dealPojo.getDiscountPercentageIncludingAdminFee() + "%");
                    else
                        holder.txtDiscount.setText(dealPojo.getDiscountPercentage() + "%");
                }
            }
            if (dealPojo.isPriceIndicative()) {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.VISIBLE);
            } else {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.GONE);
            }
        } else {
            // Uses isShowPrice for the same show-price test as the other lists.
            if (!dealPojo.getDisplay().isShowPrice() && dealPojo.getDisplay().getDiscount() && !TextUtils.isEmpty(dealPojo.getDiscountPercentage()) && !
                    (dealPojo.getDiscountPercentage().equals("0"))) {
                holder.dealPriceLabel.setVisibility(View.GONE);
                holder.splatFromNowLayout.setVisibility(View.GONE);
                holder.splatSaveLayout.setVisibility(View.VISIBLE);
                holder.saveLayout.setVisibility(View.GONE);

                if (dealPojo.getDisplay().getDiscount()) {
                    if (dealPojo.getDisplay().getDiscountAmount()) {
                        if (!TextUtils.isEmpty(dealPojo.getDiscountIncludingAdminFee()) && Float.parseFloat(dealPojo.getDiscountIncludingAdminFee()) > 0)
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(dealPojo.getDiscountIncludingAdminFee()))));
                        else
                            holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(dealPojo.getDiscount()))));
                    } else {
                        if (!TextUtils.isEmpty(dealPojo.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(dealPojo.getDiscountPercentageIncludingAdminFee()) > 0)
                            holder.txtDiscount.setText(dealPojo.getDiscountPercentageIncludingAdminFee() + "%");
                        else
                            holder.txtDiscount.setText(dealPojo.getDiscountPercentage() + "%");
                    }
                }
                if (dealPojo.isPriceIndicative()) {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.VISIBLE);
                } else {
                    holder.txtSave.setVisibility(View.VISIBLE);
                    holder.txtUpto.setVisibility(View.GONE);
                }
            } else {
                holder.dealPriceLabel.setVisibility(View.VISIBLE);
                holder.splatFromNowLayout.setVisibility(View.VISIBLE);
                holder.splatSaveLayout.setVisibility(View.GONE);
                if (dealPojo.getDisplay().getDiscount()) {
                    holder.saveLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.saveLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dealPojo.getPrice()))
                    holder.dealPriceLabel.setText(dealPojo.getPriceText().toUpperCase());
            }
        }
        // The original price is a string here and goes straight to Float.valueOf; a value that is
        // not numeric throws and ends the bind.
        if (Utils.roundFloat(Float.valueOf(dealPojo.getOriginalPrice())) == Utils.roundFloat(Float.valueOf(dealPojo.getPrice()))) {
            holder.originalFrame.setVisibility(View.GONE);
            holder.saveLayout.setVisibility(View.GONE);
        }
        // Share visibility and link choice work as for the other lists.
        if (dealPojo.getShareUrl() != null) {
            holder.shareImg.setVisibility(View.VISIBLE);
        } else if (dealPojo.getUrlPath() != null) {
            holder.shareImg.setVisibility(View.VISIBLE);
        } else {
            holder.shareImg.setVisibility(View.GONE);
        }
        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dealPojo.getShareUrl() != null && mContext != null) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, dealPojo.getShareUrl(mContext));
                    mContext.startActivity(Intent.createChooser(share, "Share link:"));
                } else if (dealPojo.getUrlPath() != null && mContext != null) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, dealPojo.getUrlPath(mContext));
                    mContext.startActivity(Intent.createChooser(share, "Share link:"));
                }

            }
        });

        if (holder.splatSaveLayout.getVisibility() == View.VISIBLE) {
            holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (holder.txtUpto.getVisibility() == View.VISIBLE)
                holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        } else {
            holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        if (!Utils.isLocationIE(mContext)) {
            holder.txtWasPrice.setVisibility(View.VISIBLE);
            holder.imgWasPrice.setVisibility(View.VISIBLE);
            // The discount is a string here. Null, empty, or a value parsing to 0.0 (for example
            // "0.00") hides the price layout; a string that is not numeric throws.
            if (dealPojo.getDiscount() == null || TextUtils.isEmpty(dealPojo.getDiscount())
                    || Double.parseDouble(dealPojo.getDiscount()) == 0.0) {
                holder.linearPricelayout.setVisibility(View.INVISIBLE);
                holder.cmPerNightText.setVisibility(View.VISIBLE);
            } else {

                if (!TextUtils.isEmpty(dealPojo.getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(dealPojo.getDiscountPercentageIncludingAdminFee()) > 0)
                    holder.txtDiscount.setText(dealPojo.getDiscountPercentageIncludingAdminFee() + "%");
                else
                    holder.txtDiscount.setText(dealPojo.getDiscountPercentage() + "%");
                holder.linearPricelayout.setVisibility(View.VISIBLE);
                holder.cmPerNightText.setVisibility(View.GONE);
            }

        } else {
            holder.txtWasPrice.setVisibility(View.GONE);
            holder.imgWasPrice.setVisibility(View.GONE);
        }
        holder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(dealPojo.getOriginalPrice())));
        // Same rating rule as for the other lists. Example: 3 reviews averaging 3.5 qualify on the
        // deal's own rating, because both tests are inclusive.
        if (dealPojo.getReviewSummary() != null && dealPojo.getMerchantReviewRating() != null) {
            if (dealPojo.getReviewSummary().getTotal() < 3 && dealPojo.getMerchantReviewRating().getAverage() >= 3.5) {
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + dealPojo.getMerchantReviewRating().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(dealPojo.getMerchantReviewRating().getAverage()))));
            } else if (dealPojo.getReviewSummary().getTotal() < 3 && dealPojo.getMerchantReviewRating().getAverage() < 3.5) {
                holder.ratingBarLayout.setVisibility(View.GONE);
            } else if (dealPojo.getReviewSummary().getTotal() >= 3 && dealPojo.getReviewSummary().getAverage() < 3.5
                    && dealPojo.getMerchantReviewRating().getAverage() < 3.5) {
                holder.ratingBarLayout.setVisibility(View.GONE);
            } else if (dealPojo.getReviewSummary().getTotal() >= 3 && dealPojo.getReviewSummary().getAverage() < 3.5
                    && dealPojo.getMerchantReviewRating().getAverage() >= 3.5) {
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + dealPojo.getMerchantReviewRating().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(dealPojo.getMerchantReviewRating().getAverage()))));
            } else if (dealPojo.getReviewSummary().getTotal() >= 3 && dealPojo.getReviewSummary().getAverage() >= 3.5) {
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("(" + dealPojo.getReviewSummary().getTotal() + ")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(dealPojo.getReviewSummary().getAverage()))));
            }
        } else {
            holder.ratingBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first image URL into the view with Picasso, using the placeholder drawable both
     * while loading and on error. A null or empty list makes no request and leaves the view
     * unchanged.
     */
    private void loadBitmap(ImageView mThumbNail, List<Image> imgUrlList) {
        if (imgUrlList != null && imgUrlList.size() > 0) {
            Picasso.with(mContext).load(imgUrlList.get(0).getImageUrl()).placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background).into(mThumbNail);
        }
    }

    /**
     * Sets up one row's heart. Its visibility comes from the wishlist feature flag and its icon
     * from WishlistController's stored wishlist, and a click handler adds or removes the deal. The
     * deal id must parse as an int; otherwise the exception ends the row's bind.
     */
    private void updateWishlistedDeal(String dealId, ImageView imgView,
                                      final TextView textView, final int pos) {
        // The alert label starts hidden on every bind; only onComplete shows it, after an add.
        textView.setVisibility(View.GONE);
        if (FeatureFlags.isWishlistRequired()) {
            imgView.setVisibility(View.VISIBLE);
        } else {
            imgView.setVisibility(View.GONE);
        }
        final ImageView imgView_ = imgView;
        final String deal_id = dealId;
        // Filled heart when the id is in the stored wishlist, outline otherwise. The click handler
        // later reads this same icon to decide between add and remove.
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(deal_id))) {
            imgView_.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imgView_.setImageResource(R.drawable.heart_outline_icon);
        }
        imgView_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog first and remembers this heart and label so that onComplete can
                // repaint them when the task finishes.
                showProgressDialog();
                setClickView((ImageView) v, textView);
                // A static field on WishlistController, shared by every caller, set to the tapped
                // deal's id before the task starts.
                WishlistController.deal_id = deal_id;
                // Add or remove is decided by comparing the current drawable's constant state with
                // the outline icon's. A filled icon, or any other icon, leads to removal.
                if (imgView_.getDrawable().
                        getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    // An outline heart means the deal is not wishlisted yet, so this starts the
                    // create-or-update task and the fragment's zoom animation.
                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(deal_id);
                    ((DealsListFragment) mFragment).startZoomInAndZoomOutAnimation();
                } else {
                    // Removal uses action 100067, the code onComplete checks before resetting the
                    // heart.
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, deal_id);
                }
            }
        });
    }

    /**
     * Records the view pair used by onComplete, overwriting any pair left from an earlier tap.
     */
    public void setClickView(ImageView clickedView, TextView textview) {
        this.clickedView = clickedView;
        this.wishlistAlertText = textview;
    }

    /**
     * Does no work; wishlist results for this adapter are handled in onComplete.
     */
    @Override
    public void onSuccess(Object result, Object extra, int action) {

    }

    /**
     * Repaints the remembered heart according to the action code, asks the fragment to refresh its
     * category adapter, then clears clickedView and hides the dialog. Action codes other than
     * those checked still trigger the refresh and the dialog dismissal.
     */
    @Override
    public void onComplete(Object result, int action) {

        // 100067: deal removed from the wishlist
        if (action == 100067) {
            // Runs only when a tap is remembered; a completion with no remembered views just
            // refreshes.
            if (clickedView != null && wishlistAlertText != null) {
                clickedView.setImageResource(R.drawable.heart_outline_icon);
                wishlistAlertText.setVisibility(View.GONE);
            }
        }
        // 100069 / 100065: deal added to the wishlist
        if (action == 100069 || action == 100065) {
            if (clickedView != null && wishlistAlertText != null) {
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                // Kept in a local so the delayed hide still targets this label after the fields
                // are cleared or replaced by another tap.
                final TextView previousClickedText = wishlistAlertText;
                previousClickedText.setVisibility(View.VISIBLE);
                // new Handler() uses the calling thread's Looper, so this callback must arrive on
                // a thread that has one, such as the main thread.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        previousClickedText.setVisibility(View.GONE);
                    }
                };
                // Hides the label after 3000 ms, that is three seconds.
                handler.postDelayed(r, 3000);
            }
        }
        ((DealsListFragment) mFragment).notifyCategoryDealsAdapter();
        // Only clickedView is cleared here; wishlistAlertText keeps its value until the next tap
        // or a failure.
        clickedView = null;
        hideProgressDialog();

    }

    /**
     * Casts the result to VolleyError, so the controller must pass one. A 400 response is handled
     * as a completion, which repaints the heart for the given action and refreshes the fragment;
     * any other failure leaves the heart as it was. Both tapped-view fields are then cleared and
     * the dialog hidden.
     */
    @Override
    public void onFailure(Object result, int action) {
        VolleyError error = (VolleyError) result;
        if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
            onComplete(result, action);
        }
        clickedView = null;
        wishlistAlertText = null;
        hideProgressDialog();
        // Logged under the tag TileViewAdapter together with the action code.
        Log.e("TileViewAdapter", "onFailure: " + action);
    }

    /**
     * Example: with 2 recent, 3 recommended and 4 buy-again deals, positions 0 and 1 are recent, 2
     * to 4 are recommended and 5 to 8 are buy-again. With no recommended deals, any position past
     * the recent ones is buy-again, provided that list is non-empty.
     */
    @Override
    public int getItemViewType(int position) {
        /*
        order:
        Recent Deals
        Recommended Deals
        Buy Again Deals
         */
        // recent deals come first
        if (null != mRecentDeals && !mRecentDeals.isEmpty() && position < mRecentDeals.size()) {
            return VIEW_TYPE_RECENT_DEALS;
        }
        // if there are recommended deals associated with the category
        else if (null != mRecommendedDeals && !mRecommendedDeals.isEmpty() &&
                position >= (null != mRecentDeals ? mRecentDeals.size() : 0)) {
            // positions within the recommended range, the rest are buy again deals
            if (position < (null != mRecommendedDeals ? mRecommendedDeals.size() : 0) + (null != mRecentDeals ? mRecentDeals.size() : 0)) {
                return VIEW_TYPE_RECOMMENDED_DEALS;
            } else {
                return VIEW_TYPE_BUY_AGAIN;
            }
        } else if (null != mBuyAgainDeals && !mBuyAgainDeals.isEmpty()) {
            return VIEW_TYPE_BUY_AGAIN;
        } else {
            // Matches none of the view-type constants, so onBindViewHolder only applies the text
            // tint.
            return -1;
        }
    }

    /**
     * Adds up the sizes of the non-null lists. Buy-again rows are added only while
     * Utils.isUserloggedIn is true, so logged-out users see only recent and recommended rows.
     * Example: 2 + 3 + 4 gives 9 when logged in and 5 otherwise.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (mRecentDeals!=null)
            size = size + mRecentDeals.size();
        if (mRecommendedDeals!= null)
            size = size + mRecommendedDeals.size();
        if (mBuyAgainDeals != null && Utils.isUserloggedIn(mContext))
            size = size + mBuyAgainDeals.size();
        return size;
    }

    /**
     * Static, so it cannot see the adapter's fields. itemView in the constructor is
     * RecyclerView.ViewHolder's own field, set by super(view). Each child view is looked up once
     * here and reused on every bind.
     */
    static class CategoryHorizontalScrollViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbNail = null, imageLeft1 = null, imageLeft2 = null, imageRight1 = null, imageRight2 = null;
        public RelativeLayout thumbNailLayout;
        FrameLayout originalFrame;
        public TextView originalPrice, title;
        TextView productDisplayPrice, productDisplayPricePP, dealsBrought, boughtRemaining,
                saveLabel, saveValue;
        public LinearLayout saveLayout, imageOverlayParent;
        public ImageView img_wishlist, shareImg;
        TextView text_wishlist;
        public LinearLayout lytPostagePrice;
        public TextView txtDealdetailPostprice, txtDealdetailPosttitle;
        public TextView dealPriceLabel, txtDealdetailDealprice, txtSave, txtUpto, txtDiscount, cmPerNightText;
        public LinearLayout splatFromNowLayout, splatSaveLayout;
        public ImageView img_pauseplay;
        public PlayerView thumbNailVideo;
        RelativeLayout linearPricelayout;
        TextView txtWasPrice;
        ImageView imgWasPrice;
        LinearLayout ratingBarLayout;
        RatingBar ratingBar;
        TextView ratingBarCount;

        public CategoryHorizontalScrollViewHolder(View view) {
            // Must run first, because it sets itemView, which every lookup below reads.
            super(view);
            thumbNail = (ImageView) itemView.findViewById(R.id.image_todaysdeal_mainimage);
            thumbNailVideo = (PlayerView) itemView.findViewById(R.id.video_todaysdeal_mainimage);
            img_pauseplay = (ImageView) itemView.findViewById(R.id.img_pauseplay);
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
            img_wishlist = (ImageView) itemView.findViewById(R.id.img_wishlist);
            text_wishlist = (TextView) itemView.findViewById(R.id.text_wishlist);
            lytPostagePrice = (LinearLayout) itemView.findViewById(R.id.lyt_postage_price);
            txtDealdetailPostprice = (TextView) itemView.findViewById(R.id.txt_dealdetail_postprice);
            txtDealdetailPosttitle = (TextView) itemView.findViewById(R.id.txt_dealdetail_posttitle);
            dealPriceLabel = (TextView) itemView.findViewById(R.id.deal_price_label);
            txtDealdetailDealprice = (TextView) itemView.findViewById(R.id.txt_dealdetail_dealprice);
            txtSave = (TextView) itemView.findViewById(R.id.txt_save);
            txtUpto = (TextView) itemView.findViewById(R.id.txt_upto);
            txtDiscount = (TextView) itemView.findViewById(R.id.txt_discount);
            splatFromNowLayout = (LinearLayout) itemView.findViewById(R.id.splat_from_now_layout);
            splatSaveLayout = (LinearLayout) itemView.findViewById(R.id.splat_save_layout);
            shareImg = (ImageView) itemView.findViewById(R.id.img_share);
            cmPerNightText = (TextView) itemView.findViewById(R.id.cm_per_night_text);
            linearPricelayout = (RelativeLayout) itemView.findViewById(R.id.linear_pricelayout);
            txtWasPrice = (TextView) itemView.findViewById(R.id.txt_wasprice);
            imgWasPrice = (ImageView) itemView.findViewById(R.id.img_wasprice);
            ratingBarLayout = (LinearLayout) itemView.findViewById(R.id.ratingBarLayout);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            ratingBarCount = (TextView) itemView.findViewById(R.id.ratingBarCount);

        }
    }

    /**
     * Only dismisses the dialog; the remembered heart and label stay set.
     */
    @Override
    public void onFailure(VolleyError error, int action) {
        hideProgressDialog();
    }

    /**
     * Shows a new dialog only when none is showing and keeps the returned instance, so
     * hideProgressDialog dismisses the one on screen. Repeat taps do not stack dialogs.
     */
    private void showProgressDialog() {

        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }

    /**
     * Does nothing when the dialog is not showing, so onComplete and onFailure may both call it
     * for the same task.
     */
    private void hideProgressDialog() {

        if (customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * Stores the adapter's deal field as the selected deal in DataStore. For buy-again taps it
     * logs the same event name to OmnitureTrackingManager and FirebaseAnalytics. It then asks the
     * hosting WowcherActivity to open the deal by id, passing the source label "Recommended For
     * you deals" for every list. Any Exception or Error, including a failed cast, is swallowed, so
     * a failure leaves the user on the list.
     */
    private void redirectToDealDetail(String dealId, boolean isBuyAgainDeal) {

        try {
            DataStore.getInstance().setSelectedDeal(deal);
            if (isBuyAgainDeal) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_buy_again_click_carousel", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("RE_buy_again_click_carousel", null);
            }
            ((WowcherActivity) mContext).redirectToDealDetail(dealId, false, null, "", "Recommended For you deals");
        } catch (Exception ex) {

        } catch (Error errE) {

        }
    }
}
