/*
 * Attachment with a content type written under content_type and a body held as a plain string.
 */
package com.caldetec.wowcher.model.klarna;

import com.google.gson.annotations.SerializedName;

public class Attachment {

    @SerializedName("content_type")
    private String contentType;
    private String body;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
