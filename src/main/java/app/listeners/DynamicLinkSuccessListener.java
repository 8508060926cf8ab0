package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import u.v.b.Function1;
import u.v.c.Intrinsics;

/**
 * Hands the created short link to the caller as text.
 */
public final
class DynamicLinkSuccessListener implements OnSuccessListener {
    public final  Function1 onLinkCreated;
    public final  String linkFullUrl;


    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final  void onSuccess( Object obj) {
        Function1 onLinkCreated = this.onLinkCreated;
        String linkFullUrl = this.linkFullUrl;
        o.l.d.q.g shortLink = (o.l.d.q.g) obj;
        // String.valueOf turns a null link into the text "null".
        onLinkCreated.invoke(String.valueOf(((o.l.d.q.h.i) shortLink).a));
        // Logs the full URL given at construction, not the short link.
        Log.d("dynamic_lik", Intrinsics.stringPlus("linkFullUrl onsuccess ", linkFullUrl));
    }

    public DynamicLinkSuccessListener( Function1 function1, String str) {
        this.onLinkCreated = function1;
        this.linkFullUrl = str;
    }
}
