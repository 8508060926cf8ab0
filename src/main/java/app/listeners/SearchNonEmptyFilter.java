/*
 * Shared RxJava predicate for search text that passes only non-empty strings, so "" is dropped and
 * "a" passes; a non-String value makes the cast throw.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;

public final class SearchNonEmptyFilter implements io.reactivex.functions.Predicate {
    public static final SearchNonEmptyFilter INSTANCE = new SearchNonEmptyFilter();

    @Override
    public final boolean test(Object value) {
        String text = (String) value;
        SearchActivity.Companion companion = SearchActivity.Companion;
        return text.length() > 0;
    }
}
