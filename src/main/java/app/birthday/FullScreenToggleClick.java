/*
 * Toggles the draggable video window between a movable state and a full-screen layout, keyed off
 * the window's draggable flag. When the flag is false, it shows the enter-full-screen icon and
 * calls initPipPosition() on the window. When the flag is true, it shows the exit icon, makes the
 * window fill its parent with no translation and sets the flag to false.
 */
package app.birthday;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.birthday.BirthdaySettingActivity;
import com.alvovan.adbanao.util.DraggableFrameLayout;

import java.util.Objects;

public final class FullScreenToggleClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        // The flag picks the branch, and the full-screen branch clears it itself, so the next
        // click on the same window goes through initPipPosition().
        if (!((DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow)).draggable) {
            ImageView fullScreenButton = (ImageView) activity._$_findCachedViewById(R.id.fullScreenButton);
            fullScreenButton.setImageResource(com.adbanao.R.drawable.baseline_fullscreen_24);
            ((DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow)).initPipPosition();
        } else {
            ImageView fullScreenButton = (ImageView) activity._$_findCachedViewById(R.id.fullScreenButton);
            fullScreenButton.setImageResource(com.adbanao.R.drawable.baseline_fullscreen_exit_24);
            DraggableFrameLayout draggableFrameLayout = (DraggableFrameLayout) activity._$_findCachedViewById(R.id.draggableWindow);
            // Fails at once with a NullPointerException if the cached lookup returned no view,
            // before any layout change is applied.
            Objects.requireNonNull(draggableFrameLayout);
            // Fill the parent and reset any drag offset
            draggableFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            draggableFrameLayout.setTranslationX(0.0f);
            draggableFrameLayout.setTranslationY(0.0f);
            draggableFrameLayout.draggable = false;
        }
        return;
    }

    public FullScreenToggleClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
