package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;
import o.f.a.a.l.m_2;

/**
 * Returns 0 for every input.
 */
public final class ZeroIntFunction implements m_2 {

    public static final ZeroIntFunction INSTANCE = new ZeroIntFunction();

    @Override
    public final int a(int v) {
        SearchActivity.Companion companion = SearchActivity.Companion;
        return 0;
    }
}
