/*
 * Switches the effects panel between a horizontal strip and a three-column grid on each click,
 * using the fragment's showDefault flag as the current mode. Each switch swaps the fragment's
 * layoutManager, the arrow icon and the panel height, and redraws pendingEffects through
 * showEffects. It then installs the new layout manager on the RecyclerView. Nothing changes while
 * pendingEffects is null or empty.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for effects panel view toggle (horizontal/vertical)
 */
public final class EffectPanelToggleListener implements View.OnClickListener {
    public final EffectsFragment fragment;

    public EffectPanelToggleListener(EffectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EffectsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Only toggle if there are pending effects
        boolean hasPendingEffects = fragment.pendingEffects == null ||
                fragment.pendingEffects.isEmpty() != false;

        // Despite its name, hasPendingEffects is true when the list is null or empty, so this
        // branch runs only when at least one pending effect exists.
        if (!hasPendingEffects) {
            Context context;

            // showDefault true means the strip is showing now, so this branch moves to the grid
            // and the other branch moves back.
            if (fragment.showDefault) {
                // Switch to GridLayoutManager (vertical view)
                context = fragment.getContext();
                // Three columns per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                Intrinsics.checkNotNullParameter(gridLayoutManager, "<set-?>");
                // GridLayoutManager extends LinearLayoutManager, which lets it sit in the same
                // field that the RecyclerView step below reads back.
                fragment.layoutManager = gridLayoutManager;

                // Change icon to swipe down
                ((ImageView) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.imageEffectSwipeup))
                        .setImageResource(R.drawable.ic_frame_swipedown);

                // Update show default flag
                fragment.showDefault = false;

                // Adjust height for grid mode
                RelativeLayout effectLayout = (RelativeLayout) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.relativeEffect);
                ViewGroup.LayoutParams layoutParams = effectLayout.getLayoutParams();
                Intrinsics.checkNotNullExpressionValue(layoutParams, "relativeEffect.layoutParams");

                context = fragment.getContext();
                // The height stays null when the fragment has no context, and the null check then
                // throws instead of resizing.
                Integer height = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        height = resources.getDimensionPixelOffset(R.dimen._450sdp);
                    }
                }
                Intrinsics.checkNotNull(height);
                layoutParams.height = height.intValue();

                effectLayout.setLayoutParams(layoutParams);
                // The false argument matches the showDefault value just stored.
                fragment.showEffects(fragment.pendingEffects, false);
            } else {
                // Switch to LinearLayoutManager (horizontal view)
                context = fragment.getContext();
                // Not reversed.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                Intrinsics.checkNotNullParameter(linearLayoutManager, "<set-?>");
                fragment.layoutManager = linearLayoutManager;

                // Change icon to swipe up
                ((ImageView) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.imageEffectSwipeup))
                        .setImageResource(R.drawable.ic_frame_swipeup);

                // Adjust height for horizontal mode
                RelativeLayout effectLayout = (RelativeLayout) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.relativeEffect);
                ViewGroup.LayoutParams layoutParams = effectLayout.getLayoutParams();
                Intrinsics.checkNotNullExpressionValue(layoutParams, "relativeEffect.layoutParams");

                context = fragment.getContext();
                Integer height = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        height = resources.getDimensionPixelOffset(R.dimen._130sdp);
                    }
                }
                Intrinsics.checkNotNull(height);
                layoutParams.height = height.intValue();

                effectLayout.setLayoutParams(layoutParams);

                // Update show default flag
                fragment.showDefault = true;
                // The flag is set to true before showEffects is called with true, the same pairing
                // the grid branch uses with false.
                fragment.showEffects(fragment.pendingEffects, true);
            }

            // Update RecyclerView layout manager
            RecyclerView recyclerView = (RecyclerView) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.recycleView);
            // After either branch the field holds the manager just created. A null here throws
            // UninitializedPropertyAccessException, so the throw null after it is never reached.
            LinearLayoutManager layoutManager = fragment.layoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            }
            recyclerView.setLayoutManager(layoutManager);
        }
    }
}
