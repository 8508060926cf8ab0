/*
 * Gives the chips layout manager one shared gravity resolver, so no new object is made per use; it
 * answers the constant 0.
 */
package app.slideshow;

public final class DefaultSizeProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final DefaultSizeProvider INSTANCE = new DefaultSizeProvider();

    // Every position gets the same value.
    @Override
    public final int getItemGravity(int i) {
        return 0;
    }
}
