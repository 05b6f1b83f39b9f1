/*
 * Binds a list of Deal objects to list rows, filling each recycled row with an image or inline
 * video, headline, prices, a discount splat, postage, a bought count, a wishlist heart, a share
 * button and rating stars. getView inflates the row layout once per recycled view and keeps its
 * child views in a ViewHolder tag. It then reads the display flags of the Deal at that position
 * and sets visibility, text and colour, and later blocks override earlier ones, so the order of
 * blocks decides what shows. All rows share one ExoPlayer through the fields prevPosition,
 * prevPlayerView and clickedPosition, which setUpVideo and the play/pause listener update before
 * calling notifyDataSetChanged to rebind. Binding the last row asks the host SearchResultsFragment
 * for the next page, guarded by static flags in SearchDealsUtility, while a kilobyte-sized
 * LruCache with an AsyncTask/AsyncDrawable pair supports decoding deal images from disk off the
 * main thread.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.SearchDeals;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.ImageUtils;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.SearchDealsUtility;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The host fragment passed in must be a SearchResultsFragment and also implement WishlistListener,
 * because the constructor and getView cast it to each; the deal list is kept by reference, so
 * later changes to that list show up on the next bind.
 */
public class SearchDealAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * viewHolder and rowView are overwritten at the start of every getView call, so they carry no
     * per-row state between calls; the click listeners receive their views as parameters instead.
     */
    private ViewHolder viewHolder;
    private View rowView;
    private List<Deal> mDeals;
    private boolean displayPrice;
    /**
     * Despite its name this holds the fragment, which getView, updateWishlistedDeal and the
     * constructor cast to SearchResultsFragment or WishlistListener.
     */
    private Fragment mActivity;
    /**
     * Recomputed from each deal's currency at the start of every bind, so rows with different
     * currencies each get their own symbol.
     */
    private String currencySymbol;
    private String boughtTotalRemainingText;
    /**
     * Default display of the window service, read by getBitmapFromCache to size decoded bitmaps to
     * the screen.
     */
    private Display display;
    /**
     * A colour resource id, not a colour value: it is always resolved through
     * ContextCompat.getColor before use, and styles the price text and icons of non-VIP rows.
     */
    private int textColor;
    private LruCache<String, Bitmap> imageCache;
    /**
     * The PlayerView that last received the shared player; stopPlayer is called on it before
     * another row plays, and it is set to null when a tap stops a video so the next bind does not
     * stop it again.
     */
    private PlayerView prevPlayerView;
    /**
     * Taken lazily from ExoPlayerController on the first setUpVideo call and replaced by the value
     * stopPlayer returns each time a video is stopped.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Position of the last video row setUpVideo handled, or -1 when none; it anchors the two-row
     * window that decides whether a newly bound video may start.
     */
    private int prevPosition = -1;
    /**
     * Position whose play/pause icon was tapped, or -1; while it is set, setUpVideo starts a video
     * even when the deal does not autoplay, and it is cleared once that row has been bound or
     * stopped.
     */
    private int clickedPosition = -1;
    private WishlistListener wishlistListener;


    /**
     * Besides storing its arguments, the constructor sizes the image cache from the VM heap limit,
     * so the same adapter gets a larger cache on devices with more memory.
     */
    public SearchDealAdapter(Context context, List<Deal> listDeals, boolean displayPriceValue, Fragment mActivity) {
        mDeals = listDeals;
        mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Called before any row is bound, so ExoPlayerController is reset before setUpVideo first
        // asks it for a player.
        ExoPlayerController.resetExoPlayer(context);
        displayPrice = displayPriceValue;
        this.mActivity = mActivity;
        // Throws ClassCastException at construction if the fragment does not implement
        // WishlistListener, rather than later when a heart is tapped.
        this.wishlistListener = (WishlistListener) this.mActivity;
        this.textColor = Utils.fetchSplatTextColor();

        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // Worked example: with a 256 MB heap, maxMemory is 262144 KB and cacheSize 32768 KB; a
        // 1080x720 ARGB_8888 bitmap counts as 3110400 / 1024 = 3037 KB, so about ten such bitmaps
        // fit before the least recently used one is evicted.
        imageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Swaps in a new list and rebinds every visible row; prevPosition may now point past the end,
     * which getView checks only for rows that carry a video.
     */
    public void refreshListView(List<Deal> listModel) {
        this.mDeals = listModel;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mDeals must not be null; an empty list simply yields no rows and never triggers the
        // paging logic in getView.
        return mDeals.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mDeals.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; BaseAdapter reports no stable
        // ids, so the list does not rely on them.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        rowView = convertView;
        viewHolder = null;
        // Shadows the field with the concrete fragment type needed for the footer and paging calls
        // further down.
        SearchResultsFragment mActivity = (SearchResultsFragment) this.mActivity;
        if (rowView == null) {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row root's own layout attributes are not
            // applied.
            rowView = inflater.inflate(R.layout.todays_deal_list_row, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbNail = (ImageView) rowView
                    .findViewById(R.id.image_todaysdeal_mainimage);
            viewHolder.thumbNailVideo = (PlayerView) rowView
                    .findViewById(R.id.video_todaysdeal_mainimage);
            viewHolder.img_pauseplay = (ImageView) rowView
                    .findViewById(R.id.img_pauseplay);
            viewHolder.thumbNailLayout = (RelativeLayout) rowView
                    .findViewById(R.id.todaysdeal_mainimage_lyt);
            viewHolder.imageLeft1 = (ImageView) rowView
                    .findViewById(R.id.image_left1);
            viewHolder.imageLeft2 = (ImageView) rowView
                    .findViewById(R.id.image_left2);
            viewHolder.imageRight1 = (ImageView) rowView
                    .findViewById(R.id.image_right1);
            viewHolder.imageRight2 = (ImageView) rowView
                    .findViewById(R.id.image_right2);

            viewHolder.originalFrame = (FrameLayout) rowView
                    .findViewById(R.id.frmlyt_todaysdealrow_originalprice);
            viewHolder.originalPrice = (TextView) rowView
                    .findViewById(R.id.txt_todaysdealrow_originalprice);
            viewHolder.title = (TextView) rowView.findViewById(R.id.deal_title);

            viewHolder.productDisplayPrice = (TextView) rowView
                    .findViewById(R.id.txt_todaysdealrow_discountprice);
            viewHolder.productDisplayPricePP = (TextView) rowView
                    .findViewById(R.id.txt_todaysdealrow_discountprice_pp);
            viewHolder.dealsBrought = (TextView) rowView
                    .findViewById(R.id.deals_brought);
            viewHolder.boughtRemaining = (TextView) rowView
                    .findViewById(R.id.split_bought_remaining);
            viewHolder.saveLabel = (TextView) rowView
                    .findViewById(R.id.save_textview_label);
            viewHolder.saveValue = (TextView) rowView
                    .findViewById(R.id.save_textview_value);
            viewHolder.saveLayout = (LinearLayout) rowView
                    .findViewById(R.id.linear_layout_save_up_to);
            viewHolder.imageOverlayParent = (LinearLayout) rowView
                    .findViewById(R.id.image_overlays_parent);
            viewHolder.searchDivider = (TextView) rowView
                    .findViewById(R.id.divider_search);

            viewHolder.imageWishlist = (ImageView) rowView.findViewById(R.id.img_wishlist);
            viewHolder.wishlistAlertText = (CustomRegularTextView) rowView.findViewById(R.id.text_wishlist);
            viewHolder.wishlistAlertText.setVisibility(View.GONE);
            viewHolder.imageWishlist.setTag(position);

            viewHolder.sponsoredSearchLabel = (TextView) rowView
                    .findViewById(R.id.deal_sponsored_search);
            viewHolder.originalPriceLayout = (RelativeLayout) rowView
                    .findViewById(R.id.original_price_layout);

            viewHolder.lytPostagePrice = (LinearLayout) rowView.findViewById(R.id.lyt_postage_price);
            viewHolder.txtDealdetailPostprice = (TextView) rowView
                    .findViewById(R.id.txt_dealdetail_postprice);
            viewHolder.txtDealdetailPosttitle = (TextView) rowView
                    .findViewById(R.id.txt_dealdetail_posttitle);
            viewHolder.dealPriceLabel = (TextView) rowView.findViewById(R.id.deal_price_label);
            viewHolder.txtDealdetailDealprice = (TextView) rowView.findViewById(R.id.txt_dealdetail_dealprice);
            viewHolder.txtSave = (TextView) rowView.findViewById(R.id.txt_save);

            viewHolder.txtUpto = (TextView) rowView.findViewById(R.id.txt_upto);
            viewHolder.txtDiscount = (TextView) rowView.findViewById(R.id.txt_discount);
            viewHolder.splatFromNowLayout = (LinearLayout) rowView.findViewById(R.id.splat_from_now_layout);
            viewHolder.splatSaveLayout = (LinearLayout) rowView.findViewById(R.id.splat_save_layout);
            viewHolder.originalFrameVip = (FrameLayout) rowView
                    .findViewById(R.id.frmlyt_todaysdealrow_originalprice_vip);
            viewHolder.originalPriceVip = (TextView) rowView
                    .findViewById(R.id.txt_todaysdealrow_originalprice_vip);
            viewHolder.imgTodaysdealrowOriginalprice = (ImageView) rowView.findViewById(R.id.img_todaysdealrow_originalprice);
            viewHolder.imgTodaysdealrowOriginalpriceVip = (ImageView) rowView.findViewById(R.id.img_todaysdealrow_originalprice_vip);
            viewHolder.halfSplatPink = (ImageView) rowView.findViewById(R.id.half_logo_image);
            viewHolder.halfSplatSilver = (ImageView) rowView.findViewById(R.id.half_logo_image_silver);
            viewHolder.dealExlusiveBadge = (ImageView) rowView.findViewById(R.id.deal_exlusive_badge);
            viewHolder.shareImg = (ImageView) rowView.findViewById(R.id.img_share);
            viewHolder.cmPerNightText = (TextView) rowView.findViewById(R.id.cm_per_night_text);
            viewHolder.linearPricelayout = (RelativeLayout) rowView.findViewById(R.id.linear_pricelayout);
            viewHolder.txtWasPrice = (TextView) rowView.findViewById(R.id.txt_wasprice);
            viewHolder.imgWasPrice = (ImageView) rowView.findViewById(R.id.img_wasprice);
            viewHolder.ratingBarLayout = (LinearLayout) rowView.findViewById(R.id.ratingBarLayout);
            viewHolder.ratingBar = (RatingBar) rowView.findViewById(R.id.ratingBar);
            viewHolder.ratingBarCount = (TextView) rowView.findViewById(R.id.ratingBarCount);

            // Storing the holder on the row lets a recycled convertView skip every findViewById
            // call.
            rowView.setTag(viewHolder);
        } else {
            // Relies on every convertView having come from this adapter, since only those carry a
            // ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Re-evaluated on every bind so recycled rows follow the current feature flag.
        if (FeatureFlags.isWishlistRequired()) {
            viewHolder.imageWishlist.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageWishlist.setVisibility(View.GONE);
        }

        // A row counts as a video row only when the deal has a Video object with a non-empty URL;
        // otherwise it shows the still image plus overlay badges.
        if (mDeals.get(position).getVideo() != null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
            viewHolder.thumbNailVideo.setVisibility(View.VISIBLE);
            viewHolder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
            // The tag gives the play/pause listener the current position, which changes whenever
            // this view is recycled for another row.
            viewHolder.img_pauseplay.setTag(position);
            viewHolder.img_pauseplay.setVisibility(View.VISIBLE);
            viewHolder.imageOverlayParent.setVisibility(View.GONE);
            // After refreshListView shrinks the list, prevPosition can exceed the last index; for
            // example, with prevPosition 15 and a new list of 10 deals, it is reset to -1 so
            // setUpVideo never calls mDeals.get(15).
            if ((prevPosition >= mDeals.size())) {
                prevPosition = -1;
            }
            // setUpVideo may flip the video's playing flag, so the play or pause icon is chosen
            // only after it returns.
            setUpVideo(mContext, viewHolder.thumbNailVideo, viewHolder.img_pauseplay, position);
            if (!mDeals.get(position).getVideo().isPlaying()) {
                viewHolder.img_pauseplay.setImageResource(R.drawable.play_list);
            } else {
                viewHolder.img_pauseplay.setImageResource(R.drawable.pause_list);
            }
        } else {
            viewHolder.thumbNailVideo.setVisibility(View.GONE);
            viewHolder.img_pauseplay.setVisibility(View.GONE);
            viewHolder.thumbNail.setVisibility(View.VISIBLE);
            viewHolder.imageOverlayParent.setVisibility(View.VISIBLE);

            // Any exception or OutOfMemoryError from building the overlay badges is swallowed, so
            // the rest of the row still binds.
            try {
                ImageOverLays.processImageOverlays(
                        mContext,
                        mDeals.get(position).getImages(),
                        viewHolder.imageOverlayParent,
                        viewHolder.imageLeft1,
                        viewHolder.imageLeft2,
                        viewHolder.imageRight1,
                        viewHolder.imageRight2);
            } catch (Exception e) {
            } catch (OutOfMemoryError ee) {
            }
        }

        // Runs for video rows too, so the still image is loaded behind the player view as well.
        loadBitmap(position, viewHolder.thumbNail);

        // The cast requires mContext to be an Activity; the result feeds every price string built
        // below.
        currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity) mContext), mContext);
        // Picks the count shown beside the sold text: for soldText "bought" in any case,
        // totalBought, otherwise totalRemaining; so soldText "Remaining" with totalRemaining "12"
        // later reads "12 Remaining".
        String boughtText = "0";
        if (mDeals.get(position).getSoldText().equalsIgnoreCase("Bought")) {
            boughtText = mDeals.get(position).getTotalBought();
        } else {
            boughtText = mDeals.get(position).getTotalRemaining();
        }
        // The first part reduces to discount && !discountAmount, so postage is hidden when the
        // deal shows a percentage discount or is not deliverable; a deliverable deal with an
        // amount discount or no discount falls through to the checks below.
        if ((mDeals.get(position).getDisplay().getDiscount()
                && (!mDeals.get(position).getDisplay().getDiscount() || !mDeals.get(position).getDisplay().getDiscountAmount()))
                || !mDeals.get(position).getDisplay().isDeliverableDeal()) {
            viewHolder.lytPostagePrice.setVisibility(View.GONE);
        } else if (mDeals.get(position).getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
            viewHolder.lytPostagePrice.setVisibility(View.VISIBLE);
            viewHolder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
            viewHolder.txtDealdetailPosttitle.setText("");
        } else if ((mDeals.get(position).getPostagePriceText() != null)
                && (mDeals.get(position).getMinPostagePrice() != null && mDeals.get(position).getMinPostagePrice() > 0.0f)) {
            String postage = "+";
            if (!TextUtils.isEmpty(mDeals.get(position).getPostagePriceText())) {
                postage = mDeals.get(position).getPostagePriceText();
            }
            viewHolder.txtDealdetailPostprice.setText(postage + " " + currencySymbol + mDeals.get(position).getMinPostagePrice());
            viewHolder.txtDealdetailPosttitle.setText(" P&P");
            viewHolder.lytPostagePrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lytPostagePrice.setVisibility(View.GONE);
        }

        // Headlines over 50 characters get 16sp and those of 31 to 39 characters get 17sp; all
        // others, including exactly 30 and 40 to 50, get 18sp, so a 45-character title stays at
        // 18sp.
        if (mDeals.get(position).getHeadline().length() > 50) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (mDeals.get(position).getHeadline().length() < 40
                && mDeals.get(position).getHeadline().length() > 30) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (mDeals.get(position).getHeadline().length() < 30) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        // The VIP test used throughout needs Utils.configVipHub, SearchDeals.isVipHub and the
        // stored "isVipUserPrefs" flag (default false); only then can a deal that allows VIP
        // discounts show its VIP headline.
        if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
            if (mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipHeadline() != null) {
                viewHolder.title.setText(mDeals.get(position).getVipHeadline());
            } else {
                viewHolder.title.setText(mDeals.get(position).getHeadline());
            }
        } else {
            viewHolder.title.setText(mDeals.get(position).getHeadline());
        }

        // A new-deal tag wins over the count; the count is shown only when it is non-empty and not
        // "0", so a "0 Bought" line never appears.
        if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
            viewHolder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
        } else if (boughtText != null && !TextUtils.isEmpty(boughtText) && !boughtText.equalsIgnoreCase("0")) {
            viewHolder.dealsBrought.setText(boughtText + " " + mDeals.get(position).getSoldText());
        } else {
            viewHolder.dealsBrought.setText("");
        }
        // getOriginalPrice and getPrice must be numeric strings, since Float.valueOf throws on
        // anything else.
        viewHolder.originalPrice.setText(currencySymbol +
                Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice())));
        // The VIP frame shows the regular price, which VIP users see as the price their VIP price
        // is compared with.
        viewHolder.originalPriceVip.setText(currencySymbol +
                Utils.round(Float.valueOf(mDeals.get(position).getPrice())));
        // Long price strings move the count to a separate line: a non-indicative price over 5
        // characters, or an indicative one over 4, qualifies, so "1299.00" moves the count to
        // boughtRemaining while "9.99" keeps it in dealsBrought.
        if (((!mDeals.get(position).isPriceIndicative()) && mDeals.get(position).getPrice().length() > 5)
                || (mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 4)) {
            if (mDeals.get(position).getDisplay().getBought() &&
                    !TextUtils.isEmpty(boughtText) && !boughtText.equalsIgnoreCase("0")) {
                viewHolder.boughtRemaining.setVisibility(View.VISIBLE);
                viewHolder.dealsBrought.setVisibility(View.GONE);
                viewHolder.boughtRemaining.setText(boughtText + " " + mDeals.get(position).getSoldText());
            } else {
                viewHolder.boughtRemaining.setVisibility(View.GONE);
                viewHolder.dealsBrought.setVisibility(View.GONE);
            }
        } else {
            if (mDeals.get(position).getDisplay().getBought()) {
                viewHolder.dealsBrought.setVisibility(View.VISIBLE);
                viewHolder.boughtRemaining.setVisibility(View.GONE);
            } else {
                viewHolder.boughtRemaining.setVisibility(View.GONE);
                viewHolder.dealsBrought.setVisibility(View.GONE);
            }
        }
        // Sets the heart icon and installs its click listener on every bind, because recycled rows
        // can hold another deal's heart state.
        updateWishlistedDeal(mDeals.get(position).getDealId(), viewHolder.imageWishlist, viewHolder.wishlistAlertText, position);
        if (mDeals.get(position).isPriceIndicative()) {
            viewHolder.saveLabel.setText("Save up to");
        } else {
            viewHolder.saveLabel.setText("Save");
        }
        // The save value is chosen in order: the VIP amount or VIP percentage for VIP users; else
        // the amount including admin fee when it is above zero, else the plain discount; else the
        // percentage including admin fee when above zero, else the plain percentage. For example,
        // discount "5" with fee-inclusive discount "6.5" shows the 6.5 amount.
        if (mDeals.get(position).getDisplay().getDiscount()) {
            viewHolder.saveLayout.setVisibility(View.VISIBLE);
            if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {
                if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                    viewHolder.saveValue.setText(currencySymbol +
                            Utils.round(Float.valueOf(mDeals.get(position).getVipDiscount())));
                } else {
                    viewHolder.saveValue.setText(String.valueOf(mDeals.get(position).getVipDiscountPercentage()) + "%");
                }
            } else if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                // When the fee-inclusive discount is non-empty it must parse as a float, or
                // Float.parseFloat throws.
                if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) &&
                        (Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0.0f)) {
                    viewHolder.saveValue.setText(currencySymbol +
                            Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
                } else {
                    viewHolder.saveValue.setText(currencySymbol +
                            Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));
                }
            } else {
                if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) &&
                        (Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0.0f)) {
                    viewHolder.saveValue.setText(String.valueOf(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) + "%");
                } else {
                    viewHolder.saveValue.setText(String.valueOf(mDeals.get(position).getDiscountPercentage()) + "%");
                }
            }
        } else {
            // With no discount there is no save block, so the bought count goes back on its own
            // line, overriding the long-price branch above.
            viewHolder.saveLayout.setVisibility(View.GONE);
            if (mDeals.get(position).getDisplay().getBought()) {
                viewHolder.boughtRemaining.setVisibility(View.GONE);
                viewHolder.dealsBrought.setVisibility(View.VISIBLE);
                if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                    viewHolder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
                } else if (boughtText != null && !TextUtils.isEmpty(boughtText) && !boughtText.equalsIgnoreCase("0")) {
                    viewHolder.dealsBrought.setText(boughtText + " " + mDeals.get(position).getSoldText());
                }
            } else {
                viewHolder.boughtRemaining.setVisibility(View.GONE);
                viewHolder.dealsBrought.setVisibility(View.GONE);
            }
        }

        // This visibility can still be cleared further down when the original and current prices
        // round to the same value.
        if (mDeals.get(position).getDisplay().getDiscount()) {
            viewHolder.originalFrame.setVisibility(View.VISIBLE);
        } else {
            viewHolder.originalFrame.setVisibility(View.GONE);
        }

        // VIP users with a VIP-eligible deal get the VIP price frame instead of the per-night
        // caption; other users see the caption only for dynamic travel deals.
        if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {
            viewHolder.originalFrameVip.setVisibility(View.VISIBLE);
            viewHolder.cmPerNightText.setVisibility(View.GONE);
        } else {
            viewHolder.originalFrameVip.setVisibility(View.GONE);
            if (mDeals.get(position).getDisplay().isDynamicTravelDeal()) {
                viewHolder.cmPerNightText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.cmPerNightText.setVisibility(View.GONE);
            }
        }

        // The displayed price is the VIP price for eligible VIP users, else the fee-inclusive
        // price when it parses above zero, else the plain price, each prefixed with the currency
        // symbol and formatted by Utils.round.
        String price = currencySymbol +
                Utils.round(Float.valueOf(mDeals.get(position).getPrice()));

        if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                && mDeals.get(position).getDisplay().isVipDiscountAllowed()
                && mDeals.get(position).getVipPrice() != null) {
            price = currencySymbol +
                    Utils.round(Float.valueOf(mDeals.get(position).getVipPrice()));
        } else if (!TextUtils.isEmpty(mDeals.get(position).getPriceIncludingAdminFee()) &&
                (Float.parseFloat(mDeals.get(position).getPriceIncludingAdminFee()) > 0.0f)) {
            price = currencySymbol +
                    Utils.round(Float.valueOf(mDeals.get(position).getPriceIncludingAdminFee()));
        }
        // The per-person marker is never shown on sponsored rows, which are the ones with a
        // non-null ad id.
        if (mDeals.get(position).isPricePerPerson() && mDeals.get(position).getAdId() == null) {
            viewHolder.productDisplayPricePP.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productDisplayPricePP.setVisibility(View.GONE);
        }

        viewHolder.productDisplayPrice.setText(price);
        // Clears any count text set above when the deal hides its bought figure, so a recycled row
        // cannot show stale text.
        if (!mDeals.get(position).getDisplay().getBought()) {
            viewHolder.dealsBrought.setText("");
        }

        // With three deals or fewer the footer link is requested on every bind. Otherwise binding
        // the last row fetches the next page once: the static flag is set before the call, so
        // later binds of the last row do nothing, and this adapter never clears the flag itself.
        if (mDeals.size() <= 3) {
            mActivity.showSeeAllDealsViewInFooter();
        } else if ((position == (mDeals.size() - 1))) {
            if (!SearchDealsUtility.isNoDealsAvailable && !SearchDealsUtility.isNextDealRetrievalExecuted) {
                SearchDealsUtility.isNextDealRetrievalExecuted = true;
                mActivity.executeNextSearchDealRetrievalTask();
            }
        }

        // The last row has no divider beneath it.
        if ((position == (mDeals.size() - 1))) {
            viewHolder.searchDivider.setVisibility(View.GONE);
        } else {
            viewHolder.searchDivider.setVisibility(View.VISIBLE);
        }

        // Sponsored rows carry the label and show prices only when displayPrice was passed as
        // true; INVISIBLE rather than GONE keeps their space so the row layout does not shift.
        if (mDeals.get(position).getAdId() != null) {
            viewHolder.sponsoredSearchLabel.setVisibility(View.VISIBLE);
            if (displayPrice) {
                viewHolder.productDisplayPrice.setVisibility(View.VISIBLE);
                viewHolder.originalPriceLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.productDisplayPrice.setVisibility(View.INVISIBLE);
                viewHolder.originalPriceLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.sponsoredSearchLabel.setVisibility(View.GONE);
            viewHolder.productDisplayPrice.setVisibility(View.VISIBLE);
            viewHolder.originalPriceLayout.setVisibility(View.VISIBLE);
        }

        // Chooses between the round splat (splatSaveLayout) and the from/now price layout in four
        // cases: non-IE locations always use the splat; VIP users with a VIP price use from/now;
        // deals that hide the price but have a non-zero discount percentage use the splat;
        // everything else uses from/now. Each case resets saveLayout, overriding the visibility
        // set in the save-value block.
        if (!Utils.isLocationIE(mContext)) {
            viewHolder.dealPriceLabel.setVisibility(View.GONE);
            viewHolder.splatFromNowLayout.setVisibility(View.GONE);
            viewHolder.splatSaveLayout.setVisibility(View.VISIBLE);
            viewHolder.saveLayout.setVisibility(View.GONE);

            if (mDeals.get(position).getDisplay().getDiscount()) {
                // Amount discounts show currency plus value, percentage discounts show value plus
                // "%"; for non-IE rows the later was-price block may replace this text with the
                // percentage.
                if (mDeals.get(position).getDisplay().isDiscountAmount()) {
                    viewHolder.txtDiscount.setText(currencySymbol +
                            Utils.round(Float.valueOf(mDeals.get(position).getDiscount())));
                } else {
                    viewHolder.txtDiscount.setText(String.valueOf(mDeals.get(position).getDiscountPercentage()) + "%");
                }
            }

            if (mDeals.get(position).isPriceIndicative()) {
                viewHolder.txtSave.setVisibility(View.VISIBLE);
                viewHolder.txtUpto.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtSave.setVisibility(View.VISIBLE);
                viewHolder.txtUpto.setVisibility(View.GONE);
            }
        } else if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(position).getVipPrice() != null) {
            viewHolder.dealPriceLabel.setVisibility(View.VISIBLE);
            viewHolder.splatFromNowLayout.setVisibility(View.VISIBLE);
            viewHolder.splatSaveLayout.setVisibility(View.GONE);
            if (mDeals.get(position).getDisplay().getDiscount()) {
                viewHolder.saveLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.saveLayout.setVisibility(View.GONE);
            }
            // The label shows the deal's price text in upper case, but only when the price itself
            // is non-empty.
            if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                viewHolder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
            }
        } else if (!mDeals.get(position).getDisplay().isShowPrice()
                && (mDeals.get(position).getDisplay().getDiscount() && !TextUtils.isEmpty(mDeals.get(position).getDiscountPercentage())
                && !mDeals.get(position).getDiscountPercentage().equals("0"))) {
            viewHolder.dealPriceLabel.setVisibility(View.GONE);
            viewHolder.splatFromNowLayout.setVisibility(View.GONE);
            viewHolder.splatSaveLayout.setVisibility(View.VISIBLE);
            viewHolder.saveLayout.setVisibility(View.GONE);
            if (mDeals.get(position).getDisplay().getDiscount()) {
                if (mDeals.get(position).getDisplay().isDiscountAmount()) {
                    viewHolder.txtDiscount.setText(currencySymbol +
                            Utils.round(Float.valueOf(mDeals.get(position).getDiscount())));

                } else {
                    viewHolder.txtDiscount.setText(String.valueOf(mDeals.get(position).getDiscountPercentage()) + "%");
                }
            }

            if (mDeals.get(position).isPriceIndicative()) {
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
            if (mDeals.get(position).getDisplay().getDiscount()) {
                viewHolder.saveLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.saveLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                viewHolder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
            }
        }

        // Runs after all earlier visibility choices, so when Utils.roundFloat gives the same value
        // for both prices the strike-through price and the save block are always hidden.
        if (Utils.roundFloat(Float.valueOf(mDeals.get(position).getOriginalPrice())) ==
                Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()))) {
            viewHolder.originalFrame.setVisibility(View.GONE);
            viewHolder.saveLayout.setVisibility(View.GONE);
        }

        // The same rule for VIP users: a VIP price that rounds to the regular price hides the VIP
        // frame and the save block.
        if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
            if (mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipPrice() != null) {
                if (Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice())) ==
                        Utils.roundFloat(Float.valueOf(mDeals.get(position).getVipPrice()))) {
                    viewHolder.originalFrameVip.setVisibility(View.GONE);
                    viewHolder.saveLayout.setVisibility(View.GONE);
                }
            }
        }
        // Both themes are applied on every bind so a recycled row never keeps the other theme: VIP
        // users get black text and tints with the silver half splat, others get textColor with the
        // pink half splat.
        if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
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
            viewHolder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext,R.color.black));
            // The VIP divider uses a drawable background while the default uses a plain colour;
            // each branch replaces the other's background.
            viewHolder.searchDivider.setBackground(ContextCompat.getDrawable(mContext, R.drawable.vip_banner_bg));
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
            viewHolder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext,textColor));
            viewHolder.searchDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.defalut_color));
        }

        // The exclusive badge needs both the VIP user test and the deal's own VIP-exclusive flag.
        if (Utils.configVipHub && SearchDeals.isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                && mDeals.get(position).getDisplay().isVipExclusive()) {
            viewHolder.dealExlusiveBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dealExlusiveBadge.setVisibility(View.GONE);
        }
        // The share icon shows when either a share URL or a URL path exists; the click handler
        // below tries them in the same order.
        if (mDeals.get(position).getShareUrl() != null) {
            viewHolder.shareImg.setVisibility(View.VISIBLE);
        } else if (mDeals.get(position).getUrlPath() != null) {
            viewHolder.shareImg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.shareImg.setVisibility(View.GONE);
        }
        // A new listener is made per bind, capturing this bind's position; the shared text comes
        // from the context-taking getters, and the chooser lets the user pick the target app.
        viewHolder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeals.get(position).getShareUrl() != null && mContext != null) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT,
                            mDeals.get(position).getShareUrl(mContext));
                    mContext.startActivity(Intent.createChooser(intent, "Share link:"));
                } else if (mDeals.get(position).getUrlPath() != null && mContext != null) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT,
                            mDeals.get(position).getUrlPath(mContext));
                    mContext.startActivity(Intent.createChooser(intent, "Share link:"));
                }
            }
        });

        // Text sizes are reset on every bind because recycled rows may have been sized for the
        // other layout; the "up to" caption is shrunk to 11sp only when it shows inside a visible
        // splat.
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
        // Non-IE rows always show the was-price. A discount that parses to a non-zero number
        // replaces the splat text with the percentage and shows the price layout; otherwise, for
        // example with discount "0.00", the price layout turns INVISIBLE and the per-night caption
        // is shown instead. A non-numeric discount makes Double.parseDouble throw.
        if (!Utils.isLocationIE(mContext)) {
            viewHolder.txtWasPrice.setVisibility(View.VISIBLE);
            viewHolder.imgWasPrice.setVisibility(View.VISIBLE);
            if (mDeals.get(position).getDiscount()!=null &&
                    !TextUtils.isEmpty(mDeals.get(position).getDiscount())&&
                    Double.parseDouble(mDeals.get(position).getDiscount())!=0) {
                viewHolder.txtDiscount.setText(String.valueOf(mDeals.get(position).getDiscountPercentage()) + "%");
                viewHolder.linearPricelayout.setVisibility(View.VISIBLE);
                viewHolder.cmPerNightText.setVisibility(View.GONE);
            }else {
                viewHolder.linearPricelayout.setVisibility(View.INVISIBLE);
                viewHolder.cmPerNightText.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.txtWasPrice.setVisibility(View.GONE);
            viewHolder.imgWasPrice.setVisibility(View.GONE);
        }
        // The was-price text is set for every row, including IE rows where that view is hidden.
        viewHolder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice())));
        // Ratings need both the deal's review summary and the merchant's rating. Deals with fewer
        // than 3 reviews show the merchant rating only if its average is at least 3.5. Deals with
        // 3 or more reviews show their own rating when it averages 3.5 or more, else fall back to
        // a merchant average of 3.5 or more, else hide. Example: 5 reviews averaging 3.0 and a
        // merchant averaging 4.2 over 120 reviews show "(120)".
        if (mDeals.get(position).getReviewSummary() != null &&
                mDeals.get(position).getMerchantReviewRating() != null) {
            if (mDeals.get(position).getReviewSummary().getTotal() < 3 &&
                    mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {
                viewHolder.ratingBarLayout.setVisibility(View.VISIBLE);
                viewHolder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                // The average goes through String.valueOf and Float.parseFloat to become a float
                // for Utils.ratingRound before it reaches the RatingBar.
                viewHolder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat
                        (String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
            } else if (mDeals.get(position).getReviewSummary().getTotal() < 3 &&
                    mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
                viewHolder.ratingBarLayout.setVisibility(View.GONE);
            } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 &&
                    mDeals.get(position).getReviewSummary().getAverage() < 3.5 &&
                    mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
                viewHolder.ratingBarLayout.setVisibility(View.GONE);
            } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 &&
                    mDeals.get(position).getReviewSummary().getAverage() < 3.5 &&
                    mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {
                viewHolder.ratingBarLayout.setVisibility(View.VISIBLE);
                viewHolder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                viewHolder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat
                        (String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
            } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 &&
                    mDeals.get(position).getReviewSummary().getAverage() >= 3.5) {
                viewHolder.ratingBarLayout.setVisibility(View.VISIBLE);
                viewHolder.ratingBarCount.setText("(" + mDeals.get(position).getReviewSummary().getTotal() + ")");
                viewHolder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat
                        (String.valueOf(mDeals.get(position).getReviewSummary().getAverage()))));
            }
        } else {
            viewHolder.ratingBarLayout.setVisibility(View.GONE);
        }

        return rowView;
    }

    Deal deal = null;

    /**
     * Decides whether this row's video plays, using a window of two rows on either side of
     * prevPosition. Inside the window, a row other than the current one is only marked not
     * playing, unless it is the tapped row or the current row is bound again while idle. Outside
     * the window, the old player is stopped and this row takes over. Example: with prevPosition 4
     * and no tap, row 5 is marked not playing, while row 8 stops row 4 and starts if it autoplays,
     * making prevPosition 8.
     */
    public void setUpVideo(Context context, PlayerView thumbNailVideo, ImageView img_pauseplay, int position) {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerController.getExoPlayer();
        }
        Video video = mDeals.get(position).getVideo();
        if (prevPosition != -1 && position <= prevPosition + 2 && position >= prevPosition - 2) {
            // The inner branch is skipped, and the row is started, in two cases: the current row
            // is bound again while idle with no tap pending, or this is the tapped row and its
            // flag is already set to playing.
            if ((position != prevPosition || video.isPlaying() || clickedPosition != -1) && (position != clickedPosition || !video.isPlaying())) {
                // The current row is bound again while playing: the player is stopped and
                // restarted on this view from the stored stream position, so a recycled PlayerView
                // resumes where the last one stopped.
                if (position == prevPosition && video.isPlaying()) {
                    exoPlayer = ExoPlayerController.stopPlayer
                            (mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
                    if (video.getAutoplay() || clickedPosition != -1) {
                        ExoPlayerController.playVideo(exoPlayer, mContext,
                                video.getStreamPosition(), video.getVideoUrl(), thumbNailVideo);
                    } else {
                        video.setPlaying(false);
                    }
                    ExoPlayerController.storePrevPlayerData(thumbNailVideo, video);
                    prevPlayerView = thumbNailVideo;
                    prevPosition = position;
                } else {
                    video.setPlaying(false);
                }
            } else {
                // The previous row's player is stopped only when it belongs to a different row and
                // still has a view; after a tap-stop prevPlayerView is null and this is skipped.
                if ((prevPlayerView != null) && (prevPosition != position) && prevPosition != -1) {
                    exoPlayer = ExoPlayerController.stopPlayer
                            (mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
                }
                if (video.getAutoplay() || clickedPosition != -1) {
                    ExoPlayerController.playVideo(exoPlayer, mContext, video.getStreamPosition(),
                            video.getVideoUrl(), thumbNailVideo);
                    video.setPlaying(true);
                } else {
                    video.setPlaying(false);
                }

                ExoPlayerController.storePrevPlayerData(thumbNailVideo, video);
                prevPlayerView = thumbNailVideo;
                prevPosition = position;
                // Clearing the tap here means it starts exactly one video; later binds go back to
                // following each deal's autoplay setting.
                if (position == clickedPosition) {
                    clickedPosition = -1;
                }
            }
        } else {
            if ((prevPlayerView != null) && (prevPosition != position) && prevPosition != -1) {
                exoPlayer = ExoPlayerController.stopPlayer
                        (mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
            }
            if (video.getAutoplay() || clickedPosition != -1) {
                ExoPlayerController.playVideo(exoPlayer, mContext,
                        video.getStreamPosition(), video.getVideoUrl(), thumbNailVideo);
                video.setPlaying(true);
            } else {
                video.setPlaying(false);
            }
            ExoPlayerController.storePrevPlayerData(thumbNailVideo, video);
            prevPlayerView = thumbNailVideo;
            prevPosition = position;
            if (position == clickedPosition) {
                clickedPosition = -1;
            }
        }
        // Re-installed on every bind; it reads the position from the view's tag rather than the
        // captured parameter, because the tag is refreshed on each bind in getView.
        img_pauseplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                clickedPosition = position;
                // Tapping a different row first stops whichever video was playing, so the shared
                // player is never attached to two rows at once.
                if ((prevPosition != -1) && (prevPosition != position)) {
                    Deal prevDeal = mDeals.get(prevPosition);
                    Video prevVideo = prevDeal.getVideo();
                    if (prevVideo.isPlaying()) {
                        prevVideo.setPlaying(false);
                        if (prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer
                                    (mContext, exoPlayer, prevPlayerView, prevVideo);
                        }
                        prevPlayerView = null;
                    }
                }
                Deal currentDeal = mDeals.get(position);
                Video currentVideo = currentDeal.getVideo();
                // A second tap on a playing row stops it; otherwise only the flag is set and the
                // actual start happens in setUpVideo during the rebind that follows.
                if (currentVideo.isPlaying()) {
                    currentVideo.setPlaying(false);
                    if (prevPlayerView != null) {
                        exoPlayer = ExoPlayerController.stopPlayer
                                (mContext, exoPlayer, prevPlayerView, currentVideo);
                        clickedPosition = -1;
                    }
                    prevPlayerView = null;
                } else {
                    currentVideo.setPlaying(true);
                }
                // Rebinding every visible row lets setUpVideo act on the new flags and
                // clickedPosition and refresh each play or pause icon; for example, a tap on row 5
                // while row 4 plays stops row 4, and the rebind of row 5 starts it and resets
                // clickedPosition to -1.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads only the first image URL through Picasso, with the same placeholder shown while
     * loading and on error; when the deal has no images nothing is requested.
     */
    public void loadBitmap(int position, ImageView imageView) {
        if (mDeals.get(position).getImages() != null && mDeals.get(position).getImages().size() > 0) {
            Picasso.with(mContext).load(mDeals.get(position).getImages().get
                    (0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background).into(imageView);

        }

    }

    /**
     * dealId must be a numeric string, because Integer.parseInt is used to ask WishlistController
     * whether the deal is wishlisted; the alert text is hidden on every bind.
     */
    private void updateWishlistedDeal(final String dealId, final ImageView imageWishlist, final TextView wishlistAlertText, int position) {
        wishlistAlertText.setVisibility(View.GONE);
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) {
            imageWishlist.setImageResource(R.drawable.heart_filled_icon);

        } else {
            imageWishlist.setImageResource(R.drawable.heart_outline_icon);
        }
        imageWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchResultsFragment) mActivity).showProgressDialog();
                ((SearchResultsFragment) mActivity).setClickView((ImageView) v, wishlistAlertText);
                // The fragment is told which heart and alert view were tapped, and the static
                // deal_id is set before the wishlist task starts.
                WishlistController.deal_id = dealId;
                // The current icon decides the action: drawables from the same resource share a
                // ConstantState, so a match with the outline heart means the deal is not yet
                // wishlisted and is added, while any other icon removes it.
                if (imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
                    ((SearchResultsFragment) mActivity).startZoomInAndZoomOutAnimation();
                } else {
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
                }

            }
        });
    }

    /**
     * Decodes a deal's cached promo image file on a worker thread. It holds its ImageView only
     * weakly so a scrolled-away row can be collected, and publishes the result only if that view's
     * AsyncDrawable still points at this task.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private int imgPosition = -1;

        public BitmapWorkerTask(ImageView imageView) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // imgPosition stays -1 until the background work begins; cancelPotentialWork treats -1
            // as unknown work and cancels it.
            imgPosition = params[0];
            return getBitmapFromCache(imgPosition);
        }

        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task drops its bitmap so a stale image is never shown.
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewReference != null && bitmap != null) {
                final ImageView imageView = imageViewReference.get();
                final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
                // The identity check stops an older task from overwriting an image that a newer
                // task for a recycled view now owns.
                if (this == bitmapWorkerTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

        /**
         * Builds the file path from the image directory, the deal id, "promo." and the extension
         * of the first image URL; for example, deal id 123 and an extension of jpg give
         * "<dir>/123promo.jpg". The deal must have at least one image.
         */
        private Bitmap getBitmapFromCache(int position) {
            String dealImgDir = Utils.getWowcherSearchImageDirectory(mContext) + "/";
            String imageFileName = dealImgDir +
                    mDeals.get(position).getDealId() + "promo." +
                    Utils.getExtensionForFile(mDeals.get(position).getImages().get(0).getImageUrl());
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Decoding is sampled to the screen's pixel size, so large files are not loaded at
            // full resolution.
            Bitmap bitmap = ImageUtils.decodeSampledBitmapFromFilePath(imageFileName, metrics.widthPixels, metrics.heightPixels);
            if (bitmap != null) {
                // Cached under the full file path, the same key a caller would pass to
                // getBitmapFromMemCache.
                addBitmapToMemoryCache(imageFileName, bitmap);
            }
            return bitmap;

        }

    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is kept rather than replaced, and the lookup also marks that entry as
        // most recently used.
        if (getBitmapFromMemCache(key) == null) {
            imageCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return imageCache.get(key);
    }

    /**
     * Returns true when no task is attached to the view or the attached one was cancelled because
     * it targets another position, and false when the same position is already loading, so the
     * caller can skip starting duplicate work.
     */
    public static boolean cancelPotentialWork(int position, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final int bitmapData = bitmapWorkerTask.imgPosition;
            // If bitmapData is not yet set or it differs from the new data
            if (bitmapData == -1 || bitmapData != position) {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    /**
     * Finds the pending task through the view's current drawable; any drawable other than
     * AsyncDrawable, or a null view, means no task.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * A bitmap drawable that also carries a weak reference to the task loading the real image, so
     * the ImageView itself records which task owns it without keeping that task alive.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Holds the child views found once per inflated row, so each bind only sets values; fields
     * without a modifier are reached only from inside this adapter.
     */
    public static class ViewHolder {

        public ImageView img_pauseplay;
        public PlayerView thumbNailVideo;
        public ImageView thumbNail = null;
        public ImageView imageLeft1 = null;
        public ImageView imageLeft2 = null;
        public ImageView imageRight1 = null;
        public ImageView imageRight2 = null;
        public RelativeLayout thumbNailLayout;
        public LinearLayout imageOverlayParent;
        public FrameLayout originalFrame;
        public TextView originalPrice;
        public TextView title;
        public TextView productDisplayPrice;
        public TextView productDisplayPricePP;
        public TextView dealsBrought;
        public CustomRegularTextView wishlistAlertText;
        public TextView boughtRemaining;
        public TextView saveLabel;
        public ImageView imageWishlist;
        public TextView saveValue;
        public LinearLayout saveLayout;
        public TextView searchDivider;
        public TextView sponsoredSearchLabel;
        public RelativeLayout originalPriceLayout;
        public LinearLayout lytPostagePrice;
        public TextView txtDealdetailPostprice;
        public TextView txtDealdetailPosttitle;
        public TextView dealPriceLabel, txtDealdetailDealprice;
        public TextView txtSave;
        public TextView txtUpto, txtDiscount;
        public LinearLayout splatFromNowLayout;
        public LinearLayout splatSaveLayout;
        FrameLayout originalFrameVip;
        public TextView originalPriceVip;
        ImageView imgTodaysdealrowOriginalprice;
        ImageView imgTodaysdealrowOriginalpriceVip;
        ImageView halfSplatPink, halfSplatSilver;
        ImageView shareImg, dealExlusiveBadge;
        TextView cmPerNightText;
        RelativeLayout linearPricelayout;
        TextView txtWasPrice;
        ImageView imgWasPrice;
        LinearLayout ratingBarLayout;
        RatingBar ratingBar;
        TextView ratingBarCount;
    }
}
