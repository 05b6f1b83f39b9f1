/*
 * Collects repeated entries that sit directly under the parent element, because inline = true
 * drops any wrapping list element; the list stays null when none appear.
 */
package com.caldetec.wowcher.model.lookupaddress;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

import java.util.List;

public class AddressRefs {

    @ElementList(required = false, inline = true)
    private List<AddressRef> addressRef;

    public List<AddressRef> getAddressRef() {
        return addressRef;
    }
}
