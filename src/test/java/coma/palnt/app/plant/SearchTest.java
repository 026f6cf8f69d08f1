/*
 * Robolectric tests of the main screen's search tab, page 1, run against the local plant API
 * server. setUp starts the server first, so Config.BASE_URL already names it when the activity is
 * built, and tearDown stops it. Each search goes through the search helper, which types the query,
 * clicks the search icon and runs the main looper until the loading layout is gone. The tests then
 * read that page's list and failure layout.
 */
package coma.palnt.app.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import coma.palnt.app.plant.data.local.DBManager;
import coma.palnt.app.plant.data.modal.PlantData;
import coma.palnt.app.plant.ui.main.MainActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plantapi.PlantApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private PlantApiServer server;
    private MainActivity main;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentPage(1);
        // Looks the page up by the tag FragmentPagerAdapter gives its fragments, so it throws if
        // the pager has not created page 1; selecting the page first has it created.
        page = TestSupport.tab(main, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(String name) throws Exception {
        ((EditText) page.findViewById(R.id.edt_search)).setText(name);
        TestSupport.click(page.findViewById(R.id.img_search));
        // The loading layout going away marks the answer, good or failed, as handled; waitUntil
        // gives up with an AssertionError after 500 rounds of 20 ms.
        TestSupport.waitUntil(() -> page.findViewById(R.id.layout_load).getVisibility() == View.GONE);
    }

    @Test
    public void searchListsEachPlantOnceWithFavouritesMarked() throws Exception {
        // Aloe vera matches by title and by species, so the API answers it twice.
        new DBManager(main).addPlant(favourite(5));
        // The query is in capitals, yet it still has to find "Aloe vera".
        search("ALOE");

        RecyclerView list = page.findViewById(R.id.rc_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One row although the answer holds Aloe vera twice, so the list must drop the repeat.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Aloe vera", TestSupport.texts(row).get(0));
        // favourite(5) stored the title "Plant 5", not "Aloe vera", so the filled heart here
        // cannot come from a match on the title.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_heart_select).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_heart_non).getVisibility());

        // The keyboard's labelled action button sends the id given with its label, and searches too.
        EditText query = page.findViewById(R.id.edt_search);
        query.setText("plant");
        query.onEditorAction(query.getImeActionId());
        // The editor action runs a new search for "plant"; two rows are expected once it has
        // loaded, and waitUntil throws if that count is never reached.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void blankNoMatchAndServerDownSearches() throws Exception {
        // A query of spaces only leaves the list shown and no failure message.
        search("   ");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rc_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_load_fail).getVisibility());

        // A query with no match hides the list and shows the failure layout.
        search("cactus");
        assertEquals(View.GONE, page.findViewById(R.id.rc_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_load_fail).getVisibility());

        TestSupport.click(page.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, page.findViewById(R.id.layout_load_fail).getVisibility());
        // With the server stopped the request itself fails, which shows the same failure layout as
        // an empty answer.
        server.stop();
        search("rose");
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_load_fail).getVisibility());
    }

    static PlantData favourite(int id) {
        // Gson fills the fields straight from JSON, so no constructor or setter is needed; for id
        // 5 the text is {"id": 5, "title": "Plant 5", "species": "Species 5"}. setType(1) then
        // sets the type this test stores as a favourite.
        PlantData plant = new Gson().fromJson("{\"id\": " + id + ", \"title\": \"Plant " + id + "\", \"species\": \"Species " + id + "\"}", PlantData.class);
        plant.setType(1);
        return plant;
    }
}
