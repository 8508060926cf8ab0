package app.listeners;

/**
 * Always returns 0.
 */
public final class ZeroIndexProvider implements o.f.a.a.l.m_2 {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final ZeroIndexProvider INSTANCE = new ZeroIndexProvider();

    @Override
    public final int a(int index) {
        // The index is ignored; every call gives 0.
        return 0;
    }
}
