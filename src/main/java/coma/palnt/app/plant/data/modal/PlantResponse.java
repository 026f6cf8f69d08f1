package coma.palnt.app.plant.data.modal;

import java.util.ArrayList;

/**
 * Answer of the register and upload calls; the hits are empty for a registration.
 */
public class PlantResponse {
    private ArrayList<ImageData> data = new ArrayList<>();

    public ArrayList<ImageData> getData() {
        return data;
    }
}
