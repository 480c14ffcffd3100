// Stand-in for Play Core's request completion listener: drops a finished request and lets go of the
// connection when no request uses it any more.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class RequestCompletionListener implements OnCompleteListener {

    public final PlayStoreConnection service;
    public final TaskCompletionSource completionSource;

    public RequestCompletionListener(PlayStoreConnection service, TaskCompletionSource completionSource) {
        this.service = service;
        this.completionSource = completionSource;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (service.lock) {
            service.pendingRequests.remove(completionSource);
            if (service.useCount.decrementAndGet() == 0) {
                service.connected = false;
            }
        }
    }
}
