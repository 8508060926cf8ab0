/*
 * Sends each click on its view to the NewHomeFragment captured at construction, which opens its
 * language dialog.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every click calls showLanguageDialog with true; this listener never passes false.
 */
public final class HomeFilterClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public HomeFilterClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NewHomeFragment fragmentLifecycle = this.fragment;
        // Throws if the fragment field is null, so the dialog call never runs without a fragment.
        Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");
        fragmentLifecycle.showLanguageDialog(true);
    }
}
