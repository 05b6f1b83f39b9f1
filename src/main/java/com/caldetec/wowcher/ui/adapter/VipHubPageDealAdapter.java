/*
 * Binds a list of Deal objects to list rows of up to three kinds: a static VIP banner at index 0
 * and an auto-scrolling early-bird pager at index 2 when the VIP hub is on, and a detailed deal
 * row at every other index. getView picks the kind through getItemViewType and reuses a holder
 * stored as the tag of convertView. For deal rows it then sets the image or inline video, postage,
 * headline, prices, discount splat, bought counts, wishlist heart, share button and rating. Video
 * playback shares one ExoPlayer and the fields prevPosition, prevPlayerView and clickedPosition
 * across rows, and each play/pause tap re-runs getView through notifyDataSetChanged. Binding the
 * last row can ask CategoryDeals for the next page, and any failure while binding a deal row
 * returns an invisible row instead of throwing.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.caldetec.wowcher.controllers.ExoPlayerController;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.model.earlybird.EarlyBirdDealResponse;
import com.caldetec.wowcher.ui.CategoryDeals;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.EarlyBirdDealAdapter;
import com.caldetec.wowcher.ui.GhostDealFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.TileViewLayout;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The context is cast to Activity and WowcherActivity, and the fragment to DealsListFragment, when
 * rows are bound or clicked, so both must be of those types.
 */
public class VipHubPageDealAdapter extends BaseAdapter {

    /**
     * Replaced by a new EarlyBirdDealAdapter every time the early-bird row is bound, so it always
     * belongs to the pager of the most recent bind.
     */
    public EarlyBirdDealAdapter earlyBirdDealAdapter;
    private Context mContext;
    private Fragment mFragment;
    private List<Deal> mDeals;
    private boolean isNoDealsAvailable;
    private WishlistListener wishlistListener;
    /**
     * Single player handed between video rows; it is fetched from ExoPlayerController on first use
     * and replaced by whatever stopPlayer returns.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * prevPlayerView and prevPosition record the PlayerView and row that last received the player;
     * prevPosition is -1 when no row has.
     */
    private PlayerView prevPlayerView;
    private int prevPosition = -1;
    /**
     * Row whose play/pause button was last tapped, or -1 once setUpVideo has handled that tap.
     */
    private int clickedPosition = -1;
    private CategoryDeals mCategoryDeals;
    /**
     * Only when this is true and Utils.configVipHub is also true does the adapter produce the
     * banner and early-bird rows and apply VIP headline, pricing, badge and colours.
     */
    private boolean isVipHub = false;
    private String currencySymbol;
    private EarlyBirdDealResponse earlyBirdDealResponse;
    /**
     * View-type ids; getViewTypeCount returns the largest id plus one so that each id is a valid
     * type below the count.
     */
    private static int TYPE_VIP_BANNER = 1;
    private static int TYPE_DEFAULT = 2;
    private static int TYPE_EARLY_BIRD = 3;
    /**
     * current holds the page requested by the last next-button tap; original_pos is the page that
     * tap wraps back to and is only set here; dealCount is the number of early-bird deals and
     * bounds both manual and automatic paging.
     */
    private int current, original_pos = 0, dealCount = 0;
    /**
     * Bound to the main looper so the delayed auto-scroll runnables run on the UI thread, where
     * the ViewPager2 may be changed.
     */
    private Handler handler;
    private int textColor;


    /**
     * The fragment is cast to WishlistListener, so a fragment that does not implement it throws
     * ClassCastException here. dealCount is seeded from the early-bird response so startScroll has
     * a bound before the pager row is first inflated.
     */
    public VipHubPageDealAdapter(Context context, List<Deal> deals, Fragment fragment, CategoryDeals categoryDeals,
                                 boolean isVipHub, EarlyBirdDealResponse earlyBirdDealResponse) {
        super();
        this.mDeals = deals;
        this.mContext = context;
        this.mFragment = fragment;
        this.mCategoryDeals = categoryDeals;
        this.wishlistListener = (WishlistListener) fragment;
        this.isVipHub = isVipHub;
        this.earlyBirdDealResponse = earlyBirdDealResponse;
        handler = new Handler(Looper.getMainLooper());
        if (earlyBirdDealResponse != null && earlyBirdDealResponse.getDeals() != null) {
            dealCount = earlyBirdDealResponse.getDeals().size();
        }
        textColor = Utils.fetchSplatTextColor();
    }

    /**
     * holder class containing UI elements
     */
    public static class ViewHolder {
        TextView boughtRemaining, dealsBrought, productDisplayPrice, productDisplayPricePP, saveLabel,
                saveValue, cmPerNightText, txtWasPrice;
        public TextView title, originalPriceVip, originalPrice, txtDealdetailPostprice, txtDealdetailPosttitle,
                txtDealdetailDealprice, txtSave, txtUpto, txtDiscount, dealPriceLabel;
        public LinearLayout imageOverlayParent, lytPostagePrice, splatSaveLayout, splatFromNowLayout;
        public ImageView imageLeft1, imageLeft2, imageRight1, imageRight2, img_pauseplay,
                dealExlusiveBadge, shareImg, imageWishlist, halfSplatSilver, halfSplatPink, imgTodaysdealrowOriginalpriceVip, imgTodaysdealrowOriginalprice, imgWasPrice;
        LinearLayout ratingBarLayout, saveLayout;
        RelativeLayout linearPricelayout;
        public CustomRegularTextView wishlistAlertText;
        public PlayerView thumbNailVideo;
        public RelativeLayout thumbNailLayout;
        ImageView thumbNail = null;
        FrameLayout originalFrameVip, originalFrame;
        RatingBar ratingBar;
        TextView ratingBarCount;
    }

    /**
     * Swaps the backing list without notifying; the ListView shows the new list only after
     * notifyDataSetChanged. getCount and every lookup in getView read this field directly.
     */
    public void setmDeals(List<Deal> mDeals) {
        this.mDeals = mDeals;
    }

    /**
     * Replaces the early-bird response and calls notifyDataSetChanged so the row at index 2 is
     * rebuilt from it; the setmDeals call passes the list that is already held.
     */
    public void setEarlyBirdDeals(EarlyBirdDealResponse earlyBirdDealResponse) {
        this.earlyBirdDealResponse = earlyBirdDealResponse;
        setmDeals(mDeals);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count includes the indices that become the banner and early-bird rows in VIP hub
        // mode, so those Deal entries are counted but never drawn as deals.
        return mDeals.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports 0; BaseAdapter's hasStableIds is not overridden, so it stays
        // false and the list does not depend on these ids.
        return 0;
    }

    /**
     * Example: with configVipHub and isVipHub both true, positions 0 and 2 get the banner and
     * early-bird types and position 1 a deal row; with isVipHub false, every position including 0
     * is a deal row.
     */
    @Override
    public int getItemViewType(int position) {
        if (Utils.configVipHub && isVipHub && position == 0) {
            return TYPE_VIP_BANNER;
        } else if (Utils.configVipHub && isVipHub && position == 2) {
            return TYPE_EARLY_BIRD;
        } else {
            return TYPE_DEFAULT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // The Adapter contract requires each type to lie below getViewTypeCount, so types 1 to 3
        // need a count of 4; slot 0 is never used.
        return TYPE_EARLY_BIRD + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = null;
        ViewHolder holders = null;

        if (getItemViewType(position) == TYPE_VIP_BANNER) {
            View vipBannerLytView;

            // The banner layout has no data bound, so a recycled banner view is returned
            // unchanged.
            if (convertView == null) {
                LayoutInflater vinflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vipBannerLytView = vinflater.inflate(R.layout.vip_hub_banner, null);
                ViewHolder viewHolder = new ViewHolder();
                vipBannerLytView.setTag(viewHolder);
            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                vipBannerLytView = convertView;
            }
            return vipBannerLytView;
        } else if (getItemViewType(position) == TYPE_EARLY_BIRD) {
            // With a null response, null list or no early-bird deals, index 2 becomes a blank
            // placeholder row instead of the pager.
            if (earlyBirdDealResponse != null && earlyBirdDealResponse.getDeals() != null && earlyBirdDealResponse.getDeals().size() > 0) {
                View earlyBirdLytView;
                final EarlyBirdViewHolder holder;

                // The blank placeholder carries no tag, so checking the tag makes a recycled
                // placeholder get inflated afresh into the pager layout instead of being cast to a
                // holder.
                if (convertView == null || convertView.getTag() == null) {
                    // dealCount is refreshed only here, when the pager layout is inflated.
                    dealCount = earlyBirdDealResponse.getDeals().size();
                    LayoutInflater vinflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    earlyBirdLytView = vinflater.inflate(R.layout.header_tile_view, null, false);
                    holder = new EarlyBirdViewHolder();
                    holder.headerText = earlyBirdLytView.findViewById(R.id.header_label_text);
                    holder.viewPager = ((TileViewLayout) earlyBirdLytView.findViewById(R.id.view_pager)).getViewPager2();
                    holder.btn_next = earlyBirdLytView.findViewById(R.id.btn_next);
                    holder.viewPagerLytBottomGrey = earlyBirdLytView.findViewById(R.id.viewPager_grey_line);
                    holder.viewPagerLytBottomGrey.setVisibility(View.GONE);
                    holder.view_pager_parent_lyt = earlyBirdLytView.findViewById(R.id.view_pager_parent_lyt);
                    holder.viewAllText = earlyBirdLytView.findViewById(R.id.view_all);
                    holder.btn_previous = earlyBirdLytView.findViewById(R.id.btn_previous);
                    earlyBirdLytView.setTag(holder);
                } else {
                    holder = (EarlyBirdViewHolder) convertView.getTag();
                    earlyBirdLytView = convertView;
                }
                // The pager adapter gets its own list, so later changes to the response's list do
                // not reach it directly.
                List<Deal> listDeal = new ArrayList<>();
                listDeal.addAll(earlyBirdDealResponse.getDeals());
                // A fresh adapter is built and attached on every bind, so the pager always shows
                // the deals of the current response.
                earlyBirdDealAdapter = new EarlyBirdDealAdapter((Activity) mContext, listDeal, mFragment);
                holder.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                holder.viewPager.setAdapter(earlyBirdDealAdapter);
                // Tracks the tap, then adds GhostDealFragment into R.id.container with a
                // back-stack entry so Back returns to the list, unselects the tabs, and runs
                // executePendingTransactions so the fragment is attached before the handler
                // returns.
                holder.viewAllText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "viphub: ebviewall click", null);
                        FragmentTransaction transaction = ((WowcherActivity) mContext).getSupportFragmentManager().beginTransaction();
                        GhostDealFragment newFragment = new GhostDealFragment();
                        transaction.addToBackStack("GhostDealFragment");
                        transaction.add(R.id.container, newFragment, "GhostDealFragment");
                        Bundle arguments = new Bundle();
                        arguments.putString("early_bird_category", "early_bird_category");
                        newFragment.setArguments(arguments);
                        newFragment.setRetainInstance(true);
                        transaction.commit();
                        // Casting null yields null, so the check covers a missing fragment; a
                        // fragment of another type would throw ClassCastException here.
                        DealsListFragment dealsListFragment = (DealsListFragment) mFragment;
                        if (dealsListFragment != null) {
                            dealsListFragment.unselectTabs();
                        }
                        ((WowcherActivity) mContext).getSupportFragmentManager().executePendingTransactions();
                    }
                });

                holder.btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example with dealCount 4: on page 2 current becomes 3 and the pager
                        // moves there; on page 3 current becomes 4, which is not below dealCount,
                        // so the pager returns to original_pos, page 0.
                        current = getItem(holder.viewPager, 1);
                        handler.removeMessages(0);
                        if (current < dealCount) {
                            holder.viewPager.setCurrentItem(current, true);
                        } else {
                            resetPageScroll(holder.viewPager);
                        }
                    }
                });
                holder.btn_next.setVisibility(View.VISIBLE);
                holder.btn_previous.setVisibility(View.VISIBLE);
                holder.headerText.setText(mContext.getString(R.string.early_bird_deals));
                holder.headerText.setTextColor(ContextCompat.getColor(mContext, R.color.ColorPrimary));
                // Each selected page schedules another startScroll after 3.5 seconds, so the pages
                // cycle on their own; this callback is registered on every bind of the row.
                holder.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    // prevSelItemIndex is the page when a drag began; isAutoScrollDisabled marks
                    // that a user drag is in progress.
                    private int prevSelItemIndex;
                    private boolean isAutoScrollDisabled;

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // A new selection clears the drag mark before scheduling the next
                        // automatic advance.
                        isAutoScrollDisabled = false;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startScroll(holder.viewPager);
                            }
                        }, 3500);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        // A drag records its starting page and marks auto-scroll as off.
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            prevSelItemIndex = holder.viewPager.getCurrentItem();
                            handler.removeMessages(0);
                            isAutoScrollDisabled = true;
                        } else if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                            // A drag that settles back on the page it started from produces no
                            // onPageSelected, so the advance is scheduled here instead; without
                            // this the cycling would stop after such a drag.
                            if (prevSelItemIndex == holder.viewPager.getCurrentItem() && isAutoScrollDisabled) {
                                isAutoScrollDisabled = false;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startScroll(holder.viewPager);
                                    }
                                }, 3500);
                            }
                        }
                    }
                });
                return earlyBirdLytView;
            } else {
                // Placeholder for an empty early-bird response; no tag is set on it, which the
                // check above relies on to rebuild it later as the pager.
                final View blankRow;
                final EarlyBirdViewHolder holder;
                if (convertView == null) {
                    LayoutInflater vinflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    blankRow = vinflater.inflate(R.layout.item_blank, null);
                    holder = new EarlyBirdViewHolder();
                } else {
                    holder = (EarlyBirdViewHolder) convertView.getTag();
                    blankRow = convertView;
                }
                return blankRow;
            }

        } else {
            try {
                // A recycled view without a tag, such as a blank row made by hideFailedRow, is
                // re-inflated rather than cast.
                if (convertView == null || convertView.getTag() == null) {
                    LayoutInflater vinflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    vi = vinflater.inflate(R.layout.todays_deal_list_row, null);
                    holders = new ViewHolder();
                    holders.thumbNail = vi.findViewById(R.id.image_todaysdeal_mainimage);
                    holders.thumbNailVideo = vi.findViewById(R.id.video_todaysdeal_mainimage);
                    holders.img_pauseplay = vi.findViewById(R.id.img_pauseplay);
                    holders.thumbNailLayout = vi.findViewById(R.id.todaysdeal_mainimage_lyt);
                    holders.imageOverlayParent = vi.findViewById(R.id.image_overlays_parent);
                    holders.imageLeft1 = vi.findViewById(R.id.image_left1);
                    holders.imageLeft2 = vi.findViewById(R.id.image_left2);
                    holders.imageRight1 = vi.findViewById(R.id.image_right1);
                    holders.imageRight2 = vi.findViewById(R.id.image_right2);
                    holders.originalFrame = vi.findViewById(R.id.frmlyt_todaysdealrow_originalprice);
                    holders.originalPrice = vi.findViewById(R.id.txt_todaysdealrow_originalprice);
                    holders.title = vi.findViewById(R.id.deal_title);
                    holders.productDisplayPrice = vi.findViewById(R.id.txt_todaysdealrow_discountprice);
                    holders.productDisplayPricePP = vi.findViewById(R.id.txt_todaysdealrow_discountprice_pp);
                    holders.dealsBrought = vi.findViewById(R.id.deals_brought);
                    holders.boughtRemaining = vi.findViewById(R.id.split_bought_remaining);
                    holders.saveLabel = vi.findViewById(R.id.save_textview_label);
                    holders.saveValue = vi.findViewById(R.id.save_textview_value);
                    holders.saveLayout = vi.findViewById(R.id.linear_layout_save_up_to);
                    holders.imageWishlist = vi.findViewById(R.id.img_wishlist);
                    holders.wishlistAlertText = vi.findViewById(R.id.text_wishlist);
                    // The wishlist alert text starts hidden; updateWishlistedDeal hides it again
                    // on every bind.
                    holders.wishlistAlertText.setVisibility(View.GONE);
                    holders.lytPostagePrice = vi.findViewById(R.id.lyt_postage_price);
                    holders.txtDealdetailPostprice = vi.findViewById(R.id.txt_dealdetail_postprice);
                    holders.txtDealdetailPosttitle = vi.findViewById(R.id.txt_dealdetail_posttitle);
                    holders.dealPriceLabel = vi.findViewById(R.id.deal_price_label);
                    holders.txtDealdetailDealprice = vi.findViewById(R.id.txt_dealdetail_dealprice);
                    holders.txtSave = vi.findViewById(R.id.txt_save);
                    holders.txtUpto = vi.findViewById(R.id.txt_upto);
                    holders.txtDiscount = vi.findViewById(R.id.txt_discount);
                    holders.splatFromNowLayout = vi.findViewById(R.id.splat_from_now_layout);
                    holders.splatSaveLayout = vi.findViewById((R.id.splat_save_layout));
                    holders.originalFrameVip = (FrameLayout) vi.findViewById(R.id.frmlyt_todaysdealrow_originalprice_vip);
                    holders.originalPriceVip = (TextView) vi.findViewById(R.id.txt_todaysdealrow_originalprice_vip);
                    holders.imgTodaysdealrowOriginalprice = vi.findViewById(R.id.img_todaysdealrow_originalprice);
                    holders.imgTodaysdealrowOriginalpriceVip = vi.findViewById(R.id.img_todaysdealrow_originalprice_vip);
                    holders.halfSplatPink = vi.findViewById(R.id.half_logo_image);
                    holders.halfSplatSilver = vi.findViewById(R.id.half_logo_image_silver);
                    holders.dealExlusiveBadge = vi.findViewById(R.id.deal_exlusive_badge);
                    holders.shareImg = vi.findViewById(R.id.img_share);
                    holders.cmPerNightText = vi.findViewById(R.id.cm_per_night_text);
                    holders.linearPricelayout = vi.findViewById(R.id.linear_pricelayout);
                    holders.txtWasPrice = vi.findViewById(R.id.txt_wasprice);
                    holders.imgWasPrice = vi.findViewById(R.id.img_wasprice);
                    holders.ratingBarLayout = vi.findViewById(R.id.ratingBarLayout);
                    holders.ratingBar = vi.findViewById(R.id.ratingBar);
                    holders.ratingBarCount = vi.findViewById(R.id.ratingBarCount);
                    // The holder is stored as the tag, which is how later binds of a recycled row
                    // find its views.
                    vi.setTag(holders);
                } else {
                    holders = (ViewHolder) convertView.getTag();
                    vi = convertView;
                }
                // Restores a recycled row that hideFailedRow made invisible during an earlier
                // failed bind.
                vi.setVisibility(View.VISIBLE);

                // A deal with a non-empty video URL shows the player and play/pause button and
                // hides the image overlays; the button's tag holds the position that its click
                // handler reads.
                if (mDeals.get(position).getVideo() != null && !TextUtils.isEmpty(mDeals.get(position).getVideo().getVideoUrl())) {
                    holders.thumbNailVideo.setVisibility(View.VISIBLE);
                    holders.thumbNailVideo.setShutterBackgroundColor(Color.TRANSPARENT);
                    holders.img_pauseplay.setTag(position);
                    holders.img_pauseplay.setVisibility(View.VISIBLE);
                    holders.imageOverlayParent.setVisibility(View.GONE);
                    // If the list has shrunk since the last video bind, prevPosition could index
                    // past the end in setUpVideo's mDeals.get(prevPosition); -1 makes it count as
                    // no previous video.
                    if (prevPosition >= mDeals.size()) {
                        prevPosition = -1;
                    }
                    setUpVideo(mContext, holders.thumbNailVideo, holders.img_pauseplay, position);

                    // The icon follows the playing flag that setUpVideo may have just changed, so
                    // it matches the player state after this bind.
                    if (!mDeals.get(position).getVideo().isPlaying()) {
                        holders.img_pauseplay.setImageResource(R.drawable.play_list);
                    } else {
                        holders.img_pauseplay.setImageResource(R.drawable.pause_list);
                    }
                } else {
                    // Image deals hide the video controls and draw overlays; any Exception or
                    // OutOfMemoryError from the overlays is swallowed so the rest of the row still
                    // binds.
                    holders.img_pauseplay.setVisibility(View.GONE);
                    holders.thumbNailVideo.setVisibility(View.GONE);
                    holders.thumbNail.setVisibility(View.VISIBLE);
                    holders.imageOverlayParent.setVisibility(View.VISIBLE);
                    try {
                        ImageOverLays.processImageOverlays(mContext, mDeals.get(position).getImages(),
                                holders.imageOverlayParent, holders.imageLeft1, holders.imageLeft2,
                                holders.imageRight1, holders.imageRight2);
                    } catch (OutOfMemoryError | Exception error) {
                    }
                }
                // The main image is loaded for video and image deals alike.
                loadBitmap(position, holders.thumbNail);
                // The currency symbol is kept in a field and read by every price string built
                // later in this bind.
                currencySymbol = Utils.getCurrencyType(mDeals.get(position).getCurrency((Activity) mContext), mContext);
                String boughtRemaining;

                // A sold text of "Bought", in any case, selects the bought total and any other
                // text the remaining count; the sold text is appended later, giving for example
                // "120 Bought".
                if (mDeals.get(position).getSoldText().equalsIgnoreCase("Bought")) {
                    boughtRemaining = mDeals.get(position).getTotalBought();
                } else {
                    boughtRemaining = mDeals.get(position).getTotalRemaining();
                }
                // Postage appears only for deliverable deals whose discount is either hidden or
                // shown as an amount; a deal whose discount shows as a percentage never shows
                // postage.
                if ((!mDeals.get(position).getDisplay().getDiscount() || (mDeals.get(position).getDisplay().getDiscount() && mDeals.get(position).getDisplay().getDiscountAmount())) && mDeals.get(position).getDisplay().isDeliverableDeal()) {
                    // Click-and-collect deals show the free collection text when the feature flag
                    // allows it, and take priority over the postage price.
                    if (mDeals.get(position).getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
                        holders.lytPostagePrice.setVisibility(View.VISIBLE);
                        holders.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
                        holders.txtDealdetailPosttitle.setText("");
                    } else if (mDeals.get(position).getPostagePriceText() != null && mDeals.get(position).getMinPostagePrice() != null && mDeals.get(position).getMinPostagePrice() > 0) {
                        // Example: text "+" and a minimum postage of 2.99 give "+ ", the symbol
                        // and "2.99", followed by " P&P"; an empty text falls back to "+", and a
                        // minimum of 0 or less hides the postage row.
                        String postageOperator = (!TextUtils.isEmpty(mDeals.get(position).getPostagePriceText())) ? mDeals.get(position).getPostagePriceText() : "+";
                        holders.txtDealdetailPostprice.setText(postageOperator + " " + currencySymbol + mDeals.get(position).getMinPostagePrice());
                        holders.txtDealdetailPosttitle.setText(" P&P");
                        holders.lytPostagePrice.setVisibility(View.VISIBLE);
                    } else {
                        holders.lytPostagePrice.setVisibility(View.GONE);
                    }
                } else {
                    holders.lytPostagePrice.setVisibility(View.GONE);
                }

                // Font size by headline length: more than 50 characters gives 16sp, 31 to 39 gives
                // 17sp, and every other length, including 30 and 40 to 50, gives 18sp.
                if (mDeals.get(position).getHeadline().length() > 50) {
                    holders.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if (mDeals.get(position).getHeadline().length() < 40 && mDeals.get(position).getHeadline().length() > 30) {
                    holders.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                } else if (mDeals.get(position).getHeadline().length() < 30) {
                    holders.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    holders.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }

                // The VIP headline is used only for a stored VIP user in the VIP hub on a deal
                // that allows VIP discount and has one; otherwise the normal headline is shown.
                if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipHeadline() != null) {
                    // vip truncated headline
                    holders.title.setText(mDeals.get(position).getVipHeadline());
                } else {
                    holders.title.setText(mDeals.get(position).getHeadline());
                }

                // A non-empty new-deal tag replaces the count; the count is shown only when it is
                // non-empty and not "0".
                if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                    // deals brought
                    holders.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
                } else {
                    // deals brought
                    if (boughtRemaining != null && !TextUtils.isEmpty(boughtRemaining) && !boughtRemaining.equalsIgnoreCase("0")) {
                        holders.dealsBrought.setText(boughtRemaining + " " + mDeals.get(position).getSoldText());
                    } else {
                        holders.dealsBrought.setText("");
                    }
                }
                // deal price
                holders.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice())));
                holders.originalPriceVip.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice())));
                // Long prices leave less room: a fixed price of more than 5 characters such as
                // "129.99", or an indicative one of more than 4 such as "99.99", moves the count
                // into boughtRemaining and hides dealsBrought, while "12.99" keeps dealsBrought.
                if ((!mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 5) || (mDeals.get(position).isPriceIndicative() && mDeals.get(position).getPrice().length() > 4)) {
                    // we need to show saved x bought show
                    if (mDeals.get(position).getDisplay().getBought() && !TextUtils.isEmpty(boughtRemaining) && !boughtRemaining.equalsIgnoreCase("0")) {
                        holders.boughtRemaining.setVisibility(View.VISIBLE);
                        holders.dealsBrought.setVisibility(View.GONE);
                        holders.boughtRemaining.setText(boughtRemaining + " " + mDeals.get(position).getSoldText());

                    } else {
                        // we need to hide saved x bought show and pos
                        holders.boughtRemaining.setVisibility(View.GONE);
                        holders.dealsBrought.setVisibility(View.GONE);
                    }
                } else {
                    if (mDeals.get(position).getDisplay().getBought()) {
                        // deals brought
                        holders.dealsBrought.setVisibility(View.VISIBLE);
                        holders.boughtRemaining.setVisibility(View.GONE);
                    } else {
                        holders.boughtRemaining.setVisibility(View.GONE);
                        holders.dealsBrought.setVisibility(View.GONE);
                    }
                }
                // update wishlist config
                updateWishlistedDeal(mDeals.get(position).getDealId(), holders.imageWishlist,
                        holders.wishlistAlertText, position);
                // save textviews
                if (mDeals.get(position).isPriceIndicative()) {
                    holders.saveLabel.setText("Save up to");
                } else {
                    holders.saveLabel.setText("Save");

                }
                // Save value order: VIP users on eligible deals get the VIP amount or percentage;
                // others get the admin-fee-inclusive figure when it is above 0, else the plain
                // one. Example: amount mode with an inclusive discount of "0" falls back to
                // getDiscount.
                if (mDeals.get(position).getDisplay().getDiscount()) {
                    holders.saveLayout.setVisibility(View.VISIBLE);
                    if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {
                        if (mDeals.get(position).getDisplay().getDiscountAmount()) {

                            holders.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getVipDiscount())));
                        } else {
                            holders.saveValue.setText(mDeals.get(position).getVipDiscountPercentage() + "%");
                        }
                    } else {
                        if (mDeals.get(position).getDisplay().getDiscountAmount()) {
                            if (!TextUtils.isEmpty(mDeals.get(position).getDiscountIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountIncludingAdminFee()) > 0)
                                holders.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscountIncludingAdminFee()))));
                            else
                                holders.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(mDeals.get(position).getDiscount()))));

                        } else {
                            if (!TextUtils.isEmpty(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) && Float.parseFloat(mDeals.get(position).getDiscountPercentageIncludingAdminFee()) > 0)
                                holders.saveValue.setText(mDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");

                            else
                                holders.saveValue.setText(mDeals.get(position).getDiscountPercentage() + "%");
                        }
                    }
                } else {
                    // Without a discount the save row is hidden and the bought views are decided
                    // again, which replaces what the price-length check above chose.
                    holders.saveLayout.setVisibility(View.GONE);
                    if (mDeals.get(position).getDisplay().getBought()) {
                        holders.boughtRemaining.setVisibility(View.GONE);
                        // deals brought
                        holders.dealsBrought.setVisibility(View.VISIBLE);
                        if (mDeals.get(position).getNewDealMessageTag() != null && !TextUtils.isEmpty(mDeals.get(position).getNewDealMessageTag())) {
                            // deals brought
                            holders.dealsBrought.setText(mDeals.get(position).getNewDealMessageTag());
                        } else {
                            // deals brought
                            if (boughtRemaining != null && !TextUtils.isEmpty(boughtRemaining) && !boughtRemaining.equalsIgnoreCase("0")) {
                                holders.dealsBrought.setText(boughtRemaining + " " + mDeals.get(position).getSoldText());
                            }
                        }
                    } else {
                        holders.boughtRemaining.setVisibility(View.GONE);
                        holders.dealsBrought.setVisibility(View.GONE);
                    }
                }

                // The original-price frame follows the discount flag here; the equal-price check
                // below can still hide it.
                if (mDeals.get(position).getDisplay().getDiscount()) {
                    holders.originalFrame.setVisibility(View.VISIBLE);
                } else {
                    holders.originalFrame.setVisibility(View.GONE);
                }

                // VIP users on eligible deals see the VIP price frame and never the per-night
                // text; others see per-night text only for dynamic travel deals.
                if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(position).getDisplay().isVipDiscountAllowed()) {
                    holders.originalFrameVip.setVisibility(View.VISIBLE);
                    holders.cmPerNightText.setVisibility(View.GONE);
                } else {
                    holders.originalFrameVip.setVisibility(View.GONE);
                    holders.cmPerNightText.setVisibility((mDeals.get(position).getDisplay().isDynamicTravelDeal()) ? View.VISIBLE : View.GONE);
                }

                // Price order: the VIP price for eligible VIP users when present, else the
                // admin-fee-inclusive price when non-empty and above 0, else the plain price.
                // Example: a non-VIP deal with inclusive price "21.50" shows the symbol plus
                // Utils.round(21.5).
                String price = (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(position).getDisplay().isVipDiscountAllowed() && mDeals.get(position).getVipPrice() != null) ?
                        currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getVipPrice())) : (!TextUtils.isEmpty(mDeals.get(position).getPriceIncludingAdminFee())) && (Float.parseFloat(mDeals.get(position).getPriceIncludingAdminFee()) > 0) ? currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPriceIncludingAdminFee())) : currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getPrice()));

                if (mDeals.get(position).isPricePerPerson()) {
                    holders.productDisplayPricePP.setVisibility(View.VISIBLE);
                } else {
                    holders.productDisplayPricePP.setVisibility(View.GONE);
                }
                holders.productDisplayPrice.setText(price);
                // Clears any count text set above when bought display is off, so a recycled row
                // keeps no stale text.
                if (!mDeals.get(position).getDisplay().getBought()) {
                    holders.dealsBrought.setText("");
                }
                // pagination for deal list page
                if (mDeals.size() <= 3) {
                    ((DealsListFragment) mFragment).callHideProgress(); // hide progress icon
                } else if (Utils.selectedTab != Utils.getIndexByProperty("recommended-for-you") && position == (mDeals.size() - 1) && !isNoDealsAvailable && !CategoriesDealUtility.isNextDealRetrievalExecuted) {
                    // Lists of 3 or fewer deals hide the progress icon. Otherwise binding the last
                    // row starts one next-page load, except on the recommended tab or after
                    // setNoDealFlag(true); the static flag is set first so further binds of the
                    // last row start no second load.
                    CategoriesDealUtility.isNextDealRetrievalExecuted = true;
                    mCategoryDeals.executeNextCategoryDealRetrievalTask(); //load more
                }
                // Outside IE the splat always shows the discount with Save and optional "up to",
                // and both the price label and the save row are hidden, even if set visible above.
                if (!Utils.isLocationIE(mContext)) {
                    holders.dealPriceLabel.setVisibility(View.GONE);
                    holders.splatFromNowLayout.setVisibility(View.GONE);
                    holders.splatSaveLayout.setVisibility(View.VISIBLE);
                    holders.saveLayout.setVisibility(View.GONE);

                    if (mDeals.get(position).getDisplay().getDiscount()) {
                        if (mDeals.get(position).getDisplay().isDiscountAmount()) {
                            holders.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getDiscount())));
                        } else {
                            holders.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                        }
                    }

                    if (mDeals.get(position).isPriceIndicative()) {
                        holders.txtSave.setVisibility(View.VISIBLE);
                        holders.txtUpto.setVisibility(View.VISIBLE);
                    } else {
                        holders.txtSave.setVisibility(View.VISIBLE);
                        holders.txtUpto.setVisibility(View.GONE);
                    }

                } else {
                    // In IE a VIP user in the VIP hub sees the price label with the deal's price
                    // text in upper case, and the save row only when the deal has a discount.
                    if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {

                        holders.dealPriceLabel.setVisibility(View.VISIBLE);
                        holders.splatFromNowLayout.setVisibility(View.VISIBLE);
                        holders.splatSaveLayout.setVisibility(View.GONE);
                        if (mDeals.get(position).getDisplay().getDiscount()) {
                            holders.saveLayout.setVisibility(View.VISIBLE);
                        } else {
                            holders.saveLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                            holders.dealPriceLabel.setText((mDeals.get(position).getPriceText().toUpperCase()));
                        }

                    } else {
                        // In IE a non-VIP deal that hides its price but has a discount percentage
                        // that is neither empty nor "0" shows the discount splat; any other deal
                        // shows the price label layout.
                        if (!mDeals.get(position).getDisplay().isShowPrice() && mDeals.get(position).getDisplay().getDiscount() && !TextUtils.isEmpty(mDeals.get(position).getDiscountPercentage())
                                && !mDeals.get(position).getDiscountPercentage().equals("0")) {
                            holders.dealPriceLabel.setVisibility(View.GONE);
                            holders.splatFromNowLayout.setVisibility(View.GONE);
                            holders.splatSaveLayout.setVisibility(View.VISIBLE);
                            holders.saveLayout.setVisibility(View.GONE);

                            if (mDeals.get(position).getDisplay().getDiscount()) {
                                if (mDeals.get(position).getDisplay().isDiscountAmount()) {

                                    holders.txtDiscount.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getDiscount())));
                                } else {
                                    holders.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                                }

                            }

                            if (mDeals.get(position).isPriceIndicative()) {
                                holders.txtSave.setVisibility(View.VISIBLE);
                                holders.txtUpto.setVisibility(View.VISIBLE);
                            } else {
                                holders.txtSave.setVisibility(View.VISIBLE);
                                holders.txtUpto.setVisibility(View.GONE);
                            }

                        } else {
                            holders.dealPriceLabel.setVisibility(View.VISIBLE);
                            holders.splatFromNowLayout.setVisibility(View.VISIBLE);
                            holders.splatSaveLayout.setVisibility(View.GONE);
                            if (mDeals.get(position).getDisplay().getDiscount()) {
                                holders.saveLayout.setVisibility(View.VISIBLE);
                            } else {
                                holders.saveLayout.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(mDeals.get(position).getPrice())) {
                                holders.dealPriceLabel.setText((mDeals.get(position).getPriceText().toUpperCase()));
                            }
                        }
                    }
                }

                // Runs after all the visibility choices above, so equal prices always hide the
                // original-price frame and the save row; example: "25" and "25.00" are equal after
                // roundFloat.
                if (Utils.roundFloat(Float.valueOf(mDeals.get(position).getOriginalPrice())) == Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice()))) {
                    holders.originalFrame.setVisibility(View.GONE);
                    holders.saveLayout.setVisibility(View.GONE);
                }
                // Likewise, an eligible VIP deal whose VIP price rounds to the normal price hides
                // the VIP frame and the save row.
                if ((Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(position).getDisplay().isVipDiscountAllowed()) && (mDeals.get(position).getVipPrice() != null) && (Utils.roundFloat(Float.valueOf(mDeals.get(position).getPrice())) == Utils.roundFloat(Float.valueOf(mDeals.get(position).getVipPrice())))) {
                    holders.originalFrameVip.setVisibility(View.GONE);
                    holders.saveLayout.setVisibility(View.GONE);
                }

                // To set silver/white half tag
                if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
                    holders.halfSplatSilver.setVisibility(View.VISIBLE);
                    holders.halfSplatPink.setVisibility(View.GONE);
                    holders.txtSave.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.txtUpto.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.txtDiscount.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.originalPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.originalPriceVip.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                    holders.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                    holders.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holders.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, R.color.black));
                } else {
                    holders.halfSplatSilver.setVisibility(View.GONE);
                    holders.halfSplatPink.setVisibility(View.VISIBLE);
                    holders.txtSave.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.txtUpto.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.txtDiscount.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.originalPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.originalPriceVip.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                    holders.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, R.color.white_color));
                }

                //Vip Exclusive Badge on top of Deal Image

                if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && mDeals.get(position).getDisplay().isVipExclusive()) {
                    // The exclusive badge appears only for a stored VIP user in the VIP hub on a
                    // deal marked VIP exclusive.
                    holders.dealExlusiveBadge.setVisibility(View.VISIBLE);
                } else {
                    holders.dealExlusiveBadge.setVisibility(View.GONE);
                }

                //Share Click Listener
                if (mDeals.get(position).getShareUrl() != null) {
                    // The share button is shown when either a share URL or a URL path exists.
                    holders.shareImg.setVisibility(View.VISIBLE);
                } else if (mDeals.get(position).getUrlPath() != null) {
                    holders.shareImg.setVisibility(View.VISIBLE);
                } else {
                    holders.shareImg.setVisibility(View.GONE);
                }
                // The handler reads the deal at click time through the captured position, prefers
                // the share URL over the URL path, and opens a plain-text chooser with the link.
                holders.shareImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeals.get(position).getShareUrl() != null) {
                            if (mContext != null) {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getShareUrl(mContext));
                                mContext.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                            }
                        } else if (mDeals.get(position).getUrlPath() != null) {
                            if (mContext != null) {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, mDeals.get(position).getUrlPath(mContext));
                                mContext.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                            }
                        }
                    }
                });

                // Text sizes are set on every bind because a recycled row may carry sizes from the
                // other layout.
                holders.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holders.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                // With the splat visible, only the "up to" text is resized, to 11sp; otherwise the
                // price label and price get the sizes used by the price layout.
                if (holders.splatSaveLayout.getVisibility() == View.VISIBLE) {
                    if (holders.txtUpto.getVisibility() == View.VISIBLE) {
                        holders.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    }
                } else {
                    holders.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    holders.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                // Outside IE the was-price is shown. VIP users are checked on the VIP discount and
                // others on the plain discount; a value that parses to 0, such as "0.00", makes
                // the price layout INVISIBLE, keeping its space, and shows the per-night text.
                if (!Utils.isLocationIE(mContext)) {
                    holders.txtWasPrice.setVisibility(View.VISIBLE);
                    holders.imgWasPrice.setVisibility(View.VISIBLE);
                    if (Utils.configVipHub && isVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
                        if (mDeals.get(position).getVipDiscount() != null && !TextUtils.isEmpty(mDeals.get(position).getVipDiscount()) && Double.parseDouble(mDeals.get(position).getVipDiscount()) != 0) {
                            holders.txtDiscount.setText(mDeals.get(position).getVipDiscountPercentage() + "%");
                            holders.linearPricelayout.setVisibility(View.VISIBLE);
                            holders.cmPerNightText.setVisibility(View.GONE);
                        } else {
                            holders.linearPricelayout.setVisibility(View.INVISIBLE);
                            holders.cmPerNightText.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (mDeals.get(position).getDiscount() != null && !TextUtils.isEmpty(mDeals.get(position).getDiscount()) && Double.parseDouble(mDeals.get(position).getDiscount()) != 0) {
                            holders.txtDiscount.setText(mDeals.get(position).getDiscountPercentage() + "%");
                            holders.linearPricelayout.setVisibility(View.VISIBLE);
                            holders.cmPerNightText.setVisibility(View.GONE);
                        } else {
                            holders.linearPricelayout.setVisibility(View.INVISIBLE);
                            holders.cmPerNightText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holders.txtWasPrice.setVisibility(View.GONE);
                    holders.imgWasPrice.setVisibility(View.GONE);
                }
                // The was-price text is set on every bind, whether or not it is visible.
                holders.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(mDeals.get(position).getOriginalPrice())));

                // Rating rules: with fewer than 3 deal reviews, the merchant rating shows when it
                // is at least 3.5. With 3 or more, the deal rating shows when it is at least 3.5,
                // and otherwise the merchant rating shows when it is at least 3.5.
                if (mDeals.get(position).getReviewSummary() != null && mDeals.get(position).getMerchantReviewRating() != null) {
                    // The five branches cover every combination, so the rating row is always set.
                    // Example: 5 deal reviews averaging 3.0 and a merchant average of 4.2 from 80
                    // reviews take the fourth branch and show "(80)" with the merchant rating.
                    if (mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {//merchant reviews
                        holders.ratingBarLayout.setVisibility(View.VISIBLE);
                        holders.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                        holders.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
                    } else if (mDeals.get(position).getReviewSummary().getTotal() < 3 && mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
                        holders.ratingBarLayout.setVisibility(View.GONE);
                    } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
                        holders.ratingBarLayout.setVisibility(View.GONE);
                    } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() < 3.5 && mDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5) {
                        holders.ratingBarLayout.setVisibility(View.VISIBLE);
                        holders.ratingBarCount.setText("(" + mDeals.get(position).getMerchantReviewRating().getTotal() + ")");
                        holders.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getMerchantReviewRating().getAverage()))));
                    } else if (mDeals.get(position).getReviewSummary().getTotal() >= 3 && mDeals.get(position).getReviewSummary().getAverage() >= 3.5) {
                        holders.ratingBarLayout.setVisibility(View.VISIBLE);
                        holders.ratingBarCount.setText("(" + mDeals.get(position).getReviewSummary().getTotal() + ")");
                        holders.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mDeals.get(position).getReviewSummary().getAverage()))));
                    }
                } else {
                    holders.ratingBarLayout.setVisibility(View.GONE);
                }
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError and any Exception are handled alike; vi may still be null if
                // inflation failed, in which case hideFailedRow inflates a blank row.
                e.printStackTrace();
                return hideFailedRow(vi, parent);
            } catch (Exception ex) {
                ex.printStackTrace();
                return hideFailedRow(vi, parent);
            }
            return vi;
        }
    }

    /**
     * function to update wishlisted deal content
     */
    private void updateWishlistedDeal(final String dealId, final ImageView imageWishlist,
                                      final TextView wishlistAlertText, int pos) {

        // The alert text is hidden on every bind; the fragment receives it through setClickView
        // when the heart is tapped.
        wishlistAlertText.setVisibility(View.GONE);
        if (FeatureFlags.isWishlistRequired()) {
            imageWishlist.setVisibility(View.VISIBLE);
        } else {
            imageWishlist.setVisibility(View.GONE);
        }
        if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))) {
            imageWishlist.setImageResource(R.drawable.heart_filled_icon);
        } else {
            imageWishlist.setImageResource(R.drawable.heart_outline_icon);
        }

        // On tap the fragment shows progress and keeps the clicked heart and alert text, so the
        // wishlist result can update this row.
        imageWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ((DealsListFragment) mFragment).showProgressDialog();
                ((DealsListFragment) mFragment).setClickView((ImageView) clickedView, wishlistAlertText);
                // The static deal id is set before the task starts.
                WishlistController.deal_id = dealId;
                // The drawable now on the heart decides the action: the outline icon creates or
                // updates the wishlist entry and plays the zoom animation, and the filled icon
                // deletes it.
                if (imageWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()) {
                    WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
                    ((DealsListFragment) mFragment).startZoomInAndZoomOutAnimation();
                } else {
                    WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
                }
            }
        });
    }

    /**
     * Decides per video row whether the shared player moves to this PlayerView and plays; it acts
     * only when the global category name equals this adapter's category short name, so other
     * category lists leave the player alone.
     */
    public void setUpVideo(final Context context, PlayerView playerView, final ImageView pauseImg, final int position) {
        if (CategoriesDealUtility.categoryName.equalsIgnoreCase(mCategoryDeals.getShortName())) {

            if (exoPlayer == null) {
                exoPlayer = ExoPlayerController.getExoPlayer();
            }
            Video mVideo = mDeals.get(position).getVideo();

            // Example with prevPosition 4 and clickedPosition -1: row 6 is within two rows and not
            // playing, so it is only marked not playing; row 8 lies outside the window and takes
            // the else branch, stopping row 4's player and becoming prevPosition, playing if
            // autoplay is set.
            if (prevPosition != -1 && position <= (prevPosition + 2) && position >= (prevPosition - 2)
                    && (position != prevPosition || mVideo.isPlaying() || clickedPosition != -1)
                    && (position != clickedPosition || !mVideo.isPlaying())) {
                // Rebinding the row that holds a playing video restarts it on the new PlayerView
                // at its stored stream position when autoplay is on or a tap is pending, and
                // otherwise only clears its flag.
                if ((position == prevPosition && mVideo.isPlaying())) {
                    exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
                    if (mVideo.getAutoplay() || clickedPosition != -1) {
                        ExoPlayerController.playVideo(exoPlayer, mContext, mVideo.getStreamPosition(), mVideo.getVideoUrl(), playerView);
                    } else {
                        mVideo.setPlaying(false);
                    }
                    ExoPlayerController.storePrevPlayerData(playerView, mVideo);
                    prevPlayerView = playerView;
                    prevPosition = position;
                } else {
                    mVideo.setPlaying(false);
                }
            } else {
                // The previous row's player is stopped only when a different row had it; rebinding
                // the same row skips the stop.
                if (prevPlayerView != null && prevPosition != position && prevPosition != -1)
                    exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mDeals.get(prevPosition).getVideo());
                // A pending tap makes the video play even without autoplay.
                if (mVideo.getAutoplay() || clickedPosition != -1) {
                    ExoPlayerController.playVideo(exoPlayer, mContext, mVideo.getStreamPosition(), mVideo.getVideoUrl(), playerView);
                    mVideo.setPlaying(true);
                } else {
                    mVideo.setPlaying(false);
                }
                ExoPlayerController.storePrevPlayerData(playerView, mVideo);
                prevPlayerView = playerView;
                prevPosition = position;
                // The tap is cleared only once its own row has been bound, so setUpVideo calls for
                // other rows in the same pass do not consume it.
                if (position == clickedPosition)
                    clickedPosition = -1;
            }

            // Toggles playback for the tapped row and then calls notifyDataSetChanged, so
            // setUpVideo runs again for visible rows with clickedPosition set.
            pauseImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set in getView, because the view object can
                    // be reused for another row.
                    int pos = (int) v.getTag();
                    clickedPosition = pos;
                    // Tapping a different row first stops the video that is playing elsewhere and
                    // drops the previous PlayerView.
                    if (prevPosition != -1 && prevPosition != pos) {
                        Video prevVideo = mDeals.get(prevPosition).getVideo();
                        if (prevVideo.isPlaying()) {
                            prevVideo.setPlaying(false);
                            if (prevPlayerView != null) {
                                exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, prevVideo);
                            }
                            prevPlayerView = null;
                        }
                    }
                    Video mVideo = mDeals.get(pos).getVideo();
                    // Tapping a playing video stops it; tapping a stopped one only sets its flag,
                    // and the rebind then starts playback.
                    if (mVideo.isPlaying()) {
                        mVideo.setPlaying(false);
                        if (prevPlayerView != null) {
                            exoPlayer = ExoPlayerController.stopPlayer(mContext, exoPlayer, prevPlayerView, mVideo);
                            clickedPosition = -1;
                        }
                        prevPlayerView = null;
                    } else {
                        mVideo.setPlaying(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Setting true stops the last row from requesting further pages.
     */
    public void setNoDealFlag(boolean isNoDeal) {
        this.isNoDealsAvailable = isNoDeal;
    }

    /**
     * A null row is replaced by the blank layout, inflated against the parent without attaching
     * it; either way the row is returned invisible, keeping its place in the list.
     */
    private View hideFailedRow(View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.item_blank, parent, false);
        }
        row.setVisibility(View.INVISIBLE);
        return row;
    }

    /**
     * Load image
     *
     * @param imageView
     */
    private void loadBitmap(int position, ImageView imageView) {
        if (mDeals.get(position).getImages() != null && mDeals.get(position).getImages().size() > 0) {
            Picasso.with(mContext)
                    .load(mDeals.get(position).getImages().get(0).getImageUrl())
                    .placeholder(R.drawable.placeholder_background)
                    .error(R.drawable.placeholder_background)
                    .into(imageView);
        }
    }

    /**
     * Holds the early-bird row's views; the pager is taken from the TileViewLayout inside the
     * layout.
     */
    public static class EarlyBirdViewHolder extends ViewPager2.OnPageChangeCallback {
        public TextView headerText;
        public ViewPager2 viewPager;
        public RelativeLayout view_pager_parent_lyt;
        public Button btn_next;
        public Button btn_previous;
        public TextView viewAllText;
        public View viewPagerLytBottomGrey;
    }

    private int getPreviousItem(ViewPager2 mViewPager, int plus) {
        final int originalItem = mViewPager.getCurrentItem() - plus;
        return originalItem;
    }

    /**
     * Page index offset from the current one; example: on page 2 with plus 1 it returns 3, and
     * callers check it against dealCount.
     */
    private int getItem(ViewPager2 mViewPager, int plus) {
        return mViewPager.getCurrentItem() + plus;
    }

    /**
     * Scrolls with animation to original_pos, which is 0 since nothing in this class reassigns it.
     */
    private void resetPageScroll(ViewPager2 mViewPager) {
        mViewPager.setCurrentItem(original_pos, true);
    }

    /**
     * Example with dealCount 3: page 0 goes to 1, page 1 goes to 2, and page 2 gives next 3, equal
     * to dealCount, so it wraps to 0; with 0 or 1 deals nothing moves.
     */
    private void startScroll(ViewPager2 mViewPager) {
        handler.removeMessages(0);
        if (dealCount <= 1)
            return;
        int next = mViewPager.getCurrentItem() + 1;
        if (next > 0 && next < dealCount) {
            mViewPager.setCurrentItem(getItem(mViewPager, +1), true);
        } else if (next == dealCount) {
            mViewPager.setCurrentItem(0, true);
        }
    }
}
