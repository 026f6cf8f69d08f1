/*
 * Runs when a plant reminder alarm fires. It reads the plant JSON from the intent, reloads the
 * current record from DBManager by id and type, reschedules the matching alarm from now, saves the
 * record and posts a notification that opens MainActivity on the plant-care tab. The "type" extra
 * chooses the watering or the fertilizing branch, and its values must match the strings
 * PlantService writes. As an IntentService it handles each alarm on a worker thread, one at a
 * time.
 */
package coma.palnt.app.plant.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;

import coma.palnt.app.plant.R;
import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.main.MainActivity;

import java.util.Date;

import timber.log.Timber;

public class TimeReceiver extends IntentService {

    private static final int TIME_VIBRATE = 1500;

    public TimeReceiver() {
        super(TimeReceiver.class.getSimpleName());
    }



    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // get data
        DBManager dbManager=new DBManager(getApplicationContext());

        Intent intentPlantCare = new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("from_screen", MainActivity.PLANT_CARE_TAB);
        intentPlantCare.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The current time as request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier one.
        int requestCode = (int) System.currentTimeMillis();
        PlantData plantData=null;
        if (intent!=null){
            String objectJson = intent.getStringExtra("data_plant");
            plantData = new Gson().fromJson(objectJson,PlantData.class);
        }else {
            Timber.e("intent nulllllllllllllllll");
        }
        Timber.e("onHandleIntent: "+plantData.toString());
        // The JSON holds the plant as it was when the alarm was set. Reloading by id and type
        // picks up any edits made since, such as a changed interval.
        plantData=dbManager.getPlantById(plantData.getId(),plantData.getType());
        Timber.e("TIME ALARMMMM 1111: "+plantData.getStatus1()+" - "+plantData.getDay1() +" - "+plantData.getTime());
        Timber.e("TIME ALARMMMM 2222: "+plantData.getStatus2()+" - "+plantData.getDay2() +" - "+plantData.getTime2());
        String type=intent.getStringExtra("type");
        // Only the title text before the first "(" is shown: "Rose (Rosa)" becomes "Rose ", which
        // is added after the watering or fertilizing message.
        String content=type.equals("watering")? getString(R.string.watering_noti)+" "+plantData.getTitle().split("\\(")[0]:getString(R.string.fertilizing_noti)+" "+plantData.getTitle().split("\\(")[0];
        if (type.equals("watering")){
            // send alarm watering
            Timber.e("watering");
            plantData.setStatus1(0);
            // Setting the last-care time to now makes the rescheduled alarm's first trigger now
            // plus day1 days, not the old start plus the interval.
            plantData.setTime(DateTime.dateToString(new Date()));
            // Cancelling and then setting replaces the repeating alarm under the same request
            // code, with the new start time and interval.
            PlantService.cancelAlarmWatering(getApplicationContext(),plantData);
            PlantService.setAlarmWatering(getApplicationContext(),plantData);
            // The record is saved after rescheduling, so the stored time matches the alarm just
            // registered.
            dbManager.update(plantData);
        }else if (type.equals("firtilizing")){
            // fertilizing
            Timber.e("firtilizing");
            plantData.setStatus2(0);
            plantData.setTime2(DateTime.dateToString(new Date()));
            PlantService.cancelAlarmFertilizing(getApplicationContext(),plantData);
            PlantService.setAlarmFertilizing(getApplicationContext(),plantData);
            dbManager.update(plantData);
        }
        // show notification
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intentPlantCare, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build the notification
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;

        // If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the plant id, so each plant gets its own channel named "Plant".
            // Creating a channel that already exists keeps the user's settings for it.
            NotificationChannel channel = new NotificationChannel(plantData.getId()+"", "Plant", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(getApplicationContext(), channel.getId());
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
        }

        builder.setSmallIcon(R.drawable.icon_noti)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.drawable.icon_noti_large))
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(getString(R.string.app_name)))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(content)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setPriority(6)
                .setContentIntent(pendingIntent);

        // This follows the same id scheme as the alarm request codes. A new watering reminder
        // replaces that plant's previous watering notification but leaves its fertilizing one
        // alone.
        int notificationId = type.equals("watering")?plantData.getId():plantData.getId()+10000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Started as a foreground service (see PlantService), so the reminder is posted as its
            // foreground notification, then detached so it stays once the service stops.
            startForeground(notificationId, builder.build());
            stopForeground(STOP_FOREGROUND_DETACH);
        } else {
            mNotificationManager.notify(notificationId, builder.build());
        }
        Timber.e("TIME ALARMMMM 2222"+plantData.getId());
    }
}
