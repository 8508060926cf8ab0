package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Search filter that passes any non-empty text. Whitespace such as " " also passes.
 */
public final class NonEmptyTextPredicate implements Predicate {
    public static final NonEmptyTextPredicate instance = new NonEmptyTextPredicate();

    @Override // q.b.n.e
    public final boolean test(Object str) {
        String str2 = (String) str;
        int i = SearchSubcategoryActivity.defaultCode;
        Intrinsics.checkNotNullParameter(str2, "text");
        return str2.length() > 0;
    }
}
