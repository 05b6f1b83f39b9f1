/*
 * Binds a list of deals into cards for a RecyclerView, one card per Deal, using the
 * todays_deal_list_row layout. onCreateViewHolder inflates the row and the view holder looks up
 * its child views once; onBindViewHolder then resets and fills those views from the deal at that
 * position, and later steps in it often override visibility set by earlier ones, so the order of
 * the blocks decides what is finally shown. Price, discount, postage, rating and share views are
 * chosen from the deal's display flags, the VIP setting in Utils and Prefs, and whether Utils
 * reports an IE location. Tapping the card opens deal detail through the hosting activity. Tapping
 * the heart adds or removes the deal through WishlistController, with the fragment supplying the
 * progress dialog and animation.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.Image;
import com.caldetec.wowcher.model.deals.ImageOverLays;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FeatureFlags;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WishlistController;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EarlyBirdDealAdapter extends RecyclerView.Adapter<EarlyBirdDealAdapter.EarlyBirdDealAdapterViewHolder>{
	/**
	 * Image view and alert text stored by setClickView.
	 */
	private ImageView clickedView;
	private TextView wishlistAlertText;
	private int clickedPosition = -1;
	/**
	 * The caller's list, kept by reference and not copied, so changes to it are seen on the next
	 * bind or count.
	 */
	private List<Deal> mEarlyBirdDeals;
	private Activity mContext;
	private WishlistListener wishlistListener;
	private CustomProgressDialog customProgressDialog;
	private Fragment mFragment;
	private View itemView;
	/**
	 * Written on every bind and read only within that bind, so it holds the values for the row
	 * bound most recently.
	 */
	private String currencySymbol;
	private String boughtTotalRemainingText;
	public int prevPosition;
	PlayerView prevPlayerView;

	/**
	 * The fragment must implement WishlistListener, or the cast throws ClassCastException during
	 * construction. The heart click handler later casts the same fragment to DealsListFragment,
	 * and the card click casts the activity to WowcherActivity. The progress dialog is created
	 * here but not shown.
	 */
	public EarlyBirdDealAdapter(Activity mContext, List<Deal> mEarlyBirdDeals, Fragment mFragment) {
		this.mEarlyBirdDeals = mEarlyBirdDeals;
		this.mContext = mContext;
		this.wishlistListener=(WishlistListener) mFragment;
		customProgressDialog=new CustomProgressDialog(mContext);
		this.mFragment=mFragment;
	}

	@Override
	public int getItemCount() {
		// Throws if the list passed to the constructor was null.
		return mEarlyBirdDeals.size();
	}

	@Override
	public EarlyBirdDealAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflated row is also kept in the itemView field, which is replaced by each new
		// holder.
		itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.todays_deal_list_row, parent, false);
		// Replaces the inflated layout params so the row matches its parent in both width and
		// height.
		itemView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
		return new EarlyBirdDealAdapterViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(EarlyBirdDealAdapterViewHolder holder, int position) {

		// Rows are recycled, so every view whose state depends on the deal must be set on each
		// bind. Otherwise a row could keep values from the deal it showed before.
		final Deal earlyBirdDeals = mEarlyBirdDeals.get(position);

		// The video player and pause/play icon are always hidden and the static thumbnail and
		// overlays shown, so this adapter only ever shows an image.
		holder.img_pauseplay.setVisibility(View.GONE);
		holder.thumbNailVideo.setVisibility(View.GONE);
		holder.thumbNail.setVisibility(View.VISIBLE);
		holder.imageOverlayParent.setVisibility(View.VISIBLE);
		// Any exception or OutOfMemoryError from overlay processing is swallowed, so the rest of
		// the card is still bound if an overlay fails.
		try {
			ImageOverLays.processImageOverlays(mContext, earlyBirdDeals.getImages(), holder.imageOverlayParent, holder.imageLeft1, holder.imageLeft2, holder.imageRight1, holder.imageRight2);
		} catch (Exception | OutOfMemoryError e) {
		}
		// Loads only the first image, and only when the list is non-empty.
		loadBitmap(holder.thumbNail, earlyBirdDeals.getImages());

		currencySymbol = Utils.getCurrencyType(earlyBirdDeals.getCurrency(mContext), mContext);
		// The sold text chooses which count to show: "Bought" in any case gives the total bought,
		// and any other text gives the total remaining. getSoldText must not return null, or this
		// call throws.
		boughtTotalRemainingText = earlyBirdDeals.getSoldText().equalsIgnoreCase("Bought") ?
				earlyBirdDeals.getTotalBought().toString() : earlyBirdDeals.getTotalRemaining().toString();
		// The first half reduces to "no discount shown, or discount shown as an amount". A
		// deliverable deal with its discount shown as a percentage therefore never gets a postage
		// row.
		if(((!earlyBirdDeals.getDisplay().getDiscount() || (earlyBirdDeals.getDisplay().getDiscount() && earlyBirdDeals.getDisplay().getDiscountAmount()))) && (earlyBirdDeals.getDisplay().isDeliverableDeal())){
			// Click-and-collect wins over a postage price only when the feature flag is on, and it
			// clears the P&P title.
			if(earlyBirdDeals.getDisplay().isClickAndCollectDeal() && FeatureFlags.isClickAndCollectRequired()){
				holder.lytPostagePrice.setVisibility(View.VISIBLE);
				holder.txtDealdetailPostprice.setText(mContext.getResources().getString(R.string.click_collect_free));
				holder.txtDealdetailPosttitle.setText("");
			}else if (earlyBirdDeals.getPostagePriceText()!=null && earlyBirdDeals.getMinPostagePrice()!=null && Float.parseFloat(earlyBirdDeals.getMinPostagePrice().toString())>0) {
				String pPrice = !TextUtils.isEmpty(earlyBirdDeals.getPostagePriceText()) ? earlyBirdDeals.getPostagePriceText() : "+";
				holder.txtDealdetailPostprice.setText(pPrice + " " + currencySymbol + earlyBirdDeals.getMinPostagePrice());
				holder.txtDealdetailPosttitle.setText(" P&P");
				holder.lytPostagePrice.setVisibility(View.VISIBLE);
			} else {
				holder.lytPostagePrice.setVisibility(View.GONE);
			}
		}else{
			holder.lytPostagePrice.setVisibility(View.GONE);
		}

		// Headlines over 50 characters get 16sp and those of 31 to 39 get 17sp. Every other length
		// gets 18sp, including exactly 30 and 40 to 50, which fall through to the last else.
		if (earlyBirdDeals.getHeadline().length() > 50) {
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		} else if (earlyBirdDeals.getHeadline().length() < 40 && earlyBirdDeals.getHeadline().length() > 30) {
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		} else if (earlyBirdDeals.getHeadline().length() < 30) {
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		} else {
			holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		// The VIP headline is used only when the VIP hub is configured, the stored VIP preference
		// is true, the deal allows VIP discount, and a VIP headline exists.
		if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipDiscountAllowed() && earlyBirdDeals.getVipHeadline() != null) {
			holder.title.setText(earlyBirdDeals.getVipHeadline());
		} else {
			holder.title.setText(earlyBirdDeals.getHeadline());
		}

		// A new-deal tag takes priority over the count. A count of "0" or an empty count leaves
		// the text blank. The text is cleared again further down when the bought flag is off.
		if (earlyBirdDeals.getNewDealMessageTag() != null && !TextUtils.isEmpty(earlyBirdDeals.getNewDealMessageTag())) {
			holder.dealsBrought.setText(earlyBirdDeals.getNewDealMessageTag());
		} else if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
			holder.dealsBrought.setText(boughtTotalRemainingText + " " + earlyBirdDeals.getSoldText());
		} else {
			holder.dealsBrought.setText("");
		}

		// Both prices are parsed as floats, so a missing or non-numeric price throws here and
		// stops the bind.
		holder.originalPrice.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getOriginalPrice())).floatValue()));
		holder.originalPriceVip.setText(currencySymbol + Utils.round(Float.valueOf(earlyBirdDeals.getPrice()).floatValue()));
		// Long price strings leave less room, so the count moves to the separate boughtRemaining
		// view. For example, "123.45" (6 characters) switches when the price is not indicative,
		// and "12.50" (5 characters) switches when it is indicative.
		if (((!earlyBirdDeals.isPriceIndicative()) && (earlyBirdDeals.getPrice().length() > 5)) || ((earlyBirdDeals.isPriceIndicative()) && (earlyBirdDeals.getPrice().length() > 4))) {
			if (earlyBirdDeals.getDisplay().getBought() && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
				holder.boughtRemaining.setVisibility(View.VISIBLE);
				holder.dealsBrought.setVisibility(View.GONE);
				holder.boughtRemaining.setText(boughtTotalRemainingText + " " + earlyBirdDeals.getSoldText());
			} else {
				holder.boughtRemaining.setVisibility(View.GONE);
				holder.dealsBrought.setVisibility(View.GONE);
			}
		} else if (earlyBirdDeals.getDisplay().getBought()) {
			holder.dealsBrought.setVisibility(View.VISIBLE);
			holder.boughtRemaining.setVisibility(View.GONE);
		} else {
			holder.boughtRemaining.setVisibility(View.GONE);
			holder.dealsBrought.setVisibility(View.GONE);
		}

		if (earlyBirdDeals.isPriceIndicative()) {
			holder.saveLabel.setText("Save up to");
		} else {
			holder.saveLabel.setText("Save");
		}

		// Fills the save value in this order: VIP amount or percentage for VIP users, then the
		// amount or percentage including admin fee when present, then the plain discount. The same
		// choice is repeated in the non-IE block and the splat block below, so all three must stay
		// in step.
		if (earlyBirdDeals.getDisplay().getDiscount()) {
			holder.saveLayout.setVisibility(View.VISIBLE);
			if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipDiscountAllowed()) {
				if (earlyBirdDeals.getDisplay().getDiscountAmount()) {
					holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getVipDiscount())).floatValue()));
				} else {
					holder.saveValue.setText(earlyBirdDeals.getVipDiscountPercentage() + "%");
				}
			} else {
				if (earlyBirdDeals.getDisplay().getDiscountAmount()) {
					if (!TextUtils.isEmpty(earlyBirdDeals.getDiscountIncludingAdminFee())) {
						holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getDiscountIncludingAdminFee())).floatValue()));
					} else {
						holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getDiscount())).floatValue()));
					}
				} else {
					if (!TextUtils.isEmpty(earlyBirdDeals.getDiscountPercentageIncludingAdminFee())) {
						holder.saveValue.setText(earlyBirdDeals.getDiscountPercentageIncludingAdminFee() + "%");
					} else {
						holder.saveValue.setText(earlyBirdDeals.getDiscountPercentage() + "%");
					}
				}
			}
		} else {
			// With no discount shown, the count goes into dealsBrought when the bought flag is
			// set. If no tag and no non-zero count exist, the text set earlier is kept.
			holder.saveLayout.setVisibility(View.GONE);
			if (earlyBirdDeals.getDisplay().getBought()) {
				holder.boughtRemaining.setVisibility(View.GONE);
				holder.dealsBrought.setVisibility(View.VISIBLE);
				if (earlyBirdDeals.getNewDealMessageTag() != null && !TextUtils.isEmpty(earlyBirdDeals.getNewDealMessageTag())) {
					holder.dealsBrought.setText(earlyBirdDeals.getNewDealMessageTag());
				} else if (boughtTotalRemainingText != null && !TextUtils.isEmpty(boughtTotalRemainingText) && !boughtTotalRemainingText.equalsIgnoreCase("0")) {
					holder.dealsBrought.setText(boughtTotalRemainingText + " " + earlyBirdDeals.getSoldText());
				}
			} else {
				holder.boughtRemaining.setVisibility(View.GONE);
				holder.dealsBrought.setVisibility(View.GONE);
			}
		}

		if (earlyBirdDeals.getDisplay().getDiscount()) {
			holder.originalFrame.setVisibility(View.VISIBLE);
		} else {
			holder.originalFrame.setVisibility(View.GONE);
		}
		// VIP users see the VIP original-price frame and never the per-night text. Others see
		// per-night text only for dynamic travel deals, though the IE check further down can
		// change it again.
		if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipDiscountAllowed()) {
			holder.originalFrameVip.setVisibility(View.VISIBLE);
			holder.cmPerNightText.setVisibility(View.GONE);
		} else {
			holder.originalFrameVip.setVisibility(View.GONE);
			if (earlyBirdDeals.getDisplay().isDynamicTravelDeal()) {
				holder.cmPerNightText.setVisibility(View.VISIBLE);
			} else {
				holder.cmPerNightText.setVisibility(View.GONE);
			}
		}

		if(earlyBirdDeals.isPriceIndicative()) {
			holder.productDisplayPricePP.setVisibility(View.VISIBLE);
		}else{
			holder.productDisplayPricePP.setVisibility(View.GONE);
		}

		// Price precedence: the VIP price for eligible VIP users when it exists, then the price
		// including admin fee when non-empty, then the plain price. Each is rounded and prefixed
		// with the currency symbol.
		String productPrice = Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipDiscountAllowed() && earlyBirdDeals.getVipPrice() != null ? currencySymbol + Utils.round(Float.valueOf(earlyBirdDeals.getVipPrice()).floatValue()) :
				!TextUtils.isEmpty(earlyBirdDeals.getPriceIncludingAdminFee()) ? currencySymbol + Utils.round(Float.valueOf(earlyBirdDeals.getPriceIncludingAdminFee()).floatValue()) :
						currencySymbol + Utils.round(Float.valueOf(earlyBirdDeals.getPrice()).floatValue());

		// Overrides the indicative-price visibility set just above, so only isPricePerPerson
		// decides whether the per-person label shows.
		if (earlyBirdDeals.isPricePerPerson()) {
			holder.productDisplayPricePP.setVisibility(View.VISIBLE);
		} else {
			holder.productDisplayPricePP.setVisibility(View.GONE);
		}
		holder.productDisplayPrice.setText(productPrice);

		// Clears any count or tag text when the bought flag is off, whichever branch set it
		// earlier.
		if (!earlyBirdDeals.getDisplay().getBought()) {
			holder.dealsBrought.setText("");
		}


		updateWishlistedDeal(earlyBirdDeals.getId().toString(), holder.img_wishlist, holder.text_wishlist, position);

		// Captures the deal of this bind, so the tap opens the deal the row shows at bind time.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redirectToDealDetail(earlyBirdDeals.getId().toString());
			}
		});

		// Outside IE the splat always shows the save layout and hides the price label and standard
		// save row; "Up to" appears only for indicative prices.
		if (!Utils.isLocationIE(mContext)) {
			holder.dealPriceLabel.setVisibility(View.GONE);
			holder.splatFromNowLayout.setVisibility(View.GONE);
			holder.splatSaveLayout.setVisibility(View.VISIBLE);
			holder.saveLayout.setVisibility(View.GONE);

			if (earlyBirdDeals.getDisplay().getDiscount()) {
				if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipDiscountAllowed()) {
					if (earlyBirdDeals.getDisplay().getDiscountAmount()) {
						holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getVipDiscount())).floatValue()));
					} else {
						holder.saveValue.setText(earlyBirdDeals.getVipDiscountPercentage() + "%");

					}
				} else {
					if (earlyBirdDeals.getDisplay().getDiscountAmount()) {
						if (!TextUtils.isEmpty(earlyBirdDeals.getDiscountIncludingAdminFee())) {
							holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getDiscountIncludingAdminFee())).floatValue()));
						} else {
							holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getDiscount())).floatValue()));
						}
					} else {
						if (!TextUtils.isEmpty(earlyBirdDeals.getDiscountPercentageIncludingAdminFee())) {
							holder.saveValue.setText(earlyBirdDeals.getDiscountPercentageIncludingAdminFee() + "%");
						} else {
							holder.saveValue.setText(earlyBirdDeals.getDiscountPercentage() + "%");
						}
					}
				}
			}
			if(earlyBirdDeals.isPriceIndicative()){
				holder.txtSave.setVisibility(View.VISIBLE);
				holder.txtUpto.setVisibility(View.VISIBLE);
			}else{
				holder.txtSave.setVisibility(View.VISIBLE);
				holder.txtUpto.setVisibility(View.GONE);
			}
		} else {
			// In IE, VIP users always get the "from now" price splat, with the standard save row
			// shown only when a discount is displayed.
			if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
				holder.dealPriceLabel.setVisibility(View.VISIBLE);
				holder.splatFromNowLayout.setVisibility(View.VISIBLE);
				holder.splatSaveLayout.setVisibility(View.GONE);

				if (earlyBirdDeals.getDisplay().getDiscount()) {
					holder.saveLayout.setVisibility(View.VISIBLE);
				} else {
					holder.saveLayout.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(earlyBirdDeals.getPrice())) {
					// Guarded on getPrice being non-empty but reads getPriceText, so getPriceText
					// must not be null when a price exists.
					holder.dealPriceLabel.setText(earlyBirdDeals.getPriceText().toUpperCase());
				}
			} else {
				// Non-VIP IE users get the save splat only when the price is hidden, a discount is
				// shown, and the discount percentage is neither empty nor "0"; otherwise they get
				// the price splat.
				if (!earlyBirdDeals.getDisplay().isShowPrice() && earlyBirdDeals.getDisplay().getDiscount() && !TextUtils.isEmpty(earlyBirdDeals.getDiscountPercentage()) && !earlyBirdDeals.getDiscountPercentage().equals("0")) {
					holder.dealPriceLabel.setVisibility(View.GONE);
					holder.splatFromNowLayout.setVisibility(View.GONE);
					holder.splatSaveLayout.setVisibility(View.VISIBLE);
					holder.saveLayout.setVisibility(View.GONE);

					// Always true here, because the enclosing condition already requires the
					// discount flag.
					if (earlyBirdDeals.getDisplay().getDiscount()) {
						if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipDiscountAllowed()) {
							if (earlyBirdDeals.getDisplay().getDiscountAmount()) {
								holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getVipDiscount())).floatValue()));
							} else {
								holder.saveValue.setText(earlyBirdDeals.getVipDiscountPercentage() + "%");
							}
						} else {
							if (earlyBirdDeals.getDisplay().getDiscountAmount()) {
								if (!TextUtils.isEmpty(earlyBirdDeals.getDiscountIncludingAdminFee())) {
									holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getDiscountIncludingAdminFee())).floatValue()));
								} else {
									holder.saveValue.setText(currencySymbol + Utils.round(Float.valueOf(String.valueOf(earlyBirdDeals.getDiscount())).floatValue()));
								}
							} else {
								if (!TextUtils.isEmpty(earlyBirdDeals.getDiscountPercentageIncludingAdminFee())) {
									holder.saveValue.setText(earlyBirdDeals.getDiscountPercentageIncludingAdminFee() + "%");
								} else {
									holder.saveValue.setText(earlyBirdDeals.getDiscountPercentage() + "%");
								}
							}
						}
					}
					if(earlyBirdDeals.isPriceIndicative()){
						holder.txtSave.setVisibility(View.VISIBLE);
						holder.txtUpto.setVisibility(View.VISIBLE);
					}else{
						holder.txtSave.setVisibility(View.VISIBLE);
						holder.txtUpto.setVisibility(View.GONE);
					}
				} else {
					holder.dealPriceLabel.setVisibility(View.VISIBLE);
					holder.splatFromNowLayout.setVisibility(View.VISIBLE);
					holder.splatSaveLayout.setVisibility(View.GONE);

					if (earlyBirdDeals.getDisplay().getDiscount()) {
						holder.saveLayout.setVisibility(View.VISIBLE);
					} else {
						holder.saveLayout.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(earlyBirdDeals.getPrice())) {
						holder.dealPriceLabel.setText(earlyBirdDeals.getPriceText().toUpperCase());
					}
				}
			}
		}

		// When the original and current prices are equal after Utils.roundFloat, there is no
		// saving to show, so the original-price frame and save row are hidden whatever earlier
		// steps chose. For example, 20.0 and 20.0 hide them, while 25.0 and 20.0 keep them.
		if(Utils.roundFloat(Float.valueOf(String.valueOf(earlyBirdDeals.getOriginalPrice())).floatValue())==Utils.roundFloat(Float.valueOf(earlyBirdDeals.getPrice()).floatValue())){
			holder.originalFrame.setVisibility(View.GONE);
			holder.saveLayout.setVisibility(View.GONE);

		}
		// For eligible VIP users with a VIP price, the VIP frame and save row are hidden when the
		// VIP price equals the normal price. In every other case both are hidden unconditionally.
		if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipDiscountAllowed() && earlyBirdDeals.getVipPrice() != null){
			if(Utils.roundFloat(Float.valueOf(earlyBirdDeals.getPrice()).floatValue())==Utils.roundFloat(Float.valueOf(earlyBirdDeals.getVipPrice()).floatValue()))	{
				holder.originalFrameVip.setVisibility(View.GONE);
				holder.saveLayout.setVisibility(View.GONE);
			}
		} else {
			holder.originalFrameVip.setVisibility(View.GONE);
			holder.saveLayout.setVisibility(View.GONE);
		}

		// VIP users get the silver half-splat with black text and icon tints; everyone else gets
		// the pink half-splat with white. Every colour is set in both branches so recycled rows do
		// not keep the other scheme.
		if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false)) {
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

			holder.txtSave.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.txtUpto.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.txtDiscount.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.dealPriceLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.productDisplayPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.productDisplayPricePP.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.txtDealdetailDealprice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.originalPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.originalPriceVip.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.imgTodaysdealrowOriginalprice.setColorFilter(ContextCompat.getColor(mContext, R.color.white_color));
			holder.imgTodaysdealrowOriginalpriceVip.setColorFilter(ContextCompat.getColor(mContext, R.color.white_color));
			holder.txtWasPrice.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
			holder.imgWasPrice.setColorFilter(ContextCompat.getColor(mContext, R.color.white_color));
		}
		// The exclusive badge needs the VIP hub config, the VIP preference and the deal's
		// VIP-exclusive flag.
		if (Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && earlyBirdDeals.getDisplay().isVipExclusive()) {
			holder.dealExlusiveBadge.setVisibility(View.VISIBLE);
		} else {
			holder.dealExlusiveBadge.setVisibility(View.GONE);
		}
		// The share icon shows if either a share URL or a URL path exists, matching the two
		// branches of the click handler below.
		if (mEarlyBirdDeals.get(position).getShareUrl() != null) {
			holder.shareImg.setVisibility(View.VISIBLE);
		} else if (mEarlyBirdDeals.get(position).getUrlPath() != null) {
			holder.shareImg.setVisibility(View.VISIBLE);
		} else {
			holder.shareImg.setVisibility(View.GONE);
		}

		// The listener reads the deal at the bound position when tapped. The share URL is
		// preferred over the URL path, and each is fetched through its Context overload for the
		// text sent to the chooser.
		holder.shareImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEarlyBirdDeals.get(position).getShareUrl() != null && mContext != null) {
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, mEarlyBirdDeals.get(position).getShareUrl(mContext));
					mContext.startActivity(Intent.createChooser(intent, "Share link:"));
				} else if (mEarlyBirdDeals.get(position).getUrlPath() != null && mContext != null) {
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, mEarlyBirdDeals.get(position).getUrlPath(mContext));
					mContext.startActivity(Intent.createChooser(intent, "Share link:"));
				}
			}
		});


		// Text sizes are reset on every bind because recycled rows may carry sizes set for another
		// layout. "Up to" shrinks to 11sp only while both the save splat and "Up to" are visible.
		holder.txtSave.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		holder.txtDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		if (holder.splatSaveLayout.getVisibility()==View.VISIBLE){
			if (holder.splatSaveLayout.getVisibility()==View.VISIBLE && holder.txtUpto.getVisibility()==View.VISIBLE){
				holder.txtUpto.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);}
		}else {
			holder.dealPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			holder.productDisplayPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}

		// Outside IE the was-price is always shown. A non-zero discount shows its percentage,
		// preferring the admin-fee percentage. A zero or missing discount makes the price layout
		// INVISIBLE, which keeps its space, and shows the per-night text instead, overriding the
		// earlier per-night choice.
		if(!Utils.isLocationIE(mContext)) {
			holder.txtWasPrice.setVisibility(View.VISIBLE);
			holder.imgWasPrice.setVisibility(View.VISIBLE);
			// The discount is parsed as a double, so a non-empty but non-numeric value throws
			// here.
			if (mEarlyBirdDeals.get(position).getDiscount() != null && !TextUtils.isEmpty(mEarlyBirdDeals.get(position).getDiscount()) && Double.parseDouble(mEarlyBirdDeals.get(position).getDiscount())!=0.0) {
				if (!TextUtils.isEmpty(mEarlyBirdDeals.get(position).getDiscountPercentageIncludingAdminFee())) {
					holder.txtDiscount.setText(mEarlyBirdDeals.get(position).getDiscountPercentageIncludingAdminFee() + "%");
				} else {
					holder.txtDiscount.setText(mEarlyBirdDeals.get(position).getDiscountPercentage() + "%");
				}
				holder.linearPricelayout.setVisibility(View.VISIBLE);
				holder.cmPerNightText.setVisibility(View.GONE);
			} else {
				holder.linearPricelayout.setVisibility(View.INVISIBLE);
				holder.cmPerNightText.setVisibility(View.VISIBLE);
			}
		}else{
			holder.txtWasPrice.setVisibility(View.GONE);
			holder.imgWasPrice.setVisibility(View.GONE);
		}

		// The was-price text is set even when it is hidden in IE, and a non-numeric original price
		// throws.
		holder.txtWasPrice.setText(currencySymbol + Utils.round(Float.valueOf(mEarlyBirdDeals.get(position).getOriginalPrice()).floatValue()));

		// Both summaries must be present, and the branches cover every combination of total and
		// averages, so visibility is always set. With fewer than 3 deal reviews, the merchant
		// rating shows only if its average is at least 3.5. With 3 or more, the deal's own rating
		// shows when its average is at least 3.5, and otherwise the merchant rating is used if
		// that reaches 3.5. For example, total 5 with averages 3.0 and 3.6 shows the merchant
		// count and 3.6 rounded by Utils.ratingRound.
		if (mEarlyBirdDeals.get(position).getReviewSummary()!=null && mEarlyBirdDeals.get(position).getMerchantReviewRating()!=null){
			if (mEarlyBirdDeals.get(position).getReviewSummary().getTotal() < 3 && mEarlyBirdDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5){
				holder.ratingBarLayout.setVisibility(View.VISIBLE);
				holder.ratingBarCount.setText("("+mEarlyBirdDeals.get(position).getMerchantReviewRating().getTotal()+")");
				holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mEarlyBirdDeals.get(position).getMerchantReviewRating().getAverage()))));
			}else if (mEarlyBirdDeals.get(position).getReviewSummary().getTotal() < 3 && mEarlyBirdDeals.get(position).getMerchantReviewRating().getAverage() < 3.5) {
				holder.ratingBarLayout.setVisibility(View.GONE);
			}else if (mEarlyBirdDeals.get(position).getReviewSummary().getTotal() >= 3 && mEarlyBirdDeals.get(position).getReviewSummary().getAverage() < 3.5 && mEarlyBirdDeals.get(position).getMerchantReviewRating().getAverage() < 3.5){
				holder.ratingBarLayout.setVisibility(View.GONE);
			}else if (mEarlyBirdDeals.get(position).getReviewSummary().getTotal() >= 3 && mEarlyBirdDeals.get(position).getReviewSummary().getAverage() < 3.5 && mEarlyBirdDeals.get(position).getMerchantReviewRating().getAverage() >= 3.5){
				holder.ratingBarLayout.setVisibility(View.VISIBLE);
				holder.ratingBarCount.setText("("+mEarlyBirdDeals.get(position).getMerchantReviewRating().getTotal()+")");
				holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mEarlyBirdDeals.get(position).getMerchantReviewRating().getAverage()))));
			}else if (mEarlyBirdDeals.get(position).getReviewSummary().getTotal() >= 3 && mEarlyBirdDeals.get(position).getReviewSummary().getAverage() >= 3.5) {
				holder.ratingBarLayout.setVisibility(View.VISIBLE);
				holder.ratingBarCount.setText("("+mEarlyBirdDeals.get(position).getReviewSummary().getTotal()+")");
				holder.ratingBar.setRating(Utils.ratingRound(Float.parseFloat(String.valueOf(mEarlyBirdDeals.get(position).getReviewSummary().getAverage()))));
			}
		}else {
			holder.ratingBarLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the placeholder background while the first image loads and also if loading fails. With
	 * a null or empty list, Picasso is not called and the view keeps whatever it held.
	 */
	private void loadBitmap(ImageView imageView, List<Image> images) {
		if (images!=null && images.size() > 0) {
			Picasso.with(mContext)
					.load(images.get(0).getImageUrl())
					.placeholder(R.drawable.placeholder_background)
					.error(R.drawable.placeholder_background)
					.into(imageView);
		}
	}

	/**
	 * Hides the wishlist text, shows the heart only when the wishlist feature flag is on, and
	 * picks the filled or outline icon from WishlistController's current state. The deal id must
	 * parse as an int, or Integer.parseInt throws NumberFormatException.
	 */
	private void updateWishlistedDeal(String dealId, ImageView imgWishlist, TextView txtwishlist, int position){
		txtwishlist.setVisibility(View.GONE);

		if (FeatureFlags.isWishlistRequired()){
			imgWishlist.setVisibility(View.VISIBLE);
		}else {
			imgWishlist.setVisibility(View.GONE);
		}
		if (WishlistController.getInstance(mContext).isWishlistedDeal(Integer.parseInt(dealId))){
			imgWishlist.setImageResource(R.drawable.heart_filled_icon);
		}else {
			imgWishlist.setImageResource(R.drawable.heart_outline_icon);
		}
		// The click handler relies on the fragment being a DealsListFragment: it shows the
		// fragment's progress dialog and hands it the tapped icon and text before starting a task.
		imgWishlist.setOnClickListener(v->{
			((DealsListFragment)mFragment).showProgressDialog();
			((DealsListFragment)mFragment).setClickView((ImageView) v, txtwishlist);
			// The id is stored in WishlistController's static deal_id before either task starts.
			WishlistController.deal_id = dealId;
			// The action is chosen from the icon currently displayed: an outline heart creates or
			// updates the wishlist entry and starts the fragment's zoom animation, and any other
			// icon deletes it. The icon state must therefore match the set drawables for the
			// toggle to go the right way.
			if(imgWishlist.getDrawable().getConstantState() == mContext.getResources().getDrawable(R.drawable.heart_outline_icon).getConstantState()){
				WishlistController.getInstance(mContext, wishlistListener).executeCreateOrUpdateWishlistTask(dealId);
				((DealsListFragment)mFragment).startZoomInAndZoomOutAnimation();
			}else{
				// The fixed number is passed to the controller together with the deal id.
				WishlistController.getInstance(mContext, wishlistListener).executeDeleteWishlistedDealTask(100067, dealId);
			}
		});
	}
	/**
	 * Stores the tapped heart and its alert text so they can be referred to after a wishlist task
	 * finishes.
	 */
	public void setClickView(final ImageView imageView, TextView txtWishlist) {
		this.clickedView = imageView;
		this.wishlistAlertText = txtWishlist;
	}

	/**
	 * The context must be a WowcherActivity. Any exception or error, including a failed cast, is
	 * swallowed, so a failed redirect leaves the list as it is without a message.
	 */
	private void redirectToDealDetail(String dealID ) {
		try {
			((WowcherActivity) mContext).redirectToDealDetail(dealID, false, null, "", "Early Bird deal");
		} catch (Exception | Error e){

		}
	}

	/**
	 * Looks up every row view once at creation so binds do not search the hierarchy again; each id
	 * must exist in the row layout, or the matching field is null and the bind that uses it
	 * throws.
	 */
	static class EarlyBirdDealAdapterViewHolder extends RecyclerView.ViewHolder {

		ImageView thumbNail = null, imageLeft1 = null, imageLeft2 = null, imageRight1 = null, imageRight2 = null;
		public TextView title;
		public TextView originalPrice;
		TextView productDisplayPrice, productDisplayPricePP, dealsBrought, boughtRemaining, saveLabel, saveValue;
		public LinearLayout saveLayout, imageOverlayParent;
		public ImageView img_wishlist;
		TextView text_wishlist;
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
		FrameLayout originalFrame, originalFrameVip;
		public TextView originalPriceVip;
		ImageView imgTodaysdealrowOriginalprice, imgTodaysdealrowOriginalpriceVip;
		ImageView halfSplatPink, halfSplatSilver;
		ImageView dealExlusiveBadge, shareImg;
		TextView cmPerNightText;
		RelativeLayout linearPricelayout;
		TextView txtWasPrice;
		ImageView imgWasPrice;
		LinearLayout ratingBarLayout;
		RatingBar ratingBar;
		TextView ratingBarCount;

		public ImageView img_pauseplay;
		public RelativeLayout thumbNailLayout;
		public PlayerView thumbNailVideo;

		public EarlyBirdDealAdapterViewHolder(View itemView) {
			super(itemView);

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
			// The wishlist text starts hidden, and updateWishlistedDeal hides it again on each
			// bind.
			text_wishlist.setVisibility(View.GONE);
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
			originalFrameVip = (FrameLayout) itemView.findViewById(R.id.frmlyt_todaysdealrow_originalprice_vip);
			originalPriceVip = (TextView) itemView.findViewById(R.id.txt_todaysdealrow_originalprice_vip);
			imgTodaysdealrowOriginalprice = (ImageView) itemView.findViewById(R.id.img_todaysdealrow_originalprice);
			imgTodaysdealrowOriginalpriceVip = (ImageView) itemView.findViewById(R.id.img_todaysdealrow_originalprice_vip);
			halfSplatPink = (ImageView) itemView.findViewById(R.id.half_logo_image);
			halfSplatSilver = (ImageView) itemView.findViewById(R.id.half_logo_image_silver);
			dealExlusiveBadge = (ImageView) itemView.findViewById(R.id.deal_exlusive_badge);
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
	 * Replaces the dialog field with a newly shown dialog only when the current one is not
	 * showing, so repeated calls do not stack dialogs.
	 */
	private void showProgressDialog() {
		if (!customProgressDialog.isShowing()) {
			customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
		}
	}

	/**
	 * Dismisses only a dialog that is showing, so calling it when nothing is shown does nothing.
	 */
	private void hideProgressDialog() {
		if (customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
	}
}
