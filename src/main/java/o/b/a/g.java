/*
 * Opens a raw resource by id when called and passes the stream to e.b with a key built by e.g from
 * the context and id. It uses the referenced context, or the fallback once that reference has been
 * cleared.
 */
package o.b.a;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class g implements Callable {
    public final WeakReference a;
    public final Context b;
    public final int c;

    public g(WeakReference contextRef, Context fallbackContext, int resId) {
        this.a = contextRef;
        this.b = fallbackContext;
        this.c = resId;
    }

    @Override
    public Object call() throws Exception {
        Context context = (Context) a.get();
        if (context == null) {
            context = b;
        }
        int resId = this.c;
        String cacheKey = e.g(context, resId);
        try {
            return e.b(context.getResources().openRawResource(resId), cacheKey);
        } catch (Resources.NotFoundException e) {
            return new o_2<>(e);
        }
    }
}
