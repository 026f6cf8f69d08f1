package coma.palnt.app.plant.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences; App calls init once at start.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "plant_prefs";
    private static SharedPrefs instance;

    private final SharedPreferences sharedPreferences;

    private SharedPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPrefs(context);
    }

    public static SharedPrefs getInstance() {
        return instance;
    }

    /**
     * The stored value, or defaultValue when the key is missing or holds another type.
     */
    public <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = sharedPreferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public void put(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
