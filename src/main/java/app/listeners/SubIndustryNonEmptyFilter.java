/*
 * An RxJava predicate that lets only non-empty strings through; a non-String item fails the cast,
 * and a null item throws.
 */
package app.listeners;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryNonEmptyFilter implements Predicate {
    public static final SubIndustryNonEmptyFilter INSTANCE = new SubIndustryNonEmptyFilter();

    @Override
    public final boolean test(Object value) {
        String text = (String) value;
        Intrinsics.checkNotNullParameter(text, "text");
        return text.length() > 0;
    }
}
