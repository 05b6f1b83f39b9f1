/*
 * Receives an incoming link intent, replaces escaped ampersands in its data string, and forwards
 * the result to ParseDeepLinkingActivity under "data_uri". The activity finishes itself on every
 * path. Without a network it shows a toast and closes without forwarding anything.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.caldetec.wowcher.net.NetworkManager;

public class AppLinkingActivity extends BaseActivity {
    private static Activity mActivity;
    private static Context ctContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!NetworkManager.isNetworkAvailable(this)) {
                Toast.makeText(this, R.string.cant_get_today_deals, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // Both static fields are overwritten on each create, so they always refer to the
            // latest instance.
            mActivity = this;
            Intent appLinkIntent = getIntent();
            ctContext = getApplicationContext();
            Log.i("Applink", "App linking ");
            // Only a non-empty data string is forwarded; otherwise the activity simply closes.
            if (appLinkIntent != null && !TextUtils.isEmpty(appLinkIntent.getDataString())) {
                String data = appLinkIntent.getDataString();
                // Escaped ampersands are restored so query parameters split correctly. For
                // example, "a=1&amp;b=2" becomes "a=1&b=2".
                data = data.replace("&amp;", "&");
                Intent intent = new Intent(ctContext, ParseDeepLinkingActivity.class);
                intent.putExtra("data_uri", data);
                startActivity(intent);
            }
        } catch (Exception ex) {
            finish();
            ex.printStackTrace();
        }
        // This is reached after both the normal path and the exception path, so the activity never
        // stays open as a screen.
        finish();
    }
}
