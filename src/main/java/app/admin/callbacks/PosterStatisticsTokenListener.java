package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Loads poster statistics for the stored UserId once an ID token is available.
 */
public final class PosterStatisticsTokenListener implements OnCompleteListener {
    public final HomeMenuAdminActivity activity;

    public PosterStatisticsTokenListener(HomeMenuAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        HomeMenuAdminActivity activity = this.activity;
        int i = HomeMenuAdminActivity.DEFAULT_INDEX;
        k_2.f(activity, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task is ignored and no request is made.
        if (tokenResult.isSuccessful()) {
            HashMap map = new HashMap();
            // The user_id comes from the stored "UserId" value, not from the signed-in account.
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiService aPIService = ApiClient.INSTANCE.getApi();
            g result = (g) tokenResult.getResult();
            String tokenResult2;
            if (result == null) {
                tokenResult2 = null;
            } else {
                tokenResult2 = result.a;
            }
            k_2.c(tokenResult2);
            k_2.e(tokenResult2, "tokenResult.result?.token!!");
            // The reply goes to HomeStatisticsCallback for this activity.
            aPIService.getPosterStatistics(tokenResult2, map).H(new HomeStatisticsCallback(activity));
        }
    }
}
