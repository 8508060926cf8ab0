/*
 * Defers handing an already open stream and its cache key to e.b until call runs, and returns
 * whatever e.b returns.
 */
package o.b.a;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class h implements Callable {
    public final InputStream a;
    public final String b;

    public h(InputStream stream, String cacheKey) {
        this.a = stream;
        this.b = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        return e.b(a, b);
    }
}
