package com.oblaza.android.live.comp;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.loopj.android.image.ControlSmartImageView;
import com.oblaza.android.cameras.commands.changers.ControlChangeUri;

/**
 * An image view of one camera, given by its page address.
 */
public class LiveImageView extends ImageView {
    private final String cameraUrl;

    public LiveImageView(Context context, String cameraUrl) {
        super(context);
        this.cameraUrl = cameraUrl;
    }

    /**
     * The camera's current frame, fetched off the main thread; its bitmap is null when none could be loaded.
     */
    public BitmapDrawable loadBitmapForWidget() {
        String url = ControlChangeUri.changeCameraUri(ControlChangeUri.getChangeUri(cameraUrl), cameraUrl);
        return new BitmapDrawable(getResources(), ControlSmartImageView.loadBitmap(url, getWidth(), getHeight()));
    }
}
