/*
 * Starts loading a camera preview image from a URL into a SmartImageView, unless preview mode is
 * requested, in which case nothing is loaded. The public overloads funnel into
 * loadRealPreviewUnlessPreviewMode. That method passes the view, the URL and a
 * BitmapLoaderPreview, built from the camera description and the bad-image callback, to
 * ControlSmartImageView.loadImageFromStreamAndSample.
 */
package com.oblaza.android.cameras.dialogs;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.loopj.android.image.ControlSmartImageView;
import com.loopj.android.image.SmartImageView;
import com.vision.cameras.maryland.R;
import com.oblaza.android.cameras.commands.BadImageCallback;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.impl.ControlCamerasUtil;

public final class ControlLoadPreviewImage {

    /**
     * Passes previewMode false, so this overload always goes on to load the image.
     */
    public static void loadImage(CameraDescription description, SmartImageView imageView, String imageURL, BadImageCallback badImageCallback){
        loadImage(description, imageView, imageURL, false, true, badImageCallback);
    }

    public static void loadImage(CameraDescription description, SmartImageView imageView, String imageURL, boolean previewMode, BadImageCallback badImageCallback) {
        loadImage(description, imageView, imageURL, previewMode, true, badImageCallback);
    }

    private static void loadImage(CameraDescription description, SmartImageView imageView, String imageURL, boolean previewMode, boolean sync, BadImageCallback badImageCallback) {
        loadRealPreviewUnlessPreviewMode(description, imageView, imageURL, previewMode, badImageCallback);
    }

    static void loadRealPreviewUnlessPreviewMode(CameraDescription description, SmartImageView imageView, String imageURL, boolean previewMode, BadImageCallback badImageCallback) {
        if (previewMode) {
            // Returns before touching the view, so the view keeps whatever it currently shows.
            return;
        }
        loadRealPreview(description, imageView, imageURL, badImageCallback);
    }

    private static void loadRealPreview(CameraDescription description, SmartImageView imageView, String imageURL, BadImageCallback badImageCallback) {
        ControlSmartImageView.loadImageFromStreamAndSample(imageView, imageURL, new BitmapLoaderPreview(description, badImageCallback));
    }

    /**
     * Turns the no-preview drawable resource into a Bitmap, for code in this package that needs a
     * fallback image.
     */
    static Bitmap getBitmapDrawableDefaultNoImage(Context context) {
        return ControlCamerasUtil.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.no_preview_image_found));
    }
}
