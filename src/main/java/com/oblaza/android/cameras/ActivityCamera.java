/*
 * When Show is clicked, builds a CameraDescription from the two text fields. With a widget id from
 * the launching intent, it saves the camera for that widget, has WidgetProviderLive draw it,
 * returns RESULT_OK with the id and finishes. Otherwise it picks the site's changer, resolves the
 * address off the main thread through ActionRunner, and then on the main thread either opens the
 * result as video or loads it as an image into the view, showing a toast when no image arrives.
 */
package com.oblaza.android.cameras;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;
import com.oblaza.android.cameras.commands.changers.AbstractChangeUri;
import com.oblaza.android.cameras.commands.changers.ControlChangeUri;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.dialogs.ControlLoadPreviewImage;
import com.oblaza.android.cameras.dialogs.ControlTimeLapseOnly;
import com.oblaza.android.core.Action;
import com.oblaza.android.core.ActionRunner;
import com.oblaza.cameras.widgetcore.WidgetPrefs;
import com.oblaza.cameras.widgetcore.WidgetProviderLive;
import com.vision.cameras.maryland.R;

/**
 * The camera screen: shows the camera whose name and page address are typed in, or, started with
 * EXTRA_APPWIDGET_ID, chooses that camera for the widget.
 */
public class ActivityCamera extends Activity {
    private EditText nameView;
    private EditText addressView;
    private SmartImageView imageView;
    private int appWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        nameView = findViewById(R.id.ETCameraName);
        addressView = findViewById(R.id.ETCameraAddress);
        imageView = findViewById(R.id.IVCamera);
        // A missing extra gives INVALID_APPWIDGET_ID, which show() reads as ordinary use rather
        // than widget configuration.
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        findViewById(R.id.BShow).setOnClickListener(view -> show());
    }

    private void show() {
        final CameraDescription description = new CameraDescription(nameView.getText().toString(), addressView.getText().toString());
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Saving must come first: update reads the address back from WidgetPrefs and does
            // nothing when none is saved.
            new WidgetPrefs().saveCamera(this, appWidgetId, description.getName(), description.getUrl());
            WidgetProviderLive.update(this, AppWidgetManager.getInstance(this), appWidgetId);
            // The result must be RESULT_OK and carry the same widget id, or the widget host drops
            // the new widget.
            setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
            finish();
            return;
        }
        // Only tests the address against each changer, with no network; a null result means the
        // address is used as typed.
        final AbstractChangeUri changer = ControlChangeUri.getChangeUri(description.getUrl());
        ActionRunner.run(new Action() {
            private String url;

            @Override
            public void init() {
            }

            @Override
            public void executeSlow() {
                // The fetch runs here, off the main thread; a changer that fails gives
                // NO_IMAGE_FOUND_PNG instead of throwing.
                url = ControlChangeUri.changeCameraUri(changer, description.getUrl());
            }

            @Override
            public void updateAfterSlow() {
                // A stream changer whose lookup failed falls through to the image path. For
                // example, a placeholder result loads as an image instead of being opened as
                // video.
                if (changer != null && changer.isForStream() && !ControlTimeLapseOnly.isStreamFeatureDisabled()
                        && !AbstractChangeUri.isNotFoundImage(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
                } else {
                    // The callback runs only when no bitmap could be loaded; no_image is formatted
                    // with the camera's name.
                    ControlLoadPreviewImage.loadImage(description, imageView, url, camera -> Toast.makeText(ActivityCamera.this,
                            getString(R.string.no_image, camera.getName()), Toast.LENGTH_LONG).show());
                }
            }
        });
    }
}
