package app.ui.dialog;

/**
 * A single shared, stateless instance that returns 0 for every input.
 */
public final class ZeroValueProvider implements o.f.a.a.l.m_2 {
    public static final ZeroValueProvider INSTANCE = new ZeroValueProvider();

    @Override
    public final int a(int i) {
        return 0;
    }
}
