/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.caldetec.wowcher.model.mywowcher;

import java.io.Serializable;

public class Gift implements Serializable {
}
