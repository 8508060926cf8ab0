package app.listeners;

import com.alvovan.adbanao.activities.CitySearchActivity;
import u.v.c.Intrinsics;

/**
 * A filter that passes only non-empty text.
 */
public final class NonEmptyTextPredicate implements q.b.n.e {

    public static final NonEmptyTextPredicate INSTANCE = new NonEmptyTextPredicate();

    @Override
    public final boolean a(Object value) {
        String text = (String) value;
        int i = CitySearchActivity.initialValue;
        Intrinsics.f(text, "text");
        // Whitespace-only text passes, because " " has length 1.
        return text.length() > 0;
    }
}
