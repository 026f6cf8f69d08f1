/*
 * Receives Firebase Cloud Messaging callbacks and turns each message that carries a notification
 * payload into a system notification that opens MainActivity. onMessageReceived forwards only the
 * notification body to sendNotification, so data-only messages produce nothing. onNewToken only
 * logs, so the token is neither stored nor sent anywhere here.
 */
package coma.palnt.app.plant.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.ui.main.MainActivity;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            //Calling method to generate notification
            Timber.e("Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Timber.e("tokennnnnnnnnnnnnnnnnnnnnnnnnnnn: received");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, so tapping
        // does not stack another copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT means this PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        // Android 8.0 and later require a channel. Creating one whose id already exists does not
        // add a duplicate, so this step can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.default_notification_channel_id), "Plant", importance);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(getApplicationContext(), notificationChannel.getId());
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
        }

        // Only the content text varies between notifications; the title is always the app name.
        builder.setSmallIcon(R.drawable.icon_noti)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.icon_noti_large))
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(getString(R.string.app_name)))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setPriority(6)
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // A fixed id means each new notification replaces the one before it instead of adding
        // another.
        int notificationId = 0;
        notificationManager.notify(notificationId, notification);
    }
}
