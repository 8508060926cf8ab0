/*
 * Play/pause toggle for the editor's animation preview. If the activity's AnimatorSet is running,
 * it shows the play icon and stops the animation. Otherwise it shows the pause icon, applies the
 * selected animation and starts the set.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.Animation;
import com.adbanao.R;

public final class PlayAnimationClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public PlayAnimationClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        AnimatorSet animatorSet = activity.animatorSet;
        if (animatorSet != null && animatorSet.isRunning()) {
            ((ImageView) activity.findViewById(com.alvovan.adbanao.R.id.iv_play_animation)).setImageResource(R.drawable.ic_play);
            activity.stopAnimation(true);
            return;
        }
        ((ImageView) activity.findViewById(com.alvovan.adbanao.R.id.iv_play_animation)).setImageResource(R.drawable.ic_pause);
        Animation selectedAnimation = activity.selectedAnimation;
        if (selectedAnimation != null) {
            // The animation is applied only when one is selected; with none, the existing set, if
            // any, is started as it is.
            activity.applyAnimation(selectedAnimation);
        }
        // The set is read again after applyAnimation instead of reusing the earlier local, so the
        // set the activity holds at that moment is the one started.
        AnimatorSet animatorSet2 = activity.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.start();
        }
    }
}
