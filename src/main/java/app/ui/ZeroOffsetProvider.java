/*
 * Gravity resolver for a chips layout that returns 0 for every item position.
 */
package app.ui;

public final class ZeroOffsetProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final ZeroOffsetProvider INSTANCE = new ZeroOffsetProvider();

    @Override
    public final int getItemGravity(int position) {
        return 0;
    }
}
