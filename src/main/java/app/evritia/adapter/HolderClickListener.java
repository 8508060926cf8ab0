/*
 * Relays a click from a child view of a testimonial row to the row's item view, so the row's own
 * listener handles it.
 */
package app.evritia.adapter;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final TestimonialAdapter.TestimonialViewHolder holder;

    public HolderClickListener(TestimonialAdapter.TestimonialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Forward the click to the whole item view
        holder.itemView.performClick();
    }
}
