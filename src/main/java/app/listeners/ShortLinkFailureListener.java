/*
 * When short link creation fails, logs the error message and calls onLinkCreated with null.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.functions.Function1;

public final class ShortLinkFailureListener implements OnFailureListener {
    public final Function1 onLinkCreated;

    public ShortLinkFailureListener(Function1 onLinkCreated) {
        this.onLinkCreated = onLinkCreated;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.d("dynamic_lik", "short link " + e.getMessage());
        // The callback is still invoked on failure, with null as the signal, so whatever waits on
        // it must accept null.
        onLinkCreated.invoke(null);
    }
}
