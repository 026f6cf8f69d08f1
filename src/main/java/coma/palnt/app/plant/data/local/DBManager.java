package coma.palnt.app.plant.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import coma.palnt.app.plant.data.modal.PlantData;

import java.util.ArrayList;

/**
 * Local store of plants. A row is keyed by the plant id and its type (0 collection, 1 favourite,
 * 2 care), so one plant can be a favourite and in the care list at once; the plant itself is kept
 * as JSON.
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "plant.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PLANT = "plant";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_DATA = "data";
    private static final String WHERE_KEY = COLUMN_ID + " = ? AND " + COLUMN_TYPE + " = ?";

    private final Gson gson = new Gson();

    public DBManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PLANT + " (" + COLUMN_ID + " INTEGER NOT NULL, "
                + COLUMN_TYPE + " INTEGER NOT NULL, " + COLUMN_DATA + " TEXT NOT NULL, "
                + "PRIMARY KEY (" + COLUMN_ID + ", " + COLUMN_TYPE + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the plant, replacing a row with the same id and type. A plant whose id is not
     * positive first gets a new id, one above the largest stored. Returns the id it is stored
     * under.
     */
    public int addPlant(PlantData plantData) {
        SQLiteDatabase db = getWritableDatabase();
        if (plantData.getId() <= 0) {
            try (Cursor cursor = db.rawQuery("SELECT MAX(" + COLUMN_ID + ") FROM " + TABLE_PLANT, null)) {
                cursor.moveToFirst();
                plantData.setId(Math.max(cursor.getInt(0), 0) + 1);
            }
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, plantData.getId());
        values.put(COLUMN_TYPE, plantData.getType());
        values.put(COLUMN_DATA, gson.toJson(plantData));
        db.insertWithOnConflict(TABLE_PLANT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return plantData.getId();
    }

    public PlantData getPlantById(int id, int type) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_PLANT, new String[]{COLUMN_DATA},
                WHERE_KEY, key(id, type), null, null, null)) {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), PlantData.class) : null;
        }
    }

    /**
     * The plants of one type, oldest first.
     */
    public ArrayList<PlantData> getAllPlantType(int type) {
        ArrayList<PlantData> plants = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_PLANT, new String[]{COLUMN_DATA},
                COLUMN_TYPE + " = ?", new String[]{String.valueOf(type)}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                plants.add(gson.fromJson(cursor.getString(0), PlantData.class));
            }
        }
        return plants;
    }

    public void update(PlantData plantData) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATA, gson.toJson(plantData));
        getWritableDatabase().update(TABLE_PLANT, values, WHERE_KEY, key(plantData.getId(), plantData.getType()));
    }

    public void deletePlant(PlantData plantData) {
        getWritableDatabase().delete(TABLE_PLANT, WHERE_KEY, key(plantData.getId(), plantData.getType()));
    }

    private static String[] key(int id, int type) {
        return new String[]{String.valueOf(id), String.valueOf(type)};
    }
}
