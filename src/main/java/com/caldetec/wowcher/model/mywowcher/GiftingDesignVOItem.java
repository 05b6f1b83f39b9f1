/*
 * Serializable class without fields or methods; instances hold no state at all.
 */
package com.caldetec.wowcher.model.mywowcher;

import java.io.Serializable;

public class GiftingDesignVOItem implements Serializable {
}
