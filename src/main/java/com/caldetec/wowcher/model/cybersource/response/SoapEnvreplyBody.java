/*
 * Maps the SOAP Body element to its single optional replyMessage child; getReplyMessage returns
 * null when the body lacks one.
 */
package com.caldetec.wowcher.model.cybersource.response;

import org.simpleframework.xml.Element;

public class SoapEnvreplyBody {
    @Element(name = "replyMessage", required = false)
    private ReplyMessage replyMessage;

    public ReplyMessage getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(ReplyMessage replyMessage) {
        this.replyMessage = replyMessage;
    }
}
