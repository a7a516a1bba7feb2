/*
 * Runs each Action's init and executeSlow on a cached thread pool, then posts updateAfterSlow to
 * the main looper so that it may touch views.
 */
package com.oblaza.android.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActionRunner {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ActionRunner() {
    }

    public static void run(final Action action) {
        // The handler is bound to the main looper, not the caller's, so run works from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            action.init();
            action.executeSlow();
            // If init or executeSlow throws, this post never happens and updateAfterSlow is
            // skipped.
            mainHandler.post(action::updateAfterSlow);
        });
    }
}
