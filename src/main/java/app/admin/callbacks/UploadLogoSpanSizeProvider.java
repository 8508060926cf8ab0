/*
 * Gravity resolver for ChipsLayoutManager that gives every item the gravity value 0, which is
 * Android's Gravity.NO_GRAVITY, whatever its position.
 */
package app.admin.callbacks;

/**
 * Stateless provider that returns 0 for every position.
 */
public final class UploadLogoSpanSizeProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {
    /**
     * Shared instance; it has no state, so one object serves any layout.
     */
    public static final UploadLogoSpanSizeProvider INSTANCE = new UploadLogoSpanSizeProvider();

    @Override
    public int getItemGravity(int position) {
        return 0;
    }
}
