/*
 * Handles the "original" button of AnimationAdapter: it runs onOriginalClick, clears the selection
 * and redraws the list.
 */
package app.ui.adapter;

import android.view.View;

public final class ClearSelectionListener implements View.OnClickListener {
    public final AnimationAdapter adapter;

    public ClearSelectionListener(AnimationAdapter animationAdapter) {
        this.adapter = animationAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onOriginalClick.invoke();
        // -1 is the no-selection value; it is set only after the callback has run.
        this.adapter.selectedPosition = -1;
        this.adapter.notifyDataSetChanged();
    }
}
