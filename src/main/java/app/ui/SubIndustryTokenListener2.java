/*
 * Turns a completed ID token task into a sub-industry list request. The token from the result is
 * sent to getSubIndustries, and IndustryListCallback receives the reply.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads sub-industries into LogoFragment after a successful token task; otherwise nothing is
 * requested.
 */
public final class SubIndustryTokenListener2 implements OnCompleteListener {
    public final LogoFragment fragment;

    public SubIndustryTokenListener2(LogoFragment logoMakerFragment) {
        this.fragment = logoMakerFragment;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            // The task is raw, so its result must be a GetTokenResult; any other result type makes
            // this cast throw.
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // If the result or its token is null this throws, and no request is enqueued.
            Intrinsics.checkNotNull(token);
            service.getSubIndustries(token).enqueue((retrofit2.Callback) new IndustryListCallback(fragment));
        }
    }
}
