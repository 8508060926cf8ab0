/*
 * Download button handler for the slideshow screen. With no images selected it shows a toast.
 * Otherwise it logs a free_slide_show_open analytics event carrying the image count and the kind
 * of audio, then asks the fragment to save, or to request permission first, with the download
 * action.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadSlideShowClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment slideShowFragment;

    public DownloadSlideShowClickListener(CreateImageSlideShowFragment slideShowFragment) {
        this.slideShowFragment = slideShowFragment;
    }

    @Override
    public final void onClick(View view) {
        final CreateImageSlideShowFragment slideShowFragment = this.slideShowFragment;
        Intrinsics.checkNotNullParameter(slideShowFragment, "this$0");
        if (slideShowFragment.imagePaths.size() == 0) {
            Toast.makeText(slideShowFragment.getContext(), "Please Select images for Slide Show", Toast.LENGTH_SHORT).show();
        } else {
            Context context = slideShowFragment.getContext();
            int size = slideShowFragment.imagePaths.size();
            String audioPath = slideShowFragment.audioPath;
            // Kind of audio: a null or empty path gives No_Audio, a path starting with lowercase
            // http gives predefined, and anything else, such as a local file path, gives custom.
            // The match is case-sensitive, so HTTP counts as custom.
            String audioType;
            if (audioPath == null || audioPath.length() == 0) {
                audioType = "No_Audio";
            } else if (kotlin.text.StringsKt.startsWith(slideShowFragment.audioPath, "http", false)) {
                audioType = "predefined";
            } else {
                audioType = "custom";
            }
            Intrinsics.checkNotNullParameter(audioType, "audio");
            FirebaseAnalytics analytics;
            // Without an attached context no analytics instance is created and the event is
            // skipped, but the save request below still runs.
            if (context == null) {
                analytics = null;
            } else {
                analytics = FirebaseAnalytics.getInstance(context);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("no_of_images", size);
            bundle.putString("audio", audioType);
            if (analytics != null) {
                analytics.logEvent("free_slide_show_open", bundle);
            }
            slideShowFragment.saveOrRequestPermission("download");
        }
    }
}
