/*
 * Restores the default animation list when its card is tapped. The click hides the card, replaces
 * the fragment's animation list with a freshly built one, and refreshes the recycler if it has an
 * adapter. It then tells the selection listener, if one is set, that the chosen animation was
 * removed.
 */
package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import app.video.task.AnimationProvider;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAnimationClickListener implements View.OnClickListener {
    public final AnimationListFragment fragment;

    public DefaultAnimationClickListener(AnimationListFragment effectSelectFragment) {
        this.fragment = effectSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        AnimationListFragment effectSelectFragment = this.fragment;
        Intrinsics.checkNotNullParameter(effectSelectFragment, "this$0");
        ((CardView) effectSelectFragment._$_findCachedViewById(R.id.cvDefaultAnimation)).setVisibility(View.GONE);
        AnimationProvider animationProvider = AnimationProvider.INSTANCE;
        // The fragment field is reassigned before the adapter is notified, so the refresh happens
        // after the new list is in place.
        effectSelectFragment.animations = AnimationProvider.INSTANCE.buildAnimationList();
        RecyclerView.Adapter adapter = ((RecyclerView) effectSelectFragment._$_findCachedViewById(R.id.recycleView)).getAdapter();
        // A recycler with no adapter yet is skipped without error.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        AnimationListFragment.EffectSelectListener effectSelectListener = effectSelectFragment.listener;
        if (effectSelectListener != null) {
            effectSelectListener.onRemoveAnimation();
        }
    }
}
