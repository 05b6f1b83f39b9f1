/*
 * Loads the device's notification list, deletes one or all notifications, and reports a
 * notification click, each as a request with its own task code. The device token read from
 * preferences identifies the device for listing and clearing. For the list, onSuccess drops items
 * whose metadata does not mark them for the notification page, counts the unread ones and sorts
 * newest first. It then updates the bottom badge view and posts the list to the stored LiveData.
 * Delete and click results go to the FlowCompletionListener stored by the most recent call.
 */
package com.caldetec.wowcher.newUi.repository;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.controllers.ResponseListener;
import com.caldetec.wowcher.model.notification.NotificationListResponseItem;
import com.caldetec.wowcher.model.notification.NotificationMetaData;
import com.caldetec.wowcher.net.ServerCommunicator;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class NotificationListRepository implements ResponseListener {

    public FlowCompletionListener listener;
    private MutableLiveData<ArrayList<NotificationListResponseItem>> notificationListResponse = new MutableLiveData<>();
    /**
     * Reset to 0 at the start of each list response and read by setNotificationCount.
     */
    int unreadNotificationCount = 0;
    private TextView bottomNotificationCountTextview;
    /**
     * The pattern has no zone, so timestamps parse in the device's default time zone. The sort
     * comparator also uses this formatter.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    public void onExecuteNotificationTask(MutableLiveData<ArrayList<NotificationListResponseItem>> responseLiveData, TextView bottomNotificationCountTextview) {
        notificationListResponse = responseLiveData;
        this.bottomNotificationCountTextview = bottomNotificationCountTextview;
        WowcherActivity context = Constants.wowcherActivityInstance;
        // Falls back to an empty string when no token is stored, which gives an empty deviceId
        // parameter.
        String deviceToken = Prefs.getPreferences(context, Constants.FCM_Token_Key, "");
        String url = Utils.getBaseUrl(context) + Constants.URL_NOTIFICATION_LIST + "?deviceId=" + deviceToken;
        new ServerCommunicator(context, this).makeGetJsonArrayRequest(url, Constants.wowcherActivityInstance, Utils.getStandardHeaders(context, false), 1000115, NotificationListResponseItem.class);
    }

    public void onExecuteSingleNotificationDeleteTask(String requestId, String recipientId, String activityId, FlowCompletionListener flowCompletionListener) {
        listener = flowCompletionListener;
        WowcherActivity context = Constants.wowcherActivityInstance;
        String url = Utils.getBaseUrl(context) + Constants.URL_NOTIFICATION_DELETE + "?requestId=" + requestId + "&recipientId=" + recipientId + "&activityId=" + activityId;
        new ServerCommunicator(context, this).makeDeleteRequest(url, Constants.wowcherActivityInstance, null, Utils.getStandardHeaders(context, false), 1000116, Object.class);
    }

    public void onExecuteAllNotificationDeleteTask(FlowCompletionListener flowCompletionListener) {
        listener = flowCompletionListener;
        WowcherActivity context = Constants.wowcherActivityInstance;
        String deviceToken = Prefs.getPreferences(context, Constants.FCM_Token_Key, "");
        String url = Utils.getBaseUrl(context) + Constants.URL_NOTIFICATION_CLEAR_ALL + "?deviceId=" + deviceToken;
        new ServerCommunicator(context, this).makeDeleteRequest(url, Constants.wowcherActivityInstance, null, Utils.getStandardHeaders(context, false), 1000117, Object.class);
    }

    public void onExecuteClickNotificationTask(String requestId, String recipientId, String activityId, FlowCompletionListener flowCompletionListener) {
        listener = flowCompletionListener;
        WowcherActivity context = Constants.wowcherActivityInstance;
        String url = Utils.getBaseUrl(context) + Constants.URL_NOTIFICATION_CLICK + "?requestId=" + requestId + "&recipientId=" + recipientId + "&activityId=" + activityId;
        // Click reporting uses PATCH with no body and the same three ids as the single delete.
        new ServerCommunicator(context, this).makePatchRequest(url, Constants.wowcherActivityInstance, null, Utils.getStandardHeaders(context, false), 1000118, Object.class);
    }

    @Override
    public void onSuccess(Object responseObj, Object status, int taskCode) {
        if (taskCode == 1000115) {
            unreadNotificationCount = 0;
            // An empty list posts null rather than an empty list, and the badge is left untouched.
            if (!((ArrayList<NotificationListResponseItem>) responseObj).isEmpty()){
                ArrayList<NotificationListResponseItem> notifications = (ArrayList<NotificationListResponseItem>) responseObj;
                // Drop notifications not meant for the notification page, count unread ones among the rest
                for (int i = 0; i < notifications.size(); i++) {
                    try {
                        // Any exception, such as unparseable or missing metadata, drops the item
                        // the same way as a hidden one.
                        if (!new Gson().fromJson(notifications.get(i).getMetadata(), NotificationMetaData.class).isShowOnNotificationPage()){
                            notifications.remove(i);
                            // Stepping back one stops the next item from being skipped. With [A,
                            // B] and A removed at i=0, i becomes -1, the loop raises it to 0, and
                            // B is then checked.
                            i--;
                            continue;
                        }
                    }
                    catch (Exception e){
                        notifications.remove(i);
                        i--;
                        continue;
                    }
                    // An item counts as unread when neither click timestamp is set.
                    if (notifications.get(i).getClickedPageTimestamp() == null && notifications.get(i).getClickedTimestamp() == null){
                        unreadNotificationCount++;
                    }
                }

                Collections.sort(notifications, (item1, item2) -> {
                    try {
                        // Comparing item2 to item1 gives descending order, so a later delivery
                        // time sorts first. A timestamp that fails to parse aborts the sort with
                        // IllegalArgumentException.
                        return dateFormat.parse(item2.getDeliveryTimestamp()).compareTo(dateFormat.parse(item1.getDeliveryTimestamp()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                });

                // Called before posting, so the badge reflects the filtered list rather than the
                // raw response.
                setNotificationCount();
                notificationListResponse.setValue(notifications);
            }
            else{
                notificationListResponse.setValue(null);
            }
        } else if (taskCode == 1000116) {
            listener.onComplete(responseObj, 1000116);
        } else if (taskCode == 1000117) {
            listener.onComplete(responseObj, 1000117);
        } else if (taskCode == 1000118) {
            listener.onComplete(responseObj, 1000118);
        }
    }

    @Override
    public void onFailure(VolleyError error, int taskCode) {
        if (taskCode == 1000115) {
            notificationListResponse.setValue(null);
        } else if (taskCode == 1000116) {
            // Failures pass null for the error, so listeners get only the task code.
            listener.onFailure(null, 1000116);
        } else if (taskCode == 1000117) {
            listener.onFailure(null, 1000117);
        } else if (taskCode == 1000118) {
            listener.onFailure(null, 1000118);
        }
    }

    public void setNotificationCount() {
        // Uses the TextView saved by onExecuteNotificationTask. At zero the view is hidden with
        // GONE; otherwise the count is shown as text, so 3 unread shows "3".
        if (unreadNotificationCount > 0) {
            bottomNotificationCountTextview.setVisibility(View.VISIBLE);
            bottomNotificationCountTextview.setText(unreadNotificationCount + "");
        } else {
            bottomNotificationCountTextview.setVisibility(View.GONE);
        }
    }

}
