/*
 * Handles the Firebase ID-token step for loading a slideshow pack. When the token task succeeds,
 * it calls getSocialMediaByPackId with the token and pack id through the shared Retrofit
 * ApiService. The response goes to SlideShowTemplateCallback together with the activity and the
 * onUrlGenerated callback.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SlideShowIconsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String packId;
    public final DownloadSlideShowTemplateActivity activity;
    public final Function1 onUrlGenerated;

    public SlideShowIconsTokenListener(
        String packId,
        DownloadSlideShowTemplateActivity activity,
        Function1 onUrlGenerated
    ) {
        this.packId = packId;
        this.activity = activity;
        this.onUrlGenerated = onUrlGenerated;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        Intrinsics.checkNotNullParameter(packId, "$packId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(onUrlGenerated, "$onUrlGenerated");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // A failed task ends here, with no request made and no call to onUrlGenerated from this
        // class.
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or null token throws NullPointerException here
            // instead of sending the request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.getSocialMediaByPackId(token, packId).enqueue((retrofit2.Callback) new SlideShowTemplateCallback(activity, onUrlGenerated));
        }
    }
}
