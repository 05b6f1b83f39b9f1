package com.caldetec.wowcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.AppHost;
import com.caldetec.wowcher.util.MyFirebaseMessagingService;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

/** L1 the notifications tab, L2 a push message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    @Test
    public void theTabListsTheServersNotificationsWithTheUnreadCountAndOpensOne() throws Exception {
        JsonArray notes = AppHost.server().notifications(), kept = notes.deepCopy();
        Utils.setUserloggedIn(RuntimeEnvironment.getApplication());
        try {
            Activity activity = AppHost.launch();
            activity.findViewById(R.id.notifications_layout).performClick();
            AppHost.settle(activity, 5000);
            assertEquals("2", ((TextView) activity.findViewById(R.id.txt_notification_count)).getText().toString());
            List<String> screen = AppHost.screen(activity);
            assertTrue(screen.toString(), screen.contains("Spa days from 39") && screen.contains("Earbuds 19.99"));

            RecyclerView list = activity.findViewById(R.id.recycler_view);
            list.getChildAt(0).findViewById(R.id.lnFV).performClick();
            Activity deal = AppHost.follow(activity, 20000);
            assertEquals(WowcherActivity.class, deal.getClass());
            assertTrue(AppHost.screen(deal).contains("Wireless Earbuds"));
            assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("PATCH /v1/mobile-render/updateClicked?requestId=r2")));
        } finally {
            ParseDeepLinkingActivity.inApp = false;
            notes.asList().clear();
            notes.addAll(kept);
        }
    }

    @Test
    public void aPushMessageIsShownAndItsTapOpensItsDeal() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("shop@fcm.example")
                .setData(Map.of("pinpoint.deeplink", "shopdeals://dealdetail?dealId=131", "pinpoint.notification.title", "Spa for two",
                        "pinpoint.notification.body", "Half price this week"))
                .build());
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Spa for two", shadowOf(posted.get(0)).getContentTitle().toString());

        Activity activity = AppHost.follow(AppHost.start(shadowOf(posted.get(0).contentIntent).getSavedIntent()), 20000);
        assertEquals(WowcherActivity.class, activity.getClass());
        assertTrue(AppHost.screen(activity).contains("Luxury Spa Day for Two"));
    }
}
