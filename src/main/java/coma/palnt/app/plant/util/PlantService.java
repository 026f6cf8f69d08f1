/*
 * Schedules and cancels two repeating reminder alarms for one plant, one for watering and one for
 * fertilizing, and both start the TimeReceiver service. A set method takes the stored last-care
 * time, adds the interval to get the first trigger, packs the whole plant as JSON with a type tag
 * and registers the alarm under a request code. The matching cancel method rebuilds an intent for
 * the same component and request code, so the system finds that same PendingIntent.
 */
package coma.palnt.app.plant.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;

import coma.palnt.app.plant.data.modal.PlantData;

import timber.log.Timber;

public class PlantService {

    /**
     * One day in milliseconds, 86,400,000; the product is computed in int arithmetic and stays
     * below the int limit.
     */
    public static final long DAY_VALUE_IN_LONG = 1000 * 60 * 60 * 24;

    public static void setAlarmWatering(Context context,PlantData plantData){
        // The first trigger is the parsed last watering time plus day1 days, and that same span is
        // the repeat interval below; a day1 of 3 adds 259,200,000 ms.
        long timeRegister = DateTime.stringToDate(plantData.getTime()).getTime()+ plantData.getDay1()*DAY_VALUE_IN_LONG;
        AlarmManager alarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TimeReceiver.class);
        String objectJson = new Gson().toJson(plantData);
        intent.putExtra("data_plant",objectJson);
        // TimeReceiver compares this type string to pick which reminder to reschedule, so the two
        // must match exactly.
        intent.putExtra("type","watering");
        Timber.e("setAlarmWatering: "+plantData.toString());
        PendingIntent pendingIntent= getService(context, plantData.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC,  timeRegister,plantData.getDay1()*DAY_VALUE_IN_LONG, pendingIntent);
    }



    public static void setAlarmFertilizing(Context context,PlantData plantData){
        long timeRegister = DateTime.stringToDate(plantData.getTime2()).getTime()+ plantData.getDay2()*DAY_VALUE_IN_LONG;
        AlarmManager alarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TimeReceiver.class);
        String objectJson = new Gson().toJson(plantData);
        intent.putExtra("data_plant",objectJson);
        intent.putExtra("type","firtilizing");
        // Adding 10000 stops this alarm from replacing the same plant's watering alarm: id 7 uses
        // request code 7 for watering and 10007 here.
        PendingIntent pendingIntent= getService(context, plantData.getId()+10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC,  timeRegister,plantData.getDay2()*DAY_VALUE_IN_LONG, pendingIntent);
    }




    /**
     * From Android 8 on, an alarm may start TimeReceiver while the app is in the background only
     * as a foreground service. Setting and cancelling both come here, so the two match.
     */
    private static PendingIntent getService(Context context, int requestCode, Intent intent, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(context, requestCode, intent, flags)
                : PendingIntent.getService(context, requestCode, intent, flags);
    }

    //cancel
    public static void cancelAlarmWatering(Context context, PlantData plantData){
        // No extras are needed, because PendingIntent matching ignores extras; the component and
        // request code alone identify the alarm set above.
        Intent intent = new Intent (context, TimeReceiver.class);
        PendingIntent pendingIntent = getService(context, plantData.getId(), intent, 0);
        AlarmManager alarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void cancelAlarmFertilizing(Context context, PlantData plantData){
        Intent intent = new Intent (context, TimeReceiver.class);
        PendingIntent pendingIntent = getService(context, plantData.getId()+10000, intent, 0);
        AlarmManager alarmManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
