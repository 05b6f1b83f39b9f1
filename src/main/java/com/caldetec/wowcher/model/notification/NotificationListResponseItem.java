package com.caldetec.wowcher.model.notification;

/**
 * One delivered notification record: request, recipient and activity ids, three timestamps, and
 * metadata, all kept as raw Strings with no parsing.
 */
public class NotificationListResponseItem {

    private String requestId;
    private String recipientId;
    private String activityId;
    private String deliveryTimestamp;
    private String clickedTimestamp;
    private String clickedPageTimestamp;
    private String metadata;

    public String getRequestId() {
        return requestId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getDeliveryTimestamp() {
        return deliveryTimestamp;
    }

    public String getClickedTimestamp() {
        return clickedTimestamp;
    }

    public String getClickedPageTimestamp() {
        return clickedPageTimestamp;
    }

    /**
     * Returns the stored metadata text unchanged; nothing in this class converts it into
     * NotificationMetaData or any other type.
     */
    public String getMetadata() {
        return metadata;
    }
}
