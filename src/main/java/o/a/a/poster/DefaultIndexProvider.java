package o.a.a.poster;

import o.f.a.a.l.m_2;

/**
 * Ignores its argument and always returns 0, so one shared instance serves every caller.
 */
public final class DefaultIndexProvider implements m_2 {
    public static final DefaultIndexProvider INSTANCE = new DefaultIndexProvider();

    @Override
    public final int a(int i) {
        return 0;
    }
}
