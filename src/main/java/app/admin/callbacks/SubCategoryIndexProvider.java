/*
 * A single shared gravity resolver for a chips layout manager, so that every chip is laid out with
 * the same gravity value.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;

public final class SubCategoryIndexProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final SubCategoryIndexProvider INSTANCE = new SubCategoryIndexProvider();

    @Override
    public final int getItemGravity(int position) {
        int i1 = SubCategoryAdminActivity.DEFAULT_POSITION;
        // Always returns 0, whatever position is.
        return 0;
    }
}
