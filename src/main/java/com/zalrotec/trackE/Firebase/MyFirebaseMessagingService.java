package com.zalrotec.trackE.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.Notification.NotificationActivity;
import com.zalrotec.trackE.WebApi.ServerAPI;

/**
 * Receives the push token and the topic messages. The token is kept where Login and Splash read
 * it to send it to the server; each message is shown as a notification that opens the
 * notification list, where the server lists it with its payload.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private static final String CHANNEL_ID = "trackE_notification";

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Firebase reg id: " + token);
        SharedPreferences pref = getApplicationContext().getSharedPreferences(ServerAPI.Tokan__Pref, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(ServerAPI.Tokan_Key, token);
        editor.commit();
    }

    /**
     * Shows the message's notification part; a message without one (data only) shows nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "Data: " + remoteMessage.getData());
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String title = remoteMessage.getNotification().getTitle();
        showNotification(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title,
                remoteMessage.getNotification().getBody());
    }

    private void showNotification(String title, String body) {
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each message gets its own id, so earlier ones stay in the tray.
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_visit)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(notificationId, builder.build());
    }
}
