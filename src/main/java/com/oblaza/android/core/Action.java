package com.oblaza.android.core;

/**
 * Slow work in two phases; ActionRunner runs init and executeSlow off the main thread, then updateAfterSlow on it.
 */
public interface Action {

    void init();

    void executeSlow();

    void updateAfterSlow();
}
