/*
 * Builds the requestUpdateOrder XML body, which ties a location, transaction and product order to
 * the CyberSource reply. All four elements are optional, so fields left null are omitted when
 * serialized and stay null when a body lacking them is read.
 */
package com.caldetec.wowcher.model.placeorder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Wrapper class for updateOrder request
 */

@Root(name = "requestUpdateOrder")
public class UpdateOrderRequest {

    /**
     * Element names default to the field names, so renaming one of these fields changes the XML
     * element name.
     */
    @Element(required = false)
    private String location;
    @Element(required = false)
    private String transactionId;
    @Element(required = false)
    private String productOrderId;

    @Element(required = false)
    private UpdateOrderRequestCsReply csReply;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public UpdateOrderRequestCsReply getCsReply() {
        return csReply;
    }

    public void setCsReply(UpdateOrderRequestCsReply csReply) {
        this.csReply = csReply;
    }
}
