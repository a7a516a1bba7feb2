/*
 * Checks that the Maryland package id matches the Maryland camera entry but not the Washington
 * one, that neither feature is switched off, and that each mode reads back what its setter last
 * stored.
 */
package com.oblaza.android.cameras.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vs.android.config.EnumForeignCamerasAndroid;

import org.junit.Test;

public class ControlTimeLapseOnlyTest {

    @Test
    public void thisPackageKeepsStreamsAndTimeLapse() {
        assertTrue(EnumForeignCamerasAndroid.MARYLAND.isPackage("com.vision.cameras.maryland"));
        assertFalse(EnumForeignCamerasAndroid.WASHINGTONDC.isPackage("com.vision.cameras.maryland"));
        assertFalse(ControlTimeLapseOnly.isStreamFeatureDisabled());
        assertFalse(ControlTimeLapseOnly.isTimeLapseFeatureDisabled());
        ControlTimeLapseOnly.setStreamsMode(true);
        ControlTimeLapseOnly.setTimeLapseMode(true);
        assertTrue(ControlTimeLapseOnly.isStreamsMode());
        assertTrue(ControlTimeLapseOnly.isTimeLapseMode());
        // Turning streams off again shows the setter clears the flag as well as setting it.
        ControlTimeLapseOnly.setStreamsMode(false);
        assertFalse(ControlTimeLapseOnly.isStreamsMode());
    }
}
