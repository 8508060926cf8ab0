package app.slideshow;

public final class DefaultSizeProvider implements o.f.a.a.l.m_2 {
    /**
     * Stateless, so a single shared INSTANCE serves every caller.
     */
    public static final DefaultSizeProvider INSTANCE = new DefaultSizeProvider();

    // Every position gets the same value.
    @Override
    public final int a(int i) {
        return 0;
    }
}
