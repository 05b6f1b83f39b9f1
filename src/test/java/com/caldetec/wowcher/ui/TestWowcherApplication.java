package com.caldetec.wowcher.ui;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The host's application (Robolectric uses "Test" + the manifest's application class): it installs
 * the manifest's content providers before the app's onCreate, as Android does.
 */
public class TestWowcherApplication extends WowcherApplication {
    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                Class.forName(info.name).asSubclass(ContentProvider.class).getDeclaredConstructor().newInstance().attachInfo(this, info);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
