/*
 * Reports a throwable by printing its stack trace to standard error; nothing is rethrown.
 */
package com.vs.cameras.core.controls;

public final class ControlExceptions {

    private ControlExceptions() {
    }

    public static void showThrowable(Throwable throwable) {
        throwable.printStackTrace();
    }
}
