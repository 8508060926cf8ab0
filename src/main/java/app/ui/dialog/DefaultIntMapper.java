/*
 * Child gravity resolver for the chips layout manager that returns 0 for every item; one shared
 * instance is exposed.
 */
package app.ui.dialog;

public final class DefaultIntMapper implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    public static final DefaultIntMapper instance = new DefaultIntMapper();

    @Override
    public final int getItemGravity(int value) {
        return 0;
    }

}
