package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * When the token task completes, fetches CC templates filtered by the stored user id and by the
 * status the activity was started with.
 */
public final class CCApprovedTemplateListener implements OnCompleteListener {
    public final CCApprovedTemplateActivity activity;

    public CCApprovedTemplateListener(CCApprovedTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        CCApprovedTemplateActivity cCApprovedTemplateActivity = this.activity;
        int i = CCApprovedTemplateActivity.DEFAULT_CODE;
        Intrinsics.f(cCApprovedTemplateActivity, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed token task sends no request.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            // The activity must be started with a "status" extra; this listener has no fallback
            // value for it.
            String stringExtra = cCApprovedTemplateActivity.getIntent().getStringExtra("status");
            Intrinsics.c(stringExtra);
            Intrinsics.e(stringExtra, "intent.getStringExtra(\"status\")!!");
            hashMap.put("status", stringExtra);
            // Always "1", so every request asks for video-supported templates.
            hashMap.put("is_video_supported", "1");
            ApiService api = ApiClient.INSTANCE.getApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(token);
            Intrinsics.e(token, "tokenResult.result?.token!!");
            api.getCcTemplates(token, hashMap).H(new CCApprovedTemplatesCallback(cCApprovedTemplateActivity));
        }
    }
}
