package app.listeners;

import com.alvovan.adbanao.activities.ReferAndEarnActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import u.v.c.Intrinsics;

import java.util.Map;

/**
 * Once the token task succeeds, asks the secondary API for the user's referral code and hands the
 * reply to ReferralCodeCallback.
 */
public final class ReferralCodeOnComplete implements OnCompleteListener {
    public final ReferAndEarnActivity activity;

    public ReferralCodeOnComplete(ReferAndEarnActivity referAndEarnActivity) {
        this.activity = referAndEarnActivity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // This call goes to the secondary service, not the main one.
            ApiService service = ApiClient.INSTANCE.getSecondaryApiService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // A null result or token throws here, so no request goes out without a token.
            Intrinsics.checkNotNull(token);
            service.getReferralCode(token, AppUtilsKt.getString("UserId"))
                    .H((a0.f<SuperResponse<Map<String, Integer>>>) (a0.f) new ReferralCodeCallback(activity));
        }
    }
}
