/*
 * Forwards FAQ and RAF requests from a screen to one repository created with the view model. The
 * FAQ list and the RAF link arrive through the two LiveData fields. The RAF status comes back
 * through a listener the caller passes in. The two PUT calls return nothing to the caller.
 */
package com.caldetec.wowcher.newUi.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.model.faq.FaqListResponse;
import com.caldetec.wowcher.newUi.repository.FaqListRepository;

public class FaqViewModel extends ViewModel {

    public MutableLiveData<FaqListResponse> faqListResponse = new MutableLiveData<>();
    /**
     * Typed as Object, so observers must cast whatever the repository posts here.
     */
    public MutableLiveData<Object> faqLinkResponse = new MutableLiveData<>();

    public FaqListRepository faqListRepository;

    public FaqViewModel(){
        faqListRepository = new FaqListRepository();
    }

    public void executeGetFaqTask(Context context){
        faqListRepository.onExecuteGetFaqTask(faqListResponse,context);
    }

    public void executeGetRAFStatusTask(FlowCompletionListener flowCompletionListener){
        faqListRepository.onExecuteGetRAFtatusTask(flowCompletionListener);
    }

    public void executeGetRAFLinkCreate(Context context){
        faqListRepository.onExecuteRAFLinkCreate(faqLinkResponse,context);
    }

    public void executePutRAFShareLinkTask(){
        faqListRepository.onExecutePutRAFLinkShareTask();
    }

    public void executePutRAFOpenLinkTask(String linkToken){
        faqListRepository.onExecutePutRAFLinkOpenTask(linkToken);
    }

}
