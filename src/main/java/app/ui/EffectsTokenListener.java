/*
 * Carries on an effects request once a user ID token task completes. On success it reads the token
 * and enqueues the effects call, and EffectsCallback delivers the response to the fragment. A
 * failed task ends here with no request and no callback.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class EffectsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final EffectsFragment fragment;

    public EffectsTokenListener(EffectsFragment effectsFragment) {
        this.fragment = effectsFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // checkNotNull throws if the result or its token was null, so the request is never
            // sent without a token.
            Intrinsics.checkNotNull(token);
            service.getEffects(token).enqueue((retrofit2.Callback) new EffectsCallback(fragment));
        }
    }
}
