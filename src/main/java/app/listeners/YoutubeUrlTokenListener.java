/*
 * Fetches the How To Use video links for HowToUseActivity once a Firebase ID token is ready. A
 * successful token task sends the token to getYoutubeUrls, and a HowToUseResponseCallback bound to
 * the activity handles the reply. A failed task does nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.HowToUseActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.YoutubeUrlModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import retrofit2.Callback;
import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final
class YoutubeUrlTokenListener implements OnCompleteListener<GetTokenResult> {
    public final  HowToUseActivity activity;


    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final  void onComplete( Task<GetTokenResult> task) {
        HowToUseActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or a null token throws a NullPointerException before the request is
            // queued.
            Intrinsics.checkNotNull(token);
            apiService.getYoutubeUrls(token).enqueue(
                    (Callback<SuperResponse<List<YoutubeUrlModel>>>) (Callback) new HowToUseResponseCallback(activity));
        }
    }

    public YoutubeUrlTokenListener(HowToUseActivity howToUseActivity) {
        this.activity = howToUseActivity;
    }
}
