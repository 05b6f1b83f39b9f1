/*
 * Has the same members as AddressNew, typed as a separate Serializable address kind.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

public class OtherAddress extends AddressNew implements Serializable {

}
