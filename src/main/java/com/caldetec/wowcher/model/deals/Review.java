/*
 * Serializable type that declares no fields, so it holds no review data.
 */
package com.caldetec.wowcher.model.deals;

import java.io.Serializable;

public class Review implements Serializable {
}
