/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.caldetec.wowcher.ui.tiles;

public final /* synthetic */ class TilesRepository$$ExternalSyntheticBackport0 {
}
