// Stand-in for the Cordial SDK (not served): an array contact attribute (nothing is sent).
package com.cordial.feature.upsertcontact.model.attributes;

public class ArrayValue {
    /**
     * Keeps none of its argument.
     */
    public ArrayValue(String[] value) {
    }
}
