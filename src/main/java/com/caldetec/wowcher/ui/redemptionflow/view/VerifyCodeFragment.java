/*
 * Verifies a voucher code in the redemption flow and passes the chosen vouchers on to the details
 * screen. Validation sends the typed code to the activity-scoped ValidateVouchersViewModel, and
 * the observer on its data switches the screen between an error state and a verified state. A
 * single returned voucher moves on by itself after one second. With several vouchers, the matching
 * one is shown and the rest are offered through a link that opens a selectable list. Before
 * navigating, the selection decides whether the activity shows its postage and address screens,
 * and the merchant names and selected vouchers are stored in the shared view model.
 */
package com.caldetec.wowcher.ui.redemptionflow.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.FragmentVerifyCodeBinding;
import com.caldetec.wowcher.ui.redemptionflow.adapter.VerifyCodeListAdapter;
import com.caldetec.wowcher.ui.redemptionflow.model.Product;
import com.caldetec.wowcher.ui.redemptionflow.model.ProductDeliveryOptionsItem;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.viewmodel.ValidateVouchersViewModel;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VerifyCodeFragment extends Fragment implements TextView.OnEditorActionListener {
    private FragmentVerifyCodeBinding binding;
    private VerifyCodeListAdapter verifyCodeListAdapter;
    /**
     * Root view kept for the fragment's lifetime: onCreateView builds the binding and runs
     * initViews only while this is null, so coming back to the screen reuses the same views and
     * does not start validation again.
     */
    private View view;
    private InputMethodManager imm;
    String username = "";
    private Context mContext;
    private CustomProgressDialog customProgressDialog;
    private ValidateVouchersViewModel validateVouchersViewModel;
    private TextView mFocusedTextView = null;
    /**
     * The verified voucher, either the only one returned or the one whose code matches the typed
     * code; navigateToDetailsFragment puts it first in the list sent on.
     */
    private ValidVoucherCodesItem item;
    /**
     * After a multi-voucher response this is the response list with item removed, i.e. the other
     * vouchers the more link can offer; the link does nothing while it is empty.
     */
    private List<ValidVoucherCodesItem> validVoucherCodesItems = new ArrayList<>();
    private List<String> merchantList;
    /**
     * Last postage decision: true unless every voucher considered is an old click-and-collect
     * order with no delivery options.
     */
    boolean isShowPostage = false;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString gives null when the key is absent, so username stays empty only when
        // there are no arguments at all.
        if (getArguments() != null) {
            username = getArguments().getString("username");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_code, container, false);
            binding.setLifecycleOwner(this);
            // Scoped to the activity, so the merchant name, toolbar title and selected vouchers
            // set here outlive this fragment.
            validateVouchersViewModel = new ViewModelProvider(getActivity()).get(ValidateVouchersViewModel.class);
            // Set before initViews, which casts it to RedemptionFlowActivity and builds the
            // progress dialog with it.
            this.mContext = getActivity();
            initViews();
            view = binding.getRoot();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RedemptionFlowActivity) mContext).setCurrentSelectedStageUI(this);
        // onViewCreated runs each time a view is returned, including the cached one, so the visit
        // is logged every time the screen is shown.
        OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Visit_verify_page_redemption", null, "", "", null);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Visit_verify_page_redemption", null);
    }


    @Override
    public void onDestroyView() {
        // A move to the details screen still pending from a single-voucher result is dropped once
        // this screen's view is gone, as the screen was left or the activity went away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void observeVoucherListResponse() {

        validateVouchersViewModel.data.observe(getViewLifecycleOwner(), validVoucherCodesItems -> {
            // A null or empty result counts as a failure: the verify action is shown again so the
            // user can retry, and a generic error replaces the continue button.
            if (validVoucherCodesItems == null || validVoucherCodesItems.isEmpty()) {
                hideProgressDialog();
                binding.txtCodeVerify.setVisibility(View.VISIBLE);
                binding.txtCodeVerified.setVisibility(View.GONE);
                binding.btnContinue.setVisibility(View.GONE);
                binding.txtErrEnterCode.setText("Something went wrong. Please try again.");
                binding.txtErrEnterCode.setVisibility(View.VISIBLE);
            } else {
                Log.e("MYJSON", new Gson().toJson(validVoucherCodesItems));
                binding.txtCodeVerify.setVisibility(View.GONE);
                binding.txtCodeVerified.setVisibility(View.VISIBLE);
                binding.btnContinue.setVisibility(View.VISIBLE);
                binding.txtErrEnterCode.setVisibility(View.GONE);
                binding.viewDevider.setVisibility(View.GONE);
                // Kept for the more link; in the multi-voucher branch this same list object has
                // item removed from it below.
                this.validVoucherCodesItems = validVoucherCodesItems;

                // With one voucher there is nothing to choose: merchant and toolbar are set now,
                // and the move to the details screen happens after the delay.
                if (validVoucherCodesItems.size() == 1) {
                    item = validVoucherCodesItems.get(0);
                    validateVouchersViewModel.setMerchantName(item.getMerchantName());
                    validateVouchersViewModel.setMerchantList(merchantList);
                    validateVouchersViewModel.merchantNameToolbar.setValue("Redeem with " + item.getMerchantName());
                    // The progress dialog stays up for 1000 ms before the postage and address
                    // screens are set and the details screen opens; onDestroyView cancels this if
                    // the view goes first.
                    handler.postDelayed(() -> {
                        hideProgressDialog();
                        List<ValidVoucherCodesItem> selected = new ArrayList<>();
                        selected.add(item);
                        handlePostageVisibilityForSelectedVouchers(selected);
                        handleAddressVisibilityForSelected(selected);
                        navigateToDetailsFragment();
                    }, 1000);
                } else {
                    binding.viewDevider.setVisibility(View.VISIBLE);
                    merchantList = new ArrayList<>();
                    // Matching ignores case and surrounding spaces of the typed code; if several
                    // vouchers match, the last one is kept.
                    validVoucherCodesItems.forEach(validVoucherCodesItem -> {
                        if (validVoucherCodesItem.getVoucherCode().equalsIgnoreCase(binding.etEnterCode.getText().toString().trim())) {
                            item = validVoucherCodesItem;
                            validateVouchersViewModel.merchantNameToolbar.setValue("Redeem with " + item.getMerchantName());
                        }
                    });
                    if (item != null) {
                        // The verified voucher is taken out of the list, so the more link only
                        // offers the other vouchers.
                        validVoucherCodesItems.remove(item);
                        List<ValidVoucherCodesItem> selected = new ArrayList<>();
                        selected.add(item);
                        handlePostageVisibilityForSelectedVouchers(selected);
                        handleAddressVisibilityForSelected(selected);
                    }
                    binding.txtMoreCode.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
                // Runs for both branches; if item is null, no verified row is shown.
                initVerifiedVoucherUI(item);
            }
        });
    }

    /**
     * Joins names with commas and " and " before the last, e.g. [A, B, C]: i=0 gives "A, ", i=1
     * gives "B and ", i=2 gives "C", so "A, B and C"; one name returns it alone and an empty list
     * returns "".
     */
    private String getMerchantsNameString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 2) {
                sb.append(list.get(i));
                sb.append(", ");
            } else if (i < list.size() - 1) {
                sb.append(list.get(i));
                sb.append(" and ");
            } else {
                sb.append(list.get(i));
            }
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return "";
    }

    /**
     * Shows the single verified voucher in its own list, using the adapter constructor that takes
     * a flag and this fragment.
     */
    private void initVerifiedVoucherUI(ValidVoucherCodesItem item) {
        if (item != null) {
            binding.recyclerviewRedemptionVerifiedVoucher.setVisibility(View.VISIBLE);
            List<ValidVoucherCodesItem> list = new ArrayList<>();
            list.add(item);
            VerifyCodeListAdapter verifyCodeListAdapter = new VerifyCodeListAdapter(requireContext(), list, true, this);
            binding.recyclerviewRedemptionVerifiedVoucher.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerviewRedemptionVerifiedVoucher.setAdapter(verifyCodeListAdapter);
        }
    }

    /**
     * Single-voucher form of the postage rule used by handlePostageVisibilityForSelectedVouchers.
     */
    private void handlePostageVisibilty(ValidVoucherCodesItem validVoucherCodesItem) {
        boolean isClickAndCollectOnly = false;
        if (validVoucherCodesItem != null && validVoucherCodesItem.getProduct() != null) {
            Product product = validVoucherCodesItem.getProduct();
            if (product != null) {
                boolean isDeliveryOptionEmpty = product.getProductDeliveryOptions() == null || product.getProductDeliveryOptions().isEmpty();
                boolean parcelShop = product.getDeliveryOptionTypeId() == 41;
                boolean oldClickAndCollect = product.isOldClickAndCollectOrder();
                isClickAndCollectOnly = isDeliveryOptionEmpty && parcelShop && oldClickAndCollect;
            }
        }
        isShowPostage = !isClickAndCollectOnly;
        RedemptionFlowActivity redemptionFlowActivity = (RedemptionFlowActivity) getActivity();
        // getActivity is null once the fragment is detached, and then the screens are left as they
        // are.
        if (redemptionFlowActivity == null) return;
        if (isShowPostage)
            redemptionFlowActivity.showPostageScreen();
        else redemptionFlowActivity.hidePostageScreen();
    }

    /**
     * Single-voucher form of handleAddressVisibilityForSelected.
     */
    private void handleAddressVisibility(ValidVoucherCodesItem validVoucherCodesItem) {
        if (isVoucherClickAndCollect(validVoucherCodesItem)) {
            ((RedemptionFlowActivity) getActivity()).hideAddressScreen();
        } else ((RedemptionFlowActivity) getActivity()).showAddressScreen();
    }

    /**
     * The address screen is hidden only when the list is non-empty and every voucher passes
     * isVoucherClickAndCollect; an empty list shows it.
     */
    private void handleAddressVisibilityForSelected(List<ValidVoucherCodesItem> list) {
        if (areAllVouchersClickAndCollect(list)) {
            ((RedemptionFlowActivity) getActivity()).hideAddressScreen();
        } else ((RedemptionFlowActivity) getActivity()).showAddressScreen();
    }

    // Postage is hidden only when every selected voucher is an old click-and-collect order without delivery options.
    private void handlePostageVisibilityForSelectedVouchers(List<ValidVoucherCodesItem> selectedList) {
        // A null or empty selection gives false, so postage is shown. A null item or one without a
        // product also counts as not click-and-collect and keeps postage shown.
        boolean clickAndCollect = selectedList != null && !selectedList.isEmpty() && selectedList.stream().allMatch(item -> {
            boolean isClickAndCollectOnly = false;
            if (item == null || item.getProduct() == null)
                isClickAndCollectOnly = false;
            else {
                Product product = item.getProduct();
                if (product != null) {
                    boolean isDeliveryOptionEmpty = product.getProductDeliveryOptions() == null || product.getProductDeliveryOptions().isEmpty();
                    boolean parcelShop = product.getDeliveryOptionTypeId() == 41;
                    boolean oldClickAndCollect = product.isOldClickAndCollectOrder();
                    isClickAndCollectOnly = isDeliveryOptionEmpty && parcelShop && oldClickAndCollect;
                }
            }
            return isClickAndCollectOnly;
        });
        isShowPostage = !clickAndCollect;
        RedemptionFlowActivity redemptionFlowActivity = (RedemptionFlowActivity) getActivity();
        if (redemptionFlowActivity == null) return;
        if (isShowPostage)
            redemptionFlowActivity.showPostageScreen();
        else redemptionFlowActivity.hidePostageScreen();
    }

    private void initViews() {
        customProgressDialog = new CustomProgressDialog(mContext);
        // Validation starts on its own only when the deal already carries a voucher code. The
        // response observer is registered in either case, so a typed code's result is shown too.
        if (((RedemptionFlowActivity) mContext).mDeal.getVoucherCode() != null) {
            binding.etEnterCode.setText(((RedemptionFlowActivity) mContext).mDeal.getVoucherCode());
            showProgressDialog();
            apiCallValidateVoucherCode();
        }
        observeVoucherListResponse();

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clicks on a ClickableSpan only reach onClick when the TextView has LinkMovementMethod.
        binding.txtMoreCode.setMovementMethod(LinkMovementMethod.getInstance());
        String more = getString(R.string.redeem_multiple_voucher_lbl);
        SpannableString spannable = new SpannableString(more);
        // The span runs from the first occurrence of the redeem string inside the label to the end
        // of the label.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the list of other vouchers once, and only when there are any.
                if (binding.recyclerviewRedemptionCodes.getVisibility() != View.VISIBLE && !validVoucherCodesItems.isEmpty()) {
                    binding.recyclerviewRedemptionCodes.setVisibility(View.VISIBLE);
                    // Setting the text back as a plain String drops the span, so the link is no
                    // longer styled or clickable after the list opens.
                    binding.txtMoreCode.setText(binding.txtMoreCode.getText().toString().trim());
                    // Stored in the field so navigateToDetailsFragment can read what the user
                    // selected.
                    verifyCodeListAdapter = new VerifyCodeListAdapter(requireContext(), validVoucherCodesItems);
                    binding.recyclerviewRedemptionCodes.setLayoutManager(new LinearLayoutManager(mContext));
                    binding.recyclerviewRedemptionCodes.setAdapter(verifyCodeListAdapter);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(mContext.getColor(R.color.link_color));
            }
        }, more.indexOf(getString(R.string.redeem)), more.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.txtMoreCode.setText(spannable);

        binding.btnContinue.setOnClickListener(v -> navigateToDetailsFragment());
        binding.txtCodeVerify.setOnClickListener(view -> {
            showProgressDialog();
            apiCallValidateVoucherCode();
        });
    }

    private void navigateToDetailsFragment() {
        OmnitureTrackingManager.getInstance().trackRedemption(getActivity(), "Click_continue_verify_redemption", null, "", "", null);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Click_continue_verify_redemption", null);
        List<ValidVoucherCodesItem> list = new ArrayList<>();
        // Unless the more list was opened, the list starts empty and only item is sent on.
        if (verifyCodeListAdapter != null) {
            list = verifyCodeListAdapter.getSelectedList();
        }
        if (item != null) {
            // The verified voucher always goes first, ahead of any extra selections.
            list.add(0, item);
        }
        merchantList = new ArrayList<>();
        // Collects distinct merchant names in voucher order, e.g. vouchers from A, A and B give
        // [A, B], so the toolbar reads "Redeem your vouchers" and the merchant name is "A and B".
        list.forEach(validVoucherCodesItem -> {

            if (!merchantList.contains(validVoucherCodesItem.getMerchantName()))
                merchantList.add(validVoucherCodesItem.getMerchantName());
        });
        if (merchantList.size() > 1) {
            validateVouchersViewModel.merchantNameToolbar.setValue("Redeem your vouchers");
        } else {
            validateVouchersViewModel.merchantNameToolbar.setValue("Redeem with " + getMerchantsNameString(merchantList));
        }
        validateVouchersViewModel.setMerchantName(getMerchantsNameString(merchantList));
        validateVouchersViewModel.setMerchantList(merchantList);
        // Postage and address visibility are set from the final list before it is stored and the
        // details screen replaces this one.
        handlePostageVisibilityForSelectedVouchers(list);
        handleAddressVisibilityForSelected(list);
        validateVouchersViewModel.setSelectedVouchers(list);
        ((RedemptionFlowActivity) getActivity()).replaceFragment(new YourDetailsFragment(), true);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        mFocusedTextView = v;
        // Returning false leaves the editor action to the default handling; only the view is
        // recorded.
        return false;
    }

    private void apiCallValidateVoucherCode() {
        // Sends {"voucherAllValidate": {"validateAll": true, "voucherCode": <trimmed code>,
        // "postageView": true}}; the result arrives through the data observer.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("validateAll", true);
            jsonObject.put("voucherCode", binding.etEnterCode.getText().toString().trim());
            jsonObject.put("postageView", true);
            JSONObject request = new JSONObject();
            request.put("voucherAllValidate", jsonObject);
            validateVouchersViewModel.executeValidateVouchers(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showProgressDialog() {
        // A new dialog is shown only when none is showing, so repeated taps do not stack dialogs.
        if (!customProgressDialog.isShowing())
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
    }

    public void hideProgressDialog() {
        // Any exception while dismissing is printed and ignored.
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address rule: a parcel-shop product according to Utils that is not an old click-and-collect
     * order and has no delivery options. The postage rule above instead requires an old
     * click-and-collect order.
     */
    private static boolean isClickAndCollect(Product product) {
        if (product == null) return false;
        boolean parcelShopClicknCollect = Utils.isClickAndCollectParcelShopProduct(product.getDeliveryOptionTypeId()) && !product.isOldClickAndCollectOrder();
        List<ProductDeliveryOptionsItem> deliveryOptions = product.getProductDeliveryOptions();
        boolean isDeliveryOptionEmpty = deliveryOptions == null || deliveryOptions.isEmpty();
        return parcelShopClicknCollect && isDeliveryOptionEmpty;
    }

    public static boolean isVoucherClickAndCollect(ValidVoucherCodesItem validVoucherCodesItem) {
        if (validVoucherCodesItem == null) return false;
        Product product = validVoucherCodesItem.getProduct();
        return isClickAndCollect(product);
    }

    /**
     * A null or empty list returns false, so the address screen is shown for no selection.
     */
    public static boolean areAllVouchersClickAndCollect(List<ValidVoucherCodesItem> vouchers) {
        if (vouchers == null || vouchers.isEmpty())
            return false;
        for (ValidVoucherCodesItem voucher : vouchers)
            if (!isVoucherClickAndCollect(voucher))
                return false;
        return true;
    }
}
