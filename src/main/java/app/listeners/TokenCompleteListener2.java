/*
 * The call goes through the shared ApiClient service and is enqueued, so its response reaches the
 * SubIndustryCreditCallback later, after onComplete has returned.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Once an ID token request completes, fetches the user's free credits with that token and hands the
 * response to SubIndustryCreditCallback.
 */
public final class TokenCompleteListener2 implements OnCompleteListener<GetTokenResult> {

    public final SubIndustrySelectActivity activity;

    public TokenCompleteListener2(SubIndustrySelectActivity subIndustrySelectActivity) {
        this.activity = subIndustrySelectActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        SubIndustrySelectActivity subIndustrySelectActivity = this.activity;
        int i = SubIndustrySelectActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(subIndustrySelectActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // Only a successful task reaches the API; on failure no request is made and the callback
        // never runs.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String str = tokenResult != null ? tokenResult.getToken() : null;
            // A successful task whose result holds no token throws here, before any call is built.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // The callback is created for the same activity that this listener holds.
            baseApi.getUserFreeCredit(str).enqueue(new SubIndustryCreditCallback(subIndustrySelectActivity));
        }
    }
}
