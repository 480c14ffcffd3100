// Stand-in for Play Core's request completion listener under this build's shrunk name: drops a
// finished request and lets go of the connection when no request uses it any more.
package k5;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class g_2 implements OnCompleteListener {

    public final k_2 service;
    public final TaskCompletionSource completionSource;

    public g_2(k_2 service, TaskCompletionSource completionSource) {
        this.service = service;
        this.completionSource = completionSource;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (service.f) {
            service.e.remove(completionSource);
            if (service.k.decrementAndGet() == 0) {
                service.connected = false;
            }
        }
    }
}
