package com.caldetec.wowcher.ui.dealdetail.dealdetailview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.caldetec.wowcher.controllers.AgentAvailableListener;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.PurchaseViewListener;
import com.caldetec.wowcher.controllers.WishlistListener;
import com.caldetec.wowcher.model.SelectedProduct;
import com.caldetec.wowcher.model.deals.AddressNew;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.CalendarActivity;
import com.caldetec.wowcher.ui.ChooseOptionsActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.adapter.DealReviewsAdapter;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBinding;
import com.caldetec.wowcher.util.BasketController;
import com.caldetec.wowcher.util.CategoriesDealUtility;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MMPTrackingHelper;
import com.caldetec.wowcher.util.MySupportFragmentMap;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;

/**
 * Deal detail screen. It routes a purchase to the calendar, the option picker or straight to the
 * basket, and shows the deal's redemption addresses on a map.
 */
public class NewDealDetailFragment extends Fragment implements AgentAvailableListener, WishlistListener, PurchaseViewListener, DealReviewsAdapter.OnItemClickListener {
    private Deal mSelectedDeal;
    private Marker lastClicked = null;
    private float productPrice;
    private float shipping;
    private String categoryName;
    private String currencySymbol;
    private CustomProgressDialog customProgressDialog;
    private GoogleMap mMap;
    private LatLng point;
    private View view;
    private ArrayList<AddressNew> addressList = new ArrayList<AddressNew>();
    private DealDetailViewPager dealDetailViewPager;
    private NewDealDetailFragmentBinding binding;
    private boolean isFromVipSearch = false;
    private boolean isFromVipHub = false;
    private boolean isGiftBtnClickedGlobal;
    private boolean isBuyBtnClicked;


    /**
     * Builds a SelectedProduct from the deal's first product only and pushes it to the basket
     * before checkout. The deposit, gift and saving fields are set only when the matching flags
     * are true.
     */
    private void openYourOrderScreen() {

        Bundle bundle = new Bundle();


        if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) &&
                mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
            bundle.putString("DealTitle", mSelectedDeal.getVipHeadline());
        } else {
            bundle.putString("DealTitle", mSelectedDeal.getHeadline());
        }

        if (Utils.configVipHub) {
            bundle.putBoolean("vipSearch", isFromVipSearch);
            bundle.putBoolean("viphub", isFromVipHub);
        }

        bundle.putBoolean("DealDetail", false);


        SelectedProduct sp = new SelectedProduct();
        sp.setDealId(mSelectedDeal.getDealId());
        sp.setPostagePrice(mSelectedDeal.getProducts().get(0).getPostagePrice());
        sp.setProductId(mSelectedDeal.getProducts().get(0).getId());
        sp.setCheckInDate(null);
        sp.setCheckOutDate(null);

        if (mSelectedDeal.getProducts().get(0).getHasDeposit()) {
            sp.setDepPrice(mSelectedDeal.getDepositPrice());
            sp.setDespositId(mSelectedDeal.getProducts().get(0).getDepositProduct().getId());
            sp.setDepositSelected(true);
        }

        sp.setFullPrice(mSelectedDeal.getOriginalPrice());
        sp.setMaxQuantity(mSelectedDeal.getProducts().get(0).getPurchaseCap());

        // Price-per-person deals start at a quantity of 2, and all other deals start at 1.
        if (mSelectedDeal.isPricePerPerson()) {
            sp.setSelQuantity(2);
        } else {
            sp.setSelQuantity(1);
        }

        sp.setNowPrice(mSelectedDeal.getPrice());

        if (Utils.isGiftPackNeeded) {
            sp.setGift(true);
            sp.setGifting(Utils.getGiftingObject(getActivity()));
        }

        if (mSelectedDeal.getProducts().get(0).getDisplayDiscount()) {

            String savePriceStr;

            // With the amount flag false the text shows percentage and amount, as in "<percent>%
            // (<symbol><rounded discount>)". With it true it shows only "<symbol><rounded
            // discount>".
            if (!mSelectedDeal.getDisplay().getDiscountAmount()) {
                savePriceStr = mSelectedDeal.getDiscountPercentage() + "% (" + currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount())) + ")";
            } else {
                savePriceStr = currencySymbol + Utils.roundCheckout(Float.valueOf(mSelectedDeal.getDiscount()));
            }

            sp.setSavePrice(savePriceStr);
        }

        sp.setWasPrice(mSelectedDeal.getOriginalPrice());
        sp.setTitle(mSelectedDeal.getProducts().get(0).getTitle());
        sp.setThumbnailUrl(mSelectedDeal.getPreviewImageThumbUrl());
        sp.setPurchaseUrl(mSelectedDeal.getShareUrl(getActivity()));
        sp.setDealType(mSelectedDeal.getProductDisplay().getType());
        final ArrayList<SelectedProduct> selectedProductArrayList = new ArrayList<>();
        selectedProductArrayList.add(sp);

        // On success the same one-item list goes on to checkout. On failure the buttons are
        // re-enabled and the progress dialog is hidden, so the user can try again.
        BasketController .getInstance(getActivity()).setFlowIdentifier(1003).createOrUpdateBasket(selectedProductArrayList, new FlowCompletionListener() {
            @Override
            public void onComplete(Object data, int httpCode) {
                processCheckout(selectedProductArrayList);
            }
            @Override
            public void onFailure(Object data, int appLevelErrorCode) {
                hideButtonProgress();
            }
        });
    }


    public void showProgressDialog() {

        if(!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(getActivity(), "Loading...",false);
        }

    }


    public void hideProgressDialog() {

        // Any exception thrown while dismissing the dialog is logged and swallowed.
        try {
            if(customProgressDialog!=null&&customProgressDialog.isShowing()){
                customProgressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Calendar deals open the booking calendar, and only when a network is available. All other
     * deals show button progress and then branch on how many products the deal has.
     */
    private void proceedFurther() {

        if (mSelectedDeal.getProductDisplay().getType().equalsIgnoreCase("calendar")) {

            hideButtonProgress();

            if(NetworkManager.isNetworkAvailable(getActivity())) {
                final Intent intent = new Intent(getActivity(), CalendarActivity.class);

                Intent intent3 = addSocialCueToIntent(intent);

                // The static month data is cleared before every launch of CalendarActivity.
                CalendarActivity.monthDataHolder = null;
                intent3.putExtra("DealId", mSelectedDeal.getDealId());

                if (Utils.configVipHub && Prefs.getPreferences(getContext(), "isVipUserPrefs", false) &&
                        mSelectedDeal.getDisplay().isVipDiscountAllowed() && mSelectedDeal.getVipHeadline() != null) {
                    intent3.putExtra("DealTitle", mSelectedDeal.getVipHeadline());
                } else {
                    intent3.putExtra("DealTitle", mSelectedDeal.getHeadline());
                }

                intent3.putExtra("DealCurrency", mSelectedDeal.getCurrency(getActivity()));
                intent3.putExtra("category_name", categoryName);

                intent3.putExtra("bookingCalendarOnRedemption", mSelectedDeal.isBookingCalendarOnRedemption());
                intent3.putExtra("isGiftDeal", mSelectedDeal.isGiftable());

                intent3.putExtra("dealShareUrl", mSelectedDeal.getShareUrl(getActivity()));

                if (mSelectedDeal.getImages() != null && mSelectedDeal.getImages().get(0) != null) {
                    String thumbUrl = mSelectedDeal.getImages().get(0).getImageUrl();
                    intent3.putExtra("DealThumbnail", thumbUrl);
                }

                intent3.putExtra("DealType", mSelectedDeal.getDealType());
                intent3.putExtra("Product Display", mSelectedDeal.getProductDisplay());

                if (Utils.configVipHub) {
                    intent3.putExtra("vipSearch", isFromVipSearch);
                    intent3.putExtra("viphub", isFromVipHub);
                }

                intent3.putExtra("DynamicTravelDeal", mSelectedDeal.getDisplay().isDynamicTravelDeal());
                intent3.putExtra("isPPP", mSelectedDeal.isPricePerPerson());
                startActivityForResult(intent3, 1002);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.no_network_found);
                builder.setMessage(R.string.cant_login);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                builder.create().show();
            }

        } else {
            showButtonProgress();

            // Only a deal with exactly one product goes straight to the order screen. A null
            // product list, an empty one or several products send the user to choose options
            // instead.
            if (mSelectedDeal != null && mSelectedDeal.getProducts() != null && mSelectedDeal.getProducts().size() == 1) {
                // This runs before the logging calls below, which read productPrice and shipping.
                getProductPriceAndShipping(mSelectedDeal.getProducts().get(0));
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle params = new Bundle();
                params.putString("fb_content_id", mSelectedDeal.getDealId());
                params.putString("fb_content_type", "product");
                // Any currency other than "gbp", ignoring case, is reported as EUR.
                params.putString("fb_currency", String.valueOf(mSelectedDeal.getCurrency(getActivity()).equalsIgnoreCase("gbp")
                        ? "GBP" : "EUR"));
                params.putInt("fb_num_items", 1);
                logger.logEvent("fb_mobile_add_to_cart", productPrice, params);

                String deviceLocationName = Utils.getSelectedLocation(getActivity().getApplicationContext()).getShortName();
                OmnitureTrackingManager.getInstance().trackDealDetailAndCheckout(getActivity(), mSelectedDeal, "payment details", Utils.selectedTab, deviceLocationName, categoryName, CategoriesDealUtility.subCategoryTitle);
                MMPTrackingHelper.trackDealCheckout(getActivity(), mSelectedDeal, shipping, productPrice, 1);

                openYourOrderScreen();
            } else {
                hideButtonProgress();
                final Intent intent = new Intent(getActivity(), ChooseOptionsActivity.class);

                intent.putExtra("category_name", categoryName);
                intent.putExtra("isGiftDeal", mSelectedDeal.isGiftable());

                Intent intent3 = addSocialCueToIntent(intent);

                if (Utils.configVipHub) {
                    intent3.putExtra("vipSearch", isFromVipSearch);
                    intent3.putExtra("viphub", isFromVipHub);
                }

                startActivityForResult(intent3, 1002);
            }
        }

        // The gift flag is cleared on every path, whether the user went to the calendar, the order
        // screen or the options screen.
        isGiftBtnClickedGlobal = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results 1100 and 1101 continue the order flow. 12121 comes back from full-screen video
        // and carries "current_pos" and "volume", so data must be non-null for that code. Every
        // other result, including the maps navigation request, only hides the progress dialog.
        if (resultCode == 1100 || resultCode == 1101) {

            executeYourOrderNewApi();

        } else if (resultCode == 12121) {

            Log.d("currentposition", data.getDoubleExtra("current_pos", 0) + "   curr pos");
            binding.dealDetailViewpager.pager.setVideoCompleted(true);

            if (dealDetailViewPager != null) {
                dealDetailViewPager.isVideoFullScreenVisible = false;

                if (dealDetailViewPager.mAdapter != null)
                    dealDetailViewPager.mAdapter.resumePlayer(data.getDoubleExtra("current_pos", 0), data.getFloatExtra("volume", 0));
            }


        } else {
            hideProgressDialog();
        }
    }

    private void setDetailLocationView() {

        // The map is shown only when the deal has no redeem-location URL. Otherwise the whole
        // location section is hidden.
        if (mSelectedDeal.getRedeemLocationUrl() == null) {
            binding.dealDetailLocationLayout.locationLyt.setVisibility(View.VISIBLE);
            showLocationsOnMap();
        } else
        {
            binding.dealDetailLocationLayout.locationLyt.setVisibility(View.GONE);
        }
    }

    private void showLocationsOnMap() {
        // If loading addresses fails, the error is logged and the map is still set up with
        // whatever addressList already holds.
        try {
            getAddressFromDataStore();

        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {

            MySupportFragmentMap newMapFragment = new MySupportFragmentMap();

            newMapFragment.setListener(() -> {

                // Stops the enclosing scroll view from taking over touch gestures, so the map can
                // be panned and zoomed.
                binding.scrollView.requestDisallowInterceptTouchEvent(true);

            });

            getChildFragmentManager().beginTransaction().add(R.id.mapiew_lyt, newMapFragment).commit();
            ((SupportMapFragment) newMapFragment).getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    if (mMap != null) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        mMap.getUiSettings().setMapToolbarEnabled(false);
                        mMap.getUiSettings().setZoomControlsEnabled(true);


                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        boolean isSameAddress = true;

                        for (int index = 0; index < addressList.size(); index++) {


                            // An address is skipped when either its latitude or its longitude is
                            // exactly 0.
                            if (addressList.get(index).getLatLon().getLat() != 0 && addressList.get(index).getLatLon().getLon() != 0) {
                                double lat = addressList.get(index).getLatLon().getLat();
                                double lng = addressList.get(index).getLatLon().getLon();
                                point = new LatLng(lat, lng);

                                try {
                                    // LatLngBounds.Builder.build() throws IllegalStateException
                                    // until a point has been included, so for the first valid
                                    // address the exception is caught and isSameAddress stays
                                    // true. After that it turns false as soon as a point falls
                                    // outside the bounds of the points before it. If every address
                                    // shares one position it stays true and the camera zooms on
                                    // that point.
                                    isSameAddress &= builder.build().contains(point);
                                } catch (Exception e) {
                                    Log.e("Map error", e.toString());
                                    e.printStackTrace();
                                }

                                builder.include(point);

                                // The marker title is empty unless the stored selected deal, its
                                // business and its name are all non-null.
                                String BusinessName = "";
                                if (DataStore.getInstance().getSelectedDeal() != null) {
                                    if (DataStore.getInstance().getSelectedDeal().getBusiness() != null) {
                                        if (DataStore.getInstance().getSelectedDeal().getBusiness().getName() != null) {
                                            BusinessName = DataStore.getInstance().getSelectedDeal().getBusiness().getName();
                                        }
                                    }
                                }

                                mMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(lat, lng))
                                        .title(BusinessName)
                                        .snippet(index + "").
                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout)));
                            }
                        }

                        // flag which tells the same location is for multiple address

                        if (addressList.size() > 1 && !isSameAddress) {
                            LatLngBounds bounds = builder.build();
                            // This overload takes an explicit 400 x 400 pixel size with 5 pixels
                            // of padding, so it does not depend on the map view having been laid
                            // out yet.
                            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 400, 400, 5);
                            mMap.animateCamera(cu);
                        } else {
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(point, 15f);
                            mMap.animateCamera(center);
                        }

                        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                            // Returning a non-null view here replaces the whole default info
                            // window, so getInfoContents is never used.
                            public View getInfoWindow(Marker arg0) {

                                String onClickPosition = arg0.getSnippet();

                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View view = inflater.inflate(R.layout.location_popover, null);
                                TextView txt_busname = (TextView) view.findViewById(R.id.txt_locationpopover_busname);
                                TextView txt_stname = (TextView) view.findViewById(R.id.txt_locationpopover_stname);
                                ImageView img_arrow = (ImageView) view.findViewById(R.id.img_locationpopover_arrow);
                                txt_busname.setText(arg0.getTitle());
                                setInfoWindowText(txt_stname, Integer.parseInt(onClickPosition));

                                return view;
                            }

                            public View getInfoContents(Marker marker) {
                                return null;
                            }
                        });

                        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(final Marker marker) {
                                Log.e("getInfoWindow", "onClick: ");
                                double latitude = marker.getPosition().latitude;
                                double longitude = marker.getPosition().longitude;

                                // Opens turn-by-turn navigation to the marker's position in the
                                // Google Maps app only. If no activity handles the intent, a
                                // dialog offers that app's settings screen instead.
                                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                    startActivityForResult(mapIntent, 1);
                                } else {
                                    showMapDisableAlertPopup(newMapFragment);
                                }

                            }
                        });

                        mMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
                            @Override
                            public void onInfoWindowClose(final Marker marker) {
                                // The marker goes back to the default icon when its info window
                                // closes.
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));
                            }
                        });

                        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(final Marker marker) {
                                // Reset the icon of the previously clicked marker
                                if (lastClicked != null) {
                                    lastClicked.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseout));
                                }

                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.wowcher_marker_mouseover));

                                // Re-assign the last clicked marker
                                lastClicked = marker;

                                // Returning false keeps the default marker behaviour.
                                return false;
                            }
                        });
                    }
                }
            });

        }
    }

    private void showMapDisableAlertPopup(SupportMapFragment mMap) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.popup_map_alert)
                .setCancelable(false)
                .setPositiveButton("settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                , Uri.fromParts("package", "com.google.android.apps.maps", null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .show();
    }

    /**
     * Method to construct info window text
     *
     * @param textView
     * @param position
     */
    private void setInfoWindowText(TextView textView, int position) {
        if (addressList != null) {
            AddressNew address = addressList.get(position);
            String str = null;
            if (address.getAddressLine1() != null)
                str = address.getAddressLine1() + "<br>";
            if (address.getAddressLine2() != null) {
                if (str == null)
                    str = address.getAddressLine2() + "<br>";
                else
                    str += address.getAddressLine2() + "<br>";
            }
            if (address.getTown() != null) {
                if (str == null)
                    str = address.getTown() + "<br>";
                else
                    str += address.getTown() + "<br>";
            }
            if (address.getPostCode() != null) {
                if (str == null)
                    str = address.getPostCode();
                else {
                    str += address.getPostCode();
                }
            }
            if (str != null) {
                textView.setText(Html.fromHtml(str));
            }
        }
    }


    //set flag to stop button click after first click
    public void showButtonProgress() {
        isBuyBtnClicked = true;
        if(!isGiftBtnClickedGlobal)
        {
            binding.textBuyViewAvailability.setEnabled(false);
        }
        binding.dealBodyLayout.giftingLyt.setEnabled(false);
        binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(false);
        binding.dealBodyLayout.lsGiftingLyt.setEnabled(false);
        binding.textGiveGift.setEnabled(false);

        showProgressDialog();
    }

    /**
     * Re-enables every control that showButtonProgress disabled and dismisses the dialog.
     */
    private void hideButtonProgress(){

        isBuyBtnClicked = false;

        binding.textBuyViewAvailability.setEnabled(true);
        binding.dealBodyLayout.giftingLyt.setEnabled(true);
        binding.detailNewGiftingBtn.newGiftingBtn.setEnabled(true);
        binding.dealBodyLayout.lsGiftingLyt.setEnabled(true);
        binding.textGiveGift.setEnabled(true);

        hideProgressDialog();
    }


}
