/*
 * ViewModel that holds two LiveData values, the VVE list and the payment instrument response. Each
 * execute method creates a new repository and passes it the matching LiveData to fill, so the UI
 * observes those fields rather than return values.
 */
package com.caldetec.wowcher.ui.vve;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.model.vve.VVEResponse;
import com.caldetec.wowcher.ui.paymentModule.repository.PaymentRepository;

import java.util.List;

import org.json.JSONObject;

public class VVEViewModel extends ViewModel {

    /**
     * Set by VVERepository, which posts an empty list when the request fails.
     */
    public MutableLiveData<List<VVEResponse>> vveResponse = new MutableLiveData<>();

    public MutableLiveData<PaymentInstrumentResponse> vvePaymentInstrumentResponse = new MutableLiveData<>();

    public void executeGetVVEListTask(JSONObject jsonObject, Context context) {
        VVERepository vveRepository = new VVERepository();
        vveRepository.onExecuteVVETask(vveResponse, context);
    }


    /**
     * PaymentRepository fills vvePaymentInstrumentResponse, which the UI observes for the result.
     */
    public void executeGetPaymentInstrumentTask(JSONObject jsonObject, Context context) {
        PaymentRepository paymentRepository = new PaymentRepository();
        paymentRepository.onExecutePaymentInstrumentTask(vvePaymentInstrumentResponse, context);
    }

}
