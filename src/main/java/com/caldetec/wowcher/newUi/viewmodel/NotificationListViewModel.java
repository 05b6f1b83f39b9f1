/*
 * Gives a notification screen one place to list notifications, delete one, delete all and record a
 * click. Each call passes straight to one repository that lives as long as the view model. The
 * list arrives through the LiveData field, while delete, delete-all and click results come back
 * through the FlowCompletionListener each caller supplies.
 */
package com.caldetec.wowcher.newUi.viewmodel;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.model.notification.NotificationListResponseItem;
import com.caldetec.wowcher.newUi.repository.NotificationListRepository;

import java.util.ArrayList;

public class NotificationListViewModel extends ViewModel {
    NotificationListRepository listRepository=new NotificationListRepository();
    public MutableLiveData<ArrayList<NotificationListResponseItem>> notificationListResponse = new MutableLiveData<>();

    /**
     * Hands the repository a TextView for the empty state together with the LiveData; what happens
     * to that view is decided there.
     */
    public void executeGetNotificationListTask(TextView noNotificationTextview) {
        listRepository.onExecuteNotificationTask(notificationListResponse,noNotificationTextview);
    }

    /**
     * Sends the notification ID with the insight token and deal ID, the same three values that the
     * click call takes.
     */
    public void executeDeleteNotificationTask(String notificationId,String insightToken, String insightDealId, FlowCompletionListener flowCompletionListener){
        listRepository.onExecuteSingleNotificationDeleteTask(notificationId,insightToken,insightDealId, flowCompletionListener);
    }

    public void executeDeleteAllNotificationTask(FlowCompletionListener flowCompletionListener){
        listRepository.onExecuteAllNotificationDeleteTask(flowCompletionListener);
    }

    public void executeClickNotificationTask(String notificationId, String insightToken, String insightDealId, FlowCompletionListener flowCompletionListener){
        listRepository.onExecuteClickNotificationTask(notificationId, insightToken, insightDealId, flowCompletionListener);
    }
}
