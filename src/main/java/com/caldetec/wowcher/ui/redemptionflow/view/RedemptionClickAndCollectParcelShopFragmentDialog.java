/*
 * Shows a full-screen dialog where the user finds parcel shops by postcode or by current location,
 * views them as a list or a map, and picks one. Lookups go through the activity-scoped
 * ValidateVouchersViewModel. Its clickAndCollectResponseMutableLiveData is observed in
 * initObserver, which prices each shop from the selected product, rebuilds the list adapter and,
 * when the map tab is active, redraws the markers. Picking a shop posts it as a fragment result
 * and dismisses the dialog. Dismissing then pushes a sentinel response into the same LiveData, and
 * the observer ignores it. The singleton UserLocationManager callback is installed in initViews
 * and cleared in onDestroy.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.DialogFragmentRedemptionClickAndCollectParcelShopBinding;
import com.caldetec.wowcher.ui.redemptionflow.adapter.RedemptionClickAndCollectParcelShopAdapter;
import com.caldetec.wowcher.ui.redemptionflow.callback.OnLocationPermissionCallback;
import com.caldetec.wowcher.ui.redemptionflow.model.ClickAndCollectParcelShopResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.MySupportFragmentMap;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.UserLocationManager;
import com.caldetec.wowcher.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The OnEditorActionListener method implemented here only records which TextView fired an editor
 * action, so its window token can later be used to hide the keyboard.
 */
public class RedemptionClickAndCollectParcelShopFragmentDialog extends DialogFragment implements TextView.OnEditorActionListener {
    private DialogFragmentRedemptionClickAndCollectParcelShopBinding binding;
    private ValidateVouchersViewModel validateVouchersViewModel;
    private View view;
    /**
     * Default symbol, overwritten in initViews with the activity's currencySymbol before any price
     * is shown.
     */
    private String currencySymbol = "£";
    /**
     * Source of the window token passed to hideSoftInputFromWindow on the postcode DONE action;
     * while it is null the keyboard is left alone.
     */
    private TextView mFocusedTextView = null;
    /**
     * Decides which panel parcelShopTabSelection shows, and whether a new response also redraws
     * the map.
     */
    private boolean isParcelShopMapViewTabSelected = false;
    /**
     * Marker currently drawn with the selected icon; it is repainted with its unselected style
     * when another marker is tapped or the detail panel is closed.
     */
    private Marker lastClicked = null;
    private InputMethodManager imm;
    /**
     * Last valid shop coordinate visited by the marker loop in setUpMapIfNeeded; it is the camera
     * target when the bounds-fitting branch is not taken.
     */
    private LatLng point;
    private GoogleMap mMap;
    private RedemptionClickAndCollectParcelShopAdapter adapter;
    /**
     * Latest non-empty result list; the adapter, the map markers, showFreeLocationPinFirstTime and
     * setInfoWindowText all index into it, so positions shown to the user are indexes in this
     * list.
     */
    private List<ParcelShop> parcelShopList;
    private Context mContext;
    private UserDetailsData userDetailsData;
    /**
     * Address parsed from the JSON stored under "userDetailsAddressRedemptionPrefs"; when it is
     * null, the profile postcode is tried instead during prefill.
     */
    private UserDetailsData userAddressSavedSession;
    private Product product;
    private CustomProgressDialog customProgressDialog;
    /**
     * Sent with every lookup; setParcelShopPriceType can replace it, and a null argument there
     * leaves "BOTH" in place.
     */
    private String priceType = "BOTH";
    /**
     * Gate that lets one location fix trigger exactly one lookup per "use my current location"
     * tap. The tap and a failed fix set it false, and the success callback sets it true before
     * calling the ViewModel, so later fixes are ignored.
     */
    private boolean isApiCalledAfterLocationUpdate = true;
    /**
     * Sentinel put into totalResults by onDismiss; the observer returns early when it sees it,
     * keeping the current views untouched.
     */
    private int CLEAR_VIEWMODEL_PARCELSHOP_LIST = 1000;
    /**
     * Set by the first showFreeLocationPinFirstTime call, so the initial focus on a free shop
     * happens only once per dialog instance.
     */
    private boolean isFirstTimeFreeLocationShown=false ;
    /**
     * Ensures that, on the first map render, only the first free shop gets the selected icon and
     * becomes lastClicked.
     */
    private boolean isShownFirstFreeMarker=false ;


    /**
     * The window exists only once the dialog is started, so sizing happens here. Touches outside
     * the window are ignored, so only the close button or a pick dismisses it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    /**
     * Applied before the dialog is created so that it takes effect; STYLE_NO_TITLE removes the
     * title bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogWithMargin);

    }

    //to remove previous list data
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ClickAndCollectParcelShopResponse clickAndCollectParcelShopResponse = new ClickAndCollectParcelShopResponse();
        clickAndCollectParcelShopResponse.setTotalResults(CLEAR_VIEWMODEL_PARCELSHOP_LIST);
        validateVouchersViewModel.clickAndCollectResponseMutableLiveData.setValue(clickAndCollectParcelShopResponse);

    }

    /**
     * The location manager is a singleton, so the callback installed in initViews is removed here
     * to stop later fixes from reaching this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        UserLocationManager.getInstance().setOnLocationPermissionCallback(null);
        super.onDestroy();
    }


    /**
     * The root view is cached, so inflation, ViewModel lookup and listener setup run only the
     * first time. The product comes from the selected voucher at
     * Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION, and both it and mContext must be
     * set before initViews, because that method can start a lookup that reads them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_redemption_click_and_collect_parcel_shop, container, false);
            binding.setLifecycleOwner(this);
            validateVouchersViewModel = new ViewModelProvider(getActivity()).get(ValidateVouchersViewModel.class);
            product = validateVouchersViewModel.selectedVouchers.getValue().get(Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION).getProduct();
            mContext = getActivity();
            initViews();
            view = binding.getRoot();

            return view;
        }
        return view;
    }

    /**
     * Registers this dialog with the hosting RedemptionFlowActivity as the stage now on screen;
     * mContext must be that activity type or the cast fails.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RedemptionFlowActivity) mContext).setCurrentSelectedStageUI(this);
    }

    /**
     * Order matters here. Listeners and the observer are attached before the initial prefill
     * lookup, so its response is handled. The prefill postcode is taken first from the ViewModel,
     * then from the saved session, then from the profile. A saved session without a postcode ends
     * this chain, so the profile postcode is then not used and no lookup starts.
     */
    private void initViews() {
        currencySymbol = ((RedemptionFlowActivity) mContext).currencySymbol;
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        Gson gson = new Gson();
        userAddressSavedSession = gson.fromJson(Prefs.getPreferences(mContext, "userDetailsAddressRedemptionPrefs", ""), UserDetailsData.class);
        userDetailsData = UserDetailsController.getInstance(mContext).getUserDetailsData();
        customProgressDialog = new CustomProgressDialog(mContext);


        // The callback may fire for every fix. Only the first fix after a "use my location" tap,
        // or after a failure, sends a request, which carries the coordinates as strings and a null
        // postcode.
        UserLocationManager.getInstance().setOnLocationPermissionCallback(new OnLocationPermissionCallback() {
            @Override
            public void onLocationFetchSuccess(double latitude, double longitude) {
                if (!isApiCalledAfterLocationUpdate) {
                    isApiCalledAfterLocationUpdate = true;
                    showProgressDialog();
                    validateVouchersViewModel.getClickAndCollectParcelShop(null, String.valueOf(latitude), String.valueOf(longitude), ((RedemptionFlowActivity) mContext), priceType, product.getDeliveryOptionTypeId(), product.getProductId());
                }
            }

            @Override
            public void onLocationFetchFailure() {
                isApiCalledAfterLocationUpdate = false;
            }
        });

        binding.closeParcelshopDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // On DONE the keyboard is hidden when a focused view is known. The lookup is then marked
        // as postcode-based, so an empty result shows the postcode message. Returning false lets
        // the default IME handling still run.
        binding.etPostcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mFocusedTextView != null)
                        imm.hideSoftInputFromWindow(mFocusedTextView.getWindowToken(), 0);
                    isUseMyLocationButtonClicked = false;
                    binding.etPostcode.clearFocus();
                    getClickAndCollectParcelShop();
                }
                return false;
            }
        });
        // Same postcode lookup path as the DONE action, started from the fetch button.
        binding.layoutFetchParcelshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isUseMyLocationButtonClicked = false;
                binding.etPostcode.clearFocus();
                getClickAndCollectParcelShop();
            }
        });
        binding.txtListViewParcelshops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isParcelShopMapViewTabSelected = false;
                parcelShopTabSelection();

            }
        });
        // Each map-tab tap calls setUpMapIfNeeded, which adds a new map fragment to the container
        // and draws every marker again from parcelShopList.
        binding.txtMapViewParcelshops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isParcelShopMapViewTabSelected = true;
                parcelShopTabSelection();
                setUpMapIfNeeded();
            }
        });
        // The gate is reset before location updates start, so the next successful fix in the
        // callback above sends exactly one coordinate lookup. The click is also logged under the
        // same event name to both analytics trackers.
        binding.txtUseMyCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isUseMyLocationButtonClicked = true;
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "app_redeem_use_my_location_click", null);
                FirebaseAnalytics.getInstance(mContext).logEvent("app_redeem_use_my_location_click", null);
                isApiCalledAfterLocationUpdate = false;
                UserLocationManager.getInstance().initiateLocationManager(((RedemptionFlowActivity) mContext));
            }
        });
        initObserver();

        // Fills the postcode field from the first available source and looks it up at once; with
        // no source the field stays empty and no request is made.
        if (!TextUtils.isEmpty(validateVouchersViewModel.getPostCode())) {
            binding.etPostcode.setText(validateVouchersViewModel.getPostCode());
            binding.etPostcode.clearFocus();
            getClickAndCollectParcelShop();
        } else if (userAddressSavedSession != null) {

            if (userAddressSavedSession.getPostcode() != null) {
                String postCode = userAddressSavedSession.getPostcode();
                binding.etPostcode.setText(postCode);
                binding.etPostcode.clearFocus();
                getClickAndCollectParcelShop();
            }

        } else if (userDetailsData != null && userDetailsData.getPostcode() != null) {
            String postCode = userDetailsData.getPostcode();
            binding.etPostcode.setText(postCode);
            binding.etPostcode.clearFocus();
            getClickAndCollectParcelShop();
        }
    }

    /**
     * Also makes the tab strip visible, because the empty-result branch of the observer hides it.
     * The two panels and tab backgrounds are switched as a pair, so exactly one panel is visible.
     */
    private void parcelShopTabSelection() {
        binding.layoutParcelshopTabs.setVisibility(View.VISIBLE);

        if (isParcelShopMapViewTabSelected) {
            binding.lytParcelshopListView.setVisibility(View.GONE);
            binding.lytParcelshopMapView.setVisibility(View.VISIBLE);
            binding.txtMapViewParcelshops.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_redemption_parcelshop_title_selection_mapview));
            binding.txtListViewParcelshops.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_redemption_parcelshop_title_unselection_listview));

        } else {
            binding.lytParcelshopListView.setVisibility(View.VISIBLE);
            binding.lytParcelshopMapView.setVisibility(View.GONE);
            binding.txtMapViewParcelshops.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_redemption_parcelshop_title_unselection_mapview));
            binding.txtListViewParcelshops.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_redemption_parcelshop_title_selection_listview));
        }
    }

    /**
     * Checks the trimmed text but stores the untrimmed text in the ViewModel, and sends the
     * trimmed value. For example, " AB1 2CD " is stored with its spaces and sent as "AB1 2CD".
     * Blank input only shows the error bubble and sends nothing. The progress dialog shown here is
     * hidden by the observer when any response arrives.
     */
    private void getClickAndCollectParcelShop() {
        if (TextUtils.isEmpty(binding.etPostcode.getText().toString().trim())) {
            setErrorMessage(binding.txtErrPostcode, getString(R.string.bubbletxt_postcode));
        } else {
            validateVouchersViewModel.setPostCode(binding.etPostcode.getText().toString());
            binding.txtErrPostcode.setVisibility(View.GONE);
            showProgressDialog();
            validateVouchersViewModel.getClickAndCollectParcelShop(binding.etPostcode.getText().toString().trim(), null, null, ((RedemptionFlowActivity) mContext), priceType, product.getDeliveryOptionTypeId(), product.getProductId());
        }
    }

    /**
     * Observes with the view lifecycle owner, so updates stop when the dialog's view is destroyed.
     * Every emission hides the progress dialog first, including the sentinel.
     */
    private void initObserver() {
        validateVouchersViewModel.clickAndCollectResponseMutableLiveData.observe(getViewLifecycleOwner(), clickAndCollectParcelShopResponse -> {
            hideProgressDialog();
            // Only a non-null response with a non-empty shop list takes this branch; a null
            // response, a null list or an empty list all go to the not-found handling below.
            if (clickAndCollectParcelShopResponse != null && clickAndCollectParcelShopResponse.getParcelShops() != null && !clickAndCollectParcelShopResponse.getParcelShops().isEmpty()) {
                binding.txtParcelshopsNotFound.setVisibility(View.GONE);
                parcelShopTabSelection();
                parcelShopList = clickAndCollectParcelShopResponse.getParcelShops();

                // Sets the premium price on paid shops (getClickAndCollectFree() == 0) and leaves
                // free shops unchanged. For TYPE1 the product's click-and-collect price is used,
                // so with a price of 2.99 every paid shop gets 2.99. For other types the first
                // default delivery option's customer postage cost is used, and only if it is above
                // zero.
                for (ParcelShop parcelShop : parcelShopList) {
                    if (product.getDeliveryOptionTypeId() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE1) {
                        if (parcelShop.getClickAndCollectFree() == 0) {
                            parcelShop.setPremiumPrice(product.getClickAndCollectPrice());
                        }
                    } else {
                        if (product.getProductDeliveryOptions() != null && !product.getProductDeliveryOptions().isEmpty()) {
                            product.getProductDeliveryOptions().stream()
                                    .filter(productDeliveryOption -> productDeliveryOption.isDefaultOption())
                                    .findFirst()
                                    .ifPresent(defaultOption -> {
                                        if (parcelShop.getClickAndCollectFree() == 0 && defaultOption.getCustomerPostageCost() > 0)
                                            parcelShop.setPremiumPrice(defaultOption.getCustomerPostageCost());
                                    });
                        }
                    }
                }


                // A fresh adapter is built for every response, with this fragment passed in and
                // the product read again from the same selected-voucher position used in
                // onCreateView.
                adapter = new RedemptionClickAndCollectParcelShopAdapter(mContext, parcelShopList, currencySymbol, RedemptionClickAndCollectParcelShopFragmentDialog.this, null, validateVouchersViewModel.selectedVouchers.getValue().get(Utils.CLICK_AND_COLLECT_PARCEL_SHOP_LAST_SELECTED_POSITION).getProduct());
                binding.recyclerviewParcelshopListView.setLayoutManager(new LinearLayoutManager(mContext));
                binding.recyclerviewParcelshopListView.setAdapter(adapter);
                // The map is redrawn only when its tab is showing; otherwise markers are drawn
                // later, when the map tab is tapped.
                if (isParcelShopMapViewTabSelected) {
                    setUpMapIfNeeded();
                }
            } else {
                // The sentinel from onDismiss is dropped here, so no "not found" message appears
                // after the dialog closes.
                if (clickAndCollectParcelShopResponse != null && clickAndCollectParcelShopResponse.getTotalResults() == CLEAR_VIEWMODEL_PARCELSHOP_LIST) {
                    return;
                }
                binding.layoutParcelshopTabs.setVisibility(View.GONE);
                binding.lytParcelshopListView.setVisibility(View.GONE);
                binding.lytParcelshopMapView.setVisibility(View.GONE);
                // The message reflects the kind of the last lookup: current location or postcode.
                if (isUseMyLocationButtonClicked) {
                    binding.txtParcelshopsNotFound.setText(getString(R.string.no_parcelshop_found_near_your_location));
                } else {
                    binding.txtParcelshopsNotFound.setText(getString(R.string.no_parcelshop_found_for_this_postcode));
                }
                binding.txtParcelshopsNotFound.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The popup's pick callback routes to selectedParcelShop, so a pick from the popup also posts
     * the result and closes this dialog. The window attributes are changed after show(), giving a
     * dim amount of 0.8 behind the popup. Nothing is shown when the activity is finishing.
     */
    public void openParcelShopDetailsPopup(ParcelShop parcelShop) {
        CustomDialogParcelShopDetails customDialogParcelShopDetails = new CustomDialogParcelShopDetails(mContext, parcelShop, currencySymbol, false, parcelShop1 -> selectedParcelShop(parcelShop1), product, false);
        if (!((Activity) mContext).isFinishing()) {
            customDialogParcelShopDetails.show();
            WindowManager.LayoutParams lp = customDialogParcelShopDetails.getWindow().getAttributes();
            lp.dimAmount = 0.8f;
            customDialogParcelShopDetails.getWindow().setAttributes(lp);
            customDialogParcelShopDetails.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
    }

    /**
     * A new dialog replaces the field only when the current one is not showing, so repeated calls
     * while loading do not stack dialogs. The unshown instance created in initViews makes the
     * first call create a real one.
     */
    public void showProgressDialog() {

        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }
    //on select Parcelshop
    public void selectedParcelShop(ParcelShop parcelShop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("parcel_shop_picked_location", parcelShop);
        getParentFragmentManager().setFragmentResult("parcel_shop_pick_request_key", bundle);
        dismiss();
    }

    /**
     * Any exception thrown while dismissing is caught and printed rather than propagated, so
     * callers such as the observer always continue.
     */
    public void hideProgressDialog() {
        try {
            if (customProgressDialog != null) {
                if (customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the message in the given view, which stays visible until the next valid lookup hides
     * it.
     */
    private void setErrorMessage(TextView txtView, String msg) {
        txtView.setVisibility(View.VISIBLE);
        txtView.setText(msg);
    }

    /**
     * Only records the view; returning false leaves the action to default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        mFocusedTextView = v;
        return false;
    }


    /**
     * Markers are added only for shops whose latitude and longitude are both non-zero. isVisible
     * tracks whether each new point already lies inside the bounds built so far. For the first
     * point the bounds are empty, build() throws and the exception is logged, so isVisible stays
     * true. With two distinct points A and B, the bounds {A} do not contain B, so isVisible
     * becomes false and the camera fits all points, using 400x400 px with 5 px padding.
     */
    private void setUpMapIfNeeded() {
        final MySupportFragmentMap mSupportMapFragment = new MySupportFragmentMap();
        getChildFragmentManager().beginTransaction().add(R.id.mapiew_lyt, mSupportMapFragment).commit();

        mSupportMapFragment.getMapAsync(googleMap -> {
            mMap = googleMap;
            if (mMap != null) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mMap.getUiSettings().setMapToolbarEnabled(false);
                mMap.getUiSettings().setZoomControlsEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
                boolean isVisible = true;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < parcelShopList.size(); i++) {
                    if (parcelShopList.get(i).getLocation().getLatitude() != 0 && parcelShopList.get(i).getLocation().getLongitude() != 0) {
                        double currentLatitude = parcelShopList.get(i).getLocation().getLatitude();
                        double currentLongitude = parcelShopList.get(i).getLocation().getLongitude();
                        point = new LatLng(currentLatitude, currentLongitude);
                        try {
                            isVisible = isVisible & builder.build().contains(point);
                        } catch (Exception e) {
                            Log.e("Map error", e.toString());
                            e.printStackTrace();
                        }
                        builder.include(new LatLng(currentLatitude, currentLongitude));

                        if (parcelShopList.get(i).getClickAndCollectFree() == 0) {
                            // The snippet holds the list index as a string, and the tag holds the
                            // ParcelShop that the click listener reads back.
                            mMap.addMarker(new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude)).snippet("" + i).icon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected)))).setTag(parcelShopList.get(i));
                        } else {
                            //free parcelshop
                            if (!isFirstTimeFreeLocationShown && !isShownFirstFreeMarker) {
                                isShownFirstFreeMarker=true;
                                Marker markerFree = mMap.addMarker(new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude)).snippet("" + i).icon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_selected))));
                                markerFree.setTag(parcelShopList.get(i));
                                lastClicked = markerFree;
                            } else {
                                mMap.addMarker(new MarkerOptions().position(new LatLng(currentLatitude, currentLongitude)).snippet("" + i).icon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected, mContext.getColor(R.color.pin_free_location_color))))).setTag(parcelShopList.get(i));
                            }
                        }
                    }

                }
                // When there is only one shop, or all points coincide, the camera goes to the last
                // valid point at zoom 15 instead of fitting bounds.
                if (parcelShopList.size() > 1 && !isVisible) {

                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 400, 400, 5));
                } else {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
                }

                // Runs after the camera move above; on its first call it moves the camera again to
                // the first free shop and opens its panel.
                showFreeLocationPinFirstTime();

                // Tapping a marker repaints the previous selection in its unselected style, with
                // free shops tinted, highlights the tapped marker and fills the detail panel. The
                // position comes from indexOf on the list, so the count shown matches the list
                // order. Returning false keeps the map's default marker-click behaviour.
                mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        ParcelShop parcelShop = (ParcelShop) marker.getTag();
                        int position = parcelShopList.indexOf(parcelShop);
                        if (lastClicked != null) {
                            ParcelShop parcelShop1 = (ParcelShop) lastClicked.getTag();
                            if (parcelShop1 != null) {
                                if (parcelShop1.getClickAndCollectFree() == 0) {
                                    lastClicked.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected)));
                                } else {
                                    lastClicked.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected, mContext.getColor(R.color.pin_free_location_color))));
                                }
                            } else {
                                lastClicked.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected)));
                            }
                        }
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_selected)));
                        lastClicked = marker;
                        bindSelectedParcelShopDataToUI(parcelShop, position);

                        return false;
                    }
                });

                // Called after the markers are placed; the location layer is switched on only once
                // permission is granted.
                enableMyLocation();
            }
        });
    }

    /**
     * Offers to open the system app-details settings page for the Google Maps package; cancelling
     * just closes the alert.
     */
    private void showMapDisableAlertPopup(SupportMapFragment mMap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(R.string.popup_map_alert).setCancelable(false).setPositiveButton("settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.google.android.apps.maps", null)));
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            }
        });
        builder.show();
    }

    /**
     * Joins the present address lines with HTML line breaks and renders them through
     * Html.fromHtml; nothing is set when no list has loaded yet.
     */
    private void setInfoWindowText(TextView txtTitle, int position) {
        if (parcelShopList != null) {
            String text = null;
            ParcelShop.Address address = parcelShopList.get(position).getAddress();

            if (address.getAddressLine1() != null) {
                text = address.getAddressLine1() + "<br>";
            }
            if (address.getAddressLine2() != null) {
                text = text + address.getAddressLine2() + "<br>";
            }


            txtTitle.setText(Html.fromHtml(text));
        }

    }


    /**
     * Fills and shows the bottom detail panel for one shop. The count is position + 1, so list
     * index 0 shows "1". Listeners are set again on every call, so the more-info and select
     * buttons always act on the shop most recently bound.
     */
    private void bindSelectedParcelShopDataToUI(ParcelShop parcelShop, int position) {

        binding.redemptionClickAndCollectParcelshopSelectedLayoutMain.setVisibility(View.VISIBLE);
        binding.redemptionClickAndCollectParcelshopSelectedLayout.closeMapParcelshopUi.setVisibility(View.VISIBLE);

        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtDeliveryPartner, R.dimen.parcelshop_text_primary);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice, R.dimen.parcelshop_text_primary);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtCount, R.dimen.parcelshop_text_small);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtDistance, R.dimen.parcelshop_text_primary);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtDescription, R.dimen.parcelshop_text_primary);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress, R.dimen.parcelshop_text_primary);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtOpenTime, R.dimen.parcelshop_text_primary);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtMore, R.dimen.parcelshop_text_primary);
        Utils.setTextSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop, R.dimen.parcelshop_text_primary);

        Utils.setImageSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, R.dimen.parcelshop_icon_size);
        Utils.setImageSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgClock, R.dimen.parcelshop_icon_size_medium);
        Utils.setImageSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgPrinter, R.dimen.parcelshop_icon_size_medium);
        Utils.setImageSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgParking, R.dimen.parcelshop_icon_size_medium);
        Utils.setImageSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgDisability, R.dimen.parcelshop_icon_size_medium);
        Utils.setImageSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgAtm, R.dimen.parcelshop_icon_size_medium);
        Utils.setImageSizeFromDimen(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgMore, R.dimen.parcelshop_icon_size_small);

        Utils.parcelShopServicesAndFacilitiesIconVisibility(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgPrinter, binding.redemptionClickAndCollectParcelshopSelectedLayout.imgParking, binding.redemptionClickAndCollectParcelshopSelectedLayout.imgDisability, binding.redemptionClickAndCollectParcelshopSelectedLayout.imgAtm, parcelShop.getServices(), parcelShop.getFacilities());

        binding.redemptionClickAndCollectParcelshopSelectedLayout.txtDeliveryPartner.setText(parcelShop.getDeliveryPartner());

        binding.redemptionClickAndCollectParcelshopSelectedLayout.txtCount.setText((position + 1) + "");
        binding.redemptionClickAndCollectParcelshopSelectedLayout.txtDistance.setText(parcelShop.getDistance() + " " + mContext.getString(R.string.parcel_shop_distance_unit));
        binding.redemptionClickAndCollectParcelshopSelectedLayout.txtDescription.setText(parcelShop.getDescription() + " (" + parcelShop.getLocationType() + ")");

        // The location icon tint mirrors the marker colours: the paid colour when
        // getClickAndCollectFree() is 0, the free colour otherwise.
        if (parcelShop.getClickAndCollectFree() == 0) {
            ImageViewCompat.setImageTintList(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(mContext.getResources().getColor(R.color.pin_paid_location_color)));
        } else {
            ImageViewCompat.setImageTintList(binding.redemptionClickAndCollectParcelshopSelectedLayout.imgLocation, ColorStateList.valueOf(mContext.getResources().getColor(R.color.pin_free_location_color)));
        }
        // Shows "line1, line2" when both lines exist and only line1 when line2 is missing; with no
        // line1 or no address, the row is hidden.
        if (parcelShop.getAddress() != null) {
            binding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.VISIBLE);
            if (parcelShop.getAddress().getAddressLine1() != null && parcelShop.getAddress().getAddressLine2() != null) {
                binding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(parcelShop.getAddress().getAddressLine1() + ", " + parcelShop.getAddress().getAddressLine2());
            } else if (parcelShop.getAddress().getAddressLine1() != null) {
                binding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setText(parcelShop.getAddress().getAddressLine1());
            } else {
                binding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
            }
        } else {
            binding.redemptionClickAndCollectParcelshopSelectedLayout.txtAddress.setVisibility(View.GONE);
        }

        // The price line is hidden for TYPE2. Otherwise paid shops show the currency symbol plus
        // the rounded premium price set by the observer, and free shops show the standard-location
        // text.
        if (product.getDeliveryOptionTypeId() == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
            binding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setVisibility(View.GONE);
        } else {
            binding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setVisibility(View.VISIBLE);
            if (parcelShop.getClickAndCollectFree() == 0) {
                binding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(mContext.getString(R.string.paid_location, currencySymbol + Utils.roundCheckout(parcelShop.getPremiumPrice())));

            } else {
                binding.redemptionClickAndCollectParcelshopSelectedLayout.txtLocationWithPrice.setText(mContext.getString(R.string.standard_location));
            }
        }


        // Locale.ENGLISH makes the weekday name English whatever the device language, and it is
        // compared case-insensitively with each entry's day. The opening-hours row stays hidden
        // unless an entry for today is found; the first match is converted to 12-hour times and
        // the loop stops.
        String dayOfWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        List<ParcelShop.BusinessHour> businessHours = parcelShop.getBusinessHours();
        if (businessHours != null && !businessHours.isEmpty()) {
            binding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.GONE);
            for (ParcelShop.BusinessHour businessHour : businessHours) {
                if (businessHour != null && dayOfWeek.equalsIgnoreCase(businessHour.getDayOfWeek())) {
                    binding.redemptionClickAndCollectParcelshopSelectedLayout.txtOpenTime.setText(mContext.getString(R.string.open_text) + " " + Utils.convert24To12(businessHour.getOpenTime()) + " - " + Utils.convert24To12(businessHour.getCloseTime()));
                    binding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            binding.redemptionClickAndCollectParcelshopSelectedLayout.layoutOpenTime.setVisibility(View.GONE);
        }

        binding.redemptionClickAndCollectParcelshopSelectedLayout.layoutMoreInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openParcelShopDetailsPopup(parcelShop);
            }
        });
        binding.redemptionClickAndCollectParcelshopSelectedLayout.txtSelectParcelshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedParcelShop(parcelShop);
            }
        });
        // Closing the panel only hides it and repaints the last marker unselected; lastClicked
        // keeps its reference, so the next tap repaints it again harmlessly.
        binding.redemptionClickAndCollectParcelshopSelectedLayout.closeMapParcelshopUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.redemptionClickAndCollectParcelshopSelectedLayoutMain.setVisibility(View.GONE);
                if (lastClicked != null) {
                    ParcelShop parcelShop1 = (ParcelShop) lastClicked.getTag();
                    if (parcelShop1 != null) {
                        if (parcelShop1.getClickAndCollectFree() == 0) {
                            lastClicked.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected)));
                        } else {
                            lastClicked.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected, mContext.getColor(R.color.pin_free_location_color))));
                        }
                    } else {
                        lastClicked.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.resizeBitmapImageForMapMarker(mContext, R.drawable.ic_map_location_parcel_shop_unselected)));
                    }
                }

            }
        });

    }

    /**
     * Chooses the not-found message: it is true after a "use my location" tap and false after any
     * postcode lookup.
     */
    private boolean isUseMyLocationButtonClicked = false;

    /**
     * Affects only lookups sent after the call; a null argument keeps the current value.
     */
    public void setParcelShopPriceType(String priceType) {
        if (priceType != null) {
            this.priceType = priceType;
        }
    }

    /**
     * Runs at most once per dialog instance. It focuses the first shop whose
     * getClickAndCollectFree() is exactly 1, zooming to 15 and opening its panel. With no such
     * shop, only the flag is set and nothing else changes.
     */
    public void showFreeLocationPinFirstTime() {
        if (!isFirstTimeFreeLocationShown) {
            isFirstTimeFreeLocationShown = true;
            if (parcelShopList != null && !parcelShopList.isEmpty()) {
                for (ParcelShop parcelShop : parcelShopList) {
                    if (parcelShop.getClickAndCollectFree() == 1) {
                        int position = parcelShopList.indexOf(parcelShop);
                        LatLng focusedLatLngLocation = new LatLng(parcelShop.getLocation().getLatitude(), parcelShop.getLocation().getLongitude());
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(focusedLatLngLocation, 15));
                        bindSelectedParcelShopDataToUI(parcelShop, position);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Identifies this fragment's location permission request in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 101;

    /**
     * With fine location already granted, the map's location layer is turned on directly;
     * otherwise a request is made, and its answer arrives in onRequestPermissionsResult.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        } else {
            // Request permission
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Animates the camera to a fixed coordinate at zoom 15.
     */
    private void moveToCurrentLocation() {
        LatLng currentLocation = new LatLng(1.2, 2.4);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
    }

    /**
     * The permission is checked again before setMyLocationEnabled, because that call throws a
     * SecurityException without it. A denied or empty result leaves the location layer off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (mMap != null) {
                        mMap.setMyLocationEnabled(true);
                    }
                }
            }
        }
    }

}
