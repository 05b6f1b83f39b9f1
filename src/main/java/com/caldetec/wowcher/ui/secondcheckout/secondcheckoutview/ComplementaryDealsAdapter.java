/*
 * Binds a RecyclerView list of complementary deals, each row showing either a video or an image
 * with overlays, plus price, discount, postage and wishlist controls. A single shared ExoPlayer is
 * moved between rows: onBindViewHolder calls setUpVideo for video rows, and setUpVideo uses
 * prevPosition, prevPlayerView and clickedPosition to decide whether a row plays, resumes or is
 * marked stopped. Tapping play/pause only changes those fields and the Video playing flags, then
 * calls notifyDataSetChanged, so the actual start happens on the rebind. Buy-now and row taps
 * either hand a single product to the fragment for purchase or stop the video and open the detail
 * activity.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemComplementaryDealsBinding;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDeals;
import com.caldetec.wowcher.ui.secondcheckout.model.ProductComplementaryDeal;
import com.caldetec.wowcher.ui.secondcheckout.utils.SecondCheckoutUtils;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComplementaryDealsAdapter extends RecyclerView.Adapter<ComplementaryDealsAdapter.ComplementaryDealsViewHolder> {
    /**
     * Half-width of the window around prevPosition that setUpVideo treats as near; set to size
     * minus one, so for the list size at construction every index falls inside it.
     */
    int clickPrevPosition;
    private List<ComplementaryDeals> complementaryDealsList;
    private Context mContext;
    private String currencySymbol;
    private ComplementaryDealsFragment mFragment;
    /**
     * View the shared player was last attached to; null after a stop, which makes later stop calls
     * skip the player.
     */
    private PlayerView prevPlayerView;
    /**
     * One player shared by all rows, fetched on the first video bind and replaced by whatever
     * ExoPlayerController.stopPlayer returns.
     */
    private SimpleExoPlayer exoPlayer;
    private int currentClickedPositions = -1;
    private WishlistListener wishlistListener;
    /**
     * Index of the row the player was last attached to, or -1 when none; also the row whose Video
     * stopPlayer marks as stopped.
     */
    private int prevPosition = -1;
    /**
     * Row whose play/pause icon was tapped and has not yet started or been paused, or -1 when no
     * tap is pending.
     */
    private int clickedPosition = -1;

    public ComplementaryDealsAdapter(Context context, List<ComplementaryDeals> complementaryDealsList, String currency, ComplementaryDealsFragment fragment) {
        // Reset before any field is set; exoPlayer stays null until the first video row binds.
        ExoPlayerController.resetExoPlayer(context);
        this.mContext = context;
        this.complementaryDealsList = complementaryDealsList;
        this.currencySymbol = currency;
        this.mFragment = fragment;
        clickedPosition = -1;
        prevPosition = -1;
        // For a list of 5 deals this is 4, so with prevPosition anywhere in 0..4 the window
        // prevPosition±4 covers indices 0..4.
        clickPrevPosition = complementaryDealsList.size() - 1;
        // The fragment is both the owner of dialogs and purchases and the listener passed to
        // WishlistController.
        wishlistListener = fragment;
    }

    @NonNull
    @Override
    public ComplementaryDealsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemComplementaryDealsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_complementary_deals, parent, false);
        return new ComplementaryDealsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ComplementaryDealsViewHolder holder, int position) {
        // Fills every view of a row on each bind, since holders are recycled and may still carry
        // another deal's state.
        ComplementaryDeals complementaryDeals = complementaryDealsList.get(position);

        Video video = complementaryDeals.getVideo();
        // A row counts as a video row only when it has a Video with a non-empty URL; otherwise it
        // shows the still image and overlays.
        if (video != null && !TextUtils.isEmpty(complementaryDeals.getVideo().getVideoUrl())) {

            if (exoPlayer == null) {
                exoPlayer = ExoPlayerController.getExoPlayer();
            }

            holder.binding.videoTodaysdealMainimage.setVisibility(View.VISIBLE);
            holder.binding.videoTodaysdealMainimage.setShutterBackgroundColor(Color.TRANSPARENT);
            // The tag is rewritten on each bind so a recycled icon reports its current row to the
            // click listener.
            holder.binding.imgPauseplay.setTag(position);
            holder.binding.imgPauseplay.setVisibility(View.VISIBLE);

            holder.binding.imageOverlaysParent.outerLayout.setVisibility(View.GONE);

            // If the list shrank below the stored index, forget it so setUpVideo never reads past
            // the end.
            if (prevPosition >= complementaryDealsList.size()) {
                prevPosition = -1;
            }

            setUpVideo(mContext, holder.binding.videoTodaysdealMainimage, holder.binding.imgPauseplay, position);
            // Read after setUpVideo, which may have changed the playing flag, so the icon matches
            // the final state.
            if (!complementaryDeals.getVideo().isPlaying()) {
                holder.binding.imgPauseplay.setImageResource(R.drawable.play_list);
            } else {
                holder.binding.imgPauseplay.setImageResource(R.drawable.pause_list);
            }

        } else {
            holder.binding.imgPauseplay.setVisibility(View.GONE);
            holder.binding.videoTodaysdealMainimage.setVisibility(View.GONE);
            holder.binding.imgDealsImage.setVisibility(View.VISIBLE);

            holder.binding.imageOverlaysParent.outerLayout.setVisibility(View.VISIBLE);
            // Any exception or OutOfMemoryError from overlay processing is swallowed so the rest
            // of the row still binds.
            try {
                SecondCheckoutUtils.processImageOverlays(mContext, complementaryDeals.getImages(), holder.binding.imageOverlaysParent.outerLayout,
                        holder.binding.imageOverlaysParent.imageLeft1, holder.binding.imageOverlaysParent.imageLeft2,
                        holder.binding.imageOverlaysParent.imageRight1, holder.binding.imageOverlaysParent.imageRight2);
            } catch (Exception | OutOfMemoryError ignored) {
            }
        }

        // Equivalent to "not a discount, or a discount shown as an amount": postage is only
        // considered when the savings badge is absent or shows money rather than a percentage.
        if (!complementaryDeals.getDisplay().isDiscount() || (complementaryDeals.getDisplay().isDiscount() && complementaryDeals.getDisplay().isDiscountAmount())) {
            if (complementaryDeals.getDisplay().isDeliverableDeal()) {
                if (complementaryDeals.getDisplay().isClickAndCollectDeal()) {
                    holder.binding.lytPostagePrice.setVisibility(View.VISIBLE);
                    holder.binding.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
                    // Click and collect shows the free text alone, so the P&P title is emptied.
                    holder.binding.txtDealdetailPosttitle.setText("");
                } else if (complementaryDeals.getPostagePriceText() != null && complementaryDeals.getMinPostagePrice() != null && complementaryDeals.getMinPostagePrice() > 0) {
                    // An empty postage text falls back to "+"; with symbol £ and minimum 2.99 this
                    // reads "+ £2.99" followed by " P&P".
                    String postagePrice = TextUtils.isEmpty(complementaryDeals.getPostagePriceText()) ? "+" : complementaryDeals.getPostagePriceText();
                    holder.binding.txtDealdetailPostprice.setText(postagePrice + " " + currencySymbol + complementaryDeals.getMinPostagePrice());
                    holder.binding.txtDealdetailPosttitle.setText(" P&P");
                    holder.binding.lytPostagePrice.setVisibility(View.VISIBLE);
                } else {
                    // When the postage row is hidden the title is given at least two lines.
                    holder.binding.txtDealTitle.setMinLines(2);
                    holder.binding.lytPostagePrice.setVisibility(View.GONE);
                }
            } else {
                holder.binding.txtDealTitle.setMinLines(2);
                holder.binding.lytPostagePrice.setVisibility(View.GONE);
            }
        } else {
            holder.binding.txtDealTitle.setMinLines(2);
            holder.binding.lytPostagePrice.setVisibility(View.GONE);
        }

        holder.binding.txtDealTitle.setText(complementaryDeals.getHeadline());
        // A zero or negative original price hides the "was" block entirely.
        if (complementaryDeals.getOriginalPrice() > 0) {
            holder.binding.wasLayout.setVisibility(View.VISIBLE);
            holder.binding.txtWas.setText(currencySymbol + Utils.round(complementaryDeals.getOriginalPrice()));
        } else {
            holder.binding.wasLayout.setVisibility(View.GONE);
        }


        // Now price priority: VIP price when the VIP hub config, the stored VIP preference and the
        // deal all allow it and the price parses above 0; else the admin-fee price if above 0;
        // else the base price. A non-empty VIP price must parse as a float.
        if (Utils.configVipHub && (Prefs.getPreferences(mContext, "isVipUserPrefs", false)) && complementaryDeals.getDisplay().isVipDiscountAllowed() && !TextUtils.isEmpty(complementaryDeals.getVipPrice()) && Float.parseFloat(complementaryDeals.getVipPrice()) > 0) {
            holder.binding.txtNow.setText(currencySymbol + Utils.round(Float.parseFloat(complementaryDeals.getVipPrice())));
        } else if (complementaryDeals.getPriceIncludingAdminFee() != null && complementaryDeals.getPriceIncludingAdminFee() > 0) {
            holder.binding.txtNow.setText(currencySymbol + Utils.round(complementaryDeals.getPriceIncludingAdminFee()));
        } else {
            holder.binding.txtNow.setText(currencySymbol + Utils.round(complementaryDeals.getPrice()));
        }


        // Only the first image is loaded, with the placeholder shown while loading and on error.
        if (complementaryDeals.getImages() != null && complementaryDeals.getImages().size() > 0) {
            Picasso.with(mContext).load(complementaryDeals.getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .into(holder.binding.imgDealsImage);
        }


        // The numeric id is turned into a String here and parsed back to an int inside
        // updateWishlistedDeal.
        updateWishlistedDeal(String.valueOf(complementaryDealsList.get(position).getId()),
                holder.binding.imgWishlist, holder.binding.textWishlist, position);

        // The save text is shown in both cases; only the "up to" prefix depends on whether the
        // price is indicative.
        if (complementaryDealsList.get(position).isPriceIndicative()) {
            holder.binding.txtSave.setVisibility(View.VISIBLE);
            holder.binding.txtUpto.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtSave.setVisibility(View.VISIBLE);
            holder.binding.txtUpto.setVisibility(View.GONE);
        }

        // Discount deals show the savings block and hide the plain deal-price label; other deals
        // do the reverse.
        if (complementaryDealsList.get(position).getDisplay().isDiscount()) {
            holder.binding.saveLayout.setVisibility(View.VISIBLE);
            holder.binding.dealPriceLabel.setVisibility(View.GONE);
            holder.binding.txtDealPrice.setVisibility(View.GONE);
            if (complementaryDealsList.get(position).getDisplay().isDiscountAmount()) {
                // Same three-step priority as the now price, applied to the discount amount: VIP,
                // then admin-fee, then base discount.
                if (Utils.configVipHub && (Prefs.getPreferences(mContext, "isVipUserPrefs", false)) && complementaryDeals.getDisplay().isVipDiscountAllowed() && !TextUtils.isEmpty(complementaryDeals.getVipDiscount()) && Float.parseFloat(complementaryDeals.getVipDiscount()) > 0) {
                    holder.binding.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(complementaryDealsList.get(position).getVipDiscount())));
                } else if (complementaryDeals.getDiscountIncludingAdminFee() != null && complementaryDeals.getDiscountIncludingAdminFee() > 0) {
                    holder.binding.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(complementaryDealsList.get(position).getDiscountIncludingAdminFee())));
                } else {
                    holder.binding.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(complementaryDealsList.get(position).getDiscount())));
                }
            } else {
                // Percentage form uses the same priority and appends "%" to the value as returned,
                // for example "40" becomes "40%".
                if (Utils.configVipHub && (Prefs.getPreferences(mContext, "isVipUserPrefs", false)) && complementaryDeals.getDisplay().isVipDiscountAllowed() && !TextUtils.isEmpty(complementaryDeals.getVipDiscountPercentage()) && Float.parseFloat(complementaryDeals.getVipDiscountPercentage()) > 0) {
                    holder.binding.txtDiscount.setText(complementaryDealsList.get(position).getVipDiscountPercentage() + "%");
                } else if (complementaryDeals.getDiscountPercentageIncludingAdminFee() != null && complementaryDeals.getDiscountPercentageIncludingAdminFee() > 0) {
                    holder.binding.txtDiscount.setText(complementaryDealsList.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                } else {
                    holder.binding.txtDiscount.setText(complementaryDealsList.get(position).getDiscountPercentage() + "%");
                }
            }
        } else {
            holder.binding.saveLayout.setVisibility(View.GONE);
            holder.binding.dealPriceLabel.setVisibility(View.VISIBLE);
            holder.binding.txtDealPrice.setVisibility(View.VISIBLE);

            // Label case depends on Constants.TTD: upper case unless it equals 1.
            if (Constants.TTD != 1) {
                holder.binding.dealPriceLabel.setText(complementaryDealsList.get(position).getPriceText().toUpperCase());
            } else {
                holder.binding.dealPriceLabel.setText(complementaryDealsList.get(position).getPriceText().toLowerCase());
            }
            if (Utils.configVipHub && (Prefs.getPreferences(mContext, "isVipUserPrefs", false)) && complementaryDeals.getDisplay().isVipDiscountAllowed() && !TextUtils.isEmpty(complementaryDeals.getVipPrice()) && Float.parseFloat(complementaryDeals.getVipPrice()) > 0) {
                holder.binding.txtDealPrice.setText(currencySymbol + Utils.round(Float.valueOf(complementaryDealsList.get(position).getVipPrice())));
            } else if (complementaryDeals.getPriceIncludingAdminFee() != null && complementaryDeals.getPriceIncludingAdminFee() > 0) {
                holder.binding.txtDealPrice.setText(currencySymbol + Utils.round(Float.valueOf(complementaryDealsList.get(position).getPriceIncludingAdminFee())));
            } else {
                holder.binding.txtDealPrice.setText(currencySymbol + Utils.round(Float.valueOf(complementaryDealsList.get(position).getPrice())));
            }
        }

        // Exactly one product gets the "now" label; none or several get "from", matching the
        // buy-now split into direct purchase or details.
        List<ProductComplementaryDeal> products = complementaryDeals.getProducts();
        if (products != null && products.size() == 1) {
            holder.binding.txtNowLabel.setText(mContext.getString(R.string.now_caps));
        } else {
            holder.binding.txtNowLabel.setText(mContext.getString(R.string.from_caps));
        }

    }

    /**
     * Decides per bind whether this row's video plays, and records the row as prevPosition when it
     * does. Worked trace from a fresh adapter with autoplay on: row 0 binds with prevPosition -1,
     * takes the lower branch, plays and sets prevPosition 0; row 1 then binds inside the window
     * with no click pending, takes the upper branch and is only marked not playing, so a single
     * row plays.
     */
    public void setUpVideo(final Context context, PlayerView videoView, ImageView iconImage, int pos) {
        Video video = complementaryDealsList.get(pos).getVideo();

        // Near the previously bound video: only keep or restart that same video; otherwise start afresh below
        if (prevPosition != -1 && pos <= (prevPosition + clickPrevPosition) && pos >= (prevPosition - clickPrevPosition)
                && (pos != prevPosition || video.isPlaying() || clickedPosition != -1)
                && (pos != clickedPosition || !video.isPlaying())) {

            // Rebinding the row that already holds the player: stop it, then resume from the
            // stored stream position if autoplay is on or a tap is pending, otherwise leave it
            // marked stopped.
            if (pos == prevPosition && video.isPlaying()) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, complementaryDealsList.get(prevPosition).getVideo());
                if (!video.getAutoplay() && clickedPosition == -1) {
                    video.setPlaying(false);
                } else {
                    ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), videoView);
                }
                ExoPlayerController.storePrevPlayerData(videoView, video);
                prevPlayerView = videoView;
                prevPosition = pos;
            } else {
                // Any other nearby row is marked stopped so the shared player stays with one row.
                video.setPlaying(false);
            }

        } else {
            // Detaches the player from the previous row's view before this row may take it.
            if (prevPlayerView != null && prevPosition != pos && prevPosition != -1) {
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, complementaryDealsList.get(prevPosition).getVideo());
            }

            // Tap trace: row 2 tapped while row 0 plays sets clickedPosition 2 and marks row 2
            // playing; on rebind row 2 fails the "not the clicked playing row" test, lands here,
            // and because clickedPosition is not -1 it plays despite autoplay.
            if ((!video.getAutoplay() || pos == prevPosition) && clickedPosition == -1) {
                video.setPlaying(false);
            } else {
                ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(), video.getVideoUrl(), videoView);
                video.setPlaying(true);
            }
            ExoPlayerController.storePrevPlayerData(videoView, video);
            prevPlayerView = videoView;
            prevPosition = pos;

            // The pending tap is consumed once its row has been set up here, so later binds follow
            // autoplay again.
            if (pos == clickedPosition) {
                clickedPosition = -1;
            }
        }

        // Set on every bind; the row is read from the icon tag at click time rather than captured
        // from pos.
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                clickedPosition = position;

                // Stopping the other playing row first keeps at most one row flagged as playing.
                if (prevPosition != -1 && prevPosition != position) {
                    Video previous = complementaryDealsList.get(prevPosition).getVideo();
                    if (previous.isPlaying()) {
                        previous.setPlaying(false);
                        if (prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, previous);
                        }
                        prevPlayerView = null;
                    }
                }

                Video video = complementaryDealsList.get(position).getVideo();
                // A tap on the playing row pauses it and clears the pending tap; a tap on a
                // stopped row only sets the flag and leaves starting to setUpVideo.
                if (video.isPlaying()) {
                    video.setPlaying(false);
                    if (prevPlayerView != null) {
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, video);
                        clickedPosition = -1;
                    }
                    prevPlayerView = null;
                } else {
                    video.setPlaying(true);
                }
                // Full rebind is what actually moves the player, via onBindViewHolder and
                // setUpVideo.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the heart only when the wishlist feature flag is on, picks filled or outline from
     * WishlistController, and wires the tap to add or remove the deal.
     */
    private void updateWishlistedDeal(String dealId, ImageView imageView, TextView textView, int position) {
        textView.setVisibility(View.GONE);
        if (FeatureFlags.isWishlistRequired()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // dealId must parse as an int; it comes from String.valueOf of the deal id.
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) {
            imageView.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imageView.setImageResource(R.drawable.heart_outline_icon);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog and the tapped views are handed to the fragment before the
                // wishlist task starts.
                mFragment.showProgressDialog();
                mFragment.setClickView((ImageView) view, textView);
                // The static deal id is set before either task is started.
                WishlistController.deal_id = dealId;
                // Drawables loaded from the same resource share a ConstantState, so this tells
                // whether the outline heart is shown: outline means add, filled means delete.
                if (imageView.getDrawable().getConstantState() == (mContext.getResources().getDrawable(
                        R.drawable.heart_outline_icon).getConstantState())) {
                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
                } else {
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067,
                            dealId);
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
        // Ids are the row positions, so they change if rows move.
        return position;
    }

    /**
     * Holds the row binding; its click listeners are attached once per holder and look up the deal
     * by getBindingAdapterPosition when tapped.
     */
    public class ComplementaryDealsViewHolder extends RecyclerView.ViewHolder {
        public ItemComplementaryDealsBinding binding;

        public ComplementaryDealsViewHolder(ItemComplementaryDealsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            itemView.txtBuyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<ProductComplementaryDeal> products = complementaryDealsList.get(getBindingAdapterPosition()).
                            getProducts();
                    // A single product is bought directly through the fragment and tracked in
                    // Omniture and Firebase; otherwise the deal is opened in the detail activity.
                    if (products != null && products.size() == 1) {
                        mFragment.purchaseItem(products.get(0), getBindingAdapterPosition());
                        OmnitureTrackingManager.getInstance().trackSecondCheckout(mContext
                                , "buy-now-deals-page"
                                , "second checkout: complementary deals");

                        FirebaseAnalytics.getInstance(mContext).logEvent("buy_now_deals_page",
                                new Bundle());

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("dealcategory", false);
                        bundle.putBoolean("isDeepLinkId", false);
                        bundle.putSerializable("dealObj", complementaryDealsList.get(getBindingAdapterPosition()));
                        bundle.putString("subCat", null);
                        bundle.putString("subCategoryUrl", null);
                        // The video is stopped before the detail activity starts so playback does
                        // not continue behind it.
                        stopPlayer(getBindingAdapterPosition());
                        Intent i = new Intent(mContext, ComplementaryDealsDetailActivity.class);
                        i.putExtras(bundle);
                        mContext.startActivity(i);
                    }
                }
            });

            // Tapping anywhere else on the row always opens the detail activity, whatever the
            // product count.
            itemView.complimentaryDealRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("dealcategory", false);
                    bundle.putBoolean("isDeepLinkId", false);
                    bundle.putSerializable("dealObj", complementaryDealsList.get(getBindingAdapterPosition()));
                    bundle.putString("subCat", null);
                    bundle.putString("subCategoryUrl", null);
                    stopPlayer(getBindingAdapterPosition());
                    Intent i = new Intent(mContext, ComplementaryDealsDetailActivity.class);
                    i.putExtras(bundle);
                    mContext.startActivity(i);

                }
            });
        }
    }

    /**
     * Stops whatever view the shared player was last attached to, marks that row's video as
     * stopped and rebinds every row. It does nothing to the player when no view is attached.
     */
    public void stopPlayer(int position) {
        // Reads the deal at prevPosition, not the passed position, since that is where the player
        // was attached.
        Video tmpVid = prevPosition != -1 ? complementaryDealsList.get(prevPosition).getVideo() : null;
        if (prevPlayerView != null && tmpVid != null) {
            if (tmpVid.isPlaying()) {
                tmpVid.setPlaying(false);
            }
            if (prevPlayerView != null)
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, tmpVid);
            prevPlayerView = null;
        }
        // Rebinds all rows so play icons and setUpVideo reflect the stopped state.
        notifyDataSetChanged();
    }
}
