/*
 * When an auth token request completes, uses the token to fetch paginated video layouts for the
 * activity's lottie_category extra and hands the response to SliderContentCallback. A failed task
 * does nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ImageSliderViewActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ImageSliderTokenListener implements OnCompleteListener<GetTokenResult> {
    public final ImageSliderViewActivity activity;
    /**
     * Passed unchanged as the third argument of getPaginatedVideoLayouts.
     */
    public final int requestType;

    public ImageSliderTokenListener(ImageSliderViewActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token throws here, before any request
            // is made.
            Intrinsics.checkNotNull(token);
            // String.valueOf turns a missing extra into the text "null" instead of failing.
            apiService.getPaginatedVideoLayouts(token, String.valueOf(activity.getIntent().getStringExtra("lottie_category")),
                    requestType).enqueue(new SliderContentCallback(activity));
        }
    }
}
