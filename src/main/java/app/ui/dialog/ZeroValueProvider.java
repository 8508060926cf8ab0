/*
 * Child gravity resolver for a chips layout manager that returns 0 for every item position;
 * INSTANCE is the one shared instance.
 */
package app.ui.dialog;

public final class ZeroValueProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final ZeroValueProvider INSTANCE = new ZeroValueProvider();

    @Override
    public final int getItemGravity(int position) {
        return 0;
    }
}
