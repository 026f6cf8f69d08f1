/*
 * Robolectric tests of the settings tab and of push messages. The first test builds the main
 * screen, selects page 4 and clicks each settings row through the click helper, which also takes
 * the intent of the activity that row started, so each check sees only its own row's intent. The
 * second test makes the app's process look foregrounded and connects the app's messaging service
 * for binding. It then sends a push broadcast and waits until a notification appears.
 */
package coma.palnt.app.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.main.setting.WebViewActivity;
import coma.palnt.app.plant.util.MyFirebaseMessagingService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue and gives null
     * when none is left, so one row's intent can never be read again for the next row.
     */
    private static Intent click(MainActivity main, View settings, int row) {
        TestSupport.click(settings.findViewById(row));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void settingRowsOpenTheirPagesAndRestoreFindsNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(4);
        View settings = TestSupport.tab(main, 4);
        String store = "https://play.google.com/store/apps/details?id=coma.palnt.app.plant";

        // The follow rows open their sites through an intent whose data is the page address.
        assertEquals(Uri.parse("https://www.facebook.com/"), click(main, settings, R.id.follow_face).getData());
        assertEquals(Uri.parse("https://www.instagram.com/"), click(main, settings, R.id.follow_instagram).getData());
        Intent rate = click(main, settings, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(store), rate.getData());
        // Share starts a chooser; the ACTION_SEND intent the user picks from travels inside it as
        // EXTRA_INTENT, and its text must end with the store link.
        Intent share = click(main, settings, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        Intent feedback = click(main, settings, R.id.feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals(Uri.parse("mailto:feedback@plant.example"), feedback.getData());
        // Each pair is a row id and the string resource of the page that row should open; each of
        // the three rows must open WebViewActivity with that address in the web_url extra.
        for (int[] row : new int[][]{{R.id.about, R.string.about_url}, {R.id.term, R.string.term_url}, {R.id.policy, R.string.policy_url}}) {
            Intent page = click(main, settings, row[0]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(main.getString(row[1]), page.getStringExtra("web_url"));
        }

        // No purchase is known here, so restore can only show the toast and must start no
        // activity.
        TestSupport.click(settings.findViewById(R.id.restore));
        assertEquals("There is no purchase to restore", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Sends the push message as Google Play services does. */
    private static void deliver(Context context, Intent message) {
        // The receive action is the one the messaging library's receiver listens for, and setting
        // the package limits the broadcast to this app.
        context.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName()));
    }

    @Test
    public void pushMessageWithANotificationPartIsShownAndOpensTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app is on screen, so the message goes to the app rather than to the system tray.
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The shadow then reports this process alone, at foreground importance, whenever the
        // messaging code asks which processes are running.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app's receiver binds to the messaging service, which the system creates.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Robolectric does not start services for bindService; this call makes a bind to that
        // component get the binder of the service built above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, MyFirebaseMessagingService.class), service.onBind(new Intent("com.google.firebase.MESSAGING_EVENT")));

        // google.message_id and from mark the message; gcm.n.e set to 1 says it carries a
        // notification part, whose title and body follow.
        deliver(context, new Intent().putExtra("google.message_id", "1").putExtra("from", "sender")
                .putExtra("gcm.n.e", "1").putExtra("gcm.notification.title", "Plants").putExtra("gcm.notification.body", "New plants to discover"));
        // The notification is posted in the background, so this waits for one posted with id 0 and
        // no tag.
        TestSupport.waitUntil(() -> shadowOf(notifications).getNotification(0) != null);
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("New plants to discover", notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its saved intent names the activity that a tap opens.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
