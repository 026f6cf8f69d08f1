package coma.palnt.app.plant.data.modal;

/**
 * One identification hit: the plant and how sure the API is of it, from 0 to 1.
 */
public class ImageData {
    private PlantData plant;
    private float confidence;

    public PlantData getPlant() {
        return plant;
    }

    public float getConfidence() {
        return confidence;
    }
}
