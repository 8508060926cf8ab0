/*
 * Single shared instance of a chip-layout gravity resolver whose answer for any child index is the
 * constant 0.
 */
package app.ui.dialog;

public final class ZeroPositionMapper implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final ZeroPositionMapper INSTANCE = new ZeroPositionMapper();

    public ZeroPositionMapper() {
    }

    // Same value for every position.
    @Override
    public final int getItemGravity(int it) {
        return 0;
    }
}
