/*
 * Binds a list of wishlisted deals into RecyclerView rows, each showing an image or inline video,
 * a headline, price, saving, postage, bought count and rating, and handles row taps, sharing and
 * removal from the wishlist. onBindViewHolder does nearly all the work for a row: it reads the
 * deal at the bound position and sets every view's text and visibility, because recycled holders
 * keep whatever the last bind left. Video playback goes through a single player obtained from
 * ExoPlayerController. setUpVideo and the play-button listener coordinate that player through
 * prevPosition, prevPlayerView and clickedPosition. A play tap only flips a flag and calls
 * notifyDataSetChanged, so the following bind starts or stops the player. Removing a deal runs an
 * asynchronous delete through WishlistController behind a progress dialog, then drops the row and
 * notifies the fragment when the list becomes empty.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WishlistFragment;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as a ResponseListener; of its two callbacks, only the failure one does anything, and
 * it hides the progress dialog.
 */
public class WishlistDealAdapter extends RecyclerView.Adapter<WishlistDealAdapter.ViewHolder> implements ResponseListener {
    private Activity mContext;
    private List<com.caldetec.wowcher.model.wishlist.Deal> mDeals;
    private WishlistFragment mFragment;
    private String currencySymbol, boughtTotalRemainingText;
    /**
     * Player view of the row that last had the shared player attached, or null when none is
     * attached; that player is stopped before another row takes it.
     */
    PlayerView prevPlayerView;
    /**
     * Position of the row that last went through the attach path in setUpVideo, or -1 for none. It
     * anchors the two-row window that setUpVideo uses to decide whether a bind may touch the
     * player.
     */
    public int prevPosition;
    boolean one = true;
    Deal deal=null;

    /**
     * The list reference is kept as given, so removals made by the wishlist callback change the
     * same list object the caller passed in.
     */
    public WishlistDealAdapter(Activity mContext, List<com.caldetec.wowcher.model.wishlist.Deal> deals,WishlistFragment fragment) {
        mDeals = deals;
        this.mContext = mContext;
        this.mFragment = fragment;
        // Player state is reset through ExoPlayerController before any row binds, and both
        // position markers start at -1, meaning no row yet.
        ExoPlayerController.resetExoPlayer(mContext);
        prevPosition=-1;
        clickedPosition=-1;
        customProgressDialog = new CustomProgressDialog(mContext);
        // The text colour resource id is fetched once here and applied to every price-related view
        // in each bind.
        textColor = Utils.fetchSplatTextColor();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.todays_deal_list_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A row is a video row only when the deal has a Video with a non-empty URL; otherwise it
        // falls back to the still image with overlays.
        if (mDeals.get(position).getVideo() !=null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
            holder.thumbNailVideo.setVisibility(View.VISIBLE);
            holder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
            holder.img_pauseplay.setTag(position);
            holder.img_pauseplay.setVisibility(View.VISIBLE);
            holder.imageOverlayParent.setVisibility(View.GONE);

            // After rows are removed, the remembered position may point past the end; resetting it
            // to -1 keeps setUpVideo and the click handlers from calling mDeals.get with an
            // out-of-range index.
            if(prevPosition>=mDeals.size())
                prevPosition=-1;
            // setUpVideo runs before the icon is chosen because it can change the video's playing
            // flag, and the icon must reflect the flag it leaves behind.
            setUpVideo(mContext, holder.thumbNailVideo, holder.img_pauseplay, position);
            if(!mDeals.get(position).getVideo().isPlaying())
                holder.img_pauseplay.setImageResource(R.drawable.play_list);
            else
                holder.img_pauseplay.setImageResource(R.drawable.pause_list);
        }
        else {
            holder.img_pauseplay.setVisibility(View.GONE);
            holder.thumbNailVideo.setVisibility(View.GONE);
            holder.thumbNail.setVisibility(View.VISIBLE);
            holder.imageOverlayParent.setVisibility(View.VISIBLE);
            // Failures inside overlay processing, including OutOfMemoryError, are caught and
            // ignored so the rest of the row still binds.
            try {
                ImageOverLays.processImageOverlays(mContext, mDeals.get(position).getImages(), holder.imageOverlayParent, holder.imageLeft1, holder.imageLeft2, holder.imageRight1, holder.imageRight2);
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        // Runs for video rows too, so the still image is also loaded into the view behind the
        // player.
        loadBitmap(position, holder.thumbNail);
        currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency(mContext), mContext);
        // The sold text decides which count is shown: when it equals "Bought" ignoring case, the
        // total bought is used, otherwise the total remaining.
        boughtTotalRemainingText = mDeals.get(position).getSoldText().equalsIgnoreCase("Bought") ? mDeals.get(position).getTotalBought() : mDeals.get(position).getTotalRemaining();
        // Postage is hidden when the saving is shown as a percentage rather than an amount, or
        // when the deal is not deliverable. For example, with discount true and discount-amount
        // false, the row shows no postage even if a postage price exists.
        if ((mDeals.get(position).getDisplay().getDiscount() && mDeals.get(position).getDisplay().getDiscountAmount() == false) || !mDeals.get(position).getDisplay().isDeliverableDeal()) {
            holder.lytPostagePrice.setVisibility(View.GONE);
        } else if (mDeals.get(position).getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
            holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
            holder.txtDealdetailPosttitle.setText("");
        } else if (mDeals.get(position).getPostagePriceText() != null && mDeals.get(position).getMinPostagePrice() != null && (Float.parseFloat(mDeals.get(position).getMinPostagePrice().toString()) > 0)) {
            String postageStr = !TextUtils.isEmpty(mDeals.get(position).getPostagePriceText()) ? mDeals.get(position).getPostagePriceText() : "+";
            holder.txtDealdetailPostprice.setText(postageStr + " " + (currencySymbol + mDeals.get(position).getMinPostagePrice()));
            holder.txtDealdetailPosttitle.setText(" P&P");
            holder.lytPostagePrice.setVisibility(View.VISIBLE);
        } else {
            holder.lytPostagePrice.setVisibility(View.GONE);
        }
        // Font size follows headline length. Above 50 characters gives 14sp and 31 to 39 gives
        // 16sp; everything else, including exactly 30 and 40 to 50, gets 18sp. For example, a
        // 45-character headline gets 18sp.
        if (mDeals.get(position).getHeadline().length() > 50) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if ((mDeals.get(position).getHeadline().length() < 40) && (mDeals.get(position).getHeadline().length() > 30)) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if ((mDeals.get(position).getHeadline().length() < 30)) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        else{
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        holder.title.setText(mDeals.get(position).getHeadline());
        // The new-deal message tag takes priority over the bought/remaining count; an empty count
        // or a count of "0" leaves the line blank.
        if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
            holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
        } else if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
            holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());
        } else {
            holder.dealsBrought.setText("");
        }
        // Float.valueOf throws NumberFormatException if the string form of the original price is
        // not numeric.
        holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))));
        // A long price string moves the bought count onto the separate boughtRemaining line: this
        // happens for non-indicative prices longer than 5 characters or indicative ones longer
        // than 4. For example, "129.99" is 6 characters, so a non-indicative deal with that price
        // uses boughtRemaining.
        if ((!mDeals.get(position).getPriceIndicative() && mDeals.get(position).getPrice().length() > 5) || (mDeals.get(position).getPriceIndicative() && mDeals.get(position).getPrice().length() > 4)) {
            if (mDeals.get(position).getDisplay().getBought() && (!TextUtils.isEmpty(boughtTotalRemainingText)) && (!boughtTotalRemainingText.equalsIgnoreCase("0"))) {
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
        if (mDeals.get(position).getPriceIndicative()) {
            holder.saveLabel.setText("Save up to");
        } else {
            holder.saveLabel.setText("Save");
        }
        // Amount savings prefer the figure including the admin fee when it parses above zero,
        // otherwise they fall back to the plain discount. Percentage savings follow the same rule
        // with their own pair of fields.
        if (mDeals.get(position).getDisplay().getDiscount()) {
            holder.saveLayout.setVisibility(View.VISIBLE);
            if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                // The emptiness check runs first so Float.parseFloat is never handed an empty
                // string; a non-numeric value would still throw.
                if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
                } else {
                    holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
                }
            } else {
                if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                    holder.saveValue.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                } else {
                    holder.saveValue.setText(mDeals.get(position).getDiscountPercentage() + "%");
                }
            }
        } else {
            // When no discount is shown, the bought visibility is decided here, overriding the
            // choice made by the price-length block above.
            holder.saveLayout.setVisibility(View.GONE);
            if (mDeals.get(position).getDisplay().getBought() == true) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.VISIBLE);
                if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                    holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
                }
                else if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) && (!boughtTotalRemainingText.equalsIgnoreCase("0"))) {
                    holder.dealsBrought.setText(boughtTotalRemainingText + " " + mDeals.get(position).getSoldText());
                }
            } else {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.dealsBrought.setVisibility(View.GONE);
            }
        }
        // The original-price frame follows the discount flag, but the equal-price check further
        // down can still hide it.
        if (mDeals.get(position).getDisplay().getDiscount()) {
            holder.originalFrame.setVisibility(View.VISIBLE);
        } else {
            holder.originalFrame.setVisibility(View.GONE);
        }
        // getDynamicTravelDeal returns a Boolean that may be null; null is treated as false.
        if (mDeals.get(position).getDisplay().getDynamicTravelDeal()!=null && mDeals.get(position).getDisplay().getDynamicTravelDeal()) {
            holder.cmPerNightText.setVisibility(View.VISIBLE);
        }else{
            holder.cmPerNightText.setVisibility(View.GONE);
        }
        // The shown price prefers the admin-fee-inclusive figure when it is non-empty and above
        // zero. For example, "0" or an empty string falls back to getPrice, which must then parse
        // as a float.
        String price = (!TextUtils.isEmpty(mDeals.get(position).getPriceIncludingAdminFee()) && (Float.parseFloat(mDeals.get(position).getPriceIncludingAdminFee()) > 0)) ? (currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPriceIncludingAdminFee()))) : currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));

        if (mDeals.get(position).getPricePerPerson())
            holder.productDisplayPricePP.setVisibility(View.VISIBLE);
        else
            holder.productDisplayPricePP.setVisibility(View.GONE);

        holder.productDisplayPrice.setText(price);

        // Runs after all the text assignments above, so a deal with bought display off never keeps
        // a stale count from a recycled row.
        if (!mDeals.get(position).getDisplay().getBought()) {
            holder.dealsBrought.setText("");
        }
        // When Utils.isLocationIE is false, the row always uses the splat saving layout and never
        // the price label; the else branch chooses between the two layouts for each deal.
        if (!Utils.isLocationIE(mContext)) {

            holder.dealPriceLabel.setVisibility(View.GONE);
            holder.splatFromNowLayout.setVisibility(View.GONE);
            holder.splatSaveLayout.setVisibility(View.VISIBLE);
            // saveLayout is hidden even if the discount block above showed it, because the splat
            // layout takes its place.
            holder.saveLayout.setVisibility(View.GONE);

            if (mDeals.get(position).getDisplay().getDiscount()) {
                if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0) {
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
                    }
                    else {
                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
                    }
                } else {
                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0) {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                    }
                    else {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                    }
                }
            }

            // The "up to" text appears only for indicative prices, while the save text is always
            // visible in this layout.
            if (mDeals.get(position).getPriceIndicative()) {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.VISIBLE);
            } else {
                holder.txtSave.setVisibility(View.VISIBLE);
                holder.txtUpto.setVisibility(View.GONE);
            }
        } else {

            // The splat saving layout is used only when the price is hidden, a discount is shown,
            // and the percentage is neither empty nor "0". Any other deal shows the price label
            // and the "from now" layout instead.
            if (!mDeals.get(position).getDisplay().getShowPrice() && (mDeals.get(position).getDisplay().getDiscount()) && (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentage())) && (!mDeals.get(position).getDiscountPercentage().equals("0"))) {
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
                    } else
                    {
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
                holder.dealPriceLabel.setVisibility(View.VISIBLE);
                holder.splatFromNowLayout.setVisibility(View.VISIBLE);
                holder.splatSaveLayout.setVisibility(View.GONE);

                if (mDeals.get(position).getDisplay().getDiscount()) {
                    holder.saveLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.saveLayout.setVisibility(View.GONE);
                }
                // The price label is the deal's price text in upper case, set only when the deal
                // has a non-empty price string.
                if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                    holder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
                }
            }
        }
        // Hide the original price and the saving when they equal the deal price
        if (Utils.roundFloat(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))) == Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()))) {
            // Runs after all the branches above, so it overrides whatever visibility they gave
            // these two views.
            holder.originalFrame.setVisibility(View.GONE);
            holder.saveLayout.setVisibility(View.GONE);
        }
        // The listener captures this bind's position; rebinding after the list changes replaces
        // it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any playing video is stopped and its flag cleared before navigating, so the
                // shared player does not keep running behind the detail screen.
                Video video = prevPosition != -1 ? mDeals.get(prevPosition).getVideo() : null;
                if (prevPlayerView != null && video != null) {
                    if (video.isPlaying()) {
                        video.setPlaying(false);
                    }
                    if (prevPlayerView != null)
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                    prevPlayerView = null;
                }
                // Rebinding every row refreshes the play icons after the flag change.
                notifyDataSetChanged();
                redirectToDealDetail(mDeals.get(position).getId().toString());
                // The fragment receives the tapped position after the navigation call returns.
                mFragment.setClickedPosition(position);
            }
        });
        // New layout params are set on each bind; setMargins takes pixels, so the top gap is 10
        // pixels, not 10dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 0);
        holder.itemView.setLayoutParams(layoutParams);

        //start of wishlist
        holder.img_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays up until the delete request reports back through one of the two
                // callbacks below.
                showProgressDailog();
                // The deal id is stored in a static field on WishlistController and is also passed
                // directly to the delete call.
                WishlistController.deal_id = mDeals.get(position).getId().toString();
                WishlistController.getInstance(mContext, new WishlistListener() {
                    @Override
                    public void onComplete(Object data, int resquestCode) {
                        // Request code 100067 tags this delete. The removal uses
                        // currentClickedPositions, which is assigned just after the request is
                        // started, rather than the position captured by this listener.
                        if (resquestCode == 100067) {
                            mDeals.remove(currentClickedPositions);
                            notifyDataSetChanged();
                            hideProgressDailog();
                            // The fragment's resetViews(true) is called once the last deal has
                            // been removed.
                            if (mDeals.size() == 0) {
                                mFragment.resetViews(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object data, int resquestCode) {
                        if (resquestCode == 100067) {
                            hideProgressDailog();
                        }
                    }
                }).executeDeleteWishlistedDealTask(100067,mDeals.get(position).getId().toString());
                // Recorded after the request is started; the success callback reads this index to
                // know which row to drop.
                currentClickedPositions = position;

            }
        });
        // Every row here is already wishlisted, so the heart is always drawn filled and its text
        // label hidden.
        holder.img_wishlist.setImageResource(R.drawable.heart_filled_icon);
        holder.text_wishlist.setVisibility(View.GONE);
        //end of wishlist

        if (mDeals.get(position).getShareUrl() != null) {
            // The share button shows when the deal has either a share URL or a URL path, matching
            // the two cases the listener handles.
            holder.shareImg.setVisibility(View.VISIBLE);
        } else if (mDeals.get(position).getUrlPath() != null) {
            holder.shareImg.setVisibility(View.VISIBLE);
        } else
            holder.shareImg.setVisibility(View.GONE);

        //Share implementation
        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = null;
                // The share URL wins over the URL path; the plain getters only test for presence,
                // while the Context-taking getters supply the text that is sent.
                if (mDeals.get(position).getShareUrl() != null && mContext != null) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getShareUrl(mContext));
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                } else if (mDeals.get(position).getUrlPath() != null && mContext != null) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getUrlPath(mContext));
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                }
            }
        });

        // Sizes are reset on each bind because holders are recycled between rows that used
        // different layouts.
        holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The splat layout's visibility, decided above, chooses which sizes apply. txtUpto shrinks
        // to 11sp when it is shown in that layout; otherwise the price label gets 12sp and the
        // price 18sp.
        if (holder.splatSaveLayout.getVisibility() == View.VISIBLE) {
            if (holder.splatSaveLayout.getVisibility() == View.VISIBLE && holder.txtUpto.getVisibility() == View.VISIBLE)
                holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        } else {
            holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        try {
            if (!Utils.isLocationIE(mContext)) {
                holder.txtWasPrice.setVisibility(View.VISIBLE);
                holder.imgWasPrice.setVisibility(View.VISIBLE);
                // With a nonzero discount, this writes the plain percentage into txtDiscount,
                // replacing any value set earlier in this bind, and swaps the per-night text for
                // the price layout. INVISIBLE rather than GONE keeps the price layout's space when
                // there is no discount. Exceptions from this block are ignored.
                if (mDeals.get(position).getDiscount() != null && !TextUtils.isEmpty(String.valueOf(mDeals.get(position).getDiscount())) && mDeals.get(position).getDiscount() != 0) {
                    holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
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
        } catch (Exception e) {
        }
        // The was-price text is filled whatever the location, even when its view was hidden above.
        holder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getOriginalPrice()))));

        // Each colour is resolved from the resource id cached in the constructor.
        holder.txtSave.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.txtUpto.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.txtDiscount.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.originalPrice.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext,textColor));
        holder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext,textColor));



        //Ratings changes
        if(mDeals.get(position).getReviewSummary() != null && mDeals.get(position).getMerchantReviewRating() != null)
        {
            //R1-R2
            if(mDeals.get(position).getReviewSummary().getTotal()<3 && mDeals.get(position).getMerchantReviewRating().getAverage()>=3.5)
            {
                // With fewer than three deal reviews, the merchant rating shows only if its
                // average is at least 3.5. For example, a deal with 2 reviews and a merchant
                // average of 4.0 shows the merchant's total and rounded average, while a merchant
                // average of 3.2 hides the bar.
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                // The count is shown in parentheses, for example "(12)".
                holder.ratingBarCount.setText("("+mDeals.get(position).getMerchantReviewRating().getTotal()+")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
            }
            //R1-R3
            else if(mDeals.get(position).getReviewSummary().getTotal()<3 && mDeals.get(position).getMerchantReviewRating().getAverage()<3.5)
            {
                holder.ratingBarLayout.setVisibility(View.GONE);
            }
            //R2-R1
            else  if(mDeals.get(position).getReviewSummary().getTotal()>=3 && mDeals.get(position).getReviewSummary().getAverage()< 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage()<3.5)
                holder.ratingBarLayout.setVisibility(View.GONE);
            //R2-R2
            else  if(mDeals.get(position).getReviewSummary().getTotal()>=3 && mDeals.get(position).getReviewSummary().getAverage()< 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage()>=3.5) {
                // With three or more deal reviews averaging below 3.5, the merchant rating is
                // shown instead when its own average reaches 3.5; otherwise the previous branch
                // hides the bar.
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("("+mDeals.get(position).getMerchantReviewRating().getTotal()+")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
            }
            //DealR3-MerchantR3
            else  if(mDeals.get(position).getReviewSummary().getTotal()>=3 && mDeals.get(position).getReviewSummary().getAverage()>=3.5) {
                // Three or more deal reviews averaging at least 3.5 show the deal's own count and
                // average, whatever the merchant rating is.
                holder.ratingBarLayout.setVisibility(View.VISIBLE);
                holder.ratingBarCount.setText("("+mDeals.get(position).getReviewSummary().getTotal()+")");
                holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getReviewSummary().getAverage()))));
            }

        }
        else
        {
            // Without both summaries the bar is hidden, so a recycled row does not show another
            // deal's rating.
            holder.ratingBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDeals.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void onSuccess(Object data, Object data2, int resquestCode) {
    }

    @Override
    public void onFailure(VolleyError voleyError, int resquestCode) {
        // A failed request reported through this listener only closes the loading dialog.
        hideProgressDailog();
    }

    private SimpleExoPlayer exoPlayer;
    /**
     * Row whose play button was tapped but whose video has not yet been started by a bind, or -1
     * when no tap is pending.
     */
    private int clickedPosition = -1;
    /**
     * Decides during a bind whether this row's player view should take the shared player. Rows
     * within two positions of prevPosition are normally only marked not playing, so binds of
     * nearby rows do not restart playback. Any other row, or the first video bound, stops the
     * previous row's player and becomes the new prevPosition, starting playback if the video
     * autoplays or a play tap is pending.
     */
    public void setUpVideo(Context activity, final PlayerView exoPlayerView, final ImageView imgPlayImage, final int position) {
        // The player is fetched lazily from ExoPlayerController; stopPlayer returns the player to
        // keep, so each call reassigns this field.
        if(exoPlayer == null ) {
            exoPlayer = ExoPlayerController.getExoPlayer();
        }
        final Video video = mDeals.get(position).getVideo();

        // Example: with prevPosition 4 and no pending tap, binding row 6 enters this branch and
        // only clears row 6's playing flag. Binding row 10 takes the else branch, stops row 4's
        // player and makes 10 the new prevPosition. Row 4 itself enters here only if its video is
        // playing or a tap is pending, and a tapped row that is already playing is sent to the
        // else branch.
        if ((prevPosition != -1) && (position <= prevPosition + 2 && position >= prevPosition - 2)
                && (position != prevPosition || video.isPlaying() || clickedPosition != -1)
                && (position != clickedPosition || !video.isPlaying())) {
            // The row already holding the player is being rebound while playing. Its player is
            // stopped and restarted on the new view from the video's stored stream position, so
            // playback continues across the rebind.
            if (position == prevPosition && video.isPlaying()) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView,
                        mDeals.get(prevPosition).getVideo());
                if (video.getAutoplay() || clickedPosition != -1) {
                    ExoPlayerController.playVideo(exoPlayer, mContext,video.getStreamPosition(), video.getVideoUrl(),exoPlayerView);
                } else {
                    video.setPlaying(false);
                }
                ExoPlayerController.storePrevPlayerData(exoPlayerView, video);
                prevPlayerView = exoPlayerView;
                prevPosition = position;
            } else {
                // Nearby rows other than the current one are only marked not playing; the player
                // stays with prevPlayerView.
                video.setPlaying(false);
            }
        }
        else {
            // The previous row's player is stopped only when it belongs to a different row.
            if(prevPlayerView!=null && prevPosition!=position && prevPosition!=-1 ) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer,prevPlayerView, mDeals.get(prevPosition).getVideo());
            }

            // A pending tap forces playback even when the video does not autoplay.
            if (video.getAutoplay() || clickedPosition != -1) {
                ExoPlayerController.playVideo(exoPlayer, mContext,video.getStreamPosition(), video.getVideoUrl(),exoPlayerView);
                video.setPlaying(true);
            } else {
                video.setPlaying(false);
            }
            ExoPlayerController.storePrevPlayerData(exoPlayerView, video);
            prevPlayerView = exoPlayerView;
            prevPosition = position;
            // Once the tapped row has been bound and started, the pending tap is cleared so later
            // binds fall back to the autoplay rule.
            if (position == clickedPosition) {
                clickedPosition = -1;//reset clicked flag
            }
        }

        // The listener is replaced on each bind and reads the row position from the view tag set
        // in onBindViewHolder.
        imgPlayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must hold an Integer position; unboxing a missing tag would throw here.
                int videoId = (int) view.getTag();
                clickedPosition = videoId;

                // Tapping a different row first stops whatever was playing at prevPosition, so
                // only one video plays at a time.
                if(prevPosition!=-1&& prevPosition!=videoId)
                {
                    Video video1 = mDeals.get(prevPosition).getVideo();
                    if(video1!=null && video1.isPlaying()) {
                        video1.setPlaying(false);
                        if(prevPlayerView!=null)
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer,prevPlayerView, video1);
                        prevPlayerView = null;
                    }
                }
                Video video1 = mDeals.get(videoId).getVideo();

                // Tapping a playing video stops it and clears the pending tap; tapping a stopped
                // one only sets its flag, and the rebind below starts it through setUpVideo.
                if (video1 != null) {
                    if (video1.isPlaying()) {
                        video1.setPlaying(false);
                        if (prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext,exoPlayer, prevPlayerView, video1);
                            clickedPosition =-1;//reset clicked flag
                        }
                        prevPlayerView = null;
                    } else {
                        video1.setPlaying(true);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Only the first image is loaded, with the placeholder shown while loading and on error; rows
     * without images leave the ImageView untouched.
     */
    private void loadBitmap(int position, ImageView imageView) {
        if (mDeals.get(position).getImages() != null && mDeals.get(position).getImages().size() > 0)
            Picasso.with(mContext).load(mDeals.get(position).getImages().get(0).getImageUrl()).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(imageView);
    }

    /**
     * Hides any loading dialog, stores the deal field in DataStore and asks the activity to open
     * the detail screen with the source tag "wishlist_deals", then clears the fragment's wishlist
     * action items and shows its tab. mContext must be a WowcherActivity or the cast throws;
     * exceptions are logged and Errors are ignored.
     */
    private void redirectToDealDetail(String dealId) {
        try {
            hideProgressDailog();
            DataStore.getInstance().setSelectedDeal(deal);
            ((WowcherActivity)mContext).redirectToDealDetail(dealId, false, null, "", "wishlist_deals");
            mFragment.clearWishListActionItems();
            mFragment.showTab();
        } catch (Exception e) {
            Log.i("FragmentInstance", "Exception");
        } catch (Error e) {
        }
    }

    private CustomProgressDialog customProgressDialog;
    /**
     * Row whose wishlist button was last tapped; the delete success callback removes this index,
     * and it is -1 before any tap.
     */
    private int currentClickedPositions = -1;
    View itemView;

    /**
     * Creates and shows a new dialog only when the current one is not showing, and replaces the
     * field with it, so repeated taps do not stack dialogs.
     */
    private void showProgressDailog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }

    /**
     * Does nothing when the dialog is not showing, so callbacks and navigation can call it
     * unconditionally.
     */
    private void hideProgressDailog() {
        if (customProgressDialog.isShowing()) customProgressDialog.dismiss();
    }
    private int textColor;
    /**
     * Copies the given list so later changes to the caller's list do not reach the adapter,
     * rebinds all rows, and forgets the video row because old positions no longer apply.
     */
    public void setDataSet(ArrayList<com.caldetec.wowcher.model.wishlist.Deal> archiveDealArrayList) {
        mDeals = new ArrayList<>(archiveDealArrayList);
        notifyDataSetChanged();
        prevPosition=-1;
    }

    /**
     * Looks up the row's views once per inflated layout so binds avoid repeated findViewById
     * calls; a field stays null if its id is not in the layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbNail = null;
        ImageView imageLeft1 = null;
        ImageView imageLeft2 = null;
        ImageView imageRight1 = null;
        ImageView imageRight2 = null;
        public PlayerView thumbNailVideo;
        public ImageView img_pauseplay;
        public RelativeLayout thumbNailLayout;
        FrameLayout originalFrame;
        public TextView  originalPrice;
        public TextView title;
        TextView productDisplayPrice, productDisplayPricePP, dealsBrought, boughtRemaining, saveLabel, saveValue;
        public LinearLayout saveLayout, imageOverlayParent;
        public ImageView img_wishlist;
        TextView text_wishlist;
        public LinearLayout lytPostagePrice;
        public TextView txtDealdetailPostprice;
        public TextView txtDealdetailPosttitle;
        public TextView  dealPriceLabel;
        public TextView txtDealdetailDealprice;
        public TextView txtSave;
        public TextView txtUpto;
        public TextView txtDiscount;
        public LinearLayout  splatFromNowLayout;
        public LinearLayout  splatSaveLayout;
        public ImageView shareImg;
        public TextView cmPerNightText;
        RelativeLayout linearPricelayout;
        TextView txtWasPrice;
        ImageView imgWasPrice;
        LinearLayout ratingBarLayout;
        RatingBar ratingBar;
        TextView ratingBarCount;
        public ViewHolder(View v) {
            super(v);

            thumbNail = (ImageView) v.findViewById(R.id.image_todaysdeal_mainimage);
            thumbNailVideo = (PlayerView) v.findViewById(R.id.video_todaysdeal_mainimage);
            img_pauseplay = (ImageView) v.findViewById(R.id.img_pauseplay);
            thumbNailLayout =(RelativeLayout)v.findViewById(R.id.todaysdeal_mainimage_lyt);
            imageLeft1 = (ImageView) v.findViewById(R.id.image_left1);
            imageLeft2 = (ImageView) v.findViewById(R.id.image_left2);
            imageRight1 = (ImageView) v.findViewById(R.id.image_right1);
            imageRight2 = (ImageView) v.findViewById(R.id.image_right2);
            originalFrame = (FrameLayout) v.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
            originalPrice = (TextView)v.findViewById(R.id.txt_todaysdealrow_originalprice);
            title = (TextView)v.findViewById(R.id.deal_title);
            productDisplayPrice = (TextView) v.findViewById(R.id.txt_todaysdealrow_discountprice);
            productDisplayPricePP = (TextView) v.findViewById(R.id.txt_todaysdealrow_discountprice_pp);
            dealsBrought = (TextView) v.findViewById(R.id.deals_brought);
            boughtRemaining = (TextView) v.findViewById(R.id.split_bought_remaining);
            saveLabel = (TextView) v.findViewById(R.id.save_textview_label);
            saveValue = (TextView) v.findViewById(R.id.save_textview_value);
            saveLayout = (LinearLayout) v.findViewById(R.id.linear_layout_save_up_to);
            imageOverlayParent = (LinearLayout) v.findViewById(R.id.image_overlays_parent);
            img_wishlist = (ImageView) v.findViewById(R.id.img_wishlist);
            text_wishlist = (TextView)v.findViewById(R.id.text_wishlist);
            lytPostagePrice = (LinearLayout) v.findViewById(R.id.lyt_postage_price);
            txtDealdetailPostprice = (TextView) v.findViewById(R.id.txt_dealdetail_postprice);
            txtDealdetailPosttitle = (TextView) v.findViewById(R.id.txt_dealdetail_posttitle);
            dealPriceLabel = (TextView) v.findViewById(R.id.deal_price_label);
            txtDealdetailDealprice = (TextView) v.findViewById(R.id.txt_dealdetail_dealprice);
            txtSave = (TextView) v.findViewById(R.id.txt_save);
            txtUpto = (TextView) v.findViewById(R.id.txt_upto);
            txtDiscount = (TextView) v.findViewById(R.id.txt_discount);
            splatFromNowLayout = (LinearLayout) v.findViewById(R.id.splat_from_now_layout);
            splatSaveLayout = (LinearLayout) v.findViewById(R.id.splat_save_layout);
            shareImg = (ImageView)v.findViewById(R.id.img_share);
            cmPerNightText = (TextView)v.findViewById(R.id.cm_per_night_text);
            linearPricelayout = (RelativeLayout) v.findViewById(R.id.linear_pricelayout);
            txtWasPrice = (TextView) v.findViewById(R.id.txt_wasprice);
            imgWasPrice = (ImageView) v.findViewById(R.id.img_wasprice);
            ratingBarLayout = (LinearLayout) v.findViewById(R.id.ratingBarLayout);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
            ratingBarCount = (TextView) v.findViewById(R.id.ratingBarCount);



        }
    }

}
