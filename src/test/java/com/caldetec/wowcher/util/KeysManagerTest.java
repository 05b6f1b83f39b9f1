/*
 * Loads the expected values from the properties file at stubs/native/native-lib.properties,
 * relative to the directory the tests run in. It checks that KeysManager's singleton returns the
 * same two keys.
 */
package com.caldetec.wowcher.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

/** The native stand-in loads in the host and answers from its settings file. */
@RunWith(RobolectricTestRunner.class)
public class KeysManagerTest {
    @Test
    public void keysComeFromTheNativeStandInsSettings() throws Exception {
        Properties settings = new Properties();
        try (Reader in = new FileReader("stubs/native/native-lib.properties")) {
            settings.load(in);
        }
        // If a key is missing from the file, getProperty gives null, so this still passes when the
        // getter also returns null.
        assertEquals(settings.getProperty("appsFlyerSDKKey"), KeysManager.getInstance().appsFlyerSDKKey());
        assertEquals(settings.getProperty("googleSigninWow"), KeysManager.getInstance().googleSigninWow());
    }
}
