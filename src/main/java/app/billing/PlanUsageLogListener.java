/*
 * Logs a template action to the server once a Firebase ID token is ready. It sends
 * logTemplateAction a form map of the stored user id, the current plan, the action name and the
 * template id, and DownloadCallback passes the outcome to the caller's two-argument function. The
 * plan is read from the shared static DeepLinkHandler.subscribePlan when the token arrives, so it
 * reflects whatever that field holds at that moment.
 */
package app.billing;

import com.alvovan.adbanao.model.SubscribePlan;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class PlanUsageLogListener implements OnCompleteListener<GetTokenResult> {
    public final String englishActionName;
    /**
     * May be null: unlike the action name, it is not checked and goes into the map as is.
     */
    public final String templateId;
    public final Function2 callback;

    public PlanUsageLogListener(String englishActionName, String templateId, Function2 callback) {
        this.englishActionName = englishActionName;
        this.templateId = templateId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String englishActionName = this.englishActionName;
        String str = this.templateId;
        Function2 callback = this.callback;
        Intrinsics.checkNotNullParameter(englishActionName, "$englishActionName");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            // Without a loaded plan the "user_plan" entry holds null; HashMap stores it, and how
            // the request encodes it depends on ApiService.
            map.put("user_plan", subscribePlan == null ? null : subscribePlan.getUserPlan());
            map.put("action", englishActionName);
            map.put("template_id", str);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str2 = null;
            if (tokenResult != null) {
                str2 = tokenResult.getToken();
            }
            // Throws on a null token, so the log call is never made without one.
            Intrinsics.checkNotNull(str2);
            Intrinsics.checkNotNullExpressionValue(str2, "tokenResult.result?.token!!");
            api.logTemplateAction(str2, map).enqueue(new DownloadCallback(callback));
        }
    }
}
