// Stand-in for the Cordial SDK (not served): a string contact attribute (nothing is sent).
package com.cordial.feature.upsertcontact.model.attributes;

public class StringValue {
    /**
     * Keeps none of its argument.
     */
    public StringValue(String value) {
    }
}
