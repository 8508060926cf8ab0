/*
 * Runs when a Firebase auth token request finishes and, on success, fetches one page of items for
 * the industry held by AllEvriTiaActivity. Request code 2 selects website layouts paged by offset;
 * any other code selects business card templates paged by index. The request code is also handed
 * to AllEvriTiaListCallback along with the activity.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity;

import com.google.firebase.auth.GetTokenResult;

public final class EvriTiaSubmitCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {
    public final int requestCode;
    public final AllEvriTiaActivity activity;

    public EvriTiaSubmitCompleteListener(int requestCode, AllEvriTiaActivity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<GetTokenResult> task) {
        final int requestCode = this.requestCode;
        final AllEvriTiaActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "tokenResult");
        // Nothing happens when the token task fails.
        if (task.isSuccessful()) {
            if (requestCode == 2) {
                app.network.ApiService baseApi = app.network.ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();

                String token;
                if (result == null) {
                    token = null;
                } else token = result.getToken();
                // Throws when the task has no result or the result has no token, before any
                // request is sent.
                kotlin.jvm.internal.Intrinsics.checkNotNull(token);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                // This branch pages with getPageOffset(), while the template branch pages with
                // getPageIndex().
                baseApi.getWebsiteLayouts(token, activity.getIndustryId(), activity.getPageSize(), activity.getPageOffset()).enqueue((retrofit2.Callback) new AllEvriTiaListCallback(activity, requestCode));
            } else {
                String token;
                app.network.ApiService baseApi = app.network.ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result == null) {
                    token = null;
                } else token = result.getToken();
                kotlin.jvm.internal.Intrinsics.checkNotNull(token);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                // For example, request code 1 lands here and calls getBusinessCardTemplates with
                // the industry id, page size and page index.
                baseApi.getBusinessCardTemplates(token, activity.getIndustryId(), activity.getPageSize(), activity.getPageIndex()).enqueue((retrofit2.Callback) new AllEvriTiaListCallback(activity, requestCode));
            }
        }
    }
}
