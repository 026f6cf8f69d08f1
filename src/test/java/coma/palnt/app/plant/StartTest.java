/*
 * Robolectric tests of the splash screen's two paths, chosen by the FIRST_OPEN flag in
 * SharedPrefs. On a first start the splash finishes, opens the introduction, registers the device
 * with the plant API and clears the flag. On a later start it opens the main screen and registers
 * nothing. setUp starts the server and gives the device the id device-1, so registration can be
 * checked by that id.
 */
package coma.palnt.app.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.rd.PageIndicatorView;

import coma.palnt.app.plant.data.local.SharedPrefs;
import coma.palnt.app.plant.ui.introduction.IntroductionActivity;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import plantapi.PlantApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private PlantApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartRegistersTheDeviceAndShowsTheIntroduction() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash has already started its next activity during setup; next builds and shows
        // that activity.
        Activity next = TestSupport.next(splash);

        assertTrue(splash.isFinishing());
        assertTrue(next instanceof IntroductionActivity);
        assertTrue(TestSupport.texts(next.getWindow().getDecorView()).get(0).startsWith("Identify plants"));
        PageIndicatorView dots = next.findViewById(R.id.pageIndicatorView);
        // Five dots, one per page of the introduction's pager.
        assertEquals(5, dots.getCount());
        // Registration goes on in the background, so the test waits until the server has recorded
        // it.
        TestSupport.waitUntil(() -> server.devices().contains("device-1"));
        // With true as the default, a missing flag fails the check, so only a stored false passes.
        assertFalse(SharedPrefs.getInstance().get(SplashActivity.FIRST_OPEN, Boolean.class, true));
    }

    @Test
    public void laterStartOpensTheMainScreenWithItsFiveTabs() throws Exception {
        // A stored false takes the splash past the introduction.
        SharedPrefs.getInstance().put(SplashActivity.FIRST_OPEN, false);
        MainActivity main = (MainActivity) TestSupport.next(Robolectric.buildActivity(SplashActivity.class).setup().get());

        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(5, tabs.getTabCount());
        // The main screen opens on its middle tab, index 2.
        assertEquals(2, pager.getCurrentItem());
        for (int tab = 0; tab < 5; tab++) {
            // Selecting each tab in turn, with the looper run, must leave a page with a view at
            // that index; after the loop tab 4 is current.
            tabs.getTabAt(tab).select();
            TestSupport.waitUntil(() -> true);
            assertNotNull(TestSupport.tab(main, tab));
        }
        assertEquals(4, pager.getCurrentItem());
        // The capture button returns the pager to tab 2.
        TestSupport.click(main.findViewById(R.id.btn_capture));
        assertEquals(2, pager.getCurrentItem());
        // A later start must not register the device again.
        assertTrue(server.devices().isEmpty());
    }
}
