/*
 * Lets tests drive the app inside Robolectric. It starts one ShopServer per process, launches
 * activities, and runs the main looper until the visible texts stop changing. It follows any
 * activity the app starts, and it finds and taps views by their words. launch and the log-in
 * helpers do not start the server; only server() or openFromMe does. settle underlies every helper
 * that clicks, and screen supplies both its change check and the failure messages of tap.
 */
package com.caldetec.wowcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.R;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ShopServer;

/**
 * The host's part, for the tests and the start command: the stand-in shop server at the address
 * the {@code shop.server} setting names, the app's launcher activity, the main looper run until the
 * screen settles, the activities the app starts, and what the screen shows.
 */
public final class AppHost {
    /**
     * Shared by all tests in the process; guarded by the class lock in server() and stopServer().
     */
    private static ShopServer server;

    /* Android's HttpURLConnection sends PATCH, the JDK's refuses it: its method list gets PATCH in place of TRACE. */
    static {
        try {
            java.lang.reflect.Field f = java.net.HttpURLConnection.class.getDeclaredField("methods"), u = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            u.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
            // The array is changed in place, so every later HttpURLConnection in this JVM checks
            // against the new list. Only the first TRACE is replaced, a list without TRACE is left
            // unchanged, and a reflective failure stops AppHost from loading.
            String[] methods = (String[]) unsafe.getObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f));
            int trace = Arrays.asList(methods).indexOf("TRACE");
            if (trace >= 0) {
                methods[trace] = "PATCH";
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppHost() {
    }

    /** The stand-in server with the run data, started once at the port of the shop.server setting. */
    public static synchronized ShopServer server() throws IOException {
        // Started lazily once; later calls return the same instance even if shop.server changes.
        if (server == null) {
            String url = System.getProperty("shop.server");
            // The port is the digits after the last colon of shop.server, e.g. "host:8080" gives
            // 8080; a missing property throws before anything starts.
            server = ShopServer.start(Paths.get("stubs/server/data"), Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        return server;
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            // Clearing the field lets the next server() call start a fresh one.
            server = null;
        }
    }

    /** Starts the launcher activity, as the system would (the host's application has installed the providers). */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The 20 s budget covers the whole chain of activities the launcher activity starts.
        return follow(start(intent), 20000);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible; a
            // component class that is not an Activity throws ClassCastException from asSubclass.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until its screen settles, starting each activity that it starts, and returns the one in front. */
    public static Activity follow(Activity activity, long maxMillis) {
        // One deadline for the whole chain; each activity settles in whatever time is left.
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            settle(activity, Math.max(0, end - System.currentTimeMillis()));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent, with no component, or a passed deadline ends the chain with the
            // current activity in front; the started intent is consumed either way.
            if (next == null || next.getComponent() == null || System.currentTimeMillis() >= end) {
                return activity;
            }
            // The earlier activity is not finished; only the new one is settled next.
            activity = start(next);
        }
    }

    /** Runs the main looper, moving the clock on, until the screen's texts stay the same for a while. */
    public static void settle(Activity activity, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        String last = "";
        int same = 0;
        // Stops once 20 snapshots in a row match, at the wall-clock deadline, or when the activity
        // finishes.
        while (System.currentTimeMillis() < end && same < 20 && !activity.isFinishing()) {
            // Advances the looper's clock 100 ms and runs what falls due, so 20 matching steps
            // mean about 2 s of app time without change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = String.join("|", screen(activity));
            // Any change resets the count, so a text that keeps changing holds the loop until the
            // deadline.
            same = now.equals(last) ? same + 1 : 0;
            last = now;
            try {
                // The real-time pause gives threads off the main looper, such as network calls to
                // the server, time to finish.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and stops settling early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Keeps the user's GBP wallet on the server as it is now; the returned step puts it back. */
    public static Runnable keepWallet(String email) throws IOException {
        // kept is a deep copy taken now, so later changes to wallet do not reach it.
        JsonObject wallet = server().wallet(email, "GBP"), kept = wallet.deepCopy();
        return () -> {
            // Restores into the same object server().wallet returned, replacing every entry with
            // the kept one.
            wallet.entrySet().clear();
            kept.entrySet().forEach(e -> wallet.add(e.getKey(), e.getValue()));
        };
    }

    /** Puts the device at the position, with GPS on, as the host's location service then reports it. */
    public static void placeDevice(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // GPS is enabled first; ShadowLocationServices reads this provider's last known location.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device.simulateLocation(here);
    }

    /** Logs the given user (password secret123) in on the login screen, as the Me tab's Login button opens it. */
    public static void logIn(String email) {
        submit(start(new Intent(RuntimeEnvironment.getApplication(), ExistingUserLoginActivity.class).putExtra("isFromProfile", true)), email);
    }

    /** Launches the app and logs the user in through the Me tab's Login button; returns home once it has the login's result. */
    public static Activity logInFromMe(String email) {
        Activity home = launch();
        // The Me tab must be showing before its Login button is clicked.
        home.findViewById(R.id.me_layout).performClick();
        settle(home, 10000);
        home.findViewById(R.id.txt_login).performClick();
        // follow picks up the login activity that the click started.
        Activity login = follow(home, 5000);
        submit(login, email);
        // The login's result is handed to home by hand, with the same code and intent the login
        // activity set, so home handles it as an activity result.
        shadowOf(home).receiveResult(new Intent(home, ExistingUserLoginActivity.class), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        settle(home, 5000);
        return home;
    }

    /** Logs the user in from the Me tab, then opens the given row of the Me tab; returns home. */
    public static Activity openFromMe(String email, int row) throws IOException {
        // Starts the server before launch, since logInFromMe does not.
        server();
        Activity home = logInFromMe(email);
        // Clicks the Me tab again, then the row; passing me_layout as the row just clicks the tab
        // twice.
        for (int id : new int[]{R.id.me_layout, row}) {
            home.findViewById(id).performClick();
            settle(home, 10000);
        }
        return home;
    }

    private static void submit(Activity login, String email) {
        ((TextView) login.findViewById(R.id.edttxt_username)).setText(email);
        ((TextView) login.findViewById(R.id.edttxt_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login request and whatever screen change follows it.
        settle(login, 10000);
    }

    /**
     * Taps what shows the given words (a view's text, or an icon's description) as a finger would, in the window in
     * front (a dialog, a drop-down) or behind it down to the activity's own, then runs the app until the screen settles.
     * The click goes to the first clickable view that holds the words, or to the list that holds their row. Fails when
     * nothing shows the words, or nothing holding them takes the tap.
     */
    public static void tap(Activity activity, String words) {
        View shown = null;
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Searches windows from front to back and stops after the activity's own window, so
        // windows behind it are never searched.
        for (int w = windows.size() - 1; w >= 0 && shown == null; w--) {
            shown = find(windows.get(w), words);
            if (windows.get(w) == activity.getWindow().getDecorView()) break;
        }
        // A match with zero width or height was never laid out, so it counts as not shown.
        if (shown == null || shown.getWidth() == 0 || shown.getHeight() == 0) {
            throw new AssertionError("nothing on the screen shows \"" + words + "\": " + screen(activity));
        }
        // Walks up from the match itself to just below the root, whose parent is not a View, so
        // the root is never tapped.
        for (View v = shown; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable()) {
                v.performClick();
                settle(activity, 10000);
                return;
            }
            // A row of an AdapterView is tapped as an item click with its position and id, even
            // when the row itself is not clickable.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle(activity, 10000);
                return;
            }
        }
        throw new AssertionError("\"" + words + "\" shows in no view that takes a tap");
    }

    /** The first visible view in the tree whose text, or whose description, is the given one, or null. */
    public static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Text is compared trimmed, descriptions as they are; the first match in depth-first order
        // wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v.getContentDescription() != null && text.equals(v.getContentDescription().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The visible texts of the activity's window, then of the dialog in front, in layout order. */
    public static List<String> screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the latest dialog is read, and its texts come after the activity's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the rest are added trimmed, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1×1 because Bitmap.createBitmap rejects zero sizes, which a window that is not
        // laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
