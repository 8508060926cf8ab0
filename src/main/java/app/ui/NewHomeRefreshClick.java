/*
 * Click listener that calls the home fragment's refresh on every click; the clicked view is not
 * used.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewHomeRefreshClick implements
        View.OnClickListener {

    public final NewHomeFragment fragment;

    public NewHomeRefreshClick(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        NewHomeFragment newHomeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        newHomeFragment.refresh();
    }
}
