/*
 * Click handler that closes the audio-clip screen by finishing its activity, which returns the
 * user to the screen beneath it on the back stack.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.activities.AudioClipActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioClipCloseClickListener implements View.OnClickListener {
    public final AudioClipActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Throws if no activity was supplied.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public AudioClipCloseClickListener(AudioClipActivity audioClipActivity) {
        this.activity = audioClipActivity;
    }
}
