/*
 * Decides, per app package, whether the stream and time-lapse features are turned off, and holds
 * one static on/off flag for each mode. Each gate asks a series of EnumForeignCamerasAndroid
 * constants, one after another, whether they match the fixed package string, and the first match
 * returns its answer. The mode getters consult their gate on every call, so a disabled feature
 * always reads as off no matter what the setter stored. The setters never check the gate.
 */
package com.oblaza.android.cameras.dialogs;

import com.vs.android.config.EnumForeignCamerasAndroid;

/**
 * Holds only static members, so every caller in the same class loader shares one copy of each mode
 * flag.
 */
public final class ControlTimeLapseOnly {

    /**
     * Returns true when streams must be hidden. The answer comes from the first listed constant
     * whose isPackage matches, so moving an entry can change the result if more than one constant
     * could match the same package. A true entry disables streams and a false entry enables them.
     * Because the list mixes both, a constant without an entry falls through to the WORLDWIDE
     * check at the end.
     */
    public static boolean isStreamFeatureDisabled() {

        // Trace: if ALASKA matches, the method stops here with true and none of the later checks
        // run.
        if (EnumForeignCamerasAndroid.ALASKA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }

        if (EnumForeignCamerasAndroid.ARIZONA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        // AUSTRIA and CALIFORNIA are the first entries that keep streams available; a match here
        // returns false to the caller.
        if (EnumForeignCamerasAndroid.AUSTRIA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.CALIFORNIA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.COLORADO.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.CONNETICUT.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.DENMARK.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.DEUTSCHLAND.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.ESTONIA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.FINLAND.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.FLORIDA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.FRANCE.isPackage("com.vision.cameras.maryland")) {

            return true;
        }
        if (EnumForeignCamerasAndroid.GEORGIA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.HAWAII.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.HONGKONG.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.CROATIA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.HUNGARY.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.ILLINOIS.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.INDIANA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.IRELAND.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.ITALY.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.KENTUCKY.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.LATVIA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.LITHUANIA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.MACAU.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        // If MARYLAND matches, the result is false, so isStreamsMode returns whatever
        // setStreamsMode last stored.
        if (EnumForeignCamerasAndroid.MARYLAND.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.MASSACHUSETTS.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.MINNESOTA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.MISSOURI.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.MONTANA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.NETHERLANDS.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.NEVADA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.NYC.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.NORTHCAROLINA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.NORTHDAKOTA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.NORWAY.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.OHIO.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.OREGON.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.PENNSYLVANIA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.POLAND.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.ROMANIA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.SINGAPORE.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.SLOVENIJA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.SERBIA.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.SOUTHDAKOTA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.SWEDEN.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.TAIWAN.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.TENNESSEE.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.TEXAS.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.US.isPackage("com.vision.cameras.maryland")) {
            return false;
        }
        if (EnumForeignCamerasAndroid.UTAH.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WASHINGTON.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WASHINGTONDC.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WISCONSIN.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WYOMING.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        // Fallback for a package that matched no entry above: unless it is WORLDWIDE, streams are
        // disabled. An unlisted constant is therefore treated as disabled, while WORLDWIDE alone
        // reaches the final false.
        if (!EnumForeignCamerasAndroid.WORLDWIDE.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        // Reached only when WORLDWIDE matches and no earlier entry did.
        return false;

    }


    /**
     * Returns true when time-lapse must be hidden. Unlike the stream gate, every entry here
     * returns true and there is no fallback check. Any package that matches none of them gets
     * false, and time-lapse stays available.
     */
    public static boolean isTimeLapseFeatureDisabled() {

        if (EnumForeignCamerasAndroid.COLORADO.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.CONNETICUT.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.HAWAII.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        // INDIA appears only in this list. The stream gate has no INDIA entry, so there it is
        // decided by another matching entry or by the WORLDWIDE fallback.
        if (EnumForeignCamerasAndroid.INDIA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.INDIANA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.ILLINOIS.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.LITHUANIA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        // Example: with only MINNESOTA matching, this returns true while the stream gate returns
        // false at its MINNESOTA entry. Streams can then be switched on, but isTimeLapseMode
        // always reports false.
        if (EnumForeignCamerasAndroid.MINNESOTA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.MONTANA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.MISSOURI.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.NORTHCAROLINA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.NORTHDAKOTA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.OREGON.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.SINGAPORE.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        // SOUTHCAROLINA, like INDIA, has an entry only in this gate.
        if (EnumForeignCamerasAndroid.SOUTHCAROLINA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.SOUTHDAKOTA.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.TENNESSEE.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.UTAH.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WASHINGTON.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WASHINGTONDC.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WISCONSIN.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.WYOMING.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        // HONGKONG and FINLAND come after WYOMING rather than in alphabetical order. Here the
        // order cannot change the answer, since every entry returns the same value.
        if (EnumForeignCamerasAndroid.HONGKONG.isPackage("com.vision.cameras.maryland")) {
            return true;
        }
        if (EnumForeignCamerasAndroid.FINLAND.isPackage("com.vision.cameras.maryland")) {
            return true;
        }

        return false;
    }

    /**
     * Last value passed to setTimeLapseMode, false until then as a static boolean default. It is
     * read only through isTimeLapseMode, which masks it.
     */
    static private boolean timelapseMode;

    /**
     * Checks the gate first on each call, so with time-lapse disabled a stored true is hidden and
     * false comes back.
     */
    public static boolean isTimeLapseMode() {
        if (isTimeLapseFeatureDisabled())
            return false;
        return timelapseMode;
    }

    /**
     * Stores the flag without consulting the gate, so the value is kept even when the feature is
     * disabled.
     */
    public static void setTimeLapseMode(boolean timelapseMode) {
        ControlTimeLapseOnly.timelapseMode = timelapseMode;
    }

    /**
     * Counterpart of timelapseMode for streams, also false by default and masked by isStreamsMode.
     */
    static private boolean streamsMode;

    /**
     * Each call reruns the whole stream chain before reading the flag. For an unlisted package
     * other than WORLDWIDE, the chain ends at the fallback and this returns false.
     */
    public static boolean isStreamsMode() {
        if (isStreamFeatureDisabled())
            return false;
        return streamsMode;
    }

    /**
     * Like setTimeLapseMode, accepts any value regardless of the stream gate.
     */
    public static void setStreamsMode(boolean streamsMode) {
        ControlTimeLapseOnly.streamsMode = streamsMode;
    }
}
