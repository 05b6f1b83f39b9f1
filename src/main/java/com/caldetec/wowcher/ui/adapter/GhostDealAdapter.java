/*
 * Binds a list of deals to rows in a ListView, showing a plain HTML footer row or a full deal card
 * for each item. getView picks one of two view types per position. For a deal card it fills in
 * price, discount, bought count, postage, rating and share button, choosing between VIP,
 * early-bird, Irish-location and default layouts. Video rows share a single player, and the fields
 * prevPosition, prevPlayerView and clickedPosition decide which row plays as rows are rebound.
 * Wishlist taps start requests on WishlistController, whose results return through onComplete and
 * onFailure. Reaching the last row asks the owning fragment for the next page of deals.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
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

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.ui.GhostDealFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Acts as its own WishlistListener, so wishlist results for every row arrive on this one instance.
 * Which row started the request is kept in clickedView and wishlistAlertText until the result
 * arrives.
 */
public class GhostDealAdapter extends BaseAdapter implements WishlistListener {

    Deal deal = null;
    private List<Deal> mDeals;
    private Display display;
    private Context mContext;
    private Fragment mActivity;
    /**
     * A memory cache of bitmaps keyed by string and measured in kilobytes. It is built in the
     * constructor, while thumbnails are loaded through Picasso in loadBitmap.
     */
    private LruCache<String, Bitmap> imageCache;
    /**
     * Recomputed for every deal row in getView and read only within that same call. A value never
     * carries over from one row to the next.
     */
    private String boughtTotalRemainingText, currencySymbol;
    /**
     * Always points at this adapter. It is passed to WishlistController so that request results
     * come back to onComplete and onFailure.
     */
    private WishlistListener wishlistListener;
    private TextView wishlistAlertText;
    /**
     * The heart icon of the most recent wishlist tap, set by setClickView and cleared in
     * onComplete and onFailure. Only one pending tap is tracked at a time, so a second tap before
     * a result arrives replaces the first.
     */
    private ImageView clickedView;
    /**
     * The two view-type values must stay within 0 to getViewTypeCount() - 1, because ListView uses
     * them to index its recycled-view pools.
     */
    private static int TYPE_FOOTER = 0;
    private static int TYPE_DEFAULT = 1;
    /**
     * Fixed for the adapter's lifetime. It gates the VIP, save and bought-count layouts throughout
     * getView.
     */
    private boolean isEarlyBirdDeal;
    /**
     * A color resource id from Utils.fetchSplatTextColor. It is resolved through
     * ContextCompat.getColor each time a non-VIP row is colored.
     */
    private int textColor;
    /**
     * A single player shared by all video rows. It is fetched lazily in setUpVideo and replaced by
     * each ExoPlayerController.stopPlayer call.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * The PlayerView that most recently received the player. It is set to null after a tap stops a
     * video, so later bindings skip stopping it again.
     */
    private PlayerView prevPlayerView;
    /**
     * The row index whose video was set up last, or -1 when none has been. Autoplay only treats
     * rows within two positions of it as neighbours.
     */
    private int prevPosition = -1;
    /**
     * The row whose play button was tapped and is still waiting to be bound. It stays -1
     * otherwise, and while it is set, setUpVideo plays even videos that do not autoplay.
     */
    private int clickedPosition = -1;

    /**
     * The context is later cast to Activity for currency lookup, and the fragment to
     * GhostDealFragment for paging and progress dialogs. Both casts fail at bind time if other
     * types are passed in.
     */
    public GhostDealAdapter(Context context, List<Deal> deals, Fragment activity, boolean isEarlyBirdDeal) {
        mDeals = deals;
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        mActivity = activity;
        wishlistListener = this;
        this.isEarlyBirdDeal = isEarlyBirdDeal;
        // Resets the shared player before any row is bound. After this, setUpVideo takes the
        // player from ExoPlayerController on first use.
        ExoPlayerController.resetExoPlayer(context);

        // Read once here, so a later change to the splat color only shows in a new adapter.
        textColor = Utils.fetchSplatTextColor();
        // Maximum heap available to the app, in kilobytes.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // Sized in kilobytes. For example, a 256 MB heap gives maxMemory 262144 KB and a cache of
        // 32768 KB, with each bitmap counted as getByteCount() / 1024 KB.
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
     * Replaces the deal list and refreshes the list view
     */

    public void refreshListView(List<Deal> deals) {
        // The list reference is swapped, not copied, so later changes to the caller's list show up
        // in this adapter. notifyDataSetChanged makes the ListView call getView again for the
        // visible rows.
        mDeals = deals;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A footer counts as an ordinary item here. The footer is just an entry in the deal list
        // whose footer text is non-null.
        return mDeals.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, which are
        // TYPE_FOOTER and TYPE_DEFAULT.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // A non-null footer text, even an empty one, makes the row a footer. Every other field of
        // that deal is then ignored.
        if (mDeals.get(position).getFooterText() != null) {
            return TYPE_FOOTER;
        } else {
            return TYPE_DEFAULT;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // The view type decides the layout. ListView only passes in a convertView recycled from
        // the same type, so the tag casts below match the layout that was inflated.
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            View footerView = convertView;
            final FooterViewHolder footerHolder;
            // Inflating with a null parent means layout parameters from the row's root element are
            // not applied against the list.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                footerView = mInflater.inflate(R.layout.ghost_guide_footer, null);
                footerHolder = new FooterViewHolder();
                footerHolder.footerWebview = (WebView) footerView.findViewById(R.id.header_footer_webview);
                footerView.setTag(footerHolder);
            } else {
                footerHolder = (FooterViewHolder) convertView.getTag();
            }

            // The HTML is Base64-encoded without padding and loaded with the "base64" encoding.
            // Markup characters such as '#' or '%' therefore reach the WebView unchanged instead
            // of being treated as URL syntax. getBytes uses the platform default charset.
            String loading = Base64.encodeToString(mDeals.get(position).getFooterText().getBytes(), Base64.NO_PADDING);

            android.webkit.WebView.setWebContentsDebuggingEnabled(false);
            footerHolder.footerWebview.getSettings().setDefaultTextEncodingName("utf-8");
            // An alpha of 1 out of 255 makes the WebView background almost fully transparent, so
            // the row's own background shows through.
            footerHolder.footerWebview.setBackgroundColor(Color.argb(1, 255, 255, 255));
            // The footer is reloaded on every bind, including when a recycled WebView already
            // shows the same text.
            footerHolder.footerWebview.loadData(loading, "text/html", "base64");
            footerHolder.footerWebview.setHorizontalScrollBarEnabled(false);

            return footerView;

        } else {
            View ghostDealView = convertView;
            final ViewHolder holder;
            final GhostDealFragment mFrag;

            // Requires the fragment passed to the constructor to be a GhostDealFragment. The cast
            // throws ClassCastException on the first deal row otherwise.
            mFrag = (GhostDealFragment) mActivity;

            // All child views are looked up once per inflated row and cached in the ViewHolder
            // tag. Later binds of a recycled row skip the findViewById calls.
            if (ghostDealView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                ghostDealView = inflater.inflate(R.layout.todays_deal_list_row, null);

                holder = new ViewHolder();

                holder.thumbNail = (ImageView) ghostDealView.findViewById(R.id.image_todaysdeal_mainimage);
                holder.thumbNailVideo = (PlayerView) ghostDealView.findViewById(R.id.video_todaysdeal_mainimage);
                holder.img_pauseplay = (ImageView) ghostDealView.findViewById(R.id.img_pauseplay);
                holder.thumbNailLayout = (RelativeLayout) ghostDealView.findViewById(R.id.todaysdeal_mainimage_lyt);
                holder.imageLeft1 = (ImageView) ghostDealView.findViewById(R.id.image_left1);
                holder.imageLeft2 = (ImageView) ghostDealView.findViewById(R.id.image_left2);
                holder.imageRight1 = (ImageView) ghostDealView.findViewById(R.id.image_right1);
                holder.imageRight2 = (ImageView) ghostDealView.findViewById(R.id.image_right2);
                holder.originalFrame = (FrameLayout) ghostDealView.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
                holder.originalPrice = (TextView) ghostDealView.findViewById(R.id.txt_todaysdealrow_originalprice);
                holder.title = (TextView) ghostDealView.findViewById(R.id.deal_title);
                holder.productDisplayPrice = (TextView) ghostDealView.findViewById(R.id.txt_todaysdealrow_discountprice);
                holder.productDisplayPricePP = (TextView) ghostDealView.findViewById(R.id.txt_todaysdealrow_discountprice_pp);
                holder.dealsBrought = (TextView) ghostDealView.findViewById(R.id.deals_brought);
                holder.boughtRemaining = (TextView) ghostDealView.findViewById(R.id.split_bought_remaining);
                holder.saveLabel = (TextView) ghostDealView.findViewById(R.id.save_textview_label);
                holder.saveValue = (TextView) ghostDealView.findViewById(R.id.save_textview_value);
                holder.saveLayout = (LinearLayout) ghostDealView.findViewById(R.id.linear_layout_save_up_to);
                holder.imageOverlayParent = (LinearLayout) ghostDealView.findViewById(R.id.image_overlays_parent);
                holder.ghostDivider = (TextView) ghostDealView.findViewById(R.id.divider_search);
                holder.imageWishlist = (ImageView) ghostDealView.findViewById(R.id.img_wishlist);
                holder.wishlistAlertText = (CustomRegularTextView) ghostDealView.findViewById(R.id.text_wishlist);
                // The alert text starts hidden. It is shown only by onComplete after a successful
                // add to the wishlist.
                holder.wishlistAlertText.setVisibility(View.GONE);
                holder.lytPostagePrice = (LinearLayout) ghostDealView.findViewById(R.id.lyt_postage_price);
                holder.txtDealdetailPostprice = (TextView) ghostDealView.findViewById(R.id.txt_dealdetail_postprice);
                holder.txtDealdetailPosttitle = (TextView) ghostDealView.findViewById(R.id.txt_dealdetail_posttitle);
                holder.dealPriceLabel = (TextView) ghostDealView.findViewById(R.id.deal_price_label);
                holder.txtDealdetailDealprice = (TextView) ghostDealView.findViewById(R.id.txt_dealdetail_dealprice);
                holder.txtSave = (TextView) ghostDealView.findViewById(R.id.txt_save);
                holder.txtUpto = (TextView) ghostDealView.findViewById(R.id.txt_upto);
                holder.txtDiscount = (TextView) ghostDealView.findViewById(R.id.txt_discount);
                holder.splatFromNowLayout = (LinearLayout) ghostDealView.findViewById(R.id.splat_from_now_layout);
                holder.splatSaveLayout = (LinearLayout) ghostDealView.findViewById(R.id.splat_save_layout);
                holder.originalFrameVip = (FrameLayout) ghostDealView.findViewById(R.id.frmlyt_todaysdealrow_originalprice_vip);
                holder.originalPriceVip = (TextView) ghostDealView.findViewById(R.id.txt_todaysdealrow_originalprice_vip);
                holder.imgTodaysdealrowOriginalprice = (ImageView) ghostDealView.findViewById(R.id.img_todaysdealrow_originalprice);
                holder.imgTodaysdealrowOriginalpriceVip = (ImageView) ghostDealView.findViewById(R.id.img_todaysdealrow_originalprice_vip);
                holder.halfSplatPink = ghostDealView.findViewById(R.id.half_logo_image);
                holder.halfSplatSilver = ghostDealView.findViewById(R.id.half_logo_image_silver);
                holder.dealExlusiveBadge = ghostDealView.findViewById(R.id.deal_exlusive_badge);
                holder.shareImg = (ImageView) ghostDealView.findViewById(R.id.img_share);
                holder.cmPerNightText = (TextView) ghostDealView.findViewById(R.id.cm_per_night_text);
                holder.linearPricelayout = (RelativeLayout) ghostDealView.findViewById(R.id.linear_pricelayout);
                holder.txtWasPrice = (TextView) ghostDealView.findViewById(R.id.txt_wasprice);
                holder.imgWasPrice = ghostDealView.findViewById(R.id.img_wasprice);
                holder.ratingBarLayout = (LinearLayout) ghostDealView.findViewById(R.id.ratingBarLayout);
                holder.ratingBar = (RatingBar) ghostDealView.findViewById(R.id.ratingBar);
                holder.ratingBarCount = (TextView) ghostDealView.findViewById(R.id.ratingBarCount);


                // The tag is what the else branch below reads back on recycling. Without it the
                // cast to ViewHolder would fail or return null.
                ghostDealView.setTag(holder);

            } else {
                holder = (ViewHolder) ghostDealView.getTag();
            }

            // Set WishListed Parameter
            updateWishlistedDeal(mDeals.get(position).getDealId(), holder.imageWishlist, holder.wishlistAlertText, position);

            // A row counts as a video row only when a Video object exists and its URL is
            // non-empty. Otherwise the image thumbnail and overlays are shown.
            if (mDeals.get(position).getVideo() != null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
                holder.thumbNailVideo.setVisibility(View.VISIBLE);
                holder.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
                // The play button's tag carries the row index. The click listener in setUpVideo
                // reads it back as an int, because the listener has no other way to know which row
                // was tapped.
                holder.img_pauseplay.setTag(position);
                holder.img_pauseplay.setVisibility(View.VISIBLE);
                holder.imageOverlayParent.setVisibility(View.GONE);

                // prevPosition is reset when it is not below the list size, for example after
                // refreshListView replaced the list with a shorter one. Leaving it would make
                // setUpVideo index a row that no longer exists.
                if (prevPosition >= mDeals.size()) {
                    prevPosition = -1;
                }

                // setUpVideo may change the video's playing flag, so it must run before the icon
                // check below reads that flag.
                setUpVideo(mContext, holder.thumbNailVideo, holder.img_pauseplay, position);

                // The icon shows the action the next tap will take. A stopped video shows play and
                // a playing one shows pause.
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

                // Any Exception or OutOfMemoryError raised while drawing overlays is swallowed, so
                // the rest of the row still binds.
                try {
                    ImageOverLays.processImageOverlays(mContext, mDeals.get(position).getImages(), holder.imageOverlayParent, holder.imageLeft1,
                            holder.imageLeft2, holder.imageRight1, holder.imageRight2);
                } catch (Exception e) {
                } catch (OutOfMemoryError outOfMemoryError) {
                }

            }

            // Runs for both video and image rows. The still image therefore stays loaded behind a
            // video row as well.
            loadBitmap(position, holder.thumbNail);

            // Chooses the count to display. When the sold text is "Bought" in any case, the total
            // bought is used, otherwise the total remaining. getSoldText must not be null here.
            boughtTotalRemainingText = mDeals.get(position).getSoldText()
                    .equalsIgnoreCase("Bought") ? mDeals.get(position).getTotalBought() : mDeals
                    .get(position).getTotalRemaining();

            // Casts the context to Activity for the deal's currency lookup. The resulting symbol
            // replaces "&pound;" in every price string built below.
            currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity) mContext), mContext);


            // Hides postage when the deal is not deliverable, or when a discount is shown but not
            // as an amount. The first clause reduces to discount && !discountAmount. Otherwise,
            // click-and-collect takes priority over a postage price.
            if ((mDeals.get(position).getDisplay().getDiscount() && (!mDeals.get(position).getDisplay().getDiscount()
                    || !mDeals.get(position).getDisplay().getDiscountAmount())) ||
                    !mDeals.get(position).getDisplay().isDeliverableDeal()) {
                holder.lytPostagePrice.setVisibility(View.GONE);
            } else {
                //CASE: DELIVERABLE DEAL WITH CLICK&COLLECT ALLOWED
                if (mDeals.get(position).getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
                    holder.lytPostagePrice.setVisibility(View.VISIBLE);
                    holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
                    holder.txtDealdetailPosttitle.setText("");
                } else if (mDeals.get(position).getPostagePriceText() != null &&
                        mDeals.get(position).getMinPostagePrice() != null &&
                        mDeals.get(position).getMinPostagePrice() > 0) {
                    // Builds the postage text from a prefix, the currency and the minimum price.
                    // For example, empty postage text with symbol "£" and minimum 2.99 gives "+
                    // £2.99", followed by " P&P" in the title view.
                    String postPrefix = (!TextUtils.isEmpty(mDeals.get(position).getPostagePriceText())) ? mDeals.get(position).getPostagePriceText() : "+";
                    holder.txtDealdetailPostprice.setText(postPrefix + " " + currencySymbol + mDeals.get(position).getMinPostagePrice());
                    holder.txtDealdetailPosttitle.setText(" P&P");
                    holder.lytPostagePrice.setVisibility(View.VISIBLE);
                } else {
                    holder.lytPostagePrice.setVisibility(View.GONE);
                }
            }


            // Sizes the title by headline length. More than 50 characters gives 14sp, 31 to 39
            // gives 16sp, and every other length, including exactly 30, 40 or 41 to 50, gives
            // 18sp.
            if (mDeals.get(position).getHeadline() != null) {
                if (mDeals.get(position).getHeadline().length() > 50) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (mDeals.get(position).getHeadline().length() < 40 && mDeals.get(position).getHeadline().length() > 30) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if ((mDeals.get(position).getHeadline().length() < 30)) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }


            // A VIP user on an early-bird list sees the VIP headline when the deal allows VIP
            // discounts and has one. The preference is read from storage on every such check in
            // this method.
            if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipHeadline() != null) {
                holder.title.setText(mDeals.get(position).getVipHeadline());
            } else {
                holder.title.setText(mDeals.get(position).getHeadline());
            }


            // A non-empty new-deal tag takes priority. Otherwise the count is joined with the sold
            // text, for example "120" and "Bought" give "120 Bought". An empty count or "0" leaves
            // the text empty.
            if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
            } else if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                    && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
                holder.dealsBrought.setText(boughtTotalRemainingText
                        + " " + mDeals.get(position).getSoldText());
            } else {
                holder.dealsBrought.setText("");
            }

            // The original price and price strings must parse as floats. Utils.round output may
            // contain "&pound;", which is replaced with the symbol for the deal's currency.
            String mOriginalPrice = Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice())).replace("&pound;", currencySymbol);
            holder.originalPrice.setText(currencySymbol + mOriginalPrice);

            // Despite its name, this shows the deal's normal price. In the VIP layout it appears
            // as the struck-through price next to the VIP price.
            String mOriginalVipPrice = Utils.round(Float.valueOf(mDeals.get(position).getPrice())).replace("&pound;", currencySymbol);
            holder.originalPriceVip.setText(currencySymbol + mOriginalVipPrice);


            // In early-bird lists a long price moves the bought count into the split
            // boughtRemaining view. For example, a non-indicative price "129.99" has length 6,
            // which is more than 5, so it takes this path. An indicative price switches already at
            // length 5.
            if (isEarlyBirdDeal) {
                if ((!mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 5) || (mDeals.get(position).isPriceIndicative()
                        && mDeals.get(position).getPrice().length() > 4)) {
                    // The split view is shown only when the deal displays a bought count and that
                    // count is neither empty nor "0". Otherwise both count views are hidden.
                    if (mDeals.get(position).getDisplay().getBought() && !TextUtils.isEmpty(boughtTotalRemainingText)
                            && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
                        holder.boughtRemaining.setVisibility(View.VISIBLE);
                        holder.dealsBrought.setVisibility(View.GONE);
                        holder.boughtRemaining.setText(boughtTotalRemainingText
                                + " " + mDeals.get(position).getSoldText());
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
            }

            // Indicative prices are shown as a maximum saving, so the label says "Save up to"
            // instead of "Save".
            if (mDeals.get(position).isPriceIndicative()) {
                holder.saveLabel.setText("Save up to");
            } else {
                holder.saveLabel.setText("Save");
            }

            /**
             *
             * Show Save amount or Percentage of the products.
             *
             * */
            if (isEarlyBirdDeal) {
                // Later steps can still hide saveLayout again: the Irish-location block, the
                // equal-price checks and the non-early-bird rule near the end of this method.
                if (mDeals.get(position).getDisplay().getDiscount()) {
                    holder.saveLayout.setVisibility(View.VISIBLE);

                    // VIP users see the VIP saving, either as a currency amount or as a
                    // percentage, depending on the deal's discount-amount display flag.
                    if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                            && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {

                        if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                            float discountAmount = Float.parseFloat(String.valueOf(mDeals.get(position).getVipDiscount()));
                            holder.saveValue.setText(currencySymbol + Utils.round(discountAmount));
                        } else {
                            holder.saveValue.setText(mDeals.get(position).getVipDiscountPercentage() + "%");
                        }

                    } else if (mDeals.get(position).getDisplay().getDiscountAmount()) {

                        // An amount that includes the admin fee is preferred when present, with
                        // the plain discount as the fallback. Both go through Float.parseFloat, so
                        // the string must be numeric.
                        if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee())) {
                            float discountAmount = Float.parseFloat(String.valueOf(mDeals.get(position).
                                    getDiscountIncludingAdminFee()));
                            holder.saveValue.setText(currencySymbol + Utils.round(discountAmount));
                        } else {

                            float discountAmount = Float.parseFloat(String.valueOf(mDeals.get(position).getDiscount()));
                            holder.saveValue.setText(currencySymbol + Utils.round(discountAmount));

                        }
                    } else {
                        if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee())) {
                            holder.saveValue.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                        } else {
                            holder.saveValue.setText(mDeals.get(position).getDiscountPercentage() + "%");
                        }
                    }
                } else {
                    // With no discount to show, the save area is hidden. The bought-count text is
                    // then rebuilt with the same priority as earlier: new-deal tag first, then the
                    // count and sold text.
                    holder.saveLayout.setVisibility(View.GONE);
                    if (mDeals.get(position).getDisplay().getBought()) {
                        holder.boughtRemaining.setVisibility(View.GONE);
                        holder.dealsBrought.setVisibility(View.VISIBLE);

                        if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                            holder.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
                        } else if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText)
                                && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
                            holder.dealsBrought.setText(boughtTotalRemainingText
                                    + " " + mDeals.get(position).getSoldText());
                        } else {
                            holder.dealsBrought.setText("");
                        }
                    } else {
                        holder.boughtRemaining.setVisibility(View.GONE);
                        holder.dealsBrought.setVisibility(View.GONE);
                    }
                }
            }

            // The struck-through original price follows the discount flag here. It is hidden again
            // below when the price equals the original price.
            if (mDeals.get(position).getDisplay().getDiscount()) {
                holder.originalFrame.setVisibility(View.VISIBLE);
            } else {
                holder.originalFrame.setVisibility(View.GONE);
            }

            // The VIP original-price frame and the per-night text are mutually exclusive. The
            // per-night text shows only for dynamic travel deals outside the VIP path.
            if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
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
            /**
             *
             * Set Display Price based on VipPrice, PriceIncludingAdmin Fee or Actual Price Price.
             *
             * */
            String displayPrice;

            // The price shown is chosen in order: VIP price for eligible VIP users, then the price
            // including the admin fee, then the plain price. Each string must parse as a float.
            if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                    && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipPrice() != null) {

                float price = Float.valueOf(mDeals.get(position).getVipPrice());
                displayPrice = currencySymbol + Utils.round(price);
                displayPrice = displayPrice.replace("&pound;", currencySymbol);
            } else if (!TextUtils.isEmpty(mDeals.get(position).getPriceIncludingAdminFee())) {
                float discountPrice = Float.valueOf(mDeals.get(position).getPriceIncludingAdminFee());
                String priceTag = currencySymbol + Utils.round(discountPrice);
                displayPrice = priceTag.replace("&pound;", currencySymbol);
            } else {
                float discountPrice = Float.valueOf(mDeals.get(position).getPrice());
                String priceTag = currencySymbol + Utils.round(discountPrice);
                displayPrice = priceTag.replace("&pound;", currencySymbol);
            }

            /**
             *
             * Add PP, If deal price per person.
             *
             * */
            if (mDeals.get(position).isPricePerPerson()) {
                holder.productDisplayPricePP.setVisibility(View.VISIBLE);
            } else {
                holder.productDisplayPricePP.setVisibility(View.GONE);
            }

            /**
             *
             * Show Final Display Price for the Deal.
             *
             * */
            holder.productDisplayPrice.setText(displayPrice);

            // The next page is requested only when the last row is bound and that deal displays a
            // bought count. Rows without a bought count just clear the count text.
            if (!mDeals.get(position).getDisplay().getBought()) {
                holder.dealsBrought.setText("");
            } else {
                // The flag is set before the call, so rebinding the last row while the request
                // runs does not start a second one. The fragment's isNoDealsAvailable stops
                // further requests once no more deals are available.
                if ((position == mDeals.size() - 1) && (!mFrag.isNoDealsAvailable && !mFrag.isNextDealRetrievalExecuted)) {
                    mFrag.isNextDealRetrievalExecuted = true;
                    mFrag.executeNextGhostDealRetrievalTask();
                }
            }

            // Irish-location rows use the "from now" price layout unless the non-VIP splat case
            // below applies. All other locations always use the save splat.
            if (Utils.isLocationIE(mContext)) {
                if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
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
                } else {
                    // The save splat replaces the price layout only when the price is hidden, a
                    // discount is shown and the discount percentage is non-empty and not the
                    // string "0". A value such as "0.0" still counts as non-zero here.
                    if (!mDeals.get(position).getDisplay().isShowPrice() && mDeals.get(position).getDisplay().getDiscount() && (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentage()) && !mDeals.get(position).getDiscountPercentage().equals("0"))) {
                        holder.dealPriceLabel.setVisibility(View.GONE);
                        holder.splatFromNowLayout.setVisibility(View.GONE);
                        holder.splatSaveLayout.setVisibility(View.VISIBLE);
                        holder.saveLayout.setVisibility(View.GONE);

                        // Early-bird rows write their saving into saveValue. Other rows write into
                        // txtDiscount, which is the text inside the splat.
                        if (mDeals.get(position).getDisplay().getDiscount()) {
                            if (isEarlyBirdDeal) {

                                if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                                        && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {

                                    if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                                        float vipDiscountAmount = Float.parseFloat(String.valueOf(mDeals.get(position).getVipDiscount()));
                                        holder.saveValue.setText(currencySymbol + Utils.round(vipDiscountAmount));
                                    } else {
                                        holder.saveValue.setText(mDeals.get(position).getVipDiscountPercentage() + "%");
                                    }

                                } else if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                                    float vipDiscountAmount = Float.parseFloat(String.valueOf(mDeals.get(position).getVipDiscount()));
                                    holder.saveValue.setText(currencySymbol + Utils.round(vipDiscountAmount));
                                } else {
                                    holder.saveValue.setText(mDeals.get(position).getVipDiscountPercentage() + "%");
                                }
                            } else {
                                // The saving text here follows the same admin-fee-first order used
                                // for saveValue earlier in this method.
                                if (mDeals.get(position).getDisplay().isDiscountAmount()) {

                                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee())) {
                                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float
                                                .valueOf(mDeals.get(position).getDiscountIncludingAdminFee())));
                                    } else {
                                        holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getDiscount())));
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee())) {
                                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                                    } else {
                                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                                    }
                                }
                            }
                        }

                        // "Save" is always shown in the splat. "up to" is added only for
                        // indicative prices.
                        if (mDeals.get(position).isPriceIndicative()) {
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

                        if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                            holder.dealPriceLabel.setText(mDeals.get(position).getPriceText().toUpperCase());
                        }
                    }
                }
            } else {
                // Outside Ireland the price label and the "from now" layout are always hidden, and
                // the saving is shown in the splat.
                holder.dealPriceLabel.setVisibility(View.GONE);
                holder.splatFromNowLayout.setVisibility(View.GONE);
                holder.splatSaveLayout.setVisibility(View.VISIBLE);
                holder.saveLayout.setVisibility(View.GONE);

                // Repeats the Irish splat logic. Early-bird rows fill saveValue and other rows
                // fill txtDiscount, using the admin-fee value when present.
                if (mDeals.get(position).getDisplay().getDiscount()) {
                    if (isEarlyBirdDeal) {

                        if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs", false)
                                && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {

                            if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                                float vipDiscountAmount = Float.parseFloat(String.valueOf(mDeals.get(position).getVipDiscount()));
                                holder.saveValue.setText(currencySymbol + Utils.round(vipDiscountAmount));
                            } else {
                                holder.saveValue.setText(mDeals.get(position).getVipDiscountPercentage() + "%");
                            }

                        } else if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                            float vipDiscountAmount = Float.parseFloat(String.valueOf(mDeals.get(position).getVipDiscount()));
                            holder.saveValue.setText(currencySymbol + Utils.round(vipDiscountAmount));
                        } else {
                            holder.saveValue.setText(mDeals.get(position).getVipDiscountPercentage() + "%");
                        }
                    } else {
                        if (mDeals.get(position).getDisplay().isDiscountAmount()) {

                            if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee())) {
                                holder.txtDiscount.setText(currencySymbol + Utils.round(Float
                                        .valueOf(mDeals.get(position).getDiscountIncludingAdminFee())));
                            } else {
                                holder.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getDiscount())));
                            }

                        } else {
                            if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee())) {
                                holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                            } else {
                                holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                            }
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
            }

            // Both values are rounded before comparing, so prices that differ only past the
            // rounding point count as equal. For example, equal rounded values of 20.0 hide both
            // the original price and the save layout.
            float originalPrice = Utils.roundFloat(Float.valueOf(mDeals.get(position).getOriginalPrice()));
            float price = Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()));


            if (originalPrice == price) {
                /**
                 * Hide original price because price and original price are the same
                 */
                holder.originalFrame.setVisibility(View.GONE);
                holder.saveLayout.setVisibility(View.GONE);
            }


            // For eligible VIP users the VIP frame stays visible only when the rounded normal
            // price differs from the VIP price. In every other case the save layout is hidden
            // here. After this step saveLayout can therefore be visible only on the VIP path.
            if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs",
                    false) && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipPrice() != null) {

                float vipPrice = Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()));
                float vipUserPrice = Utils.roundFloat(Float.valueOf(mDeals.get(position).getVipPrice()));

                if (vipPrice == vipUserPrice) {
                    holder.originalFrameVip.setVisibility(View.GONE);
                    holder.saveLayout.setVisibility(View.GONE);
                }
            } else {
                holder.originalFrameVip.setVisibility(View.GONE);
                holder.saveLayout.setVisibility(View.GONE);
            }


            // VIP early-bird users get the silver half splat with all price text and
            // struck-through images in black. Everyone else gets the pink splat in the color from
            // textColor.
            if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs",
                    false)) {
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

                // textColor is a resource id, so it has to go through ContextCompat.getColor.
                // Passing it straight to setTextColor would use the id number as a color.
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


            // The exclusive badge needs the same VIP user conditions plus the deal's own
            // VIP-exclusive flag.
            if (Utils.configVipHub && isEarlyBirdDeal && Prefs.getPreferences(mContext, "isVipUserPrefs",
                    false) && mDeals.get(position).getDisplay().isVipExclusive()) {
                holder.dealExlusiveBadge.setVisibility(View.VISIBLE);
            } else {
                holder.dealExlusiveBadge.setVisibility(View.GONE);
            }

            // Non-early-bird lists never show the split bought count or the save layout, whatever
            // the earlier steps set.
            if (!isEarlyBirdDeal) {
                holder.boughtRemaining.setVisibility(View.GONE);
                holder.saveLayout.setVisibility(View.GONE);
            }


            // The share button shows when either a share URL or a URL path exists. The click
            // handler checks them in the same order.
            if (mDeals.get(position).getShareUrl() != null) {
                holder.shareImg.setVisibility(View.VISIBLE);
            } else if (mDeals.get(position).getUrlPath() != null) {
                holder.shareImg.setVisibility(View.VISIBLE);
            } else {
                holder.shareImg.setVisibility(View.GONE);
            }


            holder.shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures position, so it reads the deal at that index of the
                    // current list at tap time. It sends the deal link as plain text through the
                    // system chooser.
                    if (mDeals.get(position).getShareUrl() != null && mContext != null) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getShareUrl(mContext));
                        mContext.startActivity(Intent.createChooser(sendIntent, "Share link:"));
                    } else if (mDeals.get(position).getUrlPath() != null && mContext != null) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getUrlPath(mContext));
                        mContext.startActivity(Intent.createChooser(sendIntent, "Share link:"));
                    }
                }
            });

            // Font sizes are set on every bind so that a recycled row does not keep sizes from its
            // previous deal.
            holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // Uses the splat visibility set earlier in this method. This step must stay after all
            // the visibility decisions above.
            if (holder.splatSaveLayout.getVisibility() == View.VISIBLE) {
                if (holder.splatSaveLayout.getVisibility() == View.VISIBLE && holder.txtUpto.getVisibility() == View.VISIBLE) {
                    holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }

            } else {
                holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            }

            // Outside Ireland the "was" price is shown. A non-zero discount overwrites txtDiscount
            // with the percentage, even where an amount was written earlier.
            if (!Utils.isLocationIE(mContext)) {
                holder.txtWasPrice.setVisibility(View.VISIBLE);
                holder.imgWasPrice.setVisibility(View.VISIBLE);

                // The discount string must parse as a double. For example, "5.00" shows the price
                // layout, while "0" makes it INVISIBLE and shows the per-night text.
                if (mDeals.get(position).getDiscount() != null && !TextUtils.isEmpty(mDeals.get(position).getDiscount()) && Double.parseDouble(mDeals.get(position).getDiscount()) != 0) {
                    if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee())) {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
                    } else {
                        holder.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                    }
                    holder.linearPricelayout.setVisibility(View.VISIBLE);
                    holder.cmPerNightText.setVisibility(View.GONE);
                } else {
                    // INVISIBLE rather than GONE keeps the price layout's space, so the row's
                    // layout does not shift.
                    holder.linearPricelayout.setVisibility(View.INVISIBLE);
                    holder.cmPerNightText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.txtWasPrice.setVisibility(View.GONE);
                holder.imgWasPrice.setVisibility(View.GONE);
            }

            // The "was" price text is set on every row, including rows where it was just hidden.
            holder.txtWasPrice.setText(currencySymbol + Utils.round
                    (Float.valueOf(mDeals.get(position).getOriginalPrice())));


            // Ratings need both the review summary and the merchant rating. With fewer than 3 own
            // reviews, the merchant rating shows if it is at least 3.5. With 3 or more, the own
            // rating shows if it is at least 3.5, otherwise the merchant rating shows if it is
            // at least 3.5, otherwise ratings are hidden.
            if (mDeals.get(position).getReviewSummary() != null && mDeals.get(position).getMerchantReviewRating() != null) {

                if (mDeals.get(position).getReviewSummary().getTotal() < 3 &&

                        // This is for Deal which showing Merchant rating tab instead of our server rating.
                        mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {

                    holder.ratingBarLayout.setVisibility(View.VISIBLE);
                    // Shows the number of merchant reviews in brackets, for example "(12)", next
                    // to the rounded merchant average.
                    holder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                    holder.ratingBar.setRating(Utils.ratingRound(
                            Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));

                } else if (mDeals.get(position).getReviewSummary().getTotal() < 3 &&

                        // This is for Deal which hiding Merchant rating as well as our server rating.
                        mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {

                    holder.ratingBarLayout.setVisibility(View.GONE);

                } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 &&

                        //This is for Deal which hiding Merchant rating as well as our own rating.
                        mDeals.get(position).getReviewSummary().getAverage() < 3.5 &&
                        mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {

                    holder.ratingBarLayout.setVisibility(View.GONE);

                } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 &&

                        //This is for Deal which showing Merchant rating instead of our own rating.
                        mDeals.get(position).getReviewSummary().getAverage() < 3.5 &&
                        mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {

                    holder.ratingBarLayout.setVisibility(View.VISIBLE);
                    holder.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                    holder.ratingBar.setRating(Utils.ratingRound(
                            Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));

                } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 &&

                        //This is for Deal which showing our own rating.
                        mDeals.get(position).getReviewSummary().getAverage() >= 3.5) {
                    holder.ratingBarLayout.setVisibility(View.VISIBLE);
                    holder.ratingBarCount.setText("(" + mDeals.get(position).getReviewSummary().getTotal() + ")");
                    holder.ratingBar.setRating(Utils.ratingRound
                            (Float.parseFloat(String.valueOf(mDeals.get(position).getReviewSummary().getAverage()))));
                }
            } else {
                holder.ratingBarLayout.setVisibility(View.GONE);
            }
            return ghostDealView;
        }
    }

    /**
     * Decides whether the video for this row plays or stops in the single shared player. It also
     * wires the row's play button, whose tap stores clickedPosition and rebinds the list so the
     * choice is made here again.
     */
    public void setUpVideo(Context context, PlayerView playerView, ImageView playPauseBtn, final int position) {

        // The player is taken from ExoPlayerController only on first use. After that, stopPlayer
        // returns the player that is used from then on.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayerController.getExoPlayer();
        }

        // The playing flag on this Video object is the state the play button icon reads in
        // getView. It survives view recycling.
        Video currentVideoData = mDeals.get(position).getVideo();

        /**
         * Auto play control--> It allows next two videos to execute from current Video Position.
         * */
        if (prevPosition != -1 && position <= prevPosition + 2 && position >= prevPosition - 2
                && (position != prevPosition || (currentVideoData.isPlaying() || (clickedPosition != -1)))
                && (position != clickedPosition || !currentVideoData.isPlaying())) {

            // This path is reached for rows within two positions of the last set-up row, for
            // example rows 2 to 6 when prevPosition is 4. A freshly tapped row skips it because of
            // the last clause of the condition above. Only a rebind of the row that is already
            // playing restarts; the other nearby rows are marked stopped.
            if (position == prevPosition && currentVideoData.isPlaying()) {
                // The previous video is stopped before playback starts again from its stored
                // stream position, so the shared player never serves two views at once.
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());

                // Restarts only when the video autoplays or a tap is pending. Otherwise the row is
                // left marked as stopped.
                if (currentVideoData.getAutoplay() || clickedPosition != -1) {
                    ExoPlayerController.playVideo(exoPlayer, mContext, currentVideoData.getStreamPosition(), currentVideoData.getVideoUrl(), playerView);
                } else {
                    currentVideoData.setPlaying(false);
                }
                ExoPlayerController.storePrevPlayerData(playerView, currentVideoData);
                prevPlayerView = playerView;
                prevPosition = position;
            } else {
                // Nearby rows that are not the current player row do not start on their own. For
                // example, with row 4 playing, binding row 5 marks row 5 as stopped.
                currentVideoData.setPlaying(false);
            }
        } else {
            // After View Recycle, It is used to stop the Previous Video.
            if (prevPlayerView != null && prevPosition != position && prevPosition != -1) {
                // Uses prevPosition as an index into mDeals, which is why getView resets
                // prevPosition when the list shrinks.
                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
            }

            // Covers the first video bound, rows more than two away, and tapped rows. For example,
            // with row 4 playing, binding row 8 stops row 4 and starts row 8 if it autoplays.
            if (currentVideoData.getAutoplay() || clickedPosition != -1) {
                ExoPlayerController.playVideo(exoPlayer, mContext, currentVideoData.getStreamPosition(), currentVideoData.getVideoUrl(), playerView);
                currentVideoData.setPlaying(true);
            } else {
                currentVideoData.setPlaying(false);
            }

            /**
             * Remember the current player and video as the previous ones.
             * */
            ExoPlayerController.storePrevPlayerData(playerView, currentVideoData);
            prevPlayerView = playerView;
            prevPosition = position;

            // The pending tap is cleared once its row has been bound. Later rebinds then follow
            // the normal autoplay rules.
            if (position == clickedPosition) {
                clickedPosition = -1;
            }
        }

        // A new listener is set on every bind, so it always uses the adapter fields current at tap
        // time rather than those at bind time.
        playPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row index comes from the tag set in getView. For example, tapping row 7
                // while row 4 plays stops row 4, marks row 7 as playing and rebinds the list.
                // Because row 7 is outside row 4's window, the rebind starts it.
                int position = (int) view.getTag();
                clickedPosition = position;

                // The video of another row is stopped and marked as not playing first, so only one
                // video plays at a time.
                if (prevPosition != -1 && prevPosition != position) {
                    int previousPosition = prevPosition;
                    Video previousVideoObject = mDeals.get(previousPosition).getVideo();

                    if (previousVideoObject.isPlaying()) {
                        previousVideoObject.setPlaying(false);

                        if (prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, previousVideoObject);
                        }
                        prevPlayerView = null;
                    }
                }
                Video clickedVideoObj = mDeals.get(position).getVideo();

                /**
                 * Play or pause video on the basis of play pause button click.
                 * */
                if (clickedVideoObj.isPlaying()) {
                    clickedVideoObj.setPlaying(false);
                    if (prevPlayerView != null) {
                        exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, clickedVideoObj);
                        clickedPosition = -1;
                    }
                    prevPlayerView = null;
                } else {
                    clickedVideoObj.setPlaying(true);
                }

                // Rebinding the visible rows is what actually starts playback, through setUpVideo.
                // It also refreshes every play and pause icon.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads only the deal's first image. The placeholder shows while loading and again on error. A
     * deal with no images leaves the view showing whatever it held before.
     */
    public void loadBitmap(int position, ImageView imageView) {

        if ((mDeals.get(position).getImages() != null) && (mDeals.get(position).getImages().size() > 0)) {
            Picasso.with(mContext).load(mDeals.get(position).getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).
                    into(imageView);
        }
    }

    /**
     * Check whether the deal is wishlisted.
     * If so, show heart icon as a filled heart else as a non-filled heart
     *
     * @param dealId         Deal ID
     * @param imageWishlist  wishlist icon view
     */

    private void updateWishlistedDeal(final String dealId, final ImageView imageWishlist, final TextView
            wishlistAlertText, final int position) {

        //Make visibility Gone for default state
        wishlistAlertText.setVisibility(View.GONE);

        /**
         * Based on Config Flag, wishlist icon will be shown.
         */
        if (FeatureFlags.isWishlistRequired()) {
            imageWishlist.setVisibility(View.VISIBLE);
        } else {
            imageWishlist.setVisibility(View.GONE);
        }

        // dealId must be a numeric string, because Integer.parseInt throws NumberFormatException
        // otherwise. The heart is filled when WishlistController reports the deal as wishlisted.
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) { // If deal is added to the wishlist
            imageWishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imageWishlist.setImageResource(R.drawable.heart_outline_icon);
        }

        // The listener captures this row's deal id and alert view. Because the view is recycled,
        // every bind sets a new listener for the deal now shown.
        imageWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((GhostDealFragment) mActivity).showProgressDialog();
                // Stores the tapped heart and its alert text, so onComplete can update the row
                // that started the request.
                setClickView((ImageView) view, wishlistAlertText);

                // Add deal id to be included in the wishlist
                WishlistController.deal_id = dealId;

                // The current drawable's constant state is compared with the outline icon's. An
                // outline heart means "add to wishlist" and any other drawable means "remove".
                if (imageWishlist.getDrawable().getConstantState() == mContext.getResources()
                        .getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    // Starts the add request, which answers through this adapter as listener, and
                    // plays the fragment's zoom animation right away without waiting for the
                    // result.
                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
                    ((GhostDealFragment) mActivity).startZoomInAndZoomOutAnimation();
                } else {
                    // The delete request is sent with code 100067. onComplete checks for this same
                    // code to switch the heart back to outline.
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask
                            (100067, dealId);
                }
            }
        });
    }


    @Override
    public void onComplete(Object result, int responseCode) {

        // A result with the delete request's code resets the heart to outline. The views stored by
        // setClickView are required; nothing changes if either is null.
        if (responseCode == 100067) {

            if (clickedView != null && wishlistAlertText != null) {
                clickedView.setImageResource(R.drawable.heart_outline_icon);
                wishlistAlertText.setVisibility(View.GONE);
            }
        }

        // Either of these two codes fills the heart and shows the alert text, which is hidden
        // again 3000 ms later.
        if (responseCode == 100069 || responseCode == 100065) {

            if (clickedView != null && wishlistAlertText != null) {
                clickedView.setImageResource(R.drawable.heart_filled_icon);
                wishlistAlertText.setVisibility(View.VISIBLE);
                // The field is cleared just below, so the delayed task keeps its own final
                // reference to the text view it has to hide.
                final TextView previousClickedText = wishlistAlertText;
                // Handler() binds to the calling thread's Looper, so this callback must run on a
                // thread that has one. That is the case on the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        previousClickedText.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }

        // Clearing both fields ends this pending tap, so a late or repeated result does not change
        // a row that is now showing another deal.
        wishlistAlertText = null;
        clickedView = null;

        ((GhostDealFragment) mActivity).hideProgressDialog();
    }

    @Override
    public void onFailure(Object error, int responseCode) {

        // The error must be a VolleyError, or this cast throws ClassCastException.
        VolleyError volleyError = (VolleyError) error;
        // A 400 response is handled as a completed request with the same code. onComplete then
        // updates the heart and also hides the progress dialog, which is hidden once more below.
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 400) {
            onComplete(error, responseCode);
        }
        // Clears the pending tap on every failure, including the 400 case that onComplete has
        // already cleared.
        clickedView = null;
        wishlistAlertText = null;

        ((GhostDealFragment) mActivity).hideProgressDialog();
        Log.e("GhostDealFragment", "onFailure: " + responseCode);
    }

    /**
     * Must be called before a wishlist request starts, because the result callbacks update only
     * the views stored here.
     */
    public void setClickView(ImageView clickedView, TextView wishlistAlertText) {
        this.clickedView = clickedView;
        this.wishlistAlertText = wishlistAlertText;
    }

    /**
     * Holds the footer's WebView so that a recycled footer row skips the lookup.
     */
    public static class FooterViewHolder {
        public WebView footerWebview = null;
    }

    /**
     * Holds every child view of a deal row, looked up once when the row is inflated. Fields
     * without a modifier are package-private and are read only by this adapter.
     */
    public static class ViewHolder {
        public ImageView thumbNail = null;
        public ImageView imageLeft1 = null, imageLeft2 = null,
                imageRight1 = null, imageRight2 = null;
        public FrameLayout originalFrame;
        public TextView originalPrice;
        public TextView title;
        public TextView productDisplayPrice, productDisplayPricePP;
        public TextView dealsBrought;
        public TextView saveLabel;
        public TextView saveValue;
        public LinearLayout saveLayout;
        public LinearLayout imageOverlayParent;
        public TextView boughtRemaining;
        public TextView ghostDivider;
        /**
         * The alert text for this row, passed along with the heart icon when the row's wishlist
         * button is tapped.
         */
        CustomRegularTextView wishlistAlertText;
        ImageView imageWishlist;
        public LinearLayout lytPostagePrice;
        public TextView txtDealdetailPostprice, txtDealdetailPosttitle, dealPriceLabel, txtDealdetailDealprice;
        public TextView txtSave;
        public TextView txtUpto;
        public TextView txtDiscount;
        public LinearLayout splatFromNowLayout;
        public LinearLayout splatSaveLayout;
        public PlayerView thumbNailVideo;
        public ImageView img_pauseplay;
        public RelativeLayout thumbNailLayout;
        FrameLayout originalFrameVip;
        public TextView originalPriceVip;
        ImageView imgTodaysdealrowOriginalprice;
        ImageView imgTodaysdealrowOriginalpriceVip;
        ImageView halfSplatPink, halfSplatSilver, dealExlusiveBadge;
        TextView cmPerNightText;
        ImageView shareImg;
        RelativeLayout linearPricelayout;
        ImageView imgWasPrice;
        TextView txtWasPrice;

        LinearLayout ratingBarLayout;
        RatingBar ratingBar;
        TextView ratingBarCount;
    }
}
