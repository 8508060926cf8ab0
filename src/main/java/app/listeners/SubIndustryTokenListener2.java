package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Once the Firebase ID token task completes, loads the sub-industry list with that token and hands
 * the response to SubIndustryCallback.
 */
public final class SubIndustryTokenListener2 implements OnCompleteListener {
    public final SubIndustrySelectActivity activity;

    public SubIndustryTokenListener2(SubIndustrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        SubIndustrySelectActivity activity = this.activity;
        int defaultIndex = SubIndustrySelectActivity.DEFAULT_INDEX;
        Intrinsics.f(activity, "this$0");
        Intrinsics.f(tokenResult, "tokenResult");
        // An unsuccessful token task does nothing: no request is sent and no error is shown.
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getBaseApi();
            GetTokenResult result = (GetTokenResult)tokenResult.getResult();
            String token = null;
            if (result != null) {
                token = result.a;
            }

            Intrinsics.c(token);
            api.getSubIndustries(token).H(new SubIndustryCallback(activity));
        }
    }
}
