/*
 * Token callback for the redesigned pro page. Once a Firebase ID token arrives, it requests the
 * referral balance for the stored UserId and hands the reply to CreditsLoadCallback with the
 * activity. A failed token task makes no request.
 */
package app.pro.listeners;

import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class ProPageLoadTokenListener implements OnCompleteListener<GetTokenResult> {
    public final Redesign1ProActivity activity;

    public ProPageLoadTokenListener(Redesign1ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            // The user id is read from stored preferences when the callback fires, not when the
            // listener was created.
            apiService.getReferralBalance(token, AppUtilsKt.getStringValue("UserId"))
                    .enqueue((retrofit2.Callback) new CreditsLoadCallback(activity));
        }
    }
}
