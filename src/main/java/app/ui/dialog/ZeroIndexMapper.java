package app.ui.dialog;

/**
 * Stateless. Share INSTANCE; it returns the same as ZeroPositionMapper.
 */
public final class ZeroIndexMapper implements o.f.a.a.l.m_2 {
    public static final ZeroIndexMapper INSTANCE = new ZeroIndexMapper();

    public ZeroIndexMapper() {
    }

    // Same value for every position.
    @Override
    public final int a(int it) {
        return 0;
    }
}
