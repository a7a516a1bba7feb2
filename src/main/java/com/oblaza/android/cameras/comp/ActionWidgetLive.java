/*
 * Refreshes one home-screen app widget with a frame from a live image view and the camera's stored
 * name, in two steps. executeSlow fetches the bitmap and keeps only a weak reference to it.
 * updateAfterSlow reads that reference back and hands it, with the title, to updateWithBitmap,
 * which writes both into the RemoteViews and pushes them through AppWidgetManager. If
 * updateAfterSlow runs without a prior executeSlow, the title is still updated and the image is
 * left unchanged.
 */
package com.oblaza.android.cameras.comp;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.vision.cameras.maryland.R;
import com.vs.cameras.core.controls.ControlExceptions;
import com.oblaza.android.core.Action;
import com.oblaza.android.live.comp.LiveImageView;
import com.oblaza.cameras.widgetcore.WidgetPrefs;

import java.lang.ref.WeakReference;

public class ActionWidgetLive implements Action {
    private final LiveImageView liveImageView;
    private final Context context;
    private final AppWidgetManager appWidgetManager;
    private final RemoteViews remoteViews;

    private final int appWidgetId;
    private final WidgetPrefs widgetPrefs;

    /**
     * Set by executeSlow and read by updateAfterSlow. The bitmap may be garbage-collected between
     * the two calls, and the reader treats that the same as a failed load.
     */
    private WeakReference<Bitmap> bitmapReference;


    public ActionWidgetLive(LiveImageView liveImageView, Context context, AppWidgetManager appWidgetManager, int appWidgetId, WidgetPrefs widgetPrefs, RemoteViews remoteViews) {
        this.liveImageView = liveImageView;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.widgetPrefs = widgetPrefs;
        this.remoteViews = remoteViews;
        this.appWidgetId = appWidgetId;
    }


    @Override
    public void init() {
    }

    /**
     * A null bitmap skips setImageViewBitmap, so the view keeps whatever image the RemoteViews
     * already held. The title and the push to the widget still happen.
     */
    static private void updateWithBitmap(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WidgetPrefs widgetPrefs, RemoteViews remoteViews, Bitmap bitmap) {


        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.IVCameraIdeWidget, bitmap);
        }

        String cameraName = widgetPrefs.getCameraName(context, appWidgetId);
        remoteViews.setTextViewText(R.id.TVCameraTitleWidget, cameraName);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);


    }

    public void executeSlow() {
        try {
            // Cleared first so that a failed or skipped load never leaves an earlier frame to be
            // shown.
            bitmapReference = null;
            if (liveImageView != null) {
                Bitmap bitmap = liveImageView.loadBitmapForWidget().getBitmap();
                bitmapReference = new WeakReference<>(bitmap);
            }
        } catch (Throwable e) {
            // Catches Throwable, so errors as well as exceptions from loading end here, and
            // updateAfterSlow then sees a null reference.
            ControlExceptions.showThrowable(e);
        }
    }

    @Override
    public void updateAfterSlow() {
        try {
            Bitmap bitmap = bitmapReference == null ? null : bitmapReference.get();
            updateWithBitmap(context, appWidgetManager, appWidgetId, widgetPrefs, remoteViews, bitmap);
        } catch (Throwable e) {

            System.out.println("ActionWidgetLive.updateAfterSlow()exception  " + e.getMessage());
            System.out.println("ActionWidgetLive.updateAfterSlow()exception  " + e.getClass().getName());
        }
    }

}
