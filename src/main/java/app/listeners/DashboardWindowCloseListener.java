/*
 * Closes the dashboard's floating draggable window. It hides the window and frees the media player
 * held by the activity.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.util.DraggableFrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardWindowCloseListener implements View.OnClickListener {
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        ICardPurchase iCardPurchase = DashboardActivity.cardPurchase;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow)).setVisibility(View.GONE);
        // release frees the player's resources; the field is then set to null so later code finds
        // no player and does not touch a released instance.
        ExoPlayer player = activity.player;
        if (player != null) {
            player.release();
        }
        activity.player = null;
    }

    public DashboardWindowCloseListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
