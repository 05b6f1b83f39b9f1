package com.caldetec.wowcher.model.notification;

/**
 * Read-only notification content: title, body, image URL, deep link, and a display flag.
 * showOnNotificationPage is primitive, so it reads false when absent.
 */
public class NotificationMetaData {

    private String title;
    private String messageBody;
    private String imageUrl;
    private String deepLink;
    private boolean showOnNotificationPage;

    public String getTitle() {
        return title;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public boolean isShowOnNotificationPage() {
        return showOnNotificationPage;
    }
}
