package app.ui.adapter;

import android.view.View;

public final class CallbackDismissClick implements View.OnClickListener {
    public final HomeContentAdapter.HomeItemListener callback;

    public CallbackDismissClick(HomeContentAdapter.HomeItemListener homeItemListener) {
        this.callback = homeItemListener;
    }

    @Override
    public final void onClick(View view) {
        // View all: a null category opens the video tab without choosing a category.
        this.callback.onLottieCategoryClick(null);
    }
}
