package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the search screen with open_ttx_dialog set, so its dialog shows at once.
 */
public final class ShowAllClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public ShowAllClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final NewHomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Always passes true, so this listener never collapses the list.
        fragment.openSearch(true);
    }
}
