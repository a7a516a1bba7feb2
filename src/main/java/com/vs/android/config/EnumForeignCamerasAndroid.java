package com.vs.android.config;

import java.util.Locale;

/**
 * The camera apps that the feature switches tell apart, each built under its own package.
 */
public enum EnumForeignCamerasAndroid {
    ALASKA, ARIZONA, AUSTRIA, CALIFORNIA, COLORADO, CONNETICUT, CROATIA, DENMARK, DEUTSCHLAND, ESTONIA, FINLAND, FLORIDA,
    FRANCE, GEORGIA, HAWAII, HONGKONG, HUNGARY, ILLINOIS, INDIA, INDIANA, IRELAND, ITALY, KENTUCKY, LATVIA, LITHUANIA,
    MACAU, MARYLAND, MASSACHUSETTS, MINNESOTA, MISSOURI, MONTANA, NETHERLANDS, NEVADA, NYC, NORTHCAROLINA, NORTHDAKOTA,
    NORWAY, OHIO, OREGON, PENNSYLVANIA, POLAND, ROMANIA, SERBIA, SINGAPORE, SLOVENIJA, SOUTHCAROLINA, SOUTHDAKOTA,
    SWEDEN, TAIWAN, TENNESSEE, TEXAS, US, UTAH, WASHINGTON, WASHINGTONDC, WISCONSIN, WORLDWIDE, WYOMING;

    /**
     * True when packageName is this entry's app package, e.g. MARYLAND and com.vision.cameras.maryland.
     */
    public boolean isPackage(String packageName) {
        return ("com.vision.cameras." + name().toLowerCase(Locale.ROOT)).equals(packageName);
    }
}
