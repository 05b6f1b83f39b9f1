package com.caldetec.wowcher.util;

/**
 * Callback used to make a buy-again control visible.
 */
public interface BuyAgainVisibilityInterface {

    void setBuyAgainVisible();
}
