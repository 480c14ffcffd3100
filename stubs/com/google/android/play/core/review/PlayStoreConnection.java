// Stand-in for Play Core's connection to a Play Store service: lock guards pendingRequests, useCount
// counts the requests using the connection, and requests run on getHandler(). The stand-in's
// "service" is reached without binding.
package com.google.android.play.core.review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayStoreConnection {

    public final Context context;
    public final PlayCoreLogger logger;
    public final HashSet<Object> pendingRequests = new HashSet<>();
    public final Object lock = new Object();
    public final AtomicInteger useCount = new AtomicInteger();
    public boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayStoreConnection(Context context, PlayCoreLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public Handler getHandler() {
        return handler;
    }
}
