/*
 * Keeps each widget's camera in private shared preferences, under a prefix joined to the widget
 * id. For example, widget 12 uses name_12 and url_12. Reads give null for a widget that was never
 * saved.
 */
package com.oblaza.cameras.widgetcore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The camera chosen for each home screen widget: its name and page address.
 */
public class WidgetPrefs {
    private static final String PREFS_NAME = "widgets";
    private static final String NAME = "name_";
    private static final String URL = "url_";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getCameraName(Context context, int appWidgetId) {
        return getPreferences(context).getString(NAME + appWidgetId, null);
    }

    public String getCameraUrl(Context context, int appWidgetId) {
        return getPreferences(context).getString(URL + appWidgetId, null);
    }

    public void saveCamera(Context context, int appWidgetId, String name, String url) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after it sees the new camera.
        getPreferences(context).edit().putString(NAME + appWidgetId, name).putString(URL + appWidgetId, url).apply();
    }
}
