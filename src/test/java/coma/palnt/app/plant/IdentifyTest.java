/*
 * Drives plant identification from a picked picture under Robolectric. Each test writes a
 * solid-colour picture and opens the crop screen on it as if it came from the gallery. It then
 * taps select and follows whichever activity starts next. setUp starts a local plant API server
 * before every test and tearDown stops it, so each test talks to its own server. The tests then
 * check the result lists or result card on the detector screens, and the rows DBManager holds
 * afterwards: getAllPlantType(0) is read as the collection and getAllPlantType(2) as the care
 * list.
 */
package coma.palnt.app.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.main.camera.ImageEditActivity;
import coma.palnt.app.plant.ui.main.camera.imageDetector.ImageDetectorActivity;
import coma.palnt.app.plant.ui.main.planCareDetail.PlantCareDetailActivity;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ConfirmActivity;
import coma.palnt.app.plant.ui.main.plantCare.imageDetector.ImageDetectorPlantCareActivity;
import coma.palnt.app.plant.ui.main.plantDetail.PlantDetailActivity;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import plantapi.PlantApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentifyTest {
    /**
     * ARGB colour that fills the whole test picture; the tests expect it to come back as the snake
     * plant, with the Swiss cheese plant as a maybe match.
     */
    private static final int SNAKE_PLANT_GREEN = 0xFF27AE60;
    /**
     * Created in setUp and stopped in tearDown, so no server outlives its test.
     */
    private PlantApiServer server;
    private DBManager dbManager;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Built on the Robolectric application so assertions can read back what the screens
        // stored.
        dbManager = new DBManager(RuntimeEnvironment.getApplication());
        TestSupport.mediaStore();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Picks the picture in the crop screen and selects it, as after a pick from the gallery. */
    private Activity identify(int color, boolean fromCare) throws Exception {
        File picture = TestSupport.picture("picked.jpg", color);
        // The picture goes in as the intent's data URI, next to the isGallery and from_care
        // extras; setup() runs create, start and resume before the test taps anything.
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class)
                        .setData(Uri.fromFile(picture)).putExtra("isGallery", true).putExtra("from_care", fromCare))
                .setup().get();
        TestSupport.waitUntil(() -> true);
        TestSupport.click(edit.findViewById(R.id.btn_select));
        return TestSupport.next(edit);
    }

    /**
     * Reads the plant name of each row the RecyclerView has attached, in child order; rows that
     * are not laid out are not included.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_plant_name)).getText().toString());
        }
        return titles;
    }

    @Test
    public void galleryPictureIsSavedAndListsBestAndMaybeMatches() throws Exception {
        ImageDetectorActivity detector = (ImageDetectorActivity) identify(SNAKE_PLANT_GREEN, false);

        // A gallery pick is saved to the collection as soon as it is identified, and its image is
        // written to a non-empty file.
        List<PlantData> collection = dbManager.getAllPlantType(0);
        assertEquals(1, collection.size());
        assertTrue(new File(collection.get(0).getImage()).length() > 0);
        // Results come back from the server asynchronously, so the test waits for the list
        // container before reading any rows.
        TestSupport.waitUntil(() -> detector.findViewById(R.id.sv_plant_list).getVisibility() == View.VISIBLE);
        assertEquals(java.util.Arrays.asList("Snake plant"), rows(detector.findViewById(R.id.rc_best_match)));
        assertEquals(View.VISIBLE, detector.findViewById(R.id.tv_maybe_match).getVisibility());
        assertEquals(java.util.Arrays.asList("Swiss cheese plant"), rows(detector.findViewById(R.id.rc_maybe_match)));
    }

    @Test
    public void pictureMatchingNothingLeavesTheCollectionAndSaysSo() throws Exception {
        // A colour the test expects to match no plant.
        ImageDetectorActivity detector = (ImageDetectorActivity) identify(0xFF0000FF, false);

        // When nothing matches, the no_image view shows, the list stays hidden and the collection
        // stays empty. So a picture is stored only when it gets a match.
        TestSupport.waitUntil(() -> detector.findViewById(R.id.no_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detector.findViewById(R.id.sv_plant_list).getVisibility());
        assertTrue(dbManager.getAllPlantType(0).isEmpty());
    }

    @Test
    public void plantCarePictureIsMatchedNamedAndSaved() throws Exception {
        ImageDetectorPlantCareActivity detector = (ImageDetectorPlantCareActivity) identify(SNAKE_PLANT_GREEN, true);
        TestSupport.waitUntil(() -> detector.findViewById(R.id.result).getVisibility() == View.VISIBLE);
        // The result card shows both the common name and the Latin name of the best match.
        assertEquals("Snake plant", ((TextView) detector.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Dracaena trifasciata", ((TextView) detector.findViewById(R.id.tv_latin)).getText().toString());

        // tv_more opens the plant detail screen; when it is reached from this flow the favourite
        // heart is hidden.
        TestSupport.click(detector.findViewById(R.id.tv_more));
        Activity detail = TestSupport.next(detector);
        assertTrue(detail instanceof PlantDetailActivity);
        assertEquals(View.GONE, detail.findViewById(R.id.img_favorite).getVisibility());

        TestSupport.click(detector.findViewById(R.id.btn_match));
        ConfirmActivity confirm = (ConfirmActivity) TestSupport.next(detector);
        // Confirming with an empty name only shows a toast; no care row is written.
        TestSupport.click(confirm.findViewById(R.id.btn_confirm));
        assertEquals("Please input name", ShadowToast.getTextOfLatestToast());
        assertTrue(dbManager.getAllPlantType(2).isEmpty());

        ((EditText) confirm.findViewById(R.id.edt_name)).setText("My snake plant");
        // Once a name is entered, a single type 2 row is stored with that title and the care
        // detail screen opens showing it.
        TestSupport.click(confirm.findViewById(R.id.btn_confirm));
        List<PlantData> care = dbManager.getAllPlantType(2);
        assertEquals(1, care.size());
        assertEquals("My snake plant", care.get(0).getTitle());
        Activity careDetail = TestSupport.next(confirm);
        assertTrue(careDetail instanceof PlantCareDetailActivity);
        assertEquals("My snake plant", ((TextView) careDetail.findViewById(R.id.tv_name)).getText().toString());
    }
}
