package com.oblaza.android.cameras.commands;

import com.oblaza.android.cameras.core.CameraDescription;

/**
 * Told when a camera's image could not be loaded.
 */
public interface BadImageCallback {

    void onBadImage(CameraDescription description);
}
