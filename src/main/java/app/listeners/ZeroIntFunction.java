/*
 * Gravity resolver for ChipsLayoutManager items that returns 0 for every position. Reading
 * SearchActivity.Companion does not change that value.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

public final class ZeroIntFunction implements IChildGravityResolver {

    public static final ZeroIntFunction INSTANCE = new ZeroIntFunction();

    @Override
    public final int getItemGravity(int v) {
        SearchActivity.Companion companion = SearchActivity.Companion;
        return 0;
    }
}
