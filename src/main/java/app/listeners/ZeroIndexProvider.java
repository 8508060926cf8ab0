/*
 * Shared, stateless gravity resolver for ChipsLayoutManager. getItemGravity ignores the index it
 * is given, so every chip gets the same gravity value.
 */
package app.listeners;

/**
 * Always returns 0.
 */
public final class ZeroIndexProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final ZeroIndexProvider INSTANCE = new ZeroIndexProvider();

    @Override
    public final int getItemGravity(int index) {
        return 0;
    }
}
