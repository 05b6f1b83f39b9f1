/*
 * Tests the notifications tab and push handling against the fake server. openTab keeps a live
 * reference to the server's notifications array and a deep copy of it; the app may delete from the
 * live array during a test, and the @After method rebuilds it from the copy. The push test calls
 * the messaging service directly and follows the posted notification's content intent to the deal
 * screen.
 */
package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.MyFirebaseMessagingService;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** L1 the notifications tab (open, delete one, clear all), L2 a push message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    /**
     * notes is the server's own array, so deletions made through the app show up in it; kept is
     * the copy taken before the test. Both stay null in tests that never call openTab.
     */
    private JsonArray notes, kept;

    /** Logged in, on the notifications tab; the server's notifications are put back after the test. */
    private Activity openTab() throws Exception {
        // Taken before launch, so the copy holds the server's notifications before the app can
        // change them.
        notes = AppHost.server().notifications();
        kept = notes.deepCopy();
        // Marks the user logged in before launch, so the app starts already logged in.
        Utils.setUserloggedIn(RuntimeEnvironment.getApplication());
        Activity activity = AppHost.launch();
        activity.findViewById(R.id.notifications_layout).performClick();
        AppHost.settle(activity, 5000);
        return activity;
    }

    @After
    public void putBack() {
        // A static flag, reset after every test whether or not it was set.
        ParseDeepLinkingActivity.inApp = false;
        if (notes != null) {
            // Clears in place instead of swapping arrays, so the server keeps the same object the
            // test and the app share. Skipped when openTab was never called.
            notes.asList().clear();
            notes.addAll(kept);
        }
    }

    @Test
    public void theTabListsTheServersNotificationsWithTheUnreadCountAndOpensOne() throws Exception {
        Activity activity = openTab();
        assertEquals("2", ((TextView) activity.findViewById(R.id.txt_notification_count)).getText().toString());
        List<String> screen = AppHost.screen(activity);
        assertTrue(screen.toString(), screen.contains("Spa days from 39") && screen.contains("Earbuds 19.99"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Taps the first visible row; the request check below expects that row to be notification
        // r2.
        list.getChildAt(0).findViewById(R.id.lnFV).performClick();
        Activity deal = AppHost.follow(activity, 20000);
        assertEquals(WowcherActivity.class, deal.getClass());
        assertTrue(AppHost.screen(deal).contains("Wireless Earbuds"));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("PATCH /v1/mobile-render/updateClicked?requestId=r2")));
    }

    private static void touch(Activity activity, int action, float x, float y) {
        // Builds a single-pointer event at screen coordinates and dispatches it through the
        // activity, so it passes the list's normal touch handling, including the swipe; recycle
        // returns it to the pool.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aSwipedRowIsClearedAndClearAllEmptiesTheTab() throws Exception {
        Activity activity = openTab();
        View row = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // Starts at three quarters of the row's width on its vertical middle. For a 1000-pixel row
        // at x 0, that is x 750; the moves go to 650, 550, 450, 350 and 250, and the up lands at
        // 250, a leftward swipe of half the width that reveals the clear button.
        float y = at[1] + row.getHeight() / 2f, x = at[0] + row.getWidth() * 3 / 4f;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 5; i++) touch(activity, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 10f, y);
        touch(activity, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y);
        AppHost.settle(activity, 1000);
        View clear = row.findViewById(R.id.txt_clear);
        clear.getLocationOnScreen(at);
        // Presses a third of the row height above the middle, moves down to the middle and lifts,
        // which is a vertical drag.
        touch(activity, MotionEvent.ACTION_DOWN, at[0] + clear.getWidth() / 2f, y - row.getHeight() / 3f);
        touch(activity, MotionEvent.ACTION_MOVE, at[0] + clear.getWidth() / 2f, y);
        touch(activity, MotionEvent.ACTION_UP, at[0] + clear.getWidth() / 2f, y);
        AppHost.settle(activity, 1000);
        assertFalse("a vertical drag is no tap", AppHost.server().requests().stream().anyMatch(r -> r.startsWith("DELETE /v1/mobile-render/delete")));
        // A down and up at the same point is a tap; it must send the delete for r2 and remove that
        // row from the list.
        touch(activity, MotionEvent.ACTION_DOWN, at[0] + clear.getWidth() / 2f, y);
        touch(activity, MotionEvent.ACTION_UP, at[0] + clear.getWidth() / 2f, y);
        AppHost.settle(activity, 5000);
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("DELETE /v1/mobile-render/delete?requestId=r2")));
        List<String> screen = AppHost.screen(activity);
        assertTrue(screen.toString(), screen.contains("Spa days from 39") && !screen.contains("Earbuds 19.99"));

        activity.findViewById(R.id.txt_clear_all).performClick();
        // Confirms the clear-all alert with its positive button; after that the list shows its
        // empty text and the server array is empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(activity, 5000);
        screen = AppHost.screen(activity);
        assertTrue(screen.toString(), screen.contains("You have no notifications") && !screen.contains("Spa days from 39"));
        assertEquals(0, notes.size());
    }

    @Test
    public void aPushMessageIsShownAndItsTapOpensItsDeal() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        // A data-only message with deeplink, title and body keys; the service must post exactly
        // one notification, using that title.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("shop@fcm.example")
                .setData(Map.of("pinpoint.deeplink", "shopdeals://dealdetail?dealId=131", "pinpoint.notification.title", "Spa for two",
                        "pinpoint.notification.body", "Half price this week"))
                .build());
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Spa for two", shadowOf(posted.get(0)).getContentTitle().toString());

        // Starts the intent the notification's pending intent holds, then follows where it leads,
        // which must be the deal host showing deal 131.
        Activity activity = AppHost.follow(AppHost.start(shadowOf(posted.get(0).contentIntent).getSavedIntent()), 20000);
        assertEquals(WowcherActivity.class, activity.getClass());
        assertTrue(AppHost.screen(activity).contains("Luxury Spa Day for Two"));
    }
}
