/*
 * RxJava predicate that passes only non-empty strings, so "" is dropped. A non-String item throws
 * ClassCastException, and a null item fails the Kotlin null check.
 */
package app.admin.callbacks;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyTextFilter implements Predicate {
    public static final NonEmptyTextFilter INSTANCE = new NonEmptyTextFilter();

    public NonEmptyTextFilter() {
    }

    @Override
    public final boolean test(Object item) {
        String text = (String) item;
        Intrinsics.checkNotNullParameter(text, "text");
        return text.length() > 0;
    }
}
