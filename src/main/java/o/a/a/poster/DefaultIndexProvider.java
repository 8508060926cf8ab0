/*
 * Gives every chip item gravity 0, whatever its position, so all children are aligned alike.
 */
package o.a.a.poster;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

public final class DefaultIndexProvider implements IChildGravityResolver {
    public static final DefaultIndexProvider INSTANCE = new DefaultIndexProvider();

    @Override
    public final int getItemGravity(int i) {
        return 0;
    }
}
