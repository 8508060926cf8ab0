package app.admin.callbacks;

/**
 * Stateless provider that returns 0 for every position.
 */
public final class UploadLogoSpanSizeProvider implements o.f.a.a.l.m_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final UploadLogoSpanSizeProvider INSTANCE = new UploadLogoSpanSizeProvider();

    @Override
    public int a(int position) {
        // The position is ignored. Every position yields 0.
        return 0;
    }
}
