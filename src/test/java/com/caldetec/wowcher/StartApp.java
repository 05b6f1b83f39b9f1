/*
 * Runs the app from its launcher against the ShopServer as a single Robolectric test. It then
 * prints the texts of the activity in front and writes that activity's window to
 * target/screen.png.
 */
package com.caldetec.wowcher;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): the app from its launcher against the stand-in server; prints the screen, writes a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started first, because launch does not start the server.
        AppHost.server();
        Activity activity = AppHost.launch();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        for (String text : AppHost.screen(activity)) {
            System.out.println("  " + text);
        }
        AppHost.savePng(activity, "target/screen.png");
        System.out.println("PNG: target/screen.png");
    }
}
