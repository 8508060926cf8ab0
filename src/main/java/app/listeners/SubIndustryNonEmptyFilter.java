package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;

import q.b.n.e;
import u.v.c.k_2;

/**
 * Passes only non-empty text. A string of spaces has length above zero and still passes.
 */
public final class SubIndustryNonEmptyFilter implements e {
    public static final SubIndustryNonEmptyFilter INSTANCE = new SubIndustryNonEmptyFilter();

    @Override
    public final boolean a(Object obj) {
        String str = (String) obj;
        int defaultIndex = SubIndustrySelectActivity.DEFAULT_INDEX;
        k_2.f(str, "text");
        return str.length() > 0;
    }
}
