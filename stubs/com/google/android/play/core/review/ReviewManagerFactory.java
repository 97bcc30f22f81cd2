// Stand-in for Play Core in-app review (no store here): only what View/BridgeActivity calls. See README.
// requestReviewFlow completes at once with a ReviewInfo; launchReviewFlow completes at once and shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return completed(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return completed(null);
            }
        };
    }

    private static <ResultT> Task<ResultT> completed(final ResultT result) {
        return new Task<ResultT>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public ResultT getResult() {
                return result;
            }
        };
    }
}
