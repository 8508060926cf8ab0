package app.ui.dialog;

/**
 * Maps any int to 0 and ignores its argument. One shared instance is used.
 */
public final class DefaultIntMapper implements o.f.a.a.l.m_2 {
    public static final DefaultIntMapper instance = new DefaultIntMapper();

    @Override
    public final int a(int value) {
        return 0;
    }

}
