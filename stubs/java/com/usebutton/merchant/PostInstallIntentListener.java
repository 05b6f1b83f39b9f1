// Stand-in for the Button merchant SDK (not served): post-install link callback.
package com.usebutton.merchant;

import android.content.Intent;

public interface PostInstallIntentListener {
    void onResult(Intent intent, Throwable throwable);
}
