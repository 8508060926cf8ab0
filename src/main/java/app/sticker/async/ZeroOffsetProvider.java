/*
 * Gravity resolver for the chips layout that returns 0, meaning no gravity flags, for every index.
 * One shared instance serves all callers.
 */
package app.sticker.async;

public final class ZeroOffsetProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {

    public static final ZeroOffsetProvider INSTANCE = new ZeroOffsetProvider();

    @Override
    public final int getItemGravity(int index) {
        return 0;
    }
}
