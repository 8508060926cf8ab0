/*
 * Serves MouthSetSelectFragment. After a successful token task, it calls getMouthSets and enqueues
 * a MouthSetResponseHandler built on the same fragment, so the reply reaches the fragment that
 * asked for it. A failed task sends nothing.
 */
package app.admin.character.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Once the token arrives, loads the mouth sets and hands them to the select fragment through
 * MouthSetResponseHandler.
 */
public final class MouthSetFetchTokenListener implements OnCompleteListener<GetTokenResult> {
    public final MouthSetSelectFragment dialog;

    public MouthSetFetchTokenListener(MouthSetSelectFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws NullPointerException here if the task succeeded without a token.
            Objects.requireNonNull(token);
            // The raw Callback cast means the handler's type argument is not checked against the
            // response type at compile time.
            apiService.getMouthSets(token).enqueue((retrofit2.Callback) new MouthSetResponseHandler(dialog));
        }
    }
}
