/*
 * Holds OrderLine entries for Simple XML. inline = true writes each entry straight under the
 * parent with no wrapping list element, and a null list is allowed.
 */
package com.caldetec.wowcher.model.placeorder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

import java.util.List;

public class OrderLines {

    @ElementList(required = false, inline = true)
    private List<OrderLine> orderLine;

    public void setOrderLine(List<OrderLine> orderLine) {
        this.orderLine = orderLine;
    }
}
