package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes only non-empty text. A string of spaces has length above zero and still passes.
 */
public final class SubIndustryNonEmptyFilter implements Predicate {
    public static final SubIndustryNonEmptyFilter INSTANCE = new SubIndustryNonEmptyFilter();

    @Override
    public final boolean test(Object obj) {
        String str = (String) obj;
        int defaultIndex = SubIndustrySelectActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(str, "text");
        return str.length() > 0;
    }
}
