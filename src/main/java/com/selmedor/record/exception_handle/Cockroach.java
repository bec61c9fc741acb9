package com.selmedor.record.exception_handle;

/**
 * Hands uncaught exceptions of any thread to the given handler instead of ending the process.
 */
public final class Cockroach {
    private Cockroach() {
    }

    public static void install(Thread.UncaughtExceptionHandler handler) {
        // Replaces any default handler set earlier; a thread's own handler still takes precedence.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
