/*
 * Turns a completed auth-token request into a sub-industry fetch. On success the token goes to
 * getSubIndustries, and the asynchronous Retrofit reply is handled by a ChangeIndustryCallback
 * bound to the same activity. A failed token task does nothing, so no request is sent.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ChangeIndustryTokenListener implements OnCompleteListener<GetTokenResult> {

    public final ChangeIndustryActivity activity;

    public ChangeIndustryTokenListener(ChangeIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            String string = task.getResult().getToken();
            // checkNotNull throws if a successful result carries a null token.
            Intrinsics.checkNotNull(string);
            apiService.getSubIndustries(string).enqueue((retrofit2.Callback) new ChangeIndustryCallback(activity));
        }
    }
}
