/*
 * Gravity resolver for ChipsLayoutManager that gives every item the same value, 0, whatever its
 * position.
 */
package app.contentcreator.listeners;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

public final class ZeroIndexMapper implements IChildGravityResolver {

    public static final ZeroIndexMapper instance = new ZeroIndexMapper();

    @Override
    public final int getItemGravity(int position) {
        return 0;
    }
}
