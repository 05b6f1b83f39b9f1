/*
 * Requests add-on offers for a deal, and the user's payment instruments, through a
 * SecondCheckoutRepository created with the view model. getAddOnData forwards the deal id, the
 * todayOnly flag and both voucher lists to the repository unchanged. Each call swaps its public
 * LiveData field for the one the repository returns. Observers must therefore attach after
 * calling; the instances created at construction are replaced.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.model.vve.PaymentInstrumentResponse;
import com.caldetec.wowcher.ui.secondcheckout.model.AddOnResponse;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersAvailableForPmv;
import com.caldetec.wowcher.ui.secondcheckout.model.VouchersValidityExtension;
import com.caldetec.wowcher.ui.secondcheckout.repository.SecondCheckoutRepository;

import java.util.List;

public class WowcherBenefitsViewModel extends ViewModel {
    private SecondCheckoutRepository secondCheckoutRepository;
    public MutableLiveData<AddOnResponse> addOnResponseMutableLiveData= new MutableLiveData<>();
    public MutableLiveData<PaymentInstrumentResponse> paymentInstrumentResponse= new MutableLiveData<>();

    public WowcherBenefitsViewModel() {
        secondCheckoutRepository=new SecondCheckoutRepository();
    }
    public void getAddOnData(String dealId, Activity activity, boolean todayOnly, List<VouchersValidityExtension> vouchersValidityExtensionsList, List<VouchersAvailableForPmv> vouchersAvailableFoPmvs){
        addOnResponseMutableLiveData=secondCheckoutRepository.onExecuteAddOnSecondCheckoutTask(dealId,activity,todayOnly,vouchersValidityExtensionsList,vouchersAvailableFoPmvs);
    }
    public void executeGetPaymentInstrumentTask(Context activity)
    {
        paymentInstrumentResponse=secondCheckoutRepository.onExecutePaymentInstrumentTask(activity);
    }

}
