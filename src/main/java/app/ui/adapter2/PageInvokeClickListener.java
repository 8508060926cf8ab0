package app.ui.adapter2;

import android.view.View;

public final class PageInvokeClickListener implements View.OnClickListener {
    public final SliderImageAdapter adapter;

    public PageInvokeClickListener(SliderImageAdapter sliderImageAdapter) {
        this.adapter = sliderImageAdapter;
    }

    @Override
    public final void onClick(View view) {
        SliderImageAdapter adapter = this.adapter;
        // Reports whatever page was last stored in selectedIndex. No position is bound to this
        // listener.
        adapter.getItemSelected().invoke(adapter.selectedIndex);
    }
}
