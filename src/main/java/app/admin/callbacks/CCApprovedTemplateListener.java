/*
 * Runs after a Firebase ID token request finishes and fetches the content-creator templates for
 * the current user and the requested status. It then hands the reply to
 * CCApprovedTemplatesCallback. The user id comes from a stored value keyed UserId, and the status
 * comes from the activity's launching intent. When the token task fails, no request is sent and
 * the screen gets no callback.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class CCApprovedTemplateListener implements OnCompleteListener<GetTokenResult> {
    public final CCApprovedTemplateActivity activity;

    public CCApprovedTemplateListener(CCApprovedTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        CCApprovedTemplateActivity cCApprovedTemplateActivity = this.activity;
        Intrinsics.checkNotNullParameter(cCApprovedTemplateActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", AppUtilsKt.getStringValue("UserId"));
            String stringExtra = cCApprovedTemplateActivity.getIntent().getStringExtra("status");
            // The launching intent must carry a status extra. Without it, this throws a
            // NullPointerException before any request is built.
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"status\")!!");
            params.put("status", stringExtra);
            // Always sent as the string 1, whatever the intent holds.
            params.put("is_video_supported", "1");
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task that has no token still throws a NullPointerException here rather
            // than calling the API.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Retrofit's enqueue runs the call asynchronously and delivers the response to the
            // callback later.
            api.getCcTemplates(token, params).enqueue((retrofit2.Callback) new CCApprovedTemplatesCallback(cCApprovedTemplateActivity));
        }
    }
}
