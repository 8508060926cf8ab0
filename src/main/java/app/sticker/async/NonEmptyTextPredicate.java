/*
 * Stateless RxJava filter shared through one instance. It passes text of length one or more and
 * drops empty text, so blank emissions stop before later operators.
 */
package app.sticker.async;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyTextPredicate implements Predicate<CharSequence> {

    public static final NonEmptyTextPredicate INSTANCE = new NonEmptyTextPredicate();

    @Override
    public final boolean test(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        return text.length() > 0;
    }
}
