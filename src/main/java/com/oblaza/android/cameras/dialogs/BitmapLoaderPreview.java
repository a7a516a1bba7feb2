/*
 * Passes a decoded bitmap straight through. With null, it reports the camera to the callback
 * before returning the no-image picture, so each failed load reports once.
 */
package com.oblaza.android.cameras.dialogs;

import android.content.Context;
import android.graphics.Bitmap;

import com.loopj.android.image.ControlSmartImageView;
import com.oblaza.android.cameras.commands.BadImageCallback;
import com.oblaza.android.cameras.core.CameraDescription;

/**
 * Gives a loaded preview back as it is; with none, tells the callback and gives the no-image picture.
 */
public class BitmapLoaderPreview implements ControlSmartImageView.BitmapLoader {
    /**
     * Passed back to the callback so it can name the camera that failed.
     */
    private final CameraDescription description;
    private final BadImageCallback badImageCallback;

    public BitmapLoaderPreview(CameraDescription description, BadImageCallback badImageCallback) {
        this.description = description;
        this.badImageCallback = badImageCallback;
    }

    @Override
    public Bitmap onBitmapLoaded(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            return bitmap;
        }
        // The callback runs before the placeholder is built.
        badImageCallback.onBadImage(description);
        return ControlLoadPreviewImage.getBitmapDrawableDefaultNoImage(context);
    }
}
