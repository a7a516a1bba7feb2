/*
 * Installs the app's trust managers at start, before camera fetches build the shared client.
 */
package com.oblaza.android.cameras;

import android.app.Application;

import com.oblaza.library.net.ControlTrustManagerCameras;

public class AppCameras extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ControlTrustManagerCameras.initTrustManagers();
    }
}
