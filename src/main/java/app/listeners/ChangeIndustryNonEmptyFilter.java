/*
 * RxJava predicate that lets through only non-empty strings, shared through the single INSTANCE so
 * no new objects are made per use.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeIndustryNonEmptyFilter implements io.reactivex.functions.Predicate {

    public static final ChangeIndustryNonEmptyFilter INSTANCE = new ChangeIndustryNonEmptyFilter();

    @Override
    public final boolean test(Object value) {
        // Each value must be a String, so any other type fails the cast, and null fails the check
        // below. Example: "" gives false, "a" gives true.
        String text = (String) value;
        Intrinsics.checkNotNullParameter(text, "text");
        return text.length() > 0;
    }
}
