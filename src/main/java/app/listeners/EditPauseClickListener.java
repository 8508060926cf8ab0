/*
 * Pauses video on the edit screen. It marks the activity paused, shows the play button in place of
 * the pause button, then calls pauseVideo.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditPauseClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditPauseClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag is set first, so any check of isPaused made during pauseVideo already reads
        // true.
        activity.isPaused = true;
        ((ImageButton) activity.findViewById(R.id.playImageButton)).setVisibility(View.VISIBLE);
        ((ImageButton) activity.findViewById(R.id.pauseImageButton)).setVisibility(View.GONE);
        activity.pauseVideo();
    }
}
