// Replacement for the PowerPreference library: a small key-value store over one
// SharedPreferences file. Writes use commit(), so a value is readable as soon as the put returns.
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public final class PowerPreference {

    static final String FILE_NAME = "power_preference";

    private static Preference defaultFile;

    private PowerPreference() {
    }

    /** Binds the store to the application context; calling it again rebinds to the new context. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultFile = new Preference(app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
    }

    public static Preference getDefaultFile() {
        if (defaultFile == null) {
            throw new IllegalStateException("PowerPreference.init(Context) has not been called");
        }
        return defaultFile;
    }

    /** One preference file. Absent keys read as false, 0, "" or the given default. */
    public static final class Preference {

        private static final Gson GSON = new Gson();

        private final SharedPreferences prefs;

        Preference(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key) {
            return getBoolean(key, false);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        public int getInt(String key) {
            return getInt(key, 0);
        }

        public int getInt(String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        public String getString(String key) {
            return getString(key, "");
        }

        public String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        /** Reads a double kept as its long bits, or as a string or other number. */
        public double getDouble(String key, double defaultValue) {
            Object value = prefs.getAll().get(key);
            if (value instanceof Long) {
                return Double.longBitsToDouble((Long) value);
            }
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof String) {
                try {
                    return Double.parseDouble((String) value);
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }

        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).commit();
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).commit();
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).commit();
        }

        /** Stores the map as JSON. */
        public void putMap(String key, Map<?, ?> map) {
            prefs.edit().putString(key, GSON.toJson(map)).commit();
        }

        /**
         * Returns the stored map as an instance of structure's map class (a HashMap when that
         * class cannot be instantiated), empty when the key is absent.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map getMap(String key, MapStructure structure) {
            Map result = newMap(structure.mapClass);
            String json = prefs.getString(key, null);
            if (json != null) {
                Map parsed = (Map) GSON.fromJson(json, TypeToken.getParameterized(
                        HashMap.class, structure.keyClass, structure.valueClass).getType());
                if (parsed != null) {
                    result.putAll(parsed);
                }
            }
            return result;
        }

        @SuppressWarnings("rawtypes")
        private static Map newMap(Class<?> mapClass) {
            try {
                return (Map) mapClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException e) {
                return new HashMap();
            }
        }
    }
}
