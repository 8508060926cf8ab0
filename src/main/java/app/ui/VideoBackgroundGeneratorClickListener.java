/*
 * On a click, opens the image generator screen to ask for a video background, passing the extras
 * background_image set to 1 and type set to "Video".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

public final class VideoBackgroundGeneratorClickListener implements android.view.View.OnClickListener {
    public final BackgroundColorFragment fragment;

    public VideoBackgroundGeneratorClickListener(BackgroundColorFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        BackgroundColorFragment fragment = this.fragment;
        // requireContext throws if the fragment is no longer attached when the click arrives.
        Intent intent = new Intent(fragment.requireContext(), ImageGeneratorActivity.class);
        intent.putExtra("background_image", 1);
        intent.putExtra("type", "Video");
        // The reply comes back under pexelsVideoRequestCode.
        fragment.startActivityForResult(intent, fragment.getPexelsVideoRequestCode());
    }
}
