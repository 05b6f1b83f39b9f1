/*
 * Gives the payment screen entry points that each build a new PaymentRepository and run one task
 * on it. Addon purchase calls report through the caller's ResponseListener, while the
 * payment-instrument and VIP-detail calls hand this model's LiveData fields to the repository,
 * which the screen observes.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentView;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.yourorder.VipDetailsResponse;
import com.caldetec.wowcher.ui.paymentModule.repository.PaymentRepository;

import org.json.JSONObject;

public class PaymentViewModel extends ViewModel {

    /**
     * Passed to the repository by the methods below, so observers of these fields see the values
     * it sets.
     */
    public MutableLiveData<PaymentInstrumentResponse> vvePaymentInstrumentResponse = new MutableLiveData<>();
    public MutableLiveData<VipDetailsResponse> vipDetailsResponseMutableLiveData = new MutableLiveData<>();
    /**
     * The repository takes postObject before orderNumber, the reverse of this method's parameter
     * order.
     */
    public void executeAddonBT(String orderNumber, JSONObject postObject, Context context, ResponseListener responseListener){
        new PaymentRepository().onExecuteAddonBtTask(postObject,orderNumber,responseListener,context);
    }

    public void executeAddonCS(String purchaseSource, String productOrderId, JSONObject postObject, Context context, ResponseListener responseListener){
        new PaymentRepository().onExecuteAddonCSTask(purchaseSource,postObject,productOrderId,responseListener,context);
    }

    public void executeGetPaymentInstrumentTask(JSONObject jsonObject, Context context){
        PaymentRepository paymentRepository = new PaymentRepository();
        paymentRepository.onExecutePaymentInstrumentTask(vvePaymentInstrumentResponse,context);
    }

    public void executeGetVipDetailApi(Context context){
        new PaymentRepository().onExecuteVipDetails(vipDetailsResponseMutableLiveData,context);

    }
}
