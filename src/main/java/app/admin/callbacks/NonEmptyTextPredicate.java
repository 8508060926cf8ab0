package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;

import q.b.n.e;
import u.v.c.k_2;

/**
 * Search filter that passes any non-empty text. Whitespace such as " " also passes.
 */
public final class NonEmptyTextPredicate implements e {
    public static final NonEmptyTextPredicate instance = new NonEmptyTextPredicate();

    @Override // q.b.n.e
    public final boolean a(Object str) {
        String str2 = (String) str;
        int i = SearchSubcategoryActivity.defaultCode;
        k_2.f(str2, "text");
        return str2.length() > 0;
    }
}
