package app.listeners;

import android.util.Log;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the created short link and passes it to the callback as a string.
 */
public final class ShortLinkSuccessListener implements OnSuccessListener {
    public final Function1 onLinkCreated;

    @Override
    public final void onSuccess(Object obj) {
        Function1 function1 = this.onLinkCreated;
        o.l.d.q.g shortLink = (o.l.d.q.g) obj;
        int DEFAULT_MODE = ReferAndEarnActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(function1, "$onLinkCreated");
        o.l.d.q.h.i link = (o.l.d.q.h.i) shortLink;
        Log.d("dynamic_lik", Intrinsics.stringPlus("short link success ", link.a));
        // String.valueOf turns a null link into the text "null" rather than passing null.
        function1.invoke(String.valueOf(link.a));
    }

    public ShortLinkSuccessListener(Function1 function1) {
        this.onLinkCreated = function1;
    }
}
