package app.listeners;

import android.provider.Settings;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.glide.RemoteConfigHelper;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

/**
 * On a successful token result, sends the user id, plan experiment name and device id to the API.
 */
public final class DashboardTokenListener implements OnCompleteListener<o.l.d.m.g> {
    public final DashboardActivity activity;

    public DashboardTokenListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<o.l.d.m.g> task) {
        DashboardActivity activity = this.activity;
        ICardPurchase cardPurchase = DashboardActivity.cardPurchase;
        u.v.c.k_2.f(activity, "this$0");
        u.v.c.k_2.f(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            RemoteConfigHelper companion = RemoteConfigHelper.instance;
            String planExperimentName = RemoteConfigHelper.remoteConfig.e("plan_experiment_name");
            u.v.c.k_2.e(planExperimentName, "remoteConfig.getString(\"plan_experiment_name\")");
            hashMap.put("plan_experiment_name", planExperimentName);
            String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            u.v.c.k_2.e(string, "getString(contentResolve\u2026ttings.Secure.ANDROID_ID)");
            hashMap.put("user_device_id", string);
            ApiClient getInstance = ApiClient.instance;
            ApiService api  = getInstance.getApi() ;
            o.l.d.m.g tokenResult = task.getResult();
            String str = tokenResult == null ? null : tokenResult.a;
            u.v.c.k_2.c(str);
            u.v.c.k_2.e(str, "tokenResult.result?.token!!");
            api.getUserPlanInfo(str, hashMap).H(new UserInfoCallback(activity));
        }
    }
}
