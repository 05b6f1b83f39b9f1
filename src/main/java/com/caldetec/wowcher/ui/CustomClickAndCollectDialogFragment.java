/*
 * Dialog that asks the server for nearby parcel shops and lists them. onCreateView inflates the
 * binding and wires the close button. onViewCreated then prepares the list and calls callApi,
 * which builds a GET URL from either the logged-in user's postcode or the selected site and sends
 * it with this fragment as the ResponseListener. onSuccess and onFailure stop the loading shimmer
 * and then either fill the adapter and headline or show the empty state. setType must be called
 * before the view is created, because type is read both when the URL is built and when a response
 * is shown.
 */
package com.caldetec.wowcher.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.UserDetailsData;
import com.caldetec.wowcher.model.checkout.ParcelShopResponse;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.adapter.ClickandCollectAddressAdapter;
import com.caldetec.wowcher.ui.databinding.LayoutClickandcollectPopupBinding;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.FullDividerItem;
import com.caldetec.wowcher.util.UserDetailsController;
import com.caldetec.wowcher.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CustomClickAndCollectDialogFragment extends DialogFragment implements ResponseListener {

    private LayoutClickandcollectPopupBinding binding;
    private ClickandCollectAddressAdapter clickandCollectAddressAdapter;
    /**
     * URL-encoded short name of the selected site, sent as siteShortName when no postcode is used.
     */
    private String location;
    private String countryCode;
    /**
     * Starts as the site name, is replaced by the user's postcode when one is used, and is
     * replaced again by the first shop's addressLine2 on success.
     */
    private String displayLocation;
    /**
     * Equal to Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2 means paid collection; any other
     * value, including the default 0, means free.
     */
    private int type;
    private CustomProgressDialog customProgressDialog;

    public static CustomClickAndCollectDialogFragment newInstance() {
        return new CustomClickAndCollectDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is nulled in onDestroyView, so response callbacks check attachment or
        // binding before they touch views.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_clickandcollect_popup, container, false);
        customProgressDialog = new CustomProgressDialog(getActivity());
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        callApi();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void setupRecyclerView() {
        clickandCollectAddressAdapter = new ClickandCollectAddressAdapter();
        binding.recyclerviewClickandcollectAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerviewClickandcollectAddresses.addItemDecoration(new FullDividerItem(getContext()));
        binding.recyclerviewClickandcollectAddresses.setAdapter(clickandCollectAddressAdapter);
    }

    private void callApi() {
        showLoading(true);
        try {
            // URLEncoder.encode only throws for an unknown charset, and Java always supports
            // UTF-8, so the wrapping RuntimeException does not occur in practice.
            location = URLEncoder.encode(Utils.getSelectedLocation(getActivity()).getShortName().trim(), "UTF-8");
            countryCode = Utils.getSelectedLocation(getActivity()).getCountryCode();
            displayLocation = Utils.getSelectedLocation(getActivity()).getName().trim();

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        ServerCommunicator request = new ServerCommunicator(getActivity(), this);

        UserDetailsData userDetailsData = UserDetailsController.getInstance(getActivity()).getUserDetailsData();
        String postcodeEncoded = null;
        // The postcode is used only when the user is logged in and has one. It then replaces the
        // site name in both the query and displayLocation.
        if (userDetailsData != null && userDetailsData.getPostcode() != null && Utils.isUserloggedIn(getContext())) {
            try {
                postcodeEncoded = URLEncoder.encode(userDetailsData.getPostcode(), "UTF-8");
                displayLocation = userDetailsData.getPostcode();
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        String priceType;
        if (type == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
            priceType = "PAID";
        } else {
            priceType = "FREE";
        }

        StringBuilder buffer = new StringBuilder();
        // Example: type TYPE2, logged in with postcode "AB1 2CD", country "gb" gives
        // ...&priceType=PAID&postcode=AB1+2CD&countryCode=GB&maxResult= followed by
        // PARCEL_SHOP_DEFAULT_MIN_RESULT. URLEncoder turns the space into '+'.
        buffer.append(Utils.getBaseUrl(getActivity())).append("/parcel-shops?distance=" + Utils.PARCEL_SHOP_DEFAULT_DISTANCE);
        buffer.append("&priceType=").append(priceType);
        if (postcodeEncoded != null) {
            buffer.append("&postcode=").append(postcodeEncoded);
        } else {
            buffer.append("&siteShortName=").append(location);
        }

        if (countryCode != null) {
            buffer.append("&countryCode=").append(countryCode.toUpperCase());
        }

        // Paid requests are capped at the MIN_RESULT count and free requests at the MAX_RESULT
        // count.
        if (priceType.equalsIgnoreCase("PAID")) {
            buffer.append("&maxResult=" + Utils.PARCEL_SHOP_DEFAULT_MIN_RESULT);
        } else {
            buffer.append("&maxResult=" + Utils.PARCEL_SHOP_DEFAULT_MAX_RESULT);
        }

        Log.i("C&C_API_LOG", buffer.toString());

        // Request code 12123 is passed back to onSuccess, which ignores responses carrying any
        // other code.
        request.makeGetRequest(buffer.toString(), getActivity(),
                Utils.getStandardHeaders(getActivity(), false),
                12123, ParcelShopResponse.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so window styling only
        // applies in dialog mode.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The dialog is 90% of the screen width; for example, 1080 pixels gives (int) 972.0 =
            // 972.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);

            getDialog().getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSuccess(Object response, Object errorMessage, int requestCode) {
        showLoading(false);
        if (requestCode == 12123) {
            ParcelShopResponse parcelShopResponse = (ParcelShopResponse) response;
            // A null response, a null list and an empty list all lead to the same empty state.
            if (parcelShopResponse == null ||
                    parcelShopResponse.getParcelShopList() == null ||
                    parcelShopResponse.getParcelShopList().isEmpty()) {
                showFailedText();
            } else if (binding != null) {
                binding.lytNoParcelshopsFound.setVisibility(View.GONE);
                binding.recyclerviewClickandcollectAddresses.setVisibility(View.VISIBLE);
                List<ParcelShop> parcelShopList = parcelShopResponse.getParcelShopList();
                if (clickandCollectAddressAdapter != null) {
                    clickandCollectAddressAdapter.submitList(parcelShopList, getActivity());
                    String deliveryType;
                    if (type == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
                        deliveryType = "Paid";
                    } else {
                        deliveryType = "Free";
                    }
                    // The headline's provider comes from the first shop in the list. A missing
                    // delivery partner gives an empty provider string rather than null.
                    ParcelShop parcelShop = parcelShopResponse.getParcelShopList().get(0);
                    if (parcelShop.getAddress() != null && parcelShop.getAddress().getAddressLine2() != null) {
                        displayLocation = parcelShop.getAddress().getAddressLine2();
                    }
                    String deliveryProvider;
                    if (parcelShop.getDeliveryPartner() != null) {
                        deliveryProvider = parcelShop.getDeliveryPartner();
                    } else {
                        deliveryProvider = "";
                    }
                    // getResources() needs the fragment to be attached, so the headline is only
                    // set while it is attached.
                    if (getActivity() != null && isAdded()) {
                        binding.clickCollectMainHeadline.setText(getResources().getString(R.string.click_collect_main_headline, deliveryType, deliveryProvider));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError errorMessage, int requestCode) {
        // Any network error shows the same empty state as a response with zero shops.
        showLoading(false);
        showFailedText();
    }

    /**
     * Shows or hides the loading shimmer
     */
    private void showLoading(boolean status) {
        // Nothing changes while the fragment is detached. When it is attached, the shimmer and the
        // main layout are always shown one at a time.
        if (getActivity() != null && isAdded()) {
            if (status) {
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.shimmerLayout.startShimmer();
                binding.mainLayout.setVisibility(View.GONE);
            } else {
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showFailedText() {
        if (getActivity() != null && isAdded()) {
            String deliveryType;
            // The failure headline uses upper-case PAID/FREE and a fixed provider string from
            // resources. The success headline uses "Paid"/"Free" and the provider returned by the
            // server.
            if (type == Utils.CLICK_AND_COLLECT_DELIVERY_OPTION_TYPE2) {
                deliveryType = "PAID";
            } else {
                deliveryType = "FREE";
            }
            binding.clickCollectMainHeadline.setText(getResources().getString(R.string.click_collect_main_headline, deliveryType, getString(R.string.evri)));
            binding.txtLocationNotFoundNearYou.setText(getString(R.string.location_not_found_near_you, deliveryType));
            binding.lytNoParcelshopsFound.setVisibility(View.VISIBLE);
            binding.recyclerviewClickandcollectAddresses.setVisibility(View.GONE);
        }
    }
}
