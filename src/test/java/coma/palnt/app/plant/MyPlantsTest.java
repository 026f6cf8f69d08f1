/*
 * Exercises the My plants tab of MainActivity and the plant detail screen. Tests seed rows
 * straight into DBManager through stored, open MainActivity on the My plants tab, and then drive
 * clicks and dialog answers. After each step they check both the views and the database. Type 0
 * rows appear on the collection page and type 1 rows on the favourites page of an inner ViewPager.
 * The favourites test also starts the API server, to show that the search tab reflects the same
 * favourite state.
 */
package coma.palnt.app.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;

import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.ads.AdmobActivity;
import coma.palnt.app.plant.ui.main.MainActivity;
import coma.palnt.app.plant.ui.main.camera.CameraCustomActivity;
import coma.palnt.app.plant.ui.main.camera.imageDetector.ImageDetectorActivity;
import coma.palnt.app.plant.ui.main.plantDetail.PlantDetailActivity;
import coma.palnt.app.plant.ui.main.setting.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import plantapi.PlantApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyPlantsTest {
    private DBManager dbManager;

    @Before
    public void setUp() {
        dbManager = new DBManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Parses a JSON fixture into PlantData, tags it with the given type and inserts it. It then
     * stores the id that addPlant returns, so tests can look the row up or compare it with an
     * intent's payload; any id in the JSON is replaced by that one.
     */
    private PlantData stored(int type, String json) {
        PlantData plant = new Gson().fromJson(json, PlantData.class);
        plant.setType(type);
        plant.setId(dbManager.addPlant(plant));
        return plant;
    }

    /**
     * Opens MainActivity on the My plants tab and idles the main looper, so work posted during
     * setup has run before the test reads any views.
     */
    private MainActivity myPlants() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from_screen", MainActivity.MY_PLANT_TAB))
                .setup().get();
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /**
     * The My plants page holds its own ViewPager: index 0 is the collection and index 1 the
     * favourites, as the tests use it.
     */
    private static ViewPager innerPager(View page) {
        return page.findViewById(R.id.viewPager);
    }

    /**
     * Returns the pager's index-th child view, which the tests treat as the page at that position.
     */
    private static View innerPage(ViewPager pager, int index) {
        return pager.getChildAt(index);
    }

    /**
     * Fails unless the latest dialog is showing. It clicks the given DialogInterface button, then
     * idles the looper so the click's effects, such as deletes and list refreshes, are done before
     * the next assertion.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsAndSwipesKeepTheTwoPagesInStep() {
        View page = TestSupport.tab(myPlants(), 3);
        RadioButton collection = page.findViewById(R.id.btn_collection);
        RadioButton favourite = page.findViewById(R.id.btn_favorite);

        // The radio buttons and the inner pager must follow each other both ways: tapping
        // favourite moves the pager to page 1, and setting page 0 directly checks collection
        // again.
        TestSupport.click(favourite);
        assertEquals(1, innerPager(page).getCurrentItem());
        assertTrue(favourite.isChecked());
        assertFalse(collection.isChecked());

        innerPager(page).setCurrentItem(0);
        assertTrue(collection.isChecked());
        assertFalse(favourite.isChecked());
    }

    @Test
    public void collectionListsDeletesOpensAndSnapsPhotos() {
        // Two unnamed collection entries; the first row shows its stored time string unchanged as
        // the subtitle.
        PlantData first = stored(0, "{\"title\": \"Unknown name\", \"image\": \"/sdcard/a.jpg\", \"time\": \"01-12-2026 10:00\"}");
        stored(0, "{\"title\": \"Unknown name\", \"image\": \"/sdcard/b.jpg\", \"time\": \"02-12-2026 11:30\"}");
        MainActivity main = myPlants();
        View collection = TestSupport.tab(main, 3).findViewById(R.id.rc_view);
        RecyclerView list = (RecyclerView) collection;
        assertEquals("01-12-2026 10:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_plant_sub)).getText().toString());

        // Tapping a collection picture reopens the detector with the file path and the whole
        // PlantData as JSON. Only the id is compared, since that identifies the row.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.img_background));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetectorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", open.getStringExtra("file_path"));
        assertEquals(first.getId(), new Gson().fromJson(open.getStringExtra("plant_data"), PlantData.class).getId());

        // Cancel leaves both rows in the database. Confirm removes the first row from the adapter
        // and the database, and deleting the last row hides the list.
        TestSupport.click(list.getChildAt(0).findViewById(R.id.img_trash));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, dbManager.getAllPlantType(0).size());
        TestSupport.click(list.getChildAt(0).findViewById(R.id.img_trash));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(dbManager.getPlantById(first.getId(), 0));
        TestSupport.click(list.getChildAt(0).findViewById(R.id.img_trash));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, list.getVisibility());

        // Snap requests permissions that include the camera. The shadow records the request as a
        // started activity with ACTION_REQUEST_PERMISSIONS, and that must be consumed before the
        // camera intent can be read as the next start. The three grants are then delivered by
        // hand, and that opens CameraCustomActivity.
        TestSupport.click(TestSupport.tab(main, 3).findViewById(R.id.btn_snap));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(CameraCustomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesStayInStepWithTheSearchList() throws Exception {
        // A type 1 favourite whose title carries a bracketed Latin part. The favourites row shows
        // only "Dog rose", without the bracket.
        PlantData rose = stored(1, "{\"id\": 1, \"title\": \"Dog rose (Rosa canina)\", \"species\": \"Rosa canina\"}");
        MainActivity main = myPlants();
        // Switch to the favourites page before reading its list, which the test keeps using after
        // leaving the tab.
        TestSupport.click(TestSupport.tab(main, 3).findViewById(R.id.btn_favorite));
        RecyclerView favourites = innerPage(innerPager(TestSupport.tab(main, 3)), 1).findViewById(R.id.rc_view);
        assertEquals("Dog rose", ((TextView) favourites.getChildAt(0).findViewById(R.id.tv_plant_name)).getText().toString());

        TestSupport.click(favourites.getChildAt(0).findViewById(R.id.img_background));
        assertEquals(PlantDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The search list shows the same plant with a full heart.
        PlantApiServer server = TestSupport.startServer();
        // The search tab is index 1; searching the species must find the same plant as one row.
        View search = TestSupport.tab(main, 1);
        ((EditText) search.findViewById(R.id.edt_search)).setText("Rosa canina");
        TestSupport.click(search.findViewById(R.id.img_search));
        RecyclerView results = search.findViewById(R.id.rc_view);
        // The search is asynchronous, so the test waits for exactly one visible row, and the
        // server is stopped once the row is in.
        TestSupport.waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 1);
        server.stop();
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.img_heart_select).getVisibility());

        // Unfavouriting from the favourites page asks for confirmation. Confirming empties the
        // type 1 rows, hides the favourites list and turns the search row's heart back to empty,
        // so both lists stay in step with the store.
        TestSupport.click(favourites.getChildAt(0).findViewById(R.id.img_heart_select));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dbManager.getAllPlantType(1).isEmpty());
        assertEquals(View.GONE, favourites.getVisibility());
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.img_heart_non).getVisibility());

        // Hearting from the search row adds the favourite back with no dialog, and the favourites
        // page shows it again with one item.
        TestSupport.click(results.getChildAt(0).findViewById(R.id.img_heart_non));
        assertEquals(1, dbManager.getAllPlantType(1).size());
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(1, favourites.getAdapter().getItemCount());
    }

    @Test
    public void plantDetailShowsTheFactsTogglesTheHeartAndOpensTheWiki() {
        // Fixture with description and class but no habitat, so the info text must leave Habitat
        // out.
        String rose = "{\"id\": 1, \"type\": -1, \"title\": \"Dog rose (Rosa canina)\", \"species\": \"Rosa canina\", \"genus\": \"Rosa\","
                + " \"family\": \"Rosaceae\", \"order\": \"Rosales\", \"description\": \"A wild rose.\", \"class\": \"Magnoliopsida\"}";
        PlantDetailActivity detail = Robolectric.buildActivity(PlantDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlantDetailActivity.class).putExtra("plant_data", rose)).setup().get();

        // Opening the detail screen first starts AdmobActivity. After the looper idles it finishes
        // itself with RESULT_OK, so it does not hold up the test.
        Activity ad = TestSupport.next(detail);
        assertTrue(ad instanceof AdmobActivity);
        shadowOf(ad.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());

        // The first six texts in the window. The title is split into the common name, which keeps
        // a trailing space, and the bracketed Latin part. Then come genus, family, order and the
        // Wiki label.
        assertEquals(java.util.Arrays.asList("Dog rose ", "(Rosa canina)", "Rosa", "Rosaceae", "Rosales", "Wiki"),
                TestSupport.texts(detail.getWindow().getDecorView()).subList(0, 6));
        String info = ((TextView) detail.findViewById(R.id.tv_all_info)).getText().toString();
        // Passing info as the message prints the whole text if this check fails.
        assertTrue(info, info.contains("Description") && info.contains("A wild rose.") && info.contains("Class") && !info.contains("Habitat"));

        // The first tap adds the favourite with no dialog, stored as type 1 under the fixture's id
        // 1.
        TestSupport.click(detail.findViewById(R.id.img_favorite));
        assertEquals(1, dbManager.getPlantById(1, 1).getId());
        // Cancel keeps the favourite, so the next tap asks again.
        TestSupport.click(detail.findViewById(R.id.img_favorite));
        answer(DialogInterface.BUTTON_NEGATIVE);
        TestSupport.click(detail.findViewById(R.id.img_favorite));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(dbManager.getPlantById(1, 1));

        // The Wiki button opens WebViewActivity, whose content's first child is the WebView. Its
        // URL ends in the species with the space turned into an underscore, so "Rosa canina"
        // becomes "Rosa_canina".
        TestSupport.click(detail.findViewById(R.id.btn_wiki));
        Activity web = TestSupport.next(detail);
        assertTrue(web instanceof WebViewActivity);
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://en.wikipedia.org/wiki/Rosa_canina", shadowOf(page).getLastLoadedUrl());
    }
}
