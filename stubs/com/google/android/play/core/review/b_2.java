// Stand-in for Play In-App Review's ReviewManager under this build's shrunk name: a holds the
// review helper; launchReviewFlow stands in for the Play Store's review sheet, which completes
// without telling whether the user reviewed.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class b_2 {

    public final j5.a_2 a;

    public b_2(j5.a_2 helper) {
        this.a = helper;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        completionSource.trySetResult(null);
        return completionSource.getTask();
    }
}
