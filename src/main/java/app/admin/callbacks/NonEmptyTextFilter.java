package app.admin.callbacks;

import q.b.n.e;
import u.v.c.Intrinsics;

/**
 * Passes only strings with at least one character.
 */
public final class NonEmptyTextFilter implements e {
    public static final NonEmptyTextFilter INSTANCE = new NonEmptyTextFilter();

    public NonEmptyTextFilter() {
    }

    @Override
    public final boolean a(Object obj) {
        String str = (String) obj;
        Intrinsics.f(str, "text");
        // Whitespace-only text has a length above zero, so it passes.
        return str.length() > 0;
    }
}
