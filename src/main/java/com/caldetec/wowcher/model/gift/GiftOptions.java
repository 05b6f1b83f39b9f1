/*
 * Name and key pair fixed at construction. No setters exist, so an instance never changes
 * afterwards.
 */
package com.caldetec.wowcher.model.gift;

public class GiftOptions {

    private String name;
    private String key;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public GiftOptions(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
