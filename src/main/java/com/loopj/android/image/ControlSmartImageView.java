package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.oblaza.android.cameras.commands.HttpClientWrapper;
import com.oblaza.android.core.Action;
import com.oblaza.android.core.ActionRunner;
import com.vs.cameras.core.controls.ControlExceptions;
import com.vs.server.common.net.ControlHttpClientCameras;

/**
 * Loads camera images through the shared client, sampled down to about the size they are shown at.
 */
public final class ControlSmartImageView {

    /**
     * Checks a loaded bitmap (null when none could be loaded) and gives back the one to show.
     */
    public interface BitmapLoader {
        Bitmap onBitmapLoaded(Context context, Bitmap bitmap);
    }

    private ControlSmartImageView() {
    }

    public static void loadImageFromStreamAndSample(final ImageView imageView, final String url, final BitmapLoader loader) {
        final int width = imageView.getWidth();
        final int height = imageView.getHeight();
        ActionRunner.run(new Action() {
            private Bitmap bitmap;

            @Override
            public void init() {
            }

            @Override
            public void executeSlow() {
                bitmap = loadBitmap(url, width, height);
            }

            @Override
            public void updateAfterSlow() {
                imageView.setImageBitmap(loader.onBitmapLoaded(imageView.getContext(), bitmap));
            }
        });
    }

    /**
     * Fetches and decodes the image at url, halving it while it stays at least width by height (0 keeps its size).
     * Null when it can't be fetched or isn't an image.
     */
    public static Bitmap loadBitmap(final String url, final int width, final int height) {
        try {
            final byte[] bytes = new HttpClientWrapper(ControlHttpClientCameras.getClient()).getBytes(url, null);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            ControlExceptions.showThrowable(e);
            return null;
        }
    }
}
