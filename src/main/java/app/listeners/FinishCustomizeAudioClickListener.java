/*
 * Click handler that finishes the CustomizeAudioActivity passed to its constructor. The clicked
 * view itself is ignored, so the listener can be attached to any view.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.CustomizeAudioActivity;

public final class FinishCustomizeAudioClickListener implements View.OnClickListener {
    public final CustomizeAudioActivity activity;

    public FinishCustomizeAudioClickListener(CustomizeAudioActivity customizeAudioActivity) {
        this.activity = customizeAudioActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
