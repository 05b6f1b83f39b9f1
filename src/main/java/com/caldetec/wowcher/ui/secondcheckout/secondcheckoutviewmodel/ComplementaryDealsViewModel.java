/*
 * Starts the complementary-deals and payment-instrument requests through a
 * SecondCheckoutRepository created with the view model. Each method replaces its public LiveData
 * field with the one the repository returns. Observers must therefore attach to the field after
 * calling the matching method. Observers attached to an earlier instance, including the one
 * created at construction, stay on that old instance.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.ui.secondcheckout.model.ComplementaryDealsResponse;
import com.caldetec.wowcher.ui.secondcheckout.repository.SecondCheckoutRepository;

public class ComplementaryDealsViewModel extends ViewModel {
    public MutableLiveData<ComplementaryDealsResponse> complementaryDealsResponseMutableLiveData =new MutableLiveData<>();
    public MutableLiveData<PaymentInstrumentResponse> paymentInstrumentResponse=new MutableLiveData<>();
    private SecondCheckoutRepository secondCheckoutRepository;

    public ComplementaryDealsViewModel() {
        secondCheckoutRepository=new SecondCheckoutRepository();
   }
    public void getComplementaryDeals(String dealId,Activity activity)
    {
    complementaryDealsResponseMutableLiveData=secondCheckoutRepository.onExecuteComplementaryDealsTask(dealId,activity);

    }
    public void executeGetPaymentInstrumentTask(Context activity)
   {
       paymentInstrumentResponse=secondCheckoutRepository.onExecutePaymentInstrumentTask(activity);
   }


}
