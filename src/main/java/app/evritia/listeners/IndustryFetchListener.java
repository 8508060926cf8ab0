/*
 * Starts the sub-industry request for AllEvriTiaActivity once its Firebase auth token is ready;
 * the token is the only value sent.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity;

import com.google.firebase.auth.GetTokenResult;

/**
 * Fetches the template-wise sub-industries once the auth token task completes and hands the
 * response to AllEvriTiaIndustriesCallback.
 */
public final class IndustryFetchListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {
    public final AllEvriTiaActivity activity;

    public IndustryFetchListener(AllEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<GetTokenResult> task) {
        final AllEvriTiaActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task ends here, with no request and no feedback.
        if (task.isSuccessful()) {
            app.network.ApiService baseApi = app.network.ApiClient.INSTANCE.getApiService();
            String token;
            GetTokenResult result = task.getResult();
            if (result == null) {
                token = null;
            } else token = result.getToken();
            // Throws if the task gave no result or the result holds a null token.
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The call is queued asynchronously; AllEvriTiaIndustriesCallback receives the
            // response along with the activity.
            baseApi.getTemplateWiseSubIndustries(token).enqueue((retrofit2.Callback) new AllEvriTiaIndustriesCallback(activity));

        }
    }
}
