package app.ui.dialog;

/**
 * Stateless. Share INSTANCE rather than creating new objects.
 */
public final class ZeroPositionMapper implements o.f.a.a.l.m_2 {
    public static final ZeroPositionMapper INSTANCE = new ZeroPositionMapper();

    public ZeroPositionMapper() {
    }

    // Same value for every position.
    @Override
    public final int a(int it) {
        return 0;
    }
}
