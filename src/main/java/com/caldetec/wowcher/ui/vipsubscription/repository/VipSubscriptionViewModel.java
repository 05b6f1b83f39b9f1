/*
 * Exposes VIP subscription loading and renewal cancellation to the UI by delegating both to one
 * VipSubscriptionRepository. Observers should subscribe to the LiveData field only after
 * getVipSubscriptionDetails has run, because that call replaces the field.
 */
package com.caldetec.wowcher.ui.vipsubscription.repository;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.ui.vipsubscription.model.VipSubscription;

public class VipSubscriptionViewModel extends ViewModel {

    public MutableLiveData<VipSubscription> vipSubscriptionResponseMutableLiveData = new MutableLiveData<>();
    private VipSubscriptionRepository vipSubscriptionRepository = new VipSubscriptionRepository();

    public void getVipSubscriptionDetails(Activity activity){
        // Replaces the field with the repository's LiveData; observers attached to the initial
        // instance receive nothing. Later calls return the same repository instance.
        vipSubscriptionResponseMutableLiveData = vipSubscriptionRepository.onExecuteVipSubscriptionTask(activity);
    }

    public void cancelVipSubscriptionRenewal(String id,FlowCompletionListener listener, Activity activity){
        vipSubscriptionRepository.onExecuteVipRenewalCancelTask(id,listener, activity);
    }
}
