/*
 * A callback that delivers one boolean email status to its implementer.
 */
package com.caldetec.wowcher.util;

public interface EmailOptOutSelectionListener {
    void emailOptListener(boolean emailStatus);
}
