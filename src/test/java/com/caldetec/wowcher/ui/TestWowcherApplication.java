/*
 * Replaces the app's application class during tests. Each test gets a fresh application, as it
 * would in a new process. It clears the file-provider path cache, then creates and attaches every
 * content provider in the manifest before the app's own onCreate runs. After each test it stops
 * all Volley dispatcher threads still running.
 */
package com.caldetec.wowcher.ui;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The host's application (Robolectric uses "Test" + the manifest's application class): it installs
 * the manifest's content providers before the app's onCreate, as Android does, and its threads end with
 * the test, as with a process.
 */
public class TestWowcherApplication extends WowcherApplication implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        try {
            // A new process: no file-provider paths kept from an earlier test's data folder (each test has its own).
            Field paths = FileProvider.class.getDeclaredField("sCache");
            // sCache is a private static field, so reflection is needed to reach and clear it.
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
            // providers is null when the manifest declares none; the loop below then gets an empty
            // array.
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                // Creates each provider from its manifest class name with its no-argument
                // constructor. ContentProvider.attachInfo then binds it to this application and
                // calls the provider's onCreate.
                Class.forName(info.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance().attachInfo(this, info);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            // If a provider cannot be found or built, the test fails at startup instead of later.
            throw new IllegalStateException(e);
        }
        // Called last, so the app's onCreate finds its providers already in place.
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** The app makes a Volley queue per call and never stops one; their dispatcher threads stop here, or the test JVM runs out of threads. */
    @Override
    public void afterTest(Method method) {
        // Goes through every live thread in the JVM, not only the ones started by this test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) {
                ((NetworkDispatcher) thread).quit();
            } else if (thread instanceof CacheDispatcher) {
                ((CacheDispatcher) thread).quit();
            }
        }
    }
}
