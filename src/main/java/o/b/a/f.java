/*
 * Opens an asset by file name when called and hands the stream with its cache key to e. Names
 * ending in .zip are wrapped in a ZipInputStream for e.e, and all others go to e.b.
 */
package o.b.a;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class f implements Callable {
    public final Context a;
    public final String b;
    public final String c;

    public f(Context context, String fileName, String cacheKey) {
        this.a = context;
        this.b = fileName;
        this.c = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        Context context = this.a;
        String fileName = this.b;
        String cacheKey = this.c;
        try {
            if (fileName.endsWith(".zip")) {
                return e.e(new ZipInputStream(context.getAssets().open(fileName)), cacheKey);
            }
            return e.b(context.getAssets().open(fileName), cacheKey);
        } catch (IOException e) {
            return new o_2<>(e);
        }
    }
}
