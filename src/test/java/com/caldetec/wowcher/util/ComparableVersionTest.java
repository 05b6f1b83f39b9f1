/*
 * Checks that versions compare dotted part by dotted part as numbers, so 21.10 ranks above 21.9
 * even though it sorts below it as text, and equal strings give 0.
 */
package com.caldetec.wowcher.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The forced-upgrade check compares the server's minimum version with the app's 21.0. */
@RunWith(RobolectricTestRunner.class)
public class ComparableVersionTest {
    @Test
    public void minimumAboveTheAppsVersionCountsAsNewer() {
        assertTrue(ComparableVersion.compare("21.1", "21.0") > 0);
        assertTrue(ComparableVersion.compare("22.0", "21.0") > 0);
        assertTrue(ComparableVersion.compare("20.9", "21.0") < 0);
        assertTrue(ComparableVersion.compare("21.0", "21.0") == 0);
        assertTrue(ComparableVersion.compare("21.10", "21.9") > 0);
    }
}
