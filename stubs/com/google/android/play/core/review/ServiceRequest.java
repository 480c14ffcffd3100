// Stand-in for Play Core's service requests. Kind 0 runs a request on the service's connection,
// connecting first; kind 2 is the review request, which the Play Store's review service answers
// with the ReviewInfo for this package.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ServiceRequest implements Runnable {

    public final Object target;
    public final TaskCompletionSource completionSource;
    public final Object request;
    public final int kind;

    public ServiceRequest(Object target, TaskCompletionSource completionSource, Object request, int kind) {
        this.target = target;
        this.completionSource = completionSource;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            PlayStoreConnection service = (PlayStoreConnection) target;
            if (!service.connected) {
                service.logger.info("Initiate binding to the service.");
                service.connected = true;
            }
            ((Runnable) request).run();
        } else {
            ReviewService helper = (ReviewService) target;
            completionSource.trySetResult(new ReviewInfo(helper.packageName));
        }
    }
}
