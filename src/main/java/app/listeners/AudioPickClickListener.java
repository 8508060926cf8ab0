/*
 * Handles a tap by opening the system content picker limited to audio MIME types; the chosen clip
 * comes back to the owning activity's onActivityResult under its galleryRequestCode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.AudioClipActivity;

/**
 * Listener on pick an audio button in AudioClipActivity.
 */
public final class AudioPickClickListener implements View.OnClickListener {
    public final AudioClipActivity activity;

    public AudioPickClickListener(AudioClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        activity.startActivityForResult(intent, activity.galleryRequestCode);
    }
}
