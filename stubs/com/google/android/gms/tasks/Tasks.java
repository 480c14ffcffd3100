// Stand-in for Play services' Tasks.
package com.google.android.gms.tasks;

public final class Tasks {

    /**
     * Only forException here; Play services' Tasks also offers forResult, await and more.
     */
    public static <T> Task<T> forException(Exception exception) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.trySetException(exception);
        return source.getTask();
    }
}
