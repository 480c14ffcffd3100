// Stand-in for Play In-App Review's ReviewInfo: what the review service hands back for one flow.
package com.google.android.play.core.review;

public final class ReviewInfo {

    public final String packageName;

    public ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
