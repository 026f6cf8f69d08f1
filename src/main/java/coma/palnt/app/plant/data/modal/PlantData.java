/*
 * Plain data holder that Gson fills from the API's JSON and that is also turned back into JSON,
 * both by toString and when DBManager stores it. Every field name therefore doubles as a JSON key.
 * Most API fields have only getters; id, title, image and the local fields also have setters.
 */
package coma.palnt.app.plant.data.modal;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One plant as the plant API sends it. type, time, time2, status1, status2, day1 and day2 are kept
 * only in the local database: type 0 collection, 1 favourite, 2 care; time and time2 are the last
 * watering and fertilizing ("dd-MM-yyyy HH:mm"), status1 and status2 are 1 once that care is done,
 * day1 and day2 the intervals in days.
 */
public class PlantData {
    /**
     * Zero when the JSON has no id. DBManager.addPlant gives a new id to any plant whose id is not
     * positive.
     */
    private int id;
    private String title;
    private String image;
    private String species;
    private String genus;
    private String family;
    private String order;
    private String description;
    private String habitat;
    private String kingdom;
    private String subkingdom;
    private String superdivision;
    private String division;
    /**
     * The JSON key is "class", a Java keyword, so the field needs another name and this annotation
     * maps it back to the key.
     */
    @SerializedName("class")
    private String classPlant;
    private String subclass;
    private String duration;
    private String meaning;
    private String cultivation;
    /**
     * Gson matches this name exactly to the JSON key, so renaming the field changes which key it
     * reads and writes.
     */
    private String wit_and_wisdon;
    private String uses;

    // Local fields
    private int type;
    /**
     * Held as text in the format the class comment gives; nothing here parses or checks it.
     */
    private String time;
    private String time2;
    /**
     * An int that the JSON lacks stays 0, so a plant fresh from the API counts as not yet done.
     */
    private int status1;
    private int status2;
    /**
     * Like day1, this is 0 when never set, so any code that divides by it or schedules from it
     * must handle a zero interval.
     */
    private int day1;
    private int day2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSpecies() {
        return species;
    }

    public String getGenus() {
        return genus;
    }

    public String getFamily() {
        return family;
    }

    public String getOrder() {
        return order;
    }

    public String getDescription() {
        return description;
    }

    public String getHabitat() {
        return habitat;
    }

    public String getKingdom() {
        return kingdom;
    }

    public String getSubkingdom() {
        return subkingdom;
    }

    public String getSuperdivision() {
        return superdivision;
    }

    public String getDivision() {
        return division;
    }

    public String getClassPlant() {
        return classPlant;
    }

    public String getSubclass() {
        return subclass;
    }

    public String getDuration() {
        return duration;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getCultivation() {
        return cultivation;
    }

    public String getWit_and_wisdon() {
        return wit_and_wisdon;
    }

    public String getUses() {
        return uses;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public int getStatus1() {
        return status1;
    }

    public void setStatus1(int status1) {
        this.status1 = status1;
    }

    public int getStatus2() {
        return status2;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public int getDay1() {
        return day1;
    }

    public void setDay1(int day1) {
        this.day1 = day1;
    }

    public int getDay2() {
        return day2;
    }

    public void setDay2(int day2) {
        this.day2 = day2;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call. Gson leaves out null fields by default, so the text
        // shows only the fields that hold a value, local ones included.
        return new Gson().toJson(this);
    }
}
