package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.util.ButtonMerchantHelper;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

/**
 * Deal detail screen. It renders one Deal into the data-bound layout and receives
 * agent-availability, wishlist, purchase-view and review-click callbacks.
 */
public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener,
        PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {

    private NewDealDetailFragmentBinding binding;

    private String className;
    private boolean navigationRequired = false;
    /**
     * Prefixed straight onto formatted amounts with no space, e.g. "£" + "12.50".
     */
    private String currencySymbol;
    private Deal mSelectedDeal;

    /**
     * Bound to the main looper, so the delayed runnables in loadView touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * These three flags are set to true by the delayed styling pass in loadView, just before the
     * payment messages are set up again.
     */
    private boolean isKlarnaMessageInitialized = false;
    private boolean isClearPayMessageInitialized = false;
    private boolean isPaypalMessageInitialized = false;
    /**
     * Holds a colour resource id, not a colour value; every use passes it through
     * ContextCompat.getColor.
     */
    private int textColor;
    private boolean isFromVipHub = false;
    private boolean isDeepLinkId;

    /**
     * Fills the detail view from mSelectedDeal. The synchronous part applies regular styling and
     * content. After 1000 ms the shimmer is replaced by the content. After 2000 ms a second pass
     * re-styles and re-lays out the prices for VIP users. Prices from the deal must parse as
     * floats, because several lines below parse them unconditionally.
     */
    private void loadView() {
        // After a delay, applies the VIP or regular price styling and price layouts
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // VIP styling needs all three: the VIP hub config, the stored VIP-user preference,
                // and a deal that either allows a VIP discount or is VIP exclusive. The
                // price-layout choice further down checks only isVipDiscountAllowed, so a
                // VIP-exclusive deal without a VIP discount gets black styling but the regular
                // price layout.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && (mSelectedDeal.getDisplay().isVipDiscountAllowed() || mSelectedDeal.getDisplay().isVipExclusive())) {
                    binding.dealBodyLayout.cmPerNightText.setVisibility(View.GONE);
                    binding.dealBodyLayout.cmPerNightTextSquareSplat.setVisibility(View.GONE);
                    binding.dealBodyLayout.halfLogoImageSilver.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.halfLogoImage.setVisibility(View.GONE);
                    binding.dealBodyLayout.dealPriceLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.dealPriceLabelSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealpricePp.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceSquareSplat.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                } else {


                    // The per-night label appears only on dynamic travel deals, and only outside
                    // VIP styling.
                    if (mSelectedDeal.getDisplay().isDynamicTravelDeal()) {
                        binding.dealBodyLayout.cmPerNightText.setVisibility(View.VISIBLE);
                        binding.dealBodyLayout.cmPerNightTextSquareSplat.setVisibility(View.VISIBLE);
                    } else {
                        binding.dealBodyLayout.cmPerNightText.setVisibility(View.GONE);
                        binding.dealBodyLayout.cmPerNightTextSquareSplat.setVisibility(View.GONE);
                    }
                    binding.dealBodyLayout.halfLogoImageSilver.setVisibility(View.GONE);
                    binding.dealBodyLayout.halfLogoImage.setVisibility(View.VISIBLE);
                    // The standard layout uses textColor, while every square-splat variant is
                    // forced to white.
                    binding.dealBodyLayout.cmPerNightText.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.cmPerNightTextSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.dealPriceLabel.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.dealPriceLabelSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.txtDealdetailDealpricePp.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setTextColor(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.adminFeeSplatSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(getActivity(), textColor));
                    binding.dealBodyLayout.imgTodaysdealrowOriginalpriceSquareSplat.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white_color));

                }

                // The branches are checked in order and the first match wins. VIP user with a VIP
                // discount gets the VIP price in the standard layout. MODERN variant with a VIP
                // discount gets the new two-price layout. Admin fee without a VIP discount, for a
                // logged-out or non-VIP user, gets the square-splat layout. Admin fee with a VIP
                // discount for a non-VIP user hides every price layout. Anything else gets the
                // standard layout.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {

                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    // Only the literal "0" counts as free here. A value such as "0.00" contains a
                    // dot and is formatted as a price by the next branch.
                    if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().equalsIgnoreCase("0")) {
                        binding.dealBodyLayout.txtDealdetailDealprice.setText(getResources().getString(R.string.free_text));
                        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(getResources().getString(R.string.free_text));
                    } else if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().contains(".")) {
                        String price = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice()));
                        Spannable spannable = new SpannableString(price);
                        // Shrinks the last two characters to 80%. If the rounded text ends in two
                        // decimals, e.g. "£12.50" (length 6), the span covers indices 4 to 6, the
                        // "50".
                        spannable.setSpan(new RelativeSizeSpan(0.8f), price.length() - 2, price.length(), 0);
                        binding.dealBodyLayout.txtDealdetailDealprice.setText(spannable);
                        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(spannable);
                    } else if (mSelectedDeal.getVipPrice() != null) {
                        binding.dealBodyLayout.txtDealdetailDealprice.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));
                        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));
                    }

                } else if (mSelectedDeal.getVipUserInterfaceVariant() != null &&
                        mSelectedDeal.getVipUserInterfaceVariant().equalsIgnoreCase("MODERN") &&
                        mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
                    binding.dealBodyLayout.txtFromNowLabelVip.setText(mSelectedDeal.getPriceText().toUpperCase());
                    binding.dealBodyLayout.txtFromNowLabelNonVip.setText(mSelectedDeal.getPriceText().toUpperCase());
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    if (mSelectedDeal.getVipPrice() != null && mSelectedDeal.getVipPrice().equalsIgnoreCase("0")) {
                        binding.dealBodyLayout.txtNowVipPriceNewUi.setText(getResources().getString(R.string.free_text));
                        // getVipDiscount is parsed even for a free VIP price, so it must be a
                        // numeric string whenever getVipPrice is non-null in this variant.
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setText(getString(R.string.get_extra_off, currencySymbol + Utils.roundToTwoDecimals(Float.parseFloat(mSelectedDeal.getVipDiscount()))));
                        // The extra-off line is hidden for free deals and shown only when a paid
                        // VIP price exists.
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setVisibility(View.GONE);
                    } else if (mSelectedDeal.getVipPrice() != null) {
                        binding.dealBodyLayout.txtNowVipPriceNewUi.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getVipPrice())));
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setText(getString(R.string.get_extra_off, currencySymbol + Utils.roundToTwoDecimals(Float.parseFloat(mSelectedDeal.getVipDiscount()))));
                        binding.dealBodyLayout.txtGetExtraOffVipNewUi.setVisibility(View.VISIBLE);
                    } else if (isAdminFeeApplicable() && mSelectedDeal.getDisplay().isVipDiscountAllowed() && (!Utils.isUserloggedIn(getActivity()) || !Prefs.getPreferences(getContext(), "isVipUserPrefs", false))) {
                        binding.dealBodyLayout.rootPriceLayout.setVisibility(View.GONE);
                        binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                        binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                        binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    } else {
                        binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                        binding.dealBodyLayout.linearPricelayout.setVisibility(View.VISIBLE);
                        binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                    }
                } else if (isAdminFeeApplicable() && !mSelectedDeal.getDisplay().isVipDiscountAllowed() && (!Utils.isUserloggedIn(getActivity()) || !Prefs.getPreferences(getContext(), "isVipUserPrefs", false))) {
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.VISIBLE);
                } else if (isAdminFeeApplicable() && mSelectedDeal.getDisplay().isVipDiscountAllowed() && !Prefs.getPreferences(getContext(), "isVipUserPrefs", false)) {
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                } else {
                    binding.dealBodyLayout.rootPriceLayoutNewUi.setVisibility(View.GONE);
                    binding.dealBodyLayout.linearPricelayout.setVisibility(View.VISIBLE);
                    binding.dealBodyLayout.linearPricelayoutSquareSplat.setVisibility(View.GONE);
                }
                // Runs after the price layout has been chosen for this pass.
                showHideVipPriceCheckoutInfoLayout();

                // The VIP title is applied only when present. Otherwise the description keeps the
                // deal title set synchronously, two seconds earlier.
                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipTitle() != null)
                    binding.dealBodyLayout.txtTodaysdealdetailDesc.setText(mSelectedDeal.getVipTitle());

                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
                    binding.dealBodyLayout.txtDealdetailDealtitle.setText(mSelectedDeal.getVipHeadline());
                } else {
                    binding.dealBodyLayout.txtDealdetailDealtitle.setText(mSelectedDeal.getHeadline());
                }

                // The exclusive badge is only ever made visible here, never hidden.
                if (Utils.configVipHub && mSelectedDeal.getDisplay().isVipExclusive()) {
                    binding.dealDetailViewpager.dealExlusiveBadge.setVisibility(View.VISIBLE);
                }
                // The same three setups also run at the end of loadView, about two seconds
                // earlier, while these flags still hold whatever value they had then.
                isClearPayMessageInitialized = true;
                isKlarnaMessageInitialized = true;
                isPaypalMessageInitialized = true;
                setUpClearPayMessage();
                setUpPaypalMessage();
                setUpKlarnaMessage();
                setAdminFeeTextForSplat();
                handleHorizontalSplat();
            }
        }, 2000);

        // Regular styling is applied immediately, matching the non-VIP branch of the delayed pass,
        // so the content has colours before that pass replaces them.
        binding.dealBodyLayout.halfLogoImageSilver.setVisibility(View.GONE);
        ImageView imgview = binding.dealBodyLayout.halfLogoImage;
        imgview.setVisibility(View.VISIBLE);
        binding.dealBodyLayout.dealPriceLabel.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.dealPriceLabelSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.txtDealdetailDealpricePp.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setTextColor(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.adminFeeSplatSquareSplat.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        binding.dealBodyLayout.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(getActivity(), this.textColor));
        binding.dealBodyLayout.imgTodaysdealrowOriginalpriceSquareSplat.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white_color));

        // The content is revealed after 1000 ms, before the 2000 ms styling pass. VIP users
        // therefore see regular colours and layouts for about one second.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.dealDetailDealShimmer.linearShimmer.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.linearBuyAndGivegiftButton.setVisibility(View.VISIBLE);

            }
        }, 1000);
        designFullDetailView();


        // Analytics hits. "exclusive click" fires only when className is "vip" (any case), while
        // "exclusive visit" fires for every VIP-exclusive deal.
        if (Utils.configVipHub) {
            if (mSelectedDeal.getDisplay() != null && mSelectedDeal.getDisplay().isVipExclusive()) {
                if (className != null && className.equalsIgnoreCase("vip")) {
                    OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: exclusive click", mSelectedDeal.getDealId());
                }
                OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: exclusive visit", mSelectedDeal.getDealId());
            }

            if (className != null && className.equalsIgnoreCase("Early Bird deal")) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: eb visit", mSelectedDeal.getDealId());
            }

            if (isFromVipHub) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(getActivity(), "viphub: visit", mSelectedDeal.getDealId());
            }
        }

        ButtonMerchantHelper.getInstance(getActivity()).productViewed(mSelectedDeal);

        // Postage row, first match wins. Non-deliverable deals hide it. Click-and-collect deals
        // with the feature flag on show the free text with an empty title. Otherwise it shows only
        // when a postage text exists and the minimum postage is above zero.
        if (!mSelectedDeal.getDisplay().isDeliverableDeal()) {
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.GONE);
        } else if (mSelectedDeal.getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()) {
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.txtDealdetailPostprice.setText(getActivity().getResources().getString(R.string.click_collect_free));
            binding.dealBodyLayout.txtDealdetailPosttitle.setText("");
        } else if (mSelectedDeal.getPostagePriceText() != null &&
                mSelectedDeal.getMinPostagePrice() != null && mSelectedDeal.getMinPostagePrice() > 0) {
            // An empty postage text falls back to "+", giving e.g. "+ £2.99 P&P" for a minimum
            // postage of 2.99.
            String postageIncText = !TextUtils.isEmpty(mSelectedDeal.getPostagePriceText()) ?
                    mSelectedDeal.getPostagePriceText() : "+";
            binding.dealBodyLayout.txtDealdetailPostprice.setText(postageIncText + " " + currencySymbol + Utils.roundCheckout(mSelectedDeal.getMinPostagePrice().floatValue()));
            binding.dealBodyLayout.txtDealdetailPosttitle.setText(" P&P");
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.lytPostagePrice.setVisibility(View.GONE);
        }

        // An empty price skips this formatting, but the new-UI and original-price lines below
        // still parse getPrice unconditionally.
        if (!TextUtils.isEmpty(mSelectedDeal.getPrice())) {

            // Only the exact string "0" shows the free text. The admin-fee price below instead
            // treats any value at or below zero as free.
            if (mSelectedDeal.getPrice().equalsIgnoreCase("0")) {
                binding.dealBodyLayout.txtDealdetailDealprice.setText(getResources().getString(R.string.free_text));
            } else if (mSelectedDeal.getPrice().contains(".")) {
                String price = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPrice()));
                Spannable spannable = new SpannableString(price);
                spannable.setSpan(new RelativeSizeSpan(0.8f), price.length() - 2, price.length(), 0);
                binding.dealBodyLayout.txtDealdetailDealprice.setText(spannable);
            } else {
                binding.dealBodyLayout.txtDealdetailDealprice.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPrice())));
            }

            if (mSelectedDeal.isPricePerPerson()) {
                binding.dealBodyLayout.txtDealdetailDealpricePp.setVisibility(View.VISIBLE);
            } else {
                binding.dealBodyLayout.txtDealdetailDealpricePp.setVisibility(View.GONE);
            }
        }
        if (mSelectedDeal.getPriceIncludingAdminFee() != null && !TextUtils.isEmpty(mSelectedDeal.getPriceIncludingAdminFee())) {
            // Numeric check, so "0", "0.00" and negative values all show the free text.
            if (Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee()) <= 0) {
                binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(getResources().getString(R.string.free_text));
            } else if (mSelectedDeal.getPriceIncludingAdminFee().contains(".")) {
                String price = currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee()));
                Spannable spannable = new SpannableString(price);
                spannable.setSpan(new RelativeSizeSpan(0.8f), price.length() - 2, price.length(), 0);
                binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(spannable);
            } else {
                binding.dealBodyLayout.txtDealdetailDealpriceSquareSplat.setText(currencySymbol + Utils.round(Float.parseFloat(mSelectedDeal.getPriceIncludingAdminFee())));
            }
            if (mSelectedDeal.isPricePerPerson()) {
                binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setVisibility(View.VISIBLE);
            } else {
                binding.dealBodyLayout.txtDealdetailDealpricePpSquareSplat.setVisibility(View.GONE);
            }
        }
        // A non-empty new-deal tag takes the bought-count slot and replaces the count entirely.
        if (mSelectedDeal.getNewDealMessageTag() != null && !TextUtils.isEmpty(mSelectedDeal.getNewDealMessageTag())) {
            if (isHorizontalSplatRequired()) {
                binding.dealBodyLayout.txtDealdetailTotalbought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.txtDealdetailTotalboughttitle.setVisibility(View.GONE);
                binding.dealBodyLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getNewDealMessageTag());
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
            } else {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalboughttitle.setVisibility(View.GONE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setOrientation(LinearLayout.VERTICAL);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getNewDealMessageTag());
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.VISIBLE);
            }
        } else if (!mSelectedDeal.getDisplay().getBought()) {
            binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
        } else if (mSelectedDeal.getTotalBought() != null && !TextUtils.isEmpty(mSelectedDeal.getTotalBought()) && !mSelectedDeal.getTotalBought().equalsIgnoreCase("0")) {
            if (isHorizontalSplatRequired()) {
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.VISIBLE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
            } else {
                binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.VISIBLE);
            }

            // Counts longer than three characters, e.g. "1000" or "1,250", drop to 18 sp so they
            // fit. Shorter counts keep the layout's size.
            if (!TextUtils.isEmpty(mSelectedDeal.getTotalBought()) && mSelectedDeal.getTotalBought().toString().length() > 3) {
                if (isHorizontalSplatRequired()) {
                    binding.dealBodyLayout.txtDealdetailTotalbought.setTextSize(18);
                } else {
                    binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setTextSize(18);
                }
            }
            if (isHorizontalSplatRequired()) {
                binding.dealBodyLayout.layoutTotalBought.setOrientation(LinearLayout.HORIZONTAL);
                binding.dealBodyLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getTotalBought());
                binding.dealBodyLayout.txtDealdetailTotalboughttitle.setText(mSelectedDeal.getSoldText());

            } else {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setOrientation(LinearLayout.HORIZONTAL);
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalbought.setText(mSelectedDeal.getTotalBought());
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailTotalboughttitle.setText(mSelectedDeal.getSoldText());
            }
        } else {
            binding.dealBodyLayout.layoutTotalBought.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.layoutTotalBought.setVisibility(View.GONE);
        }

        // The admin-fee-inclusive discount amount and percentage replace the plain ones whenever
        // isValidValue accepts them.
        boolean isDiscountEnabled = mSelectedDeal.getDisplay().getDiscount();
        String discountPercentage = mSelectedDeal.getDiscountPercentage();
        String discountPercentageIncludingAdminFee = mSelectedDeal.getDiscountPercentageIncludingAdminFee();
        String discountAmount = mSelectedDeal.getDiscount();
        String discountAmountIncludingAdminFee = mSelectedDeal.getDiscountIncludingAdminFee();
        discountAmount = isValidValue(discountAmountIncludingAdminFee) ? discountAmountIncludingAdminFee : discountAmount;
        discountPercentage = isValidValue(discountPercentageIncludingAdminFee) ? discountPercentageIncludingAdminFee : discountPercentage;

        // The horizontal and circular splats hold the same save logic on different views, and only
        // one of them is shown.
        if (isHorizontalSplatRequired()) {
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.detailCircularSaveBought.setVisibility(View.GONE);
            boolean saveSertionCriteria = false;
            if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {

                // For VIP users the save text is written even when the criteria fail. The layout
                // is then hidden through saveSertionCriteria below.
                saveSertionCriteria = mSelectedDeal.getDisplay().getDiscount() && !TextUtils.isEmpty(mSelectedDeal.getVipDiscountPercentage()) && !mSelectedDeal.getVipDiscountPercentage().equals("0");
                if (mSelectedDeal.getDisplay().isDiscountAmount()) {
                    // getVipDiscount must parse as a float when the deal shows its discount as an
                    // amount.
                    binding.dealBodyLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getVipDiscount())) + "!");
                } else {
                    binding.dealBodyLayout.txtDealdetailSave.setText(mSelectedDeal.getVipDiscountPercentage() + "%!");
                }
            } else {
                // A valid percentage is required even when the amount is what gets shown.
                saveSertionCriteria = isDiscountEnabled && isValidValue(discountPercentage);
                if (saveSertionCriteria) {
                    if (mSelectedDeal.getDisplay().isDiscountAmount() && isValidValue(discountAmount)) {
                        binding.dealBodyLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(discountAmount)) + "!");
                    } else if (isValidValue(discountPercentage)) {
                        binding.dealBodyLayout.txtDealdetailSave.setText(discountPercentage + "%!");
                    } else {
                        saveSertionCriteria = false;
                    }
                }
            }
            binding.dealBodyLayout.horizontalSaveLayout.setVisibility(saveSertionCriteria ? View.VISIBLE : View.GONE);
            // The horizontal splat uses its own "save up to" string, different from the circular
            // one.
            if (mSelectedDeal.isPriceIndicative()) {
                binding.dealBodyLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save_up_to_old));
            } else {
                binding.dealBodyLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save));
            }
        } else {

            binding.dealBodyLayout.boughtTimerSaveLayout.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.detailCircularSaveBought.setVisibility(View.VISIBLE);
            boolean saveSertionCriteria = false;
            if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {

                saveSertionCriteria = mSelectedDeal.getDisplay().getDiscount() && !TextUtils.isEmpty(mSelectedDeal.getVipDiscountPercentage()) && !mSelectedDeal.getVipDiscountPercentage().equals("0");
                if (mSelectedDeal.getDisplay().isDiscountAmount()) {
                    binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getVipDiscount())) + "!");
                } else {
                    binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(mSelectedDeal.getVipDiscountPercentage() + "%!");
                }
            } else {
                saveSertionCriteria = isDiscountEnabled && isValidValue(discountPercentage);
                if (saveSertionCriteria) {
                    if (mSelectedDeal.getDisplay().isDiscountAmount() && isValidValue(discountAmount)) {
                        binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(currencySymbol + Utils.round(Float.valueOf(discountAmount)) + "!");
                    } else if (isValidValue(discountPercentage)) {
                        binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSave.setText(discountPercentage + "%!");
                    } else {
                        saveSertionCriteria = false;
                    }
                }
            }
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.saveLayout.setVisibility(saveSertionCriteria ? View.VISIBLE : View.GONE);
            if (mSelectedDeal.isPriceIndicative()) {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save_up_to));
            } else {
                binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailSaveLabel.setText(getString(R.string.todaysdealdetail_save));
            }
        }
        // The was-price is hidden when the original price is empty, "0", or the discount display
        // is off. getOriginalPrice must still parse as a float, because the following lines format
        // it regardless.
        binding.dealBodyLayout.detailCircularSaveBoughtLayout.lytDealdetailWasprice.setVisibility(TextUtils.isEmpty(mSelectedDeal.getOriginalPrice()) || !mSelectedDeal.getDisplay().getDiscount() || mSelectedDeal.getOriginalPrice().equals("0") ? View.GONE : View.VISIBLE);
        binding.dealBodyLayout.txtOriginalpriceNewUi.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
        binding.dealBodyLayout.txtNowPriceNewUi.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getPrice())));

        if (mSelectedDeal.isPricePerPerson()) {
            binding.dealBodyLayout.txtNowVipPriceNewUiPp.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.txtNowPriceNewUiPp.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.txtNowVipPriceNewUiPp.setVisibility(View.GONE);
            binding.dealBodyLayout.txtNowPriceNewUiPp.setVisibility(View.GONE);
        }

        // Exact float comparison. The rounded comparison further down is what hides the
        // original-price frame.
        if (Float.parseFloat(mSelectedDeal.getOriginalPrice())==Float.parseFloat(mSelectedDeal.getPrice())){
            binding.dealBodyLayout.txtOriginalpriceNewUi.setVisibility(View.GONE);
            binding.dealBodyLayout.imgOriginalpriceNewUi.setVisibility(View.GONE);
        }else {
            binding.dealBodyLayout.txtOriginalpriceNewUi.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.imgOriginalpriceNewUi.setVisibility(View.VISIBLE);
        }

        binding.dealBodyLayout.detailCircularSaveBoughtLayout.txtDealdetailWasprice.setText(currencySymbol + Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));

        binding.dealBodyLayout.txtTodaysdealrowOriginalprice.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceVip.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getPrice())));
        binding.dealBodyLayout.txtTodaysdealrowOriginalpriceSquareSplat.setText(currencySymbol +
                Utils.round(Float.valueOf(mSelectedDeal.getOriginalPrice())));

        binding.dealBodyLayout.txtTodaysdealdetailDesc.setText(mSelectedDeal.getTitle());

        // The order API is called only for logged-in users on open deals that are not sold out.
        // Every other case goes through the purchase-cap check.
        if (!Utils.isUserloggedIn(getActivity().getApplicationContext())
                || mSelectedDeal.isSoldOut() || !mSelectedDeal.isOpen()) {

            isDealPurchaseCapReached();
        } else {
            executeYourOrderNewApi();
        }
        // Shows the original-price frames. The rounded-equality check that follows must stay after
        // this block so it can hide them again.
        if (Utils.configVipHub && (Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) && mSelectedDeal.getVipPrice() != null) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceSquareSplat.setVisibility(View.VISIBLE);
        } else if (mSelectedDeal.getDisplay().getDiscount()) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.VISIBLE);
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceSquareSplat.setVisibility(View.VISIBLE);
        } else {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.GONE);
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceSquareSplat.setVisibility(View.GONE);
        }

        // Hides the struck-through original price and the was-price when both prices round to the
        // same value.
        if (Utils.roundFloat(Float.valueOf(mSelectedDeal.getOriginalPrice())) == Utils.roundFloat(Float.valueOf(mSelectedDeal.getPrice()))) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalprice.setVisibility(View.GONE);
            binding.dealBodyLayout.detailCircularSaveBoughtLayout.lytDealdetailWasprice.setVisibility(View.GONE);
        }
        // The VIP original-price frame is shown first and then hidden below when the VIP price
        // rounds to the regular price, so these two blocks must stay in this order.
        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed()) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceVip.setVisibility(View.VISIBLE);
        }
        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) && mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipPrice() != null && Utils.roundFloat(Float.valueOf(mSelectedDeal.getPrice())) == Utils.roundFloat(Float.valueOf(mSelectedDeal.getVipPrice()))) {
            binding.dealBodyLayout.frmlytTodaysdealrowOriginalpriceVip.setVisibility(View.GONE);
        }
        getPageHistoryFromLink();
        showChristmasMessage();
        addHighlightsDynamically(mSelectedDeal);
        updateUrgencyMessage();
        finePrintWebview();
        setDetailLocationView();
        designShareAndMerchantView();
        showHowToRedeemView();
        bindDealDetailViewPager(mSelectedDeal);
        updateWishlistDeal();
        setUpAmenities();
        updateReviews();
        setUpLeadGen();
        setUpTravelAdsList();
        setUpBuyButton();
        startSwingAnimation();
        setUpChat();
        setUpGiftingView();
        setUpCheckinCheckOut();
        setupWellbeing();
        setUpKlarnaMessage();
        setUpPaypalMessage();
        setUpFlightLogo();
        setUpClearPayMessage();
        // Tab-bar navigation happens only when both flags are set, i.e. navigation was requested
        // and the deal came from a deep-link id.
        if (navigationRequired && isDeepLinkId) navigateTabBar();
        setUpDealRefresh(isHorizontalSplatRequired());
        setUpProductInfo();
    }

}
