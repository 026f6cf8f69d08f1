package coma.palnt.app.plant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rd.PageIndicatorView;

import coma.palnt.app.plant.data.local.SharedPrefs;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.splash.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import plantapi.PlantApiServer;

/**
 * Starts the app as the launcher does (README): the manifest's launcher activity, with the plant
 * API stand-in on localhost, then each activity that opens. It prints each screen and the texts it
 * shows, each tab of the main screen, and saves the last screen as target/last-screen.png. With
 * -Dstarted.before=true the first-open flag is cleared first, as after an earlier start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PlantApiServer server = TestSupport.startServer();
        if (Boolean.getBoolean("started.before")) {
            SharedPrefs.getInstance().put(SplashActivity.FIRST_OPEN, false);
        }
        Context context = RuntimeEnvironment.getApplication();
        // A phone has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = TestSupport.show(launch);
        for (Activity next = activity; next != null; next = TestSupport.next(activity)) {
            activity = next;
            TestSupport.waitUntil(() -> true);
            System.out.println("Screen " + activity.getClass().getSimpleName() + ": "
                    + TestSupport.texts(activity.getWindow().getDecorView()).toString().replace("\n", " / "));
            PageIndicatorView dots = activity.findViewById(R.id.pageIndicatorView);
            if (dots != null) {
                System.out.println("  page dots: " + dots.getCount() + ", current " + (dots.getSelection() + 1));
            }
        }
        if (activity instanceof MainActivity) {
            for (int tab = 0; tab < 5; tab++) {
                ((MainActivity) activity).setCurrentPage(tab);
                TestSupport.waitUntil(() -> true);
                Fragment page = TestSupport.page((MainActivity) activity, tab);
                System.out.println("  tab " + tab + " " + page.getClass().getSimpleName() + ": " + TestSupport.texts(page.getView()));
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        if (!Boolean.getBoolean("started.before")) {
            TestSupport.waitUntil(() -> !server.devices().isEmpty());
        }
        System.out.println("Devices registered with the plant API: " + server.devices());
        server.stop();
    }
}
