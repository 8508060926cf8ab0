/*
 * Shared, stateless chip-layout gravity resolver that returns the constant 0 as each child's
 * gravity, whatever its index.
 */
package app.ui.dialog;

public final class ZeroIndexMapper implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final ZeroIndexMapper INSTANCE = new ZeroIndexMapper();

    public ZeroIndexMapper() {
    }

    // Same value for every position.
    @Override
    public final int getItemGravity(int it) {
        return 0;
    }
}
