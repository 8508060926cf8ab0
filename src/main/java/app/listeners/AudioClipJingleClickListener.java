/*
 * Opens the jingle creation screen from the audio clip screen and waits for its result. It
 * forwards the is_crm_user flag and the user_obj string from the activity's own launch intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.activities.CreateAudioJingleActivity;

/* Lambda implementation of View.OnClickListener */
public final class AudioClipJingleClickListener implements View.OnClickListener {
    public final AudioClipActivity activity;

    public AudioClipJingleClickListener(final AudioClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(this.activity, CreateAudioJingleActivity.class);
        Intent currentIntent = this.activity.getIntent();
        // If the activity has no intent, the flag defaults to false and user_obj to null, so the
        // new screen still receives both extras.
        intent.putExtra("is_crm_user", currentIntent != null ? currentIntent.getBooleanExtra("is_crm_user", false) : false);
        Intent sourceIntent = this.activity.getIntent();
        intent.putExtra("user_obj", sourceIntent == null ? null : sourceIntent.getStringExtra("user_obj"));
        // The result is matched by audioUrlRequestCode.
        this.activity.startActivityForResult(intent, this.activity.audioUrlRequestCode);
    }
}
