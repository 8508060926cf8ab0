/*
 * Click handler that starts CustomizeAudioActivity for a result from AudioClipActivity, tagged
 * with the activity's audioPathRequestCode so the returned audio can be matched to this request.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.activities.CustomizeAudioActivity;

/**
 * Opens CustomizeAudioActivity for a result
 */
public final class AudioClipCustomizeListener implements View.OnClickListener {
    public final AudioClipActivity activity;

    @Override
    public final void onClick(View view) {
        // Both values of the is_crm_user extra, which counts as false when absent, lead to the
        // same launch with the same request code.
        if (activity.getIntent().getBooleanExtra("is_crm_user", false)) {
            activity.startActivityForResult(new Intent(activity, CustomizeAudioActivity.class),
                    activity.audioPathRequestCode);
        } else {
            activity.startActivityForResult(new Intent(activity, CustomizeAudioActivity.class),
                    activity.audioPathRequestCode);
        }
    }

    public AudioClipCustomizeListener(AudioClipActivity activity) {
        this.activity = activity;
    }
}
