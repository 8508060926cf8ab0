/*
 * Click listener that passes the guideline at a fixed position to the GuidelineAdapter's
 * onGuidelineClick callback.
 */
package app.adapter;

import android.view.View;

public final class ItemInvokeClickListener implements View.OnClickListener {
    public final GuidelineAdapter owner;
    public final int position;

    public ItemInvokeClickListener(GuidelineAdapter guidelineAdapter, int position) {
        this.owner = guidelineAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The guideline is read from getGuidelines() when the click happens, not when the listener
        // is built.
        this.owner.getOnGuidelineClick().invoke(this.owner.getGuidelines().get(this.position));
    }
}
