// Stand-in for Play Core's connection to a Play Store service under this build's shrunk name: e
// holds the pending requests, f guards them, k counts the requests using the connection, and a()
// is the handler that requests run on. The stand-in's "service" is reached without binding.
package k5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class k_2 {

    public final Context context;
    public final o2.b_2 b;
    public final HashSet<Object> e = new HashSet<>();
    public final Object f = new Object();
    public final AtomicInteger k = new AtomicInteger();
    public boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public k_2(Context context, o2.b_2 logger) {
        this.context = context;
        this.b = logger;
    }

    public Handler a() {
        return handler;
    }
}
