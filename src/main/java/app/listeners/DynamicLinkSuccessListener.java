/*
 * Handles a successful Firebase short dynamic link. It hands the short link, as a string, to the
 * onLinkCreated function, then logs the full link it was built from.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final
class DynamicLinkSuccessListener implements OnSuccessListener {
    public final  Function1 onLinkCreated;
    public final  String linkFullUrl;


    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final  void onSuccess( Object result) {
        Function1 onLinkCreated = this.onLinkCreated;
        String linkFullUrl = this.linkFullUrl;
        com.google.firebase.dynamiclinks.ShortDynamicLink shortLink = (com.google.firebase.dynamiclinks.ShortDynamicLink) result;
        // The result must be a ShortDynamicLink or the cast throws; a null short link reaches the
        // callback as the text "null" through String.valueOf.
        onLinkCreated.invoke(String.valueOf(shortLink.getShortLink()));
        Log.d("dynamic_lik", Intrinsics.stringPlus("linkFullUrl onsuccess ", linkFullUrl));
    }

    public DynamicLinkSuccessListener( Function1 onLinkCreated, String linkFullUrl) {
        this.onLinkCreated = onLinkCreated;
        this.linkFullUrl = linkFullUrl;
    }
}
