/*
 * Failure listener for link creation: it logs the exception under the dynamic_lik tag and then
 * calls the supplied callback with null.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LinkCreatedFailureListener implements OnFailureListener {
    public final Function1 callback;

    public LinkCreatedFailureListener(Function1 callback) {
        this.callback = callback;
    }

    private final void invoke(Exception exception) {
        Intrinsics.checkNotNullParameter(callback, "$onLinkCreated");
        Intrinsics.checkNotNullParameter(exception, "it");
        String tag = "dynamic_lik";
        String message = "linkFullUrl " + exception;
        Log.d(tag, message);
        // Passing null tells the callback that no link was created, so callers must accept a null
        // argument.
        callback.invoke((Object) null);
    }

    @Override
    public void onFailure(Exception exception) {
        this.invoke(exception);
    }
}
