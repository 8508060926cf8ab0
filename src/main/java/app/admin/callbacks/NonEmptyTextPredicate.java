/*
 * RxJava filter that passes only strings with at least one character, so empty text is dropped
 * before later stages.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyTextPredicate implements Predicate {
    public static final NonEmptyTextPredicate instance = new NonEmptyTextPredicate();

    @Override // q.b.n.e
    public final boolean test(Object item) {
        // An item that is not a String fails this cast with a ClassCastException.
        String text = (String) item;
        int i = SearchSubcategoryActivity.defaultCode;
        Intrinsics.checkNotNullParameter(text, "text");
        return text.length() > 0;
    }
}
