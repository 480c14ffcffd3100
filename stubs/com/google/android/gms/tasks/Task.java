// Stand-in for Play services' Task: completes once, with a result or an exception, and calls its
// complete listeners on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class Task<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * An incomplete task gives null here, where Play services throws IllegalStateException; a
     * failed one throws IllegalStateException here instead of RuntimeExecutionException.
     */
    public synchronized T getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            mainHandler.post(() -> listener.onComplete(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    synchronized boolean complete(T value, Exception error) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        exception = error;
        for (OnCompleteListener<T> listener : listeners) {
            mainHandler.post(() -> listener.onComplete(this));
        }
        listeners.clear();
        return true;
    }
}
