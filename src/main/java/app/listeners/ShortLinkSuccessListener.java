/*
 * Success callback for a dynamic-link shortening task that logs the short link and passes it as a
 * string to the caller's one-argument function.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShortLinkSuccessListener implements OnSuccessListener {
    public final Function1 onLinkCreated;

    @Override
    public final void onSuccess(Object result) {
        // The result must be a ShortDynamicLink, or this cast throws.
        com.google.firebase.dynamiclinks.ShortDynamicLink shortLink = (com.google.firebase.dynamiclinks.ShortDynamicLink) result;
        Intrinsics.checkNotNullParameter(onLinkCreated, "$onLinkCreated");
        Log.d("dynamic_lik", Intrinsics.stringPlus("short link success ", shortLink.getShortLink()));
        // String.valueOf turns a null short link into the text "null" rather than passing null on.
        onLinkCreated.invoke(String.valueOf(shortLink.getShortLink()));
    }

    public ShortLinkSuccessListener(Function1 onLinkCreated) {
        this.onLinkCreated = onLinkCreated;
    }
}
