package com.oblaza.cameras.widgetcore;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.oblaza.android.cameras.comp.ActionWidgetLive;
import com.oblaza.android.core.ActionRunner;
import com.oblaza.android.live.comp.LiveImageView;
import com.vision.cameras.maryland.R;

/**
 * The home screen widget that shows a live frame of its camera and the camera's name.
 */
public class WidgetProviderLive extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            update(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Loads a new frame for the widget, where a camera is saved for it.
     */
    public static void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetPrefs widgetPrefs = new WidgetPrefs();
        String cameraUrl = widgetPrefs.getCameraUrl(context, appWidgetId);
        if (cameraUrl == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.widget_live);
        ActionRunner.run(new ActionWidgetLive(new LiveImageView(appContext, cameraUrl), appContext, appWidgetManager, appWidgetId,
                widgetPrefs, remoteViews));
    }
}
