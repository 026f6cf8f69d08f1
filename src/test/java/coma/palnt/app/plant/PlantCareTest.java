/*
 * Covers the plant care list, the care detail screen and the watering and fertilising reminders.
 * carePlant inserts type 2 rows with last-watered and last-fertilised times, one status per care
 * (the assertions read 0 as waiting and 1 as done) and an interval in days. Tests then open
 * MainActivity on the care tab, or PlantCareDetailActivity with the plant as JSON, and act on it.
 * After that they check the stored row, the alarms the shadow AlarmManager holds and the texts
 * shown. The last test fires a scheduled alarm by hand and runs TimeReceiver to check the
 * notification it posts and where tapping it leads.
 */
package coma.palnt.app.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shawnlin.numberpicker.NumberPicker;

import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.main.planCareDetail.PlantCareDetailActivity;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ConfirmActivity;
import coma.palnt.app.plant.util.DateTime;
import coma.palnt.app.plant.util.TimeReceiver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlantCareTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private Context context;
    private DBManager dbManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dbManager = new DBManager(context);
    }

    /**
     * watered and fertilized are epoch milliseconds, and 0 leaves that time null, as for a plant
     * never cared for. Times are stored through DateTime.dateToString, so assertions compare them
     * with the same formatting of the current date.
     */
    private PlantData carePlant(String title, long watered, int status1, int day1, long fertilized, int status2, int day2) {
        PlantData plant = new Gson().fromJson("{\"title\": \"" + title + "\", \"species\": \"Aloe vera\", \"image\": \"\"}", PlantData.class);
        plant.setType(2);
        plant.setTime(watered == 0 ? null : DateTime.dateToString(new Date(watered)));
        plant.setTime2(fertilized == 0 ? null : DateTime.dateToString(new Date(fertilized)));
        plant.setStatus1(status1);
        plant.setStatus2(status2);
        plant.setDay1(day1);
        plant.setDay2(day2);
        plant.setId(dbManager.addPlant(plant));
        return plant;
    }

    /**
     * Alarms the shadow AlarmManager still holds; the tests read a cancelled reminder as one fewer
     * entry.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks an item of the popup menu on screen by its title. */
    private static void pickMenuItem(String title) {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            ListView list = root instanceof ViewGroup ? findList((ViewGroup) root) : null;
            for (int i = 0; list != null && i < list.getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().equals(title)) {
                    // Clicks with the child view, position and id as a real tap would, then idles
                    // the looper so the menu handler has run.
                    list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search that returns the first ListView under group, or null if there is none.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ListView found = child instanceof ListView ? (ListView) child : child instanceof ViewGroup ? findList((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void careListShowsEachStatusAndCaresRenamesAndRemoves() {
        long now = System.currentTimeMillis();
        // Four rows, one per status. New has no times and no intervals. Thirsty was watered 3 days
        // ago on a 3-day interval and has status1 0. Hungry is overdue on fertiliser. Fine was
        // watered a day ago on a 3-day interval, so 3 − 1 = 2 days remain.
        carePlant("New", 0, 0, 0, 0, 0, 0);
        PlantData thirsty = carePlant("Thirsty", now - 3 * DAY, 0, 3, now, 1, 30);
        carePlant("Hungry", now, 1, 3, now - 30 * DAY, 0, 30);
        carePlant("Fine (Aloe)", now - DAY, 1, 3, now, 1, 10);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("from_screen", MainActivity.PLANT_CARE_TAB)).setup();
        MainActivity main = controller.get();
        RecyclerView list = TestSupport.tab(main, 0).findViewById(R.id.rc_view);
        List<String> status = new ArrayList<>();
        // Names are shown without the bracketed part, so "Fine (Aloe)" appears as "Fine".
        for (int i = 0; i < 4; i++) {
            status.add(text(TestSupport.row(list, i), R.id.tv_plant_name) + ": " + text(TestSupport.row(list, i), R.id.tv_plant_sub));
        }
        assertEquals(java.util.Arrays.asList("New: Set the watering and fertilizing", "Thirsty: Waiting for water",
                "Hungry: Waiting for fertiliser", "Fine: 2 days before watering"), status);

        // The care icon on the thirsty row sets status1 to 1 and stamps today as the watering
        // time. It schedules one alarm and restarts the countdown at the full 3 days.
        TestSupport.click(TestSupport.row(list, 1).findViewById(R.id.img_plant_care));
        PlantData cared = dbManager.getPlantById(thirsty.getId(), 2);
        assertEquals(1, cared.getStatus1());
        assertEquals(DateTime.dateToString(new Date()), cared.getTime());
        assertEquals(1, alarms(context).size());
        assertEquals("Your plant is fine now", ShadowToast.getTextOfLatestToast());
        assertEquals("3 days before watering", text(TestSupport.row(list, 1), R.id.tv_plant_sub));

        // Rename goes through ConfirmActivity; confirming finishes it and changes the title in
        // place, leaving four rows.
        TestSupport.click(TestSupport.row(list, 1).findViewById(R.id.img_setting));
        pickMenuItem("Rename");
        ConfirmActivity rename = (ConfirmActivity) TestSupport.next(main);
        ((EditText) rename.findViewById(R.id.edt_name)).setText("Watered");
        TestSupport.click(rename.findViewById(R.id.btn_confirm));
        assertTrue(rename.isFinishing());
        assertEquals("Watered", dbManager.getPlantById(thirsty.getId(), 2).getTitle());
        assertEquals(4, dbManager.getAllPlantType(2).size());
        // The test cycles the activity through pause and resume and fetches the RecyclerView again
        // before it expects to see the new name.
        controller.pause().resume();
        list = TestSupport.tab(main, 0).findViewById(R.id.rc_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Watered", text(TestSupport.row(list, 1), R.id.tv_plant_name));

        // Remove asks for confirmation; confirming deletes the row, leaves 3 adapter items and
        // cancels the plant's alarm.
        TestSupport.click(TestSupport.row(list, 1).findViewById(R.id.img_setting));
        pickMenuItem("Remove");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dbManager.getPlantById(thirsty.getId(), 2));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(alarms(context).isEmpty());
    }

    /**
     * Opens the care detail screen with the plant serialised to JSON under plant_data.
     */
    private PlantCareDetailActivity detail(PlantData plant) {
        return Robolectric.buildActivity(PlantCareDetailActivity.class,
                new Intent(context, PlantCareDetailActivity.class).putExtra("plant_data", new Gson().toJson(plant))).setup().get();
    }

    @Test
    public void pickersOpenAtTheStoredIntervalAndSetTheReminders() {
        // Watering every 5 days and last done a day ago; no fertilising interval stored yet.
        PlantData plant = carePlant("Aloe", System.currentTimeMillis() - DAY, 1, 5, 0, 1, 0);
        PlantCareDetailActivity detail = detail(plant);
        assertEquals("Every 5 days", text(detail.getWindow().getDecorView(), R.id.tv_time_watering));

        // Choosing in the watering picker without moving it keeps 5, stamps today as the watering
        // time and schedules one alarm.
        TestSupport.click(detail.findViewById(R.id.layout_time_watering));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose).performClick();
        PlantData stored = dbManager.getPlantById(plant.getId(), 2);
        assertEquals(5, stored.getDay1());
        assertEquals(DateTime.dateToString(new Date()), stored.getTime());
        assertEquals(1, alarms(context).size());

        // With no fertilising interval stored, the picker starts at 1 and runs up to 60. Choosing
        // 14 saves it, shows "Every 14 days" and adds a second alarm, while the watering countdown
        // stays at the full 5 days.
        TestSupport.click(detail.findViewById(R.id.layout_time_fertilizing));
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
        assertEquals(1, picker.getValue());
        assertEquals(60, picker.getMaxValue());
        picker.setValue(14);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose).performClick();
        assertEquals(14, dbManager.getPlantById(plant.getId(), 2).getDay2());
        assertEquals("Every 14 days", text(detail.getWindow().getDecorView(), R.id.tv_time_fertilizing));
        assertEquals(2, alarms(context).size());
        assertEquals("5 days before watering", text(detail.getWindow().getDecorView(), R.id.tv_notify));
    }

    @Test
    public void doneMarksPendingCareAndSetsBothReminders() {
        long now = System.currentTimeMillis();
        // Both cares are overdue: each was last done 9 days ago, on 3- and 7-day intervals, and
        // both statuses are 0. The notice shows watering first.
        PlantCareDetailActivity detail = detail(carePlant("Aloe", now - 9 * DAY, 0, 3, now - 9 * DAY, 0, 7));
        assertEquals("Waiting for water", text(detail.getWindow().getDecorView(), R.id.tv_notify));

        // Done marks both cares as done and schedules one alarm per care. It then hides the button
        // and restarts the watering countdown at 3 days.
        TestSupport.click(detail.findViewById(R.id.btn_done));
        PlantData stored = dbManager.getAllPlantType(2).get(0);
        assertEquals(1, stored.getStatus1());
        assertEquals(1, stored.getStatus2());
        assertEquals(2, alarms(context).size());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_done).getVisibility());
        assertEquals("3 days before watering", text(detail.getWindow().getDecorView(), R.id.tv_notify));
    }

    @Test
    public void reminderMarksTheCareWaitingAndItsNotificationOpensTheCareTab() throws Exception {
        // A 1-day watering interval; choosing it in the picker schedules the watering alarm that
        // the test then fires.
        PlantData plant = carePlant("Aloe (Aloe vera)", System.currentTimeMillis() - DAY, 1, 1, System.currentTimeMillis(), 1, 30);
        TestSupport.click(detail(plant).findViewById(R.id.layout_time_watering));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose).performClick();

        // The system fires the alarm: its pending intent starts TimeReceiver, in the foreground as
        // Android 8 and later require of an app in the background.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(context).get(0);
        // The alarm repeats once a day.
        assertEquals(DAY, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isForegroundService());
        // send() stands in for the system. The shadow records the service start instead of running
        // it, so the test builds TimeReceiver from that intent and calls handleIntent itself.
        alarm.operation.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeReceiver.class.getName(), started.getComponent().getClassName());
        TimeReceiver service = Robolectric.buildIntentService(TimeReceiver.class, started).create().handleIntent().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The receiver sets status1 back to 0 and leaves a single alarm. It posts a notification
        // under the plant id, and the text uses the name before the bracket, so "Aloe (Aloe vera)"
        // gives "Aloe " with its trailing space.
        PlantData waiting = dbManager.getPlantById(plant.getId(), 2);
        assertEquals(0, waiting.getStatus1());
        assertEquals(1, alarms(context).size());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(plant.getId());
        assertNotNull(notification);
        assertEquals("Time to water Aloe ", notification.extras.getString(Notification.EXTRA_TEXT));

        // The notification's content intent opens MainActivity with the pager on page 0, the tab
        // the care list was read from earlier.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
