package app.ui.adapter;

import android.view.View;

public final class CallbackDismissClick implements View.OnClickListener {
    public final HomeContentAdapter.HomeItemListener callback;

    public CallbackDismissClick(HomeContentAdapter.HomeItemListener homeItemListener) {
        this.callback = homeItemListener;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses with a null argument, so onDismiss must accept null here.
        this.callback.onDismiss(null);
    }
}
