/*
 * Chips layout gravity resolver that returns 0 for every item, exposed as one shared instance.
 */
package app.ui.dialog;

public final class ZeroIntMapper implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final ZeroIntMapper instance = new ZeroIntMapper();

    @Override
    public final int getItemGravity(int value) {
        return 0;
    }

}
