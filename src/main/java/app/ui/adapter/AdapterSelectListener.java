/*
 * Handles a tap on an AnimationAdapter row: it stores the captured index as selectedPosition, then
 * passes the matching animation to onItemSelected.
 */
package app.ui.adapter;

import android.view.View;

public final class AdapterSelectListener implements View.OnClickListener {
    public final AnimationAdapter adapter;
    public final int position;

    public AdapterSelectListener(AnimationAdapter animationAdapter, int position) {
        this.adapter = animationAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // No notifyDataSetChanged follows, so this listener does not redraw the list itself.
        this.adapter.selectedPosition = this.position;
        this.adapter.onItemSelected.invoke(this.adapter.getAnimations().get(this.position));
    }
}
