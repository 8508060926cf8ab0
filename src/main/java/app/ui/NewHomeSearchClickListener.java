/*
 * Holds the home fragment it was created for and forwards every click to its openSearch with false
 * as the argument.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens search without the voice-typing dialog; the clicked view is ignored.
 */
public final class NewHomeSearchClickListener implements
        View.OnClickListener {

    public final NewHomeFragment fragment;

    public NewHomeSearchClickListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        NewHomeFragment newHomeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        newHomeFragment.openSearch(false);
    }
}
