/*
 * RxJava filter that passes a string only when it has at least one character. A null value makes
 * checkNotNullParameter throw, and a value that is not a String fails the cast.
 */
package app.listeners;

import com.alvovan.adbanao.activities.CitySearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyTextPredicate implements io.reactivex.functions.Predicate {

    public static final NonEmptyTextPredicate INSTANCE = new NonEmptyTextPredicate();

    @Override
    public final boolean test(Object value) {
        String text = (String) value;
        Intrinsics.checkNotNullParameter(text, "text");
        return text.length() > 0;
    }
}
