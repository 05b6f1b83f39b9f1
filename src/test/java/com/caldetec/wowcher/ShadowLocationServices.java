/*
 * Replaces the static getFusedLocationProviderClient methods of LocationServices with a
 * java.lang.reflect.Proxy client built over the platform LocationManager. Each call reads the GPS
 * provider's last known location at that moment. A position set with AppHost.placeDevice after the
 * client exists is therefore still seen. Only three client methods plus equals and hashCode get an
 * answer; every other call throws.
 */
package com.caldetec.wowcher;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * The host's location service in place of Play services: a fused client that answers with the
 * device's last-known GPS position (set through the LocationManager), if any.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Each call creates a new proxy, so two clients are never equal to each other.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // Read on every call, including equals and hashCode, so no position is cached.
                    Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    switch (method.getName()) {
                        case "getLastLocation":
                            // A completed task whose result is null when no GPS position is known.
                            return Tasks.forResult(last);
                        case "requestLocationUpdates":
                            // Only the overload with a LocationCallback second argument gets an
                            // answer. It is delivered once, posted to the main looper, so it
                            // arrives when the looper next runs, as in AppHost.settle.
                            if (last != null && args[1] instanceof LocationCallback) {
                                new Handler(Looper.getMainLooper()).post(() ->
                                        ((LocationCallback) args[1]).onLocationResult(LocationResult.create(Collections.singletonList(last))));
                            }
                            // No repeated updates follow, so removeLocationUpdates has nothing to
                            // cancel.
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            return Tasks.forResult(null);
                        case "equals":
                            // Identity equality keeps the proxy usable as a map key or in listener
                            // lists.
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            // Any other call, toString included, fails at once, so a call with no
                            // answer shows up in the test.
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
