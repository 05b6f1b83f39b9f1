/*
 * Adds no members to AddressNew; it only marks this address type as Serializable.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

public class MainAddress extends AddressNew implements Serializable {

}
