// Stand-in for Play Core's service requests under this build's shrunk name. Kind 0 runs a request
// on the service's connection, connecting first; kind 2 is the review request, which the Play
// Store's review service answers with the ReviewInfo for this package.
package k5;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

public class i_2 implements Runnable {

    public final Object a;
    public final TaskCompletionSource b;
    public final Object c;
    public final int kind;

    public i_2(Object a, TaskCompletionSource b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            k_2 service = (k_2) a;
            if (!service.connected) {
                service.b.a("Initiate binding to the service.");
                service.connected = true;
            }
            ((Runnable) c).run();
        } else {
            j5.a_2 helper = (j5.a_2) a;
            b.trySetResult(new ReviewInfo(helper.b));
        }
    }
}
