/*
 * Receives push messages, turns them into local notifications, and forwards refreshed push tokens
 * to AppsFlyer. onMessageReceived copies the data payload into instance fields and calls
 * showNotification. That method builds an intent to the deep-link parsing activity, picks a
 * channel id from the brand flags, and either posts at once or first loads the image on the main
 * thread with Glide. processPushNotification creates the channel and posts the notification. The
 * mgToken field keeps its value between messages on the same instance unless a new jsonBody
 * replaces it.
 */
package com.caldetec.wowcher.util;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.caldetec.wowcher.ui.ParseDeepLinkingActivity;
import com.caldetec.wowcher.ui.R;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageReceiver";
    private String deeplink;
    private String message;
    private String title;
    private String imageUrl;
    private String jsonBody;
    private String mgToken;
    @SuppressWarnings("FieldCanBeLocal")
    private String collapseId;

    private String campaignId;

    @SuppressLint("WrongThread")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (null != remoteMessage) {
            if (remoteMessage.getData().size() > 0) {
                Log.e(TAG, "Message data payload: " + remoteMessage.getData());
                // AppsFlyer uninstall-tracking pings carry this key and are dropped without
                // showing anything.
                if(remoteMessage.getData().containsKey("af-uinstall-tracking")){
                    return;
                }

                deeplink = remoteMessage.getData().get("pinpoint.deeplink");

                // When the FIVE_PM flag is 1, every occurrence of the first word in the link is
                // replaced with the second, not only the scheme.
                if(1 == Constants.FIVE_PM && null != deeplink){
                    if(!TextUtils.isEmpty(deeplink)){
                        deeplink = deeplink.replace("wowcher","fivepm");
                    }
                }

                message = remoteMessage.getData().get("pinpoint.notification.body");
                title = remoteMessage.getData().get("pinpoint.notification.title");
                imageUrl = remoteMessage.getData().get("pinpoint.notification.imageUrl");
                jsonBody = remoteMessage.getData().getOrDefault("pinpoint.jsonBody", "");
                // campaignId falls back to app_push when the payload has no campaign key, and
                // jsonBody falls back to the empty string.
                campaignId = remoteMessage.getData().getOrDefault("pinpoint.campaign.campaign_id","app_push");

                if (!TextUtils.isEmpty(jsonBody)) {
                    // mgToken is assigned only when jsonBody has text, so a message without one
                    // keeps the token of an earlier message. fetchMgToken returns null when the
                    // JSON lacks MG-TOKEN.
                    mgToken = fetchMgToken(jsonBody);
                }

                showNotification(title, message, deeplink, imageUrl);
            }
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        // Gives each new push token to AppsFlyer so that it can detect uninstalls.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(),refreshedToken);
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }

    public void showNotification(final String notificationTitle,
                                 final String message,
                                 final String deeplink,
                                 final String imageUrl) {

        Intent intent = new Intent(this, ParseDeepLinkingActivity.class);

        String NOTIFICATION_CHANNEL_ID = "";
        // The flags are checked in order, so WOWCHER wins when both it and TTD are 1, and the
        // third channel is used when neither is. processPushNotification maps the same flags to
        // the channel name.
        if (1 == Constants.WOWCHER)
            NOTIFICATION_CHANNEL_ID = "wowcher_notification_channel_id";
        else if(1 == Constants.TTD)
            NOTIFICATION_CHANNEL_ID = "ls_notification_channel_id";
        else
            NOTIFICATION_CHANNEL_ID = "fivepm_notification_channel_id";

        intent.putExtra("data_uri", deeplink);
        intent.putExtra("pushClick", "mg");

        if (!TextUtils.isEmpty(mgToken)) {
            intent.putExtra("mgtoken", mgToken);
        }

        if (!TextUtils.isEmpty(campaignId)) {
            intent.putExtra("campaignId", campaignId);
        }

        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK also clears
        // the existing task, so the deep-link activity starts a fresh one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int PENDING_FLAG;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PENDING_FLAG = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else
            PENDING_FLAG = PendingIntent.FLAG_UPDATE_CURRENT;

        // The request code is the current time in milliseconds cast to int. Each notification
        // therefore gets its own PendingIntent, and FLAG_UPDATE_CURRENT does not overwrite an
        // earlier one's extras unless two fall in the same millisecond.
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                intent, PENDING_FLAG);

        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(getApplicationContext(),
                NOTIFICATION_CHANNEL_ID);

        notificationCompatBuilder.setSmallIcon(R.drawable.ic_launcher_bw);

        if (null != notificationTitle && !notificationTitle.isEmpty())
            notificationCompatBuilder.setContentTitle(notificationTitle);

        notificationCompatBuilder.setColor(ContextCompat.getColor(this, R.color.ColorPrimary));
        notificationCompatBuilder.setContentText(message);
        notificationCompatBuilder.setAutoCancel(true);

        // The pattern alternates off and on durations in milliseconds: wait one second, vibrate,
        // pause, vibrate, pause.
        notificationCompatBuilder.setVibrate(new long[]{1000, 1000, 1000,
                1000, 1000});
        notificationCompatBuilder.setOnlyAlertOnce(true);

        notificationCompatBuilder.setContentIntent(pendingIntent);

        // With an image, the notification is posted from onResourceReady, or without the image
        // from onLoadFailed. The catch covers posting the runnable, not the later image load.
        if (null != imageUrl) {
            try {
                final String channel_id = NOTIFICATION_CHANNEL_ID;
                // onMessageReceived runs off the main thread, and Glide's into must be called on
                // it, so the load is posted to the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(imageUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap,
                                                                @Nullable Transition<? super Bitmap> transition) {
                                        notificationCompatBuilder.setLargeIcon(bitmap);
                                        notificationCompatBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                                                .bigPicture(bitmap).bigLargeIcon(null));
                                        processPushNotification(channel_id, notificationCompatBuilder);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        processPushNotification(channel_id, notificationCompatBuilder);
                                    }
                                });
                    }

                });
            } catch (Exception exception) {
                processPushNotification(NOTIFICATION_CHANNEL_ID, notificationCompatBuilder);
            }
        } else {
            processPushNotification(NOTIFICATION_CHANNEL_ID, notificationCompatBuilder);
        }

    }

    private void processPushNotification(String NOTIFICATION_CHANNEL_ID, NotificationCompat.Builder notificationCompatBuilder) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8, so older versions skip this step. Creating a channel
        // whose id already exists does not change its importance, so repeating it for each push
        // keeps the first settings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Setting the channel names based on the app selected...
            String channel_name = "";
            if (1 == Constants.WOWCHER)
                channel_name = "wowcher_notification_channel";
            else if(1 == Constants.TTD)
                channel_name = "ls_notification_channel";
            else
                channel_name = "fivepm_notification_channel";

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    channel_name,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        //noinspection UnnecessaryLocalVariable
        int notificationID = (int) System.currentTimeMillis();

        // The id is the current time in milliseconds cast to int, so each push appears as a
        // separate notification instead of replacing the previous one.
        notificationManager.notify(notificationID, notificationCompatBuilder.build());
    }

    /**
     * Returns the MG-TOKEN string from the JSON body. It returns null when the body doesn't parse
     * or lacks that key, because getString throws in both cases.
     */
    private String fetchMgToken(String jsonBody) {
        String mgToken = null;
        try {
            JSONObject jObject = new JSONObject(jsonBody);
            mgToken = jObject.getString("MG-TOKEN");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mgToken;
    }
}
