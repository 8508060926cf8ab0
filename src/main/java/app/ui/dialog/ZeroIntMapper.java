package app.ui.dialog;

/**
 * Maps any int to 0 and ignores its argument. One shared instance is used.
 */
public final class ZeroIntMapper implements o.f.a.a.l.m_2 {
    public static final ZeroIntMapper instance = new ZeroIntMapper();

    @Override
    public final int a(int value) {
        return 0;
    }

}
