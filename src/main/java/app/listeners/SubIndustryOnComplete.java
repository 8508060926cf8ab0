/*
 * Completion listener for a Firebase auth token task that, on success, saves the user's chosen
 * industry. It builds a map of industry_name and the stored user id and posts it with the token
 * through saveUserIndustry. The SubIndustry goes to a SubIndustrySaveCallback bound to
 * SubIndustrySelectActivity, which handles the reply.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.model.SubIndustry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

public final class SubIndustryOnComplete implements OnCompleteListener<GetTokenResult> {
    public final String industryName;
    public final SubIndustrySelectActivity activity;
    public final SubIndustry subIndustry;

    public SubIndustryOnComplete(String industryName, SubIndustrySelectActivity subIndustrySelectActivity, SubIndustry subIndustry) {
        this.industryName = industryName;
        this.activity = subIndustrySelectActivity;
        this.subIndustry = subIndustry;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // AppUtils.singletonMap returns a HashMap holding industry_name, which the next line
            // extends with user_id to give two entries.
            HashMap map = AppUtils.singletonMap("industry_name", industryName);
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws if the successful task has no result or token, so nothing is sent.
            Intrinsics.checkNotNull(token);
            service.saveUserIndustry(token, map).enqueue(new SubIndustrySaveCallback(activity, subIndustry));
        }
    }
}
