package o.b.a;

import android.graphics.Typeface;

/**
 * Any use of this class that does not override a() fails.
 */
public class a {
    // Always throws a NullPointerException.
    public Typeface a(String fontFamily) {
        throw null;
    }
}
