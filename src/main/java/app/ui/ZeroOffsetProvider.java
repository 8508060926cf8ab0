package app.ui;

/**
 * Stateless, so one shared INSTANCE serves every caller. a ignores its argument and always returns
 * 0.
 */
public final class ZeroOffsetProvider implements o.f.a.a.l.m_2 {
    public static final ZeroOffsetProvider INSTANCE = new ZeroOffsetProvider();

    @Override
    public final int a(int i) {
        return 0;
    }
}
