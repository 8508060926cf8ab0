/*
 * Click handler that hides the draggable video window, releases the activity's player if there is
 * one and then clears the field, so later code reading activity.player finds null rather than a
 * released instance.
 */
package app.birthday;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.birthday.BirthdaySettingActivity;
import com.alvovan.adbanao.util.DraggableFrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayer;

public final class ReleasePlayerClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        ((DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow)).setVisibility(View.GONE);
        ExoPlayer player = activity.player;
        // A second click finds the field already null and skips release.
        if (player != null) {
            ((ExoPlayer) player).release();
        }
        activity.player = null;
        return;
    }

    public ReleasePlayerClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
