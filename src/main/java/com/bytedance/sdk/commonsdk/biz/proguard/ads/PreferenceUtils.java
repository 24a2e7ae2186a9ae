/*
 * put and get share one private preferences file, "app_settings". put chooses the editor method by
 * the value's runtime type, and get chooses the getter by the default's type. A value must
 * therefore be read with a default of the type it was stored as, or the getter throws
 * ClassCastException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings. A value is read back as the type of its default.
 */
public final class PreferenceUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its text; null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, and a get right after already sees the new
        // value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = preferences(context);
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }
}
