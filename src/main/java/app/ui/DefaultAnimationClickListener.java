package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import app.video.task.AnimationProvider;
import u.v.c.k_2;

/**
 * Restores the default animation list and tells the listener that the chosen animation was
 * removed.
 */
public final class DefaultAnimationClickListener implements View.OnClickListener {
    public final EffectSelectFragment fragment;

    public DefaultAnimationClickListener(EffectSelectFragment effectSelectFragment) {
        this.fragment = effectSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        EffectSelectFragment effectSelectFragment = this.fragment;
        int i = EffectSelectFragment.DEFAULT_POSITION;
        k_2.f(effectSelectFragment, "this$0");
        ((CardView) effectSelectFragment._$_findCachedViewById(R.id.cvDefaultAnimation)).setVisibility(8);
        AnimationProvider animationProvider = AnimationProvider.INSTANCE;
        effectSelectFragment.animations = AnimationProvider.buildAnimationList();
        // The adapter may not be set yet; in that case only the list field changes.
        RecyclerView.Adapter adapter = ((RecyclerView) effectSelectFragment._$_findCachedViewById(R.id.recycleView)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        EffectSelectFragment.EffectSelectListener effectSelectListener = effectSelectFragment.listener;
        // The listener is optional; when none is attached, nothing is notified.
        if (effectSelectListener != null) {
            effectSelectListener.onRemoveAnimation();
        }
    }
}
