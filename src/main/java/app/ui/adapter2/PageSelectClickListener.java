/*
 * On a click, records the bound position as the slider adapter's selected page and reports it
 * through its itemSelected function.
 */
package app.ui.adapter2;

import android.view.View;

public final class PageSelectClickListener implements View.OnClickListener {
    public final SliderImageAdapter adapter;
    public final int position;

    public PageSelectClickListener(SliderImageAdapter sliderImageAdapter, int position) {
        this.adapter = sliderImageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SliderImageAdapter adapter = this.adapter;
        int position = this.position;
        // Stored first, so a later click on PageInvokeClickListener reports this same page.
        adapter.selectedIndex = position;
        adapter.getItemSelected().invoke(position);
    }
}
