// Stand-in for Play In-App Review's ReviewManager: launchReviewFlow stands in for the Play Store's
// review sheet, which completes without telling whether the user reviewed.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewManager {

    public final ReviewService reviewService;

    public ReviewManager(ReviewService reviewService) {
        this.reviewService = reviewService;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
        // This completes at once, without Play's review sheet.
        completionSource.trySetResult(null);
        return completionSource.getTask();
    }
}
