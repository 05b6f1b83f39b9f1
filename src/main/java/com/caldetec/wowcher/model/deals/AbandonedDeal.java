/*
 * Records a deal the user left unfinished, as a Serializable bean. getValue fills message
 * templates by mapping placeholder tokens to the deal's fields. getDeeplink builds an app link
 * from the deal ID, using a scheme and host taken from string resources.
 */
package com.caldetec.wowcher.model.deals;

import android.content.Context;

import com.caldetec.wowcher.ui.R;

import java.io.Serializable;

public class AbandonedDeal implements Serializable {

    /**
     * Tokens are compared ignoring case, so "<$DEALID$>" also matches. They are instance fields,
     * not static, so each serialized object carries them.
     */
    private final String KEY_DEALID = "<$dealId$>";
    private final String KEY_TITLE = "<$title$>";
    private final String KEY_EMAILSUBJECT = "<$emailSubject$>";
    private final String KEY_PRICE = "<$price$>";

    private String dealId = null;

    private String title = null;

    private String emailSubject = null;

    private String price = null;

    /**
     * Unlike the other fields, date has no placeholder token and is only reachable through its own
     * accessors.
     */
    private String date;

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * A null or blank key returns null, and so does any key other than the four tokens. Trimming
     * is used only for the blank check, not for matching, so " <$price$>" with a leading space
     * returns null, while "<$PRICE$>" returns the price.
     */
    public String getValue(String key) {

        if (key == null || key.trim().isEmpty()) {
            return null;
        } else if (key.equalsIgnoreCase(KEY_DEALID)) {
            return getDealId();
        } else if (key.equalsIgnoreCase(KEY_TITLE)) {
            return getTitle();
        } else if (key.equalsIgnoreCase(KEY_EMAILSUBJECT)) {
            return getEmailSubject();
        } else if (key.equalsIgnoreCase(KEY_PRICE)) {
            return getPrice();
        }
        return null;
    }

    /**
     * Build the deeplink for an abandoned deal
     */
    public String getDeeplink(Context context) {
        return context.getResources().getString(R.string.deeplink_scheme) + "://"
                + context.getResources().getString(R.string.deeplink_host) + "?dealId:" + dealId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

}
