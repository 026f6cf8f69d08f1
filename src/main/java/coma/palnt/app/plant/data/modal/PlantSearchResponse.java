/*
 * Gson target for the search call: the plants found, or an empty list when the answer has no data
 * key.
 */
package coma.palnt.app.plant.data.modal;

import java.util.ArrayList;

public class PlantSearchResponse {
    private ArrayList<PlantData> data = new ArrayList<>();

    public ArrayList<PlantData> getData() {
        return data;
    }
}
