package com.caldetec.wowcher.util;

import com.caldetec.wowcher.model.notification.NotificationListResponseItem;

/**
 * Callback for taps on a single notification list item.
 */
public interface NotificationClickListner {

	/**
	 * This method get executed when user make click on particular notification.
	 * @param notificationData notification object.
	 */
	public void onNotificationClick(NotificationListResponseItem notificationData);
}
