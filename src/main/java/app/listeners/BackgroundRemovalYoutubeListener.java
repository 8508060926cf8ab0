/*
 * On click, reads a JSON array of video URLs from remote config, takes its first entry and opens
 * YoutubePlayActivity with it as the youtube_url extra. Any exception along the way is rethrown
 * unchecked through sneakyThrow.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.activities.YoutubePlayActivity;

import app.glide.RemoteConfigHelper;
import app.util2.AppUtils;

import org.json.JSONArray;

/**
 * Plays the first YouTube URL of the background removal list from remote config
 */
public final class BackgroundRemovalYoutubeListener implements View.OnClickListener {
    public final BackgroundRemovalActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            BackgroundRemovalActivity activity = this.activity;
            String urls = RemoteConfigHelper.remoteConfig.getString("background_removal_youtube_url");
            JSONArray youtubeUrls = AppUtils.parseJsonArray(urls,
                    "remoteConfig.getString(\"\u2026und_removal_youtube_url\")", urls);
            Intent intent = new Intent(activity, YoutubePlayActivity.class);
            // Index 0 is read without a length check, so an empty array makes JSONArray.get throw
            // JSONException, which leaves onClick unchecked.
            intent.putExtra("youtube_url", youtubeUrls.get(0).toString());
            activity.startActivity(intent);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public BackgroundRemovalYoutubeListener(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    /**
     * Casting to the type parameter lets a checked Throwable escape a method that declares none;
     * the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
