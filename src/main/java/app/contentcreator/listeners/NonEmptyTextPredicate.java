/*
 * RxJava predicate that passes text of at least one character. Whitespace such as " " passes,
 * because nothing is trimmed.
 */
package app.contentcreator.listeners;

import io.reactivex.functions.Predicate;

public final class NonEmptyTextPredicate implements Predicate<CharSequence> {

    /**
     * The predicate holds no state, so one shared instance serves every caller.
     */
    public static final NonEmptyTextPredicate instance = new NonEmptyTextPredicate();

    @Override
    public final boolean test(CharSequence text) {
        return text.length() > 0;
    }
}
