/*
 * Click handler on the redesigned pro screen that only calls the fragment's highlightSelectedPlan.
 * It passes no view or position, so what gets highlighted depends only on the fragment's own
 * state.
 */
package app.pro.listeners2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadClickListener implements View.OnClickListener {
    public final RedesignProFragment fragment;

    public ReloadClickListener(RedesignProFragment redesignProFragment) {
        this.fragment = redesignProFragment;
    }

    @Override
    public final void onClick(View view) {
        RedesignProFragment redesignProFragment = this.fragment;
        Intrinsics.checkNotNullParameter(redesignProFragment, "this$0");
        redesignProFragment.highlightSelectedPlan();
    }
}
