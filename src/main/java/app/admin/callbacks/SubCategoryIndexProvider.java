package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

/**
 * Stateless shared instance.
 */
public final class SubCategoryIndexProvider implements o.f.a.a.l.m_2 {
    public static final SubCategoryIndexProvider INSTANCE = new SubCategoryIndexProvider();

    @Override
    public final int a(int i) {
        int i1 = SubCategoryAdminActivity.DEFAULT_POSITION;
        // Always returns 0, whatever i is.
        return 0;
    }
}
