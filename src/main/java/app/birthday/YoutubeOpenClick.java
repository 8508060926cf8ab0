/*
 * Click handler that reads the "birthday_carousel_list" remote-config string, parses it as a JSON
 * array and starts YoutubePlayActivity with the string form of the array's first element as the
 * "youtube_url" extra.
 */
package app.birthday;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.YoutubePlayActivity;
import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

import org.json.JSONArray;

import app.glide.RemoteConfigHelper;
import app.util2.AppUtils;

public final class YoutubeOpenClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        try {
            Activity activity = this.activity;
            RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.INSTANCE;
            String string = RemoteConfigHelper.remoteConfig.getString("birthday_carousel_list");
            JSONArray parseJsonArray = AppUtils.parseJsonArray(string, "remoteConfig.getString(\"birthday_carousel_list\")", string);
            Intent intent = new Intent(activity, YoutubePlayActivity.class);
            // An empty array makes get(0) throw a JSONException, which leaves onClick through the
            // catch below without starting the activity.
            intent.putExtra("youtube_url", parseJsonArray.get(0).toString());
            activity.startActivity(intent);
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, is rethrown as it is; the throw keyword is
            // there only so the method type-checks, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
        return;
    }

    public YoutubeOpenClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
