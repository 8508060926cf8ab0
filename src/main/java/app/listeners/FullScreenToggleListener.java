/*
 * Click handler that switches DashboardActivity's draggable window between full size and a small
 * positioned window. The DraggableFrameLayout's draggable flag serves as the mode. When it is
 * false, the button gets the fullscreen icon and initPipPosition places the window. When it is
 * true, the button gets the fullscreen-exit icon and the window is stretched to its parent.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.util.DraggableFrameLayout;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class FullScreenToggleListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public FullScreenToggleListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A false flag here is the state the else branch leaves behind; whether initPipPosition
        // sets it back to true is decided inside DraggableFrameLayout.
        if (!((DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow)).draggable) {
            ((ImageView) activity._$_findCachedViewById(R.id.fullScreenButton)).setImageResource(com.adbanao.R.drawable.baseline_fullscreen_24);
            ((DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow)).initPipPosition();
        } else {
            ((ImageView) activity._$_findCachedViewById(R.id.fullScreenButton)).setImageResource(com.adbanao.R.drawable.baseline_fullscreen_exit_24);
            // Otherwise the window fills its parent, both offsets are reset
            // to zero and dragging is turned off, so the next click takes the first branch.
            DraggableFrameLayout draggableFrameLayout = (DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow);
            // Throws a NullPointerException if the cached lookup finds no window view.
            Objects.requireNonNull(draggableFrameLayout);
            // MATCH_PARENT in both directions replaces whatever size the small window had.
            draggableFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Translations are cleared as well, because a leftover offset from the small position
            // would shift the full-size window off its parent.
            draggableFrameLayout.setTranslationX(0.0F);
            draggableFrameLayout.setTranslationY(0.0F);
            draggableFrameLayout.draggable = false;
        }
    }
}
