/*
 * Shared failure listener that logs a failed in-app review request at debug level under the
 * in_app_review tag, with the exception's string form appended.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class InAppReviewFailureListener2 implements OnFailureListener {

    public static final InAppReviewFailureListener2 INSTANCE = new InAppReviewFailureListener2();

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.d("in_app_review", Intrinsics.stringPlus("In-app review request failed, reason=", exception));
    }
}
