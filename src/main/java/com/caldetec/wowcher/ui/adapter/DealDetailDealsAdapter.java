/*
 * Binds a RecyclerView list for a deal detail screen. Position 0 is a header with a collapsible
 * sub-category list, the deals follow one per row, and a final footer row holds a loading spinner.
 * setDealList supplies the deals and navigation entries and posts a refresh. onBindViewHolder then
 * maps each adapter position to a deal index one lower and fills in prices, discounts, VIP
 * styling, postage, ratings, wishlist and share controls. Rows with a video share one ExoPlayer
 * through ExoPlayerController, and prevPosition, prevPlayerView and clickedPosition carry play
 * state between binds and taps.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.dealdetail.dealdetailview.NewDealDetailFragment;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DealDetailDealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Deals backing the rows. The list stays null until setDealList runs, and while it is null
     * getItemCount reports 0, so nothing binds against it.
     */
    private List<Deal> mDeals = null;

    boolean one = true;
    Deal deal = null;
    View itemView;
    private CustomProgressDialog customProgressDialog;

    /**
     * Deal index, not adapter position, of the row whose play/pause icon was last tapped, or -1
     * when no tap is pending. setUpVideo uses it to force playback on that row's next bind, and
     * resets it once that row has been set up.
     */
    private int clickedPosition = -1;
    private int wishlistClickedPositions = -1;

    /**
     * Sub-category entries for the header. setDealList assigns it only when the new list is
     * non-empty; the header title and the inner list both read it.
     */
    private List<CategoryNavigation> categoryNavigationList = null;

    /**
     * Created once, by the first header expansion, and reused for every later expansion.
     */
    private DealDetailSubCategoriesAdapter subCategoriesAdapter;

    /**
     * View types returned by getItemViewType. onCreateViewHolder treats every type that is neither
     * header nor item as the progress footer.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 2;
    private final int VIEW_HEADER = 0;
    /**
     * Starts true; enableFooter changes it, and the footer bind reads it.
     */
    private boolean isFooterEnabled = true;

    private Activity mContext;
    private NewDealDetailFragment mFragment;
    /**
     * Obtained lazily from ExoPlayerController in setUpVideo. It is reassigned from every
     * stopPlayer call, because stopPlayer returns the player to use next.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * PlayerView of the row that last received the player. stopPlayer is called on it before a
     * different row's video starts, and the pause handler sets it to null once its video is
     * stopped.
     */
    PlayerView prevPlayerView;
    /**
     * Deal index of the last row that setUpVideo recorded, or -1 when none. The video setup
     * compares new binds against it.
     */
    public int prevPosition;
    private String subCategoryUrl;
    /**
     * Colour resource id from Utils.fetchSplatTextColor. Each non-VIP bind resolves it with
     * ContextCompat.getColor.
     */
    private int textColor;

    //Wishlisting properties
    private WishlistListener wishlistListener;
    /**
     * Scratch values overwritten at the start of each deal-row bind and read only during that
     * bind.
     */
    private String currencySymbol, boughtTotalRemainingText;

    /**
     * Resets the shared ExoPlayer through ExoPlayerController before any row binds, and starts
     * with no recorded video row and no pending tap. Assigning the fragment to wishlistListener
     * requires NewDealDetailFragment to implement WishlistListener; the wishlist tasks report back
     * to it.
     */
    public DealDetailDealsAdapter(Activity context, NewDealDetailFragment mFragment) {
        this.mContext = context;
        this.mFragment = mFragment;
        ExoPlayerController.resetExoPlayer(context);
        prevPosition = -1;
        clickedPosition = -1;
        wishlistListener = mFragment;
        textColor = Utils.fetchSplatTextColor();
    }

    /**
     * Builds the sub-category list the first time the header expands and keeps that adapter, so
     * later expansions only toggle visibility. With no navigation list set, it hides the inner
     * list, the drop-down title bar and the whole sub-category block instead.
     */
    private void initializeSubcategories(HeaderViewHolder headerViewHolder) {
        // Todays deal sub categories
        if (categoryNavigationList != null) {
            if (subCategoriesAdapter == null) {
                subCategoriesAdapter = new DealDetailSubCategoriesAdapter(mContext, categoryNavigationList);
                LinearLayoutManager sLayoutManager = new LinearLayoutManager(mContext);
                headerViewHolder.dealDetailSubCatRecyclerview.setLayoutManager(sLayoutManager);
                headerViewHolder.dealDetailSubCatRecyclerview.setAdapter(subCategoriesAdapter);
                headerViewHolder.dealDetailSubCatRecyclerview.setHasFixedSize(true);
                // Nested scrolling is turned off so the inner list moves with the outer deal list
                // rather than scrolling on its own.
                headerViewHolder.dealDetailSubCatRecyclerview.setNestedScrollingEnabled(false);
            }

        } else {
            headerViewHolder.dealDetailSubCatRecyclerview.setVisibility(View.GONE);
            headerViewHolder.dealDetailDropDownTitleLayout.setVisibility(View.GONE);
            headerViewHolder.dealDetailSubCatLay.setVisibility(View.GONE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Inflates one of three layouts by view type. Any type other than header or item gets the
        // progress layout, and in this adapter that is only the footer type.
        if (viewType == VIEW_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_detail_list_header, parent, false);
            vh = new HeaderViewHolder(v);
        } else if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.todays_deal_list_row, parent, false);
            vh = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Position 0 is the header, so the deal index is the adapter position minus one. For
            // example, adapter position 3 binds mDeals.get(2). The row-tap listener below captures
            // this index at bind time.
            final int i = position - 1;
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The wishlist heart is refreshed first, independently of the price layout that
            // follows.
            updateWishlistedDeal(mDeals.get(i).getDealId(), viewHolder.imageWishlist, viewHolder.wishlistAlertText, i);

            // A deal with a non-empty video url shows the player and the play/pause icon and hides
            // the image overlays. The icon's tag stores the deal index, which the tap handler set
            // up in setUpVideo reads back.
            if (mDeals.get(i).getVideo() != null && !TextUtils.isEmpty(mDeals.get(i).getVideo().getVideoUrl())) {
                viewHolder.thumbNailVideo.setVisibility(View.VISIBLE);
                viewHolder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
                viewHolder.img_pauseplay.setTag(i);
                viewHolder.img_pauseplay.setVisibility(View.VISIBLE);
                viewHolder.imageOverlayParent.setVisibility(View.GONE);

                // If the list has shrunk below the recorded video row, that row is forgotten, so
                // mDeals.get(prevPosition) inside setUpVideo stays in range.
                if (prevPosition >= mDeals.size()) {
                    prevPosition = -1;
                }
                // Must run before the icon is chosen, because setUpVideo may change the video's
                // playing flag.
                setUpVideo(mContext, viewHolder.thumbNailVideo, viewHolder.img_pauseplay, i);
                // The icon mirrors the playing flag left by setUpVideo: pause while playing, play
                // otherwise.
                if (!mDeals.get(i).getVideo().isPlaying()) {
                    viewHolder.img_pauseplay.setImageResource(R.drawable.play_list);
                } else {
                    viewHolder.img_pauseplay.setImageResource(R.drawable.pause_list);
                }
            } else {
                viewHolder.img_pauseplay.setVisibility(View.GONE);
                viewHolder.thumbNailVideo.setVisibility(View.GONE);

                viewHolder.thumbNail.setVisibility(View.VISIBLE);
                viewHolder.imageOverlayParent.setVisibility(View.VISIBLE);

                // Overlay failures, including running out of memory, are caught so that one bad
                // image set does not stop the rest of the row from binding.
                try {
                    ImageOverLays.processImageOverlays(mContext, mDeals.get(i).getImages(),
                            viewHolder.imageOverlayParent,
                            viewHolder.imageLeft1,
                            viewHolder.imageLeft2,
                            viewHolder.imageRight1,
                            viewHolder.imageRight2);
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                }
            }

            //Picasso matching with deal image
            loadBitmap(i, viewHolder.thumbNail);
            // Resolved per deal, since each deal carries its own currency.
            currencySymbol = Utils.getCurrencyType(mDeals.get(i).getCurrency(mContext), mContext);
            // The sold text decides which count is shown. For example, sold text "Bought" (any
            // case) with a total bought of "120" gives "120", later displayed as "120 Bought"; any
            // other sold text uses the remaining count. getSoldText must not be null here.
            boughtTotalRemainingText = mDeals.get(i).getSoldText().equalsIgnoreCase("Bought") ? mDeals.get(i).getTotalBought() : mDeals.get(i).getTotalRemaining();

            //Post Deal
            if (mDeals.get(i).getDisplay().getDiscount() && (!mDeals.get(i).getDisplay().getDiscount() || !mDeals.get(i).getDisplay().getDiscountAmount())
                    || !mDeals.get(i).getDisplay().isDeliverableDeal()) {
                // Reached when the deal is not deliverable, or when it shows its discount as a
                // percentage rather than an amount.
                viewHolder.lytPostagePrice.setVisibility(View.GONE);
            } else {
                // "+" is the default prefix, used when the deal's own postage text is empty. For
                // example, an empty prefix, symbol "£" and a minimum postage of 2.99 give "+
                // £2.99", followed by " P&P".
                String postText = "+";
                // Free click-and-collect text takes precedence over postage pricing when the
                // feature flag is on. It also clears the " P&P" title a recycled row may still
                // show.
                if (mDeals.get(i).getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
                    viewHolder.lytPostagePrice.setVisibility(View.VISIBLE);
                    viewHolder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
                    viewHolder.txtDealdetailPosttitle.setText("");
                } else if ((mDeals.get(i).getPostagePriceText() != null) && (mDeals.get(i).getMinPostagePrice() != null && mDeals.get(i).getMinPostagePrice() > 0f)) {
                    if (!TextUtils.isEmpty(mDeals.get(i).getPostagePriceText())) {
                        postText = mDeals.get(i).getPostagePriceText();
                    }
                    viewHolder.txtDealdetailPostprice.setText(postText + " " + currencySymbol + mDeals.get(i).getMinPostagePrice());
                    viewHolder.txtDealdetailPosttitle.setText(" P&P");
                    viewHolder.lytPostagePrice.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lytPostagePrice.setVisibility(View.GONE);
                }
            }
            // Text size steps down with headline length. Over 50 characters gives 14sp; 31 to 39
            // gives 16sp; every other length, including exactly 30 and 40 to 50, gives 18sp.
            if (mDeals.get(i).getHeadline().length() > 50) {
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (mDeals.get(i).getHeadline().length() < 40 && mDeals.get(i).getHeadline().length() > 30) {
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (mDeals.get(i).getHeadline().length() < 30) {
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            // The VIP headline replaces the headline only when the VIP hub config is on, the
            // stored VIP preference is true, the deal allows a VIP discount and a VIP headline
            // exists.
            if (Utils.configVipHub &&
                    Prefs.getPreferences(mContext, "isVipUserPrefs", false) &&
                    mDeals.get(i).getDisplay().isVipDiscountAllowed() && mDeals.get(i).getVipHeadline() != null) {
                viewHolder.title.setText(mDeals.get(i).getVipHeadline());
            } else {
                viewHolder.title.setText(mDeals.get(i).getHeadline());
            }


            // A non-empty new-deal tag takes precedence over the bought or remaining count. The
            // count is used only when it is non-empty and not "0".
            if (mDeals.get(i).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(i).getNewDealMessageTag())) {
                viewHolder.dealsBrought.setText(mDeals.get(i).getNewDealMessageTag());
            } else {
                if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
                    viewHolder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(i).getSoldText());
                }
            }

            // Both prices go through Float.valueOf, so getOriginalPrice and getPrice must be
            // numeric strings, or the bind throws NumberFormatException. The VIP frame's text is
            // the regular price.
            viewHolder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getOriginalPrice())));
            viewHolder.originalPriceVip.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getPrice())));

            // A price string counts as long when it exceeds 5 characters, or 4 when the price is
            // indicative. For example, "129.99" is long either way, while "49.99" is long only if
            // indicative. Long prices move the count into boughtRemaining and hide dealsBrought;
            // short ones use dealsBrought. The discount block below can override this.
            if (!mDeals.get(i).isPriceIndicative() && mDeals.get(i).getPrice().length() > 5
                    || (mDeals.get(i).isPriceIndicative() && mDeals.get(i).getPrice().length() > 4)) {
                if (mDeals.get(i).getDisplay().getBought() && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
                    viewHolder.boughtRemaining.setVisibility(View.VISIBLE);
                    viewHolder.dealsBrought.setVisibility(View.GONE);
                    viewHolder.boughtRemaining.setText(boughtTotalRemainingText + " " + mDeals.get(i).getSoldText());
                } else {
                    viewHolder.boughtRemaining.setVisibility(View.GONE);
                    viewHolder.dealsBrought.setVisibility(View.GONE);
                }
            } else {
                // Short price with the count enabled: dealsBrought keeps the text chosen above.
                if (mDeals.get(i).getDisplay().getBought()) {

                    viewHolder.dealsBrought.setVisibility(View.VISIBLE);
                    viewHolder.boughtRemaining.setVisibility(View.GONE);

                } else {
                    viewHolder.boughtRemaining.setVisibility(View.GONE);
                    viewHolder.dealsBrought.setVisibility(View.GONE);
                }
            }

            // "Up to" wording marks indicative prices, whose actual saving may vary.
            if (mDeals.get(i).isPriceIndicative()) {
                viewHolder.saveLabel.setText("Save up to");
            } else {
                viewHolder.saveLabel.setText("Save");
            }

            // For amount discounts, the admin-fee-inclusive amount is used when present, otherwise
            // the plain discount, each prefixed with the currency. Percentage discounts take the
            // matching percentage with '%' appended. The saveLayout visibility set here can still
            // be overridden by the location block and the equal-price check below.
            if (mDeals.get(i).getDisplay().getDiscount()) {
                viewHolder.saveLayout.setVisibility(View.VISIBLE);
                if (mDeals.get(i).getDisplay().getDiscountAmount()) {
                    if (!TextUtils.isEmpty(mDeals.get(i).getDiscountIncludingAdminFee())) {
                        viewHolder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getDiscountIncludingAdminFee())));
                    } else {
                        viewHolder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getDiscount())));
                    }
                } else if (!TextUtils.isEmpty(mDeals.get(i).getDiscountPercentageIncludingAdminFee())) {
                    viewHolder.saveValue.setText(mDeals.get(i).getDiscountPercentageIncludingAdminFee() + '%');
                } else {
                    viewHolder.saveValue.setText(mDeals.get(i).getDiscountPercentage() + '%');
                }
            } else {
                // With no discount shown, the count line falls back in order to the new-deal tag,
                // then the count with its sold text, then blank.
                viewHolder.saveLayout.setVisibility(View.GONE);
                if (mDeals.get(i).getDisplay().getBought()) {
                    viewHolder.boughtRemaining.setVisibility(View.GONE);
                    viewHolder.dealsBrought.setVisibility(View.VISIBLE);
                    if (mDeals.get(i).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(i).getNewDealMessageTag())) {
                        viewHolder.dealsBrought.setText(mDeals.get(i).getNewDealMessageTag());
                    } else {
                        if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
                            viewHolder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(i).getSoldText());
                        } else {
                            viewHolder.dealsBrought.setText("");
                        }
                    }

                } else {
                    viewHolder.boughtRemaining.setVisibility(View.GONE);
                    viewHolder.dealsBrought.setVisibility(View.GONE);
                }
            }

            // The original-price frame follows the discount flag here, but is hidden again below
            // when the original and current prices round to the same value.
            if (mDeals.get(i).getDisplay().getDiscount()) {
                viewHolder.originalFrame.setVisibility(View.VISIBLE);
            } else {
                viewHolder.originalFrame.setVisibility(View.GONE);
            }

            // VIP users on VIP-eligible deals get the VIP price frame in place of the per-night
            // note. Other users see the note only on dynamic travel deals. The non-IE block
            // further down sets the note again.
            if (Utils.configVipHub &&
                    Prefs.getPreferences(mContext, "isVipUserPrefs", false) &&
                    mDeals.get(i).getDisplay().isVipDiscountAllowed()) {
                viewHolder.originalFrameVip.setVisibility(View.VISIBLE);
                viewHolder.cmPerNightText.setVisibility(View.GONE);
            } else {
                viewHolder.originalFrameVip.setVisibility(View.GONE);
                if (mDeals.get(i).getDisplay().isDynamicTravelDeal()) {
                    viewHolder.cmPerNightText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.cmPerNightText.setVisibility(View.GONE);
                }
            }

            // Price precedence: the VIP price for an eligible VIP user, then the
            // admin-fee-inclusive price if non-empty, then the plain price. Each is rounded and
            // prefixed with the currency symbol.
            final String priceTxt;
            if (Utils.configVipHub &&
                    Prefs.getPreferences(mContext, "isVipUserPrefs", false) &&
                    mDeals.get(i).getDisplay().isVipDiscountAllowed() && mDeals.get(i).getVipPrice() != null) {
                priceTxt = currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getVipPrice()));
            } else if (!TextUtils.isEmpty(mDeals.get(i).getPriceIncludingAdminFee())) {
                priceTxt = currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getPriceIncludingAdminFee()));
            } else {
                priceTxt = currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getPrice()));
            }

            // The per-person marker appears beside the price only for per-person pricing.
            if (mDeals.get(i).isPricePerPerson()) {
                viewHolder.productDisplayPricePP.setVisibility(View.VISIBLE);
            } else {
                viewHolder.productDisplayPricePP.setVisibility(View.GONE);
            }
            viewHolder.productDisplayPrice.setText(priceTxt);

            // Clears any count text set above when the deal does not display its bought count, so
            // a reused row shows none.
            if (!mDeals.get(i).getDisplay().getBought()) {
                viewHolder.dealsBrought.setText("");
            }

            // Three badge layouts. When Utils.isLocationIE is false, the save splat with the
            // discount replaces the price label. Otherwise, an eligible VIP user with a VIP price
            // sees the price label. For everyone else, the splat appears only when price display
            // is off and the discount percentage is non-empty and not "0"; in every other case the
            // price label appears.
            if (!Utils.isLocationIE(mContext)) {
                viewHolder.dealPriceLabel.setVisibility(View.GONE);
                viewHolder.splatFromNowLayout.setVisibility(View.GONE);
                viewHolder.splatSaveLayout.setVisibility(View.VISIBLE);
                viewHolder.saveLayout.setVisibility(View.GONE);
                // Same amount-or-percentage rule as the save value above, written to the splat's
                // discount text.
                if (mDeals.get(i).getDisplay().getDiscount()) {
                    if (mDeals.get(i).getDisplay().getDiscountAmount()) {
                        if (!TextUtils.isEmpty(mDeals.get(i).getDiscountIncludingAdminFee())) {
                            viewHolder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(i).getDiscountIncludingAdminFee()))));
                        } else {
                            viewHolder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(i).getDiscount()))));
                        }
                    } else {
                        if (!TextUtils.isEmpty(mDeals.get(i).getDiscountPercentageIncludingAdminFee())) {
                            viewHolder.txtDiscount.setText(mDeals.get(i).getDiscountPercentageIncludingAdminFee() + '%');
                        } else {
                            viewHolder.txtDiscount.setText(mDeals.get(i).getDiscountPercentage() + '%');
                        }
                    }
                }
                // "Save" is always visible in the splat; "up to" is added only for indicative
                // prices.
                if (mDeals.get(i).isPriceIndicative()) {
                    viewHolder.txtSave.setVisibility(View.VISIBLE);
                    viewHolder.txtUpto.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtSave.setVisibility(View.VISIBLE);
                    viewHolder.txtUpto.setVisibility(View.GONE);
                }
            } else if (Utils.configVipHub &&
                    Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(i).getDisplay().isVipDiscountAllowed() && mDeals.get(i).getVipPrice() != null) {
                viewHolder.dealPriceLabel.setVisibility(View.VISIBLE);
                viewHolder.splatFromNowLayout.setVisibility(View.VISIBLE);
                viewHolder.splatSaveLayout.setVisibility(View.GONE);
                if (mDeals.get(i).getDisplay().getDiscount()) {
                    viewHolder.saveLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.saveLayout.setVisibility(View.GONE);
                }

                // The label comes from getPriceText upper-cased. It is set only when getPrice is
                // non-empty, so getPriceText must be non-null whenever a price exists.
                if (!TextUtils.isEmpty(mDeals.get(i).getPrice())) {
                    viewHolder.dealPriceLabel.setText(mDeals.get(i).getPriceText().toUpperCase());
                }
            } else {
                if (!mDeals.get(i).getDisplay().isShowPrice() && mDeals.get(i).getDisplay().getDiscount() && !TextUtils.isEmpty(mDeals.get(i).getDiscountPercentage()) && !mDeals.get(i).getDiscountPercentage().equals("0")) {
                    viewHolder.dealPriceLabel.setVisibility(View.GONE);
                    viewHolder.splatFromNowLayout.setVisibility(View.GONE);
                    viewHolder.splatSaveLayout.setVisibility(View.VISIBLE);
                    viewHolder.saveLayout.setVisibility(View.GONE);
                    if (mDeals.get(i).getDisplay().getDiscount()) {
                        if (mDeals.get(i).getDisplay().getDiscountAmount()) {
                            if (!TextUtils.isEmpty(mDeals.get(i).getDiscountIncludingAdminFee())) {
                                viewHolder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(i).getDiscountIncludingAdminFee()))));
                            } else {
                                viewHolder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(i).getDiscount()))));
                            }
                        } else {
                            if (!TextUtils.isEmpty(mDeals.get(i).getDiscountPercentageIncludingAdminFee())) {
                                viewHolder.txtDiscount.setText(mDeals.get(i).getDiscountPercentageIncludingAdminFee() + '%');
                            } else {
                                viewHolder.txtDiscount.setText(mDeals.get(i).getDiscountPercentage() + '%');
                            }
                        }
                    }
                    if (mDeals.get(i).isPriceIndicative()) {
                        viewHolder.txtSave.setVisibility(View.VISIBLE);
                        viewHolder.txtUpto.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtSave.setVisibility(View.VISIBLE);
                        viewHolder.txtUpto.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.dealPriceLabel.setVisibility(View.VISIBLE);
                    viewHolder.splatFromNowLayout.setVisibility(View.VISIBLE);
                    viewHolder.splatSaveLayout.setVisibility(View.GONE);
                    if (mDeals.get(i).getDisplay().getDiscount()) {
                        viewHolder.saveLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.saveLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mDeals.get(i).getPrice())) {
                        viewHolder.dealPriceLabel.setText(mDeals.get(i).getPriceText().toUpperCase());
                    }
                }
            }

            // When the original price and the price round to the same value there is no saving to
            // show, so the original-price frame and the save block are hidden, whatever the
            // branches above chose.
            if (Utils.roundFloat(Float.valueOf(mDeals.get(i).getOriginalPrice())) == Utils.roundFloat(Float.valueOf(mDeals.get(i).getPrice()))) {
                viewHolder.originalFrame.setVisibility(View.GONE);
                viewHolder.saveLayout.setVisibility(View.GONE);
            }

            // The VIP frame stays only when the VIP price differs from the regular price after
            // rounding. Any user or deal that fails the VIP checks loses the frame here, even if
            // it was shown earlier.
            if (Utils.configVipHub &&
                    Prefs.getPreferences(mContext, "isVipUserPrefs", false) &&
                    mDeals.get(i).getDisplay().isVipDiscountAllowed() && mDeals.get(i).getVipHeadline() != null && mDeals.get(i).getVipPrice() != null) {
                if (Utils.roundFloat(Float.valueOf(mDeals.get(i).getPrice())) == Utils.roundFloat(Float.valueOf(mDeals.get(i).getVipPrice()))) {
                    viewHolder.originalFrameVip.setVisibility(View.GONE);
                    viewHolder.saveLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.originalFrameVip.setVisibility(View.GONE);
            }

            // Both branches set every colour and splat, so a recycled row never keeps the other
            // style. VIP users on VIP-discount or VIP-exclusive deals get the silver splat with
            // black text; everyone else gets the pink splat with the textColor colour.
            if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) &&
                    (mDeals.get(i).getDisplay().isVipDiscountAllowed() || mDeals.get(i).getDisplay().isVipExclusive())) {
                viewHolder.halfSplatSilver.setVisibility(View.VISIBLE);
                viewHolder.halfSplatPink.setVisibility(View.GONE);
                viewHolder.txtSave.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.txtUpto.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.txtDiscount.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.originalPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.originalPriceVip.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                viewHolder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
            } else {
                viewHolder.halfSplatSilver.setVisibility(View.GONE);
                viewHolder.halfSplatPink.setVisibility(View.VISIBLE);
                viewHolder.txtSave.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.txtUpto.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.txtDiscount.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.originalPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.originalPriceVip.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(mContext, textColor));
                viewHolder.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(mContext, textColor));
                viewHolder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, textColor));
                viewHolder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, textColor));
            }
            // The exclusive badge needs the same VIP user checks plus the deal's VIP-exclusive
            // flag.
            if (Utils.configVipHub &&
                    Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(i).getDisplay().isVipExclusive()) {
                viewHolder.dealExlusiveBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dealExlusiveBadge.setVisibility(View.GONE);
            }
            // A row tap opens the deal at the index captured when this row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redirectToDealDetail(mDeals.get(i).getDealId());
                }
            });
            // The share icon appears when the deal has either a share url or a url path.
            if(mDeals.get(i).getShareUrl() !=null){
                viewHolder.shareImg.setVisibility(View.VISIBLE);
            }else if (mDeals.get(i).getUrlPath() !=null){
                viewHolder.shareImg.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.shareImg.setVisibility(View.GONE);

            }
            viewHolder.shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adapter position 0 is the header, deals start at 1
                    int dealPosition = viewHolder.getBindingAdapterPosition() - 1;

                    // The share url takes precedence over the url path; each is resolved with the
                    // context and sent as plain text through the system chooser titled "Share
                    // link:".
                    if(mDeals.get(dealPosition).getShareUrl() !=null && mContext!=null) {
                        Intent puntConnectionIntent = new Intent(Intent.ACTION_SEND);
                        puntConnectionIntent.setType("text/plain");
                        puntConnectionIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(dealPosition).getShareUrl(mContext));
                        mContext.startActivity(Intent.createChooser(puntConnectionIntent, "Share link:"));
                    } else if(mDeals.get(dealPosition).getUrlPath() !=null && mContext!=null) {
                        Intent puntConnectionIntent = new Intent(Intent.ACTION_SEND);
                        puntConnectionIntent.setType("text/plain");
                        puntConnectionIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(dealPosition).getUrlPath(mContext));
                        mContext.startActivity(Intent.createChooser(puntConnectionIntent, "Share link:"));
                    }
                }
            });

            // Sizes are set on every bind, since a reused row may carry sizes from another deal.
            // The "up to" size applies only when the splat shows it; the price label and price
            // sizes apply only when the splat is hidden.
            viewHolder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewHolder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (viewHolder.splatSaveLayout.getVisibility() == View.VISIBLE) {
                if (viewHolder.splatSaveLayout.getVisibility() == View.VISIBLE && viewHolder.txtUpto.getVisibility() == View.VISIBLE) {
                    viewHolder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }
            } else {
                viewHolder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                viewHolder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

            // When Utils.isLocationIE is false, the was-price is shown and the splat discount is
            // set again. VIP users see the VIP discount percentage if the VIP discount parses to
            // non-zero; others see the admin-fee or plain percentage if the plain discount does. A
            // zero or empty discount makes the price layout INVISIBLE, which keeps its space, and
            // shows the per-night note instead.
            if (!Utils.isLocationIE(mContext)) {
                viewHolder.txtWasPrice.setVisibility(View.VISIBLE);
                viewHolder.imgWasPrice.setVisibility(View.VISIBLE);
                if (Utils.configVipHub &&
                        Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {

                    // Double.parseDouble throws on a non-numeric discount string. For example,
                    // "0.00" parses to 0, which counts as no discount.
                    if (mDeals.get(i).getVipDiscount() != null && !TextUtils.isEmpty(mDeals.get(i).getVipDiscount()) && Double.parseDouble(mDeals.get(i).getVipDiscount()) != 0) {
                        viewHolder.txtDiscount.setText(mDeals.get(i).getVipDiscountPercentage() + "%");
                        viewHolder.linearPricelayout.setVisibility(View.VISIBLE);
                        viewHolder.cmPerNightText.setVisibility(View.GONE);
                    } else {
                        viewHolder.linearPricelayout.setVisibility(View.INVISIBLE);
                        viewHolder.cmPerNightText.setVisibility(View.VISIBLE);
                    }
                } else {

                    if (mDeals.get(i).getDiscount() != null && !TextUtils.isEmpty(mDeals.get(i).getDiscount()) && Double.parseDouble(mDeals.get(i).getDiscount()) != 0) {

                        if (!TextUtils.isEmpty(mDeals.get(i).getDiscountPercentageIncludingAdminFee())) {
                            viewHolder.txtDiscount.setText(mDeals.get(i).getDiscountPercentageIncludingAdminFee() + '%');
                        } else {
                            viewHolder.txtDiscount.setText(mDeals.get(i).getDiscountPercentage() + '%');
                        }

                        viewHolder.linearPricelayout.setVisibility(View.VISIBLE);
                        viewHolder.cmPerNightText.setVisibility(View.GONE);
                    } else {
                        viewHolder.linearPricelayout.setVisibility(View.INVISIBLE);
                        viewHolder.cmPerNightText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                viewHolder.txtWasPrice.setVisibility(View.GONE);
                viewHolder.imgWasPrice.setVisibility(View.GONE);
            }
            // The was-price text comes from the original price and is set even when hidden.
            viewHolder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(i).getOriginalPrice())));


            // With fewer than 3 deal reviews, the merchant rating is shown only when it averages
            // at least 3.5. With 3 or more, the deal's own rating is shown when it averages at
            // least 3.5, otherwise the merchant rating is shown when it is at least 3.5. For example,
            // 2 deal reviews and a merchant average of 4.2 from 10 ratings shows "(10)" with the
            // merchant stars.
            if (mDeals.get(i).getReviewSummary() != null &&
                    mDeals.get(i).getMerchantReviewRating() != null) {
                if (mDeals.get(i).getReviewSummary().getTotal() < 3 &&
                        mDeals.get(i).getMerchantReviewRating().getAverage() >= 3.5) {
                    viewHolder.ratingBarLayout.setVisibility(View.VISIBLE);
                    viewHolder.ratingBarCount.setText("(" + mDeals.get(i).getMerchantReviewRating().getTotal() + ")");
                    viewHolder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(i).getMerchantReviewRating().getAverage()))));
                } else if (mDeals.get(i).getReviewSummary().getTotal() < 3 &&
                        mDeals.get(i).getMerchantReviewRating().getAverage() < 3.5) {
                    viewHolder.ratingBarLayout.setVisibility(View.GONE);
                } else if (mDeals.get(i).getReviewSummary().getTotal() >= 3 &&
                        mDeals.get(i).getReviewSummary().getAverage() < 3.5 &&
                        mDeals.get(i).getMerchantReviewRating().getAverage() < 3.5) {
                    viewHolder.ratingBarLayout.setVisibility(View.GONE);
                } else if (mDeals.get(i).getReviewSummary().getTotal() >= 3 &&
                        mDeals.get(i).getReviewSummary().getAverage() < 3.5 &&
                        mDeals.get(i).getMerchantReviewRating().getAverage() >= 3.5) {
                    viewHolder.ratingBarLayout.setVisibility(View.VISIBLE);
                    viewHolder.ratingBarCount.setText("(" + mDeals.get(i).getMerchantReviewRating().getTotal() + ")");
                    viewHolder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(i).getMerchantReviewRating().getAverage()))));
                } else if (mDeals.get(i).getReviewSummary().getTotal() >= 3 &&
                        mDeals.get(i).getReviewSummary().getAverage() >= 3.5) {
                    // Reached only with 3 or more deal reviews averaging at least 3.5; the count
                    // shown is the deal's own review total.
                    viewHolder.ratingBarLayout.setVisibility(View.VISIBLE);
                    viewHolder.ratingBarCount.setText("(" + mDeals.get(i).getReviewSummary().getTotal() + ")");
                    viewHolder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(i).getReviewSummary().getAverage()))));

                }
            } else {
                // A missing review summary or merchant rating hides the rating row.
                viewHolder.ratingBarLayout.setVisibility(View.GONE);
            }
            // Replaces the row's layout params on every bind: wrap-content in both dimensions and
            // a top margin of 10 pixels, since setMargins takes pixel values.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder vh2 = (ProgressViewHolder) holder;
            // The footer bar is indeterminate because the amount still to load is unknown.
            vh2.progressBar.setIndeterminate(true);

            // The loading spinner appears only when the footer is enabled and the list holds 25
            // or more deals.
            if (!isFooterEnabled || mDeals.size() < 25) {
                vh2.progressBar.setVisibility(View.GONE);
            } else {
                vh2.progressBar.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof HeaderViewHolder) {

            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The title shows the first navigation entry as its link text with the count in
            // brackets, for example "Spa (12)". Nothing is set when the list is null or empty.
            if (categoryNavigationList != null && categoryNavigationList.size() > 0) {
                headerViewHolder.dealDetailDropDownTitle.setText(categoryNavigationList.get(0).getLinkText() + " (" + categoryNavigationList.get(0).getCount() + ")");
            }

            // The whole sub-category block is shown only while navigation entries exist.
            if (categoryNavigationList != null && categoryNavigationList.size() > 0) {
                headerViewHolder.dealDetailSubCatLay.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.dealDetailSubCatLay.setVisibility(View.GONE);
            }
            // Each tap on the title bar toggles the inner list. Showing it runs
            // initializeSubcategories, which creates the adapter on the first tap and does nothing
            // more on later ones.
            headerViewHolder.dealDetailDropDownTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (headerViewHolder.dealDetailSubCatRecyclerview.getVisibility() == View.VISIBLE) {
                        headerViewHolder.dealDetailSubCatRecyclerview.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.dealDetailSubCatRecyclerview.setVisibility(View.VISIBLE);
                        initializeSubcategories(headerViewHolder);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // For n deals: position 0 is the header, 1 to n are deals and n+1 is the footer. For
        // example, with 3 deals, positions 0, 1 to 3 and 4. mDeals is non-null here because
        // getItemCount returns 0 while it is null.
        if (position > mDeals.size())
            return VIEW_PROG;
        else if (position == 0)
            return VIEW_HEADER;
        return VIEW_ITEM;
    }

    /**
     * Requests no refresh, so the new value takes effect on the footer's next bind.
     */
    public void enableFooter(boolean footerEnabled) {
        this.isFooterEnabled = footerEnabled;
    }

    @Override
    public int getItemCount() {

        if (mDeals != null) {

            // Two rows beyond the deals: the header and the progress footer.
            return mDeals.size() +2;
        } else {
            return 0;
        }
    }


    /**
     * Holds every view a deal row needs, looked up once from the row layout so each bind reuses
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbNail = null;
        ImageView imageLeft1 = null;
        ImageView imageLeft2 = null;
        ImageView imageRight1 = null;
        ImageView imageRight2 = null;
        public PlayerView thumbNailVideo;
        public ImageView img_pauseplay;
        public RelativeLayout thumbNailLayout;

        FrameLayout originalFrame;

        public TextView originalPrice;
        public TextView title;
        TextView productDisplayPrice;
        TextView productDisplayPricePP;
        TextView dealsBrought;
        TextView boughtRemaining;
        TextView saveLabel;
        TextView saveValue;
        public LinearLayout saveLayout;

        public LinearLayout imageOverlayParent;
        public ImageView imageWishlist;
        public TextView wishlistAlertText;

        public LinearLayout lytPostagePrice;
        public TextView txtDealdetailPostprice;
        public TextView txtDealdetailPosttitle;

        public TextView dealPriceLabel;
        public TextView txtDealdetailDealprice;

        public TextView txtSave;
        public TextView txtUpto;
        public TextView txtDiscount;

        public LinearLayout splatFromNowLayout;
        public LinearLayout splatSaveLayout;

        FrameLayout originalFrameVip;
        public TextView originalPriceVip;
        ImageView imgTodaysdealrowOriginalprice;
        ImageView imgTodaysdealrowOriginalpriceVip;

        ImageView halfSplatPink;
        ImageView halfSplatSilver;
        ImageView dealExlusiveBadge;
        ImageView shareImg;
        TextView cmPerNightText;
        RelativeLayout linearPricelayout;
        TextView txtWasPrice;
        ImageView imgWasPrice;

        LinearLayout ratingBarLayout;
        RatingBar ratingBar;
        TextView ratingBarCount;

        public ViewHolder(View itemLayout) {
            super(itemLayout);
            // Image
            thumbNail = itemLayout.findViewById(R.id.image_todaysdeal_mainimage);
            thumbNailVideo = itemLayout.findViewById(R.id.video_todaysdeal_mainimage);
            img_pauseplay = itemLayout.findViewById(R.id.img_pauseplay);
            thumbNailLayout = itemLayout.findViewById(R.id.todaysdeal_mainimage_lyt);

            imageLeft1 = itemLayout.findViewById(R.id.image_left1);
            imageLeft2 = itemLayout.findViewById(R.id.image_left2);
            imageRight1 = itemLayout.findViewById(R.id.image_right1);
            imageRight2 = itemLayout.findViewById(R.id.image_right2);

            // Original Price Layout
            originalFrame = itemLayout.findViewById(R.id.frmlyt_todaysdealrow_originalprice);

            originalPrice = itemLayout.findViewById(R.id.txt_todaysdealrow_originalprice);
            title = itemLayout.findViewById(R.id.deal_title);

            // Product Display Price
            productDisplayPrice = itemLayout.findViewById(R.id.txt_todaysdealrow_discountprice);
            productDisplayPricePP = itemLayout.findViewById(R.id.txt_todaysdealrow_discountprice_pp);
            dealsBrought = itemLayout.findViewById(R.id.deals_brought);
            boughtRemaining = itemLayout.findViewById(R.id.split_bought_remaining);
            saveLabel = itemLayout.findViewById(R.id.save_textview_label);
            saveValue = itemLayout.findViewById(R.id.save_textview_value);
            saveLayout = itemLayout.findViewById(R.id.linear_layout_save_up_to);

            imageOverlayParent = itemLayout.findViewById(R.id.image_overlays_parent);
            imageWishlist = itemLayout.findViewById(R.id.img_wishlist);
            wishlistAlertText = itemLayout.findViewById(R.id.text_wishlist);
            // The wishlist alert starts hidden; updateWishlistedDeal hides it again on every bind.
            wishlistAlertText.setVisibility(View.GONE);

            // Post price
            lytPostagePrice = itemLayout.findViewById(R.id.lyt_postage_price);
            txtDealdetailPostprice = itemLayout.findViewById(R.id.txt_dealdetail_postprice);
            txtDealdetailPosttitle = itemLayout.findViewById(R.id.txt_dealdetail_posttitle);

            //Discount Price
            dealPriceLabel = itemLayout.findViewById(R.id.deal_price_label);
            txtDealdetailDealprice = itemLayout.findViewById(R.id.txt_dealdetail_dealprice);
            txtSave = itemLayout.findViewById(R.id.txt_save);
            txtUpto = itemLayout.findViewById(R.id.txt_upto);
            txtDiscount = itemLayout.findViewById(R.id.txt_discount);
            splatFromNowLayout = itemLayout.findViewById(R.id.splat_from_now_layout);
            splatSaveLayout = itemLayout.findViewById(R.id.splat_save_layout);

            //VIP Price
            originalFrameVip = itemLayout.findViewById(R.id.frmlyt_todaysdealrow_originalprice_vip);
            originalPriceVip = itemLayout.findViewById(R.id.txt_todaysdealrow_originalprice_vip);
            imgTodaysdealrowOriginalprice = itemLayout.findViewById(R.id.img_todaysdealrow_originalprice);
            imgTodaysdealrowOriginalpriceVip = itemLayout.findViewById(R.id.img_todaysdealrow_originalprice_vip);

            //Vip Exclusive badge
            halfSplatPink = itemLayout.findViewById(R.id.half_logo_image);
            halfSplatSilver = itemLayout.findViewById(R.id.half_logo_image_silver);
            dealExlusiveBadge = itemLayout.findViewById(R.id.deal_exlusive_badge);
            shareImg = itemLayout.findViewById(R.id.img_share);
            cmPerNightText = itemLayout.findViewById(R.id.cm_per_night_text);
            linearPricelayout = itemLayout.findViewById(R.id.linear_pricelayout);

            // Was price
            txtWasPrice = itemLayout.findViewById(R.id.txt_wasprice);
            imgWasPrice = itemLayout.findViewById(R.id.img_wasprice);


            //Rating_bar
            ratingBarLayout = itemLayout.findViewById(R.id.ratingBarLayout);
            ratingBar = itemLayout.findViewById(R.id.ratingBar);
            ratingBarCount = itemLayout.findViewById(R.id.ratingBarCount);
        }
    }

    /**
     * Footer holder wrapping the single progress bar.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }


    /**
     * Decides whether the video at deal index position plays, given the recorded row prevPosition
     * and any pending tap in clickedPosition. The prevPlayerView parameter shadows the field:
     * this.prevPlayerView is the recorded view, and the bare name is this row's player view.
     */
    public void setUpVideo(final Context context, final PlayerView prevPlayerView, final ImageView pauseImg, final int position) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerController.getExoPlayer();
        }
        final Video video = mDeals.get(position).getVideo();

        // Nearby branch: a row within two indices of the recorded row. It excludes an idle rebind
        // of the recorded row with no tap pending, and a tapped row already flagged as playing.
        // Only a playing rebind of the recorded row restarts the player from the stored stream
        // position (when autoplay or a tap is pending); every other nearby row is flagged not
        // playing. For example, with prevPosition 3, row 4 binding without a tap stays paused.
        if (prevPosition != -1
                && position <= (prevPosition + 2) && position >= (prevPosition - 2)
                && (position != prevPosition || video.isPlaying() || clickedPosition != -1)
                && (position != clickedPosition || !video.isPlaying())) {
            if (position == prevPosition && video.isPlaying()) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, this.prevPlayerView, mDeals.get(prevPosition).getVideo());
                if (video.getAutoplay() || clickedPosition != -1) {
                    ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), prevPlayerView);
                } else {
                    video.setPlaying(false);
                }
                ExoPlayerController.storePrevPlayerData(prevPlayerView, video);
                this.prevPlayerView = prevPlayerView;
                prevPosition = position;
            } else {
                video.setPlaying(false);
            }

        } else {
            // Reached for no recorded row, a row more than two indices away, an idle rebind of the
            // recorded row, or a tapped row flagged to play. A different recorded row is stopped
            // first, this video plays if autoplay or a tap is pending, and this row becomes the
            // recorded one. For example, with prevPosition 3, row 8 binding with autoplay stops
            // row 3 and plays row 8.
            if (this.prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, this.prevPlayerView, mDeals.get(prevPosition).getVideo());
            }
            if (video.getAutoplay() || clickedPosition != -1) {
                ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), prevPlayerView);
                video.setPlaying(true);
            } else {
                video.setPlaying(false);
            }
            ExoPlayerController.storePrevPlayerData(prevPlayerView, video);
            this.prevPlayerView = prevPlayerView;
            prevPosition = position;
            // The pending tap is consumed once its own row has been set up.
            if (position == clickedPosition) {
                clickedPosition = -1;
            }
        }

        // The tag gives the deal index and must be the Integer set at bind. Any other playing
        // video is stopped first, then this video's flag is toggled. Playback itself starts on the
        // rebind triggered by notifyDataSetChanged, where the pending tap sends this row through
        // the playing path of setUpVideo.
        pauseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int cliPos;
                cliPos = (int) view.getTag();
                clickedPosition = cliPos;
                if (prevPosition != -1 && prevPosition != cliPos) {
                    Video prevVideo = mDeals.get(prevPosition).getVideo();
                    if (prevVideo.isPlaying()) {
                        prevVideo.setPlaying(false);
                        if (DealDetailDealsAdapter.this.prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, DealDetailDealsAdapter.this.prevPlayerView, prevVideo);
                        }
                        DealDetailDealsAdapter.this.prevPlayerView = null;
                    }
                }
                Video video = mDeals.get(cliPos).getVideo();
                if (video.isPlaying()) {
                    video.setPlaying(false);
                    if (DealDetailDealsAdapter.this.prevPlayerView != null) {
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, DealDetailDealsAdapter.this.prevPlayerView, video);
                        clickedPosition = -1;
                    }
                    DealDetailDealsAdapter.this.prevPlayerView = null;
                } else {
                    video.setPlaying(true);
                }
                DealDetailDealsAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Views of the header row: the collapsible sub-category list, its tappable title bar, the
     * surrounding sub-category block and the title text.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        RecyclerView dealDetailSubCatRecyclerview;
        RelativeLayout dealDetailDropDownTitleLayout;
        LinearLayout dealDetailSubCatLay;
        TextView dealDetailDropDownTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            dealDetailSubCatRecyclerview = itemView.findViewById(R.id.deal_detail_subcat_recyclerview);
            dealDetailDropDownTitleLayout = itemView.findViewById(R.id.deal_detail_subcategory_title_layout);
            dealDetailSubCatLay = itemView.findViewById(R.id.deal_detail_subcategory_layout);
            dealDetailDropDownTitle = itemView.findViewById(R.id.deal_detail_subcategory_title);
        }
    }


    /**
     * Loads the deal's first image with Picasso, showing the placeholder while loading and on
     * failure. No request is made when the deal has no images.
     */
    private void loadBitmap(int position, ImageView thumbNail) {

        if (mDeals.get(position).getImages() != null && mDeals.get(position).getImages().size() > 0) {
            Picasso.with(mContext)
                    .load(mDeals.get(position).getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .into(thumbNail);
        }
    }


    // Shows the wishlist state of the deal and toggles it on click
    private void updateWishlistedDeal(final String dealId, final ImageView imageWishlist, final TextView wishlistAlertText, final int position) {

        // The alert is hidden on every bind, so it never carries over from another deal.
        wishlistAlertText.setVisibility(View.GONE);
        // Icon visibility follows the wishlist feature flag; the heart state and the tap handler
        // below are set either way.
        if (FeatureFlags.isWishlistRequired()) {
            imageWishlist.setVisibility(View.VISIBLE);
        } else {
            imageWishlist.setVisibility(View.GONE);
        }

        // Deal ids are parsed as int, so a non-numeric id throws NumberFormatException during the
        // bind.
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) {
            imageWishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imageWishlist.setImageResource(R.drawable.heart_outline_icon);
        }
        imageWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped icon and alert go to the fragment, which as wishlistListener receives
                // the task result. The heart currently shown picks the action: the outline heart
                // means add, anything else means remove. The drawables are compared by constant
                // state because they are separate instances.
                mFragment.showProgressDialog();
                mFragment.setClickView((ImageView) view, wishlistAlertText);
                WishlistController.deal_id = dealId;
                if (imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    //Add wishlist service call
                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
                    // The zoom animation runs only when adding.
                    mFragment.startZoomInAndZoomOutAnimation();
                } else {
                    // Remove from wishlist
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
                }
            }
        });
    }

    /**
     * Stored for row taps, which pass it on to the activity's deal-detail navigation.
     */
    public void setSubCatUrl(String url) {
        this.subCategoryUrl = url;
    }

    /**
     * Requires mContext to be a WowcherActivity. Any exception or error, including a failed cast,
     * is caught, and the tap then does nothing. Before navigating, the adapter's deal field is
     * stored in DataStore as the selected deal, and the call is tagged "DealDetail".
     */
    public void redirectToDealDetail(String dealid) {
        //Call the main activity
        try {
            WowcherActivity main = (WowcherActivity) mContext;
            if (main != null) {
                DataStore.getInstance().setSelectedDeal(deal);
                main.redirectToDealDetail(dealid, false, null, subCategoryUrl, "DealDetail");
            }
        } catch (Exception e) {

        } catch (Error e) {

        }
    }

    /**
     * Replaces the deals outright, but keeps the previous navigation list when the new one is null
     * or empty. The refresh is posted to the main looper, so notifyDataSetChanged runs on the main
     * thread; getItemCount adds the header and footer rows.
     */
    public void setDealList(List<Deal> deals, List<CategoryNavigation> categoryNavigationList, final int deleteWishlistId) {
        mDeals = deals;
        if (categoryNavigationList != null && categoryNavigationList.size() > 0) {
            this.categoryNavigationList = categoryNavigationList;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
