/*
 * Callback that hands over the slug of a clicked notification list item.
 */
package com.caldetec.wowcher.newUi.listeners;

public interface INotificationClickListener {
    void onNotificationListClick(String slug);
}
