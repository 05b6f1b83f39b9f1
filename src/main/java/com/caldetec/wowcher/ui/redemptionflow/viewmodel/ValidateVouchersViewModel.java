/*
 * Holds the state of a voucher redemption screen in LiveData fields and hands network work to a
 * RedemptionRepository, passing it the LiveData that should receive each result. Callers trigger
 * validation, complementary deals, parcel shop lookup or redemption, then observe data,
 * complementaryDealsResponseMutableLiveData, clickAndCollectResponseMutableLiveData or
 * redemptionResponseMutableLiveData. Selections, merchant details and post code are stored by
 * setters and read back through getters. sortPostageOptionByPrice reorders delivery options in
 * place.
 */
package com.caldetec.wowcher.ui.redemptionflow.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.ui.redemptionflow.model.ClickAndCollectParcelShopResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.ProductDeliveryOptionsItem;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionComplementaryDealsResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionRequest;
import com.caldetec.wowcher.ui.redemptionflow.model.RedemptionResponse;
import com.caldetec.wowcher.ui.redemptionflow.model.ValidVoucherCodesItem;
import com.caldetec.wowcher.ui.redemptionflow.repository.RedemptionRepository;

import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ValidateVouchersViewModel extends ViewModel {

    public MutableLiveData<List<ValidVoucherCodesItem>> data = new MutableLiveData<>();
    public MutableLiveData<List<ValidVoucherCodesItem>> selectedVouchers = new MutableLiveData<>();
    public MutableLiveData<List<ValidVoucherCodesItem>> selectedComplementaryDeals = new MutableLiveData<>();
    public RedemptionRepository voucherRepository;
    public MutableLiveData<RedemptionComplementaryDealsResponse> complementaryDealsResponseMutableLiveData;
    public MutableLiveData<RedemptionResponse> redemptionResponseMutableLiveData;
    private MutableLiveData merchantName;
    private MutableLiveData<List<String>> merchantList;
    private MutableLiveData<String> postCode;
    public MutableLiveData merchantNameToolbar;

    public MutableLiveData<Boolean> changeAddress;

    public MutableLiveData<ClickAndCollectParcelShopResponse> clickAndCollectResponseMutableLiveData;

    /**
     * Creates the repository and every LiveData not initialised at its declaration; changeAddress
     * starts at false, so observers get a value before any set.
     */
    public ValidateVouchersViewModel() {
        this.voucherRepository = new RedemptionRepository();
        this.complementaryDealsResponseMutableLiveData = new MutableLiveData<>();
        this.redemptionResponseMutableLiveData = new MutableLiveData<>();
        this.merchantName = new MutableLiveData();
        this.merchantList = new MutableLiveData<>();
        this.postCode = new MutableLiveData<>();
        this.merchantNameToolbar = new MutableLiveData();
        this.changeAddress = new MutableLiveData<>(false);
        this.clickAndCollectResponseMutableLiveData = new MutableLiveData<>();
    }

    /**
     * data is passed to the repository so results go into the same LiveData that observers watch.
     */
    public void executeValidateVouchers(JSONObject jsonObject) {
        voucherRepository.onExecuteValidateVoucher(jsonObject, data);
    }

    /**
     * LiveData.setValue must be called on the main thread; use postValue from other threads.
     */
    public void setSelectedVouchers(List<ValidVoucherCodesItem> vouchers) {
        this.selectedVouchers.setValue(vouchers);
    }

    public void setSelectedComplementaryDeals(List<ValidVoucherCodesItem> vouchers) {
        this.selectedComplementaryDeals.setValue(vouchers);
    }

    public void getComplementaryDeals(String dealId, Activity activity) {
        voucherRepository.onExecuteComplementaryDealsTask(dealId, activity, complementaryDealsResponseMutableLiveData);
    }

    /**
     * page, pageNo and pageSize go to the repository unchanged alongside the LiveData to fill.
     */
    public void getClickAndCollectParcelShop(String dealId, String merchantId, String postCode, Activity
            activity, String page, int pageNo, int pageSize) {
        voucherRepository.onExecuteClickAndCollectParcelShopTask(dealId, merchantId, postCode, activity, clickAndCollectResponseMutableLiveData, page, pageNo, pageSize);
    }

    public void redemption(RedemptionRequest request, Activity activity) {
        voucherRepository.onExecuteRedemptionTask(request, activity, redemptionResponseMutableLiveData);
    }

    /**
     * Sorts each voucher's delivery options in place by ascending customer postage cost, e.g. 3.5,
     * 0.0, 1.99 becomes 0.0, 1.99, 3.5. Vouchers whose option list is null or empty are skipped,
     * but getProduct() must return non-null for every item.
     */
    public void sortPostageOptionByPrice(List<ValidVoucherCodesItem> validVoucherCodesItemList) {
        validVoucherCodesItemList.forEach(voucherCodesItem -> {
            if (voucherCodesItem.getProduct().getProductDeliveryOptions() != null && !voucherCodesItem.getProduct().getProductDeliveryOptions().isEmpty())
                voucherCodesItem.getProduct().getProductDeliveryOptions().sort(new Comparator<ProductDeliveryOptionsItem>() {
                    @Override
                    public int compare(ProductDeliveryOptionsItem product1, ProductDeliveryOptionsItem product2) {
                        try {
                            // Float.compare places NaN after every number and -0.0 before 0.0,
                            // giving a consistent total order for sort.
                            return Float.compare(product1.getCustomerPostageCost(), product2.getCustomerPostageCost());
                        } catch (Exception e) {
                            // Any exception from the getters is rethrown as
                            // IllegalArgumentException, which stops the whole sort.
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
        });
    }

    /**
     * merchantName is an untyped MutableLiveData, so its value is converted with toString(); a
     * name must have been set before this is called.
     */
    public String getMerchantName() {
        return !TextUtils.isEmpty(merchantName.getValue().toString()) ? merchantName.getValue().toString() : "";
    }

    public void setMerchantName(String merchantName) {
        this.merchantName.setValue(merchantName);
    }

    /**
     * Returns the stored list itself, or null if setMerchantList was never called.
     */
    public List<String> getMerchantList() {
        return merchantList.getValue();
    }

    public void setMerchantList(List<String> merchantList) {
        this.merchantList.setValue(merchantList);
    }

    public String getPostCode() {
        // TextUtils.isEmpty is true for both null and "", so an unset post code comes back as "".
        return !TextUtils.isEmpty(postCode.getValue()) ? postCode.getValue() : "";
    }

    public void setPostCode(String postCode) {
        this.postCode.setValue(postCode);
    }
}
