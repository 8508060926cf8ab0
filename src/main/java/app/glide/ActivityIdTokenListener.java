/*
 * Turns a finished Firebase ID-token fetch into a sub-industry lookup. When the token task
 * succeeds, the token and the stored id go to getSubIndustryInfo on the shared ApiService, and
 * SubIndustryCallback handles the reply with the same activity and context. The listener must be
 * attached to a task that yields a GetTokenResult.
 */
package app.glide;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityIdTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String id;
    public final Activity activity;
    public final Context context;

    public ActivityIdTokenListener(String id, Activity activity, Context context) {
        this.id = id;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String id = this.id;
        Activity activity = this.activity;
        Context context = this.context;
        // All three captured values are checked before the task is read, so a null id, activity or
        // context throws before any request is built.
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task is dropped: no request is sent and no callback is notified.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // If a successful task has a null result or a null token, this throws
            // NullPointerException, so no request goes out without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getSubIndustryInfo(token, id).enqueue(new SubIndustryCallback(activity, context));
        }
    }
}
