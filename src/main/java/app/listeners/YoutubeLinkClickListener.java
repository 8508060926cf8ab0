/*
 * Opens YoutubePlayActivity for a fixed URL. The link given at construction is put in the
 * youtube_url extra of an explicit intent started from the refer-and-earn activity, which stays
 * open beneath the new screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.alvovan.adbanao.activities.YoutubePlayActivity;

public final class YoutubeLinkClickListener implements View.OnClickListener {


    public final ReferAndEarnActivity activity;
    public final String youtubeUrl;

    public YoutubeLinkClickListener(ReferAndEarnActivity activity, String youtubeUrl) {
        this.activity=activity;
        this.youtubeUrl=youtubeUrl;

    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, YoutubePlayActivity.class);
        intent.putExtra("youtube_url", youtubeUrl);
        activity.startActivity(intent);
    }

}
