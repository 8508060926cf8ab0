/*
 * Shared RxJava predicate that passes only strings longer than zero characters. Whitespace-only
 * text passes, and a non-String value fails with ClassCastException.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyTextFilter implements io.reactivex.functions.Predicate {
    public static final NonEmptyTextFilter instance = new NonEmptyTextFilter();

    @Override
    public final boolean test(Object value) {
        String text = (String) value;
        Intrinsics.checkNotNullParameter(text, "text");
        return text.length() > 0;
    }
}
