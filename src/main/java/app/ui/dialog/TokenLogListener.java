/*
 * Runs after a successful Firebase ID-token task. It requests plan information for the user id,
 * and UserInfoCallback delivers it to the background-removal preview dialog. Failed tasks are
 * ignored.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.util.AppUtilsKt;
import app.network.ApiClient;
import app.network.ApiService;

public final class TokenLogListener implements OnCompleteListener<GetTokenResult> {
    public final RemoveBgPreviewDialog2 viewModel;

    public TokenLogListener(RemoveBgPreviewDialog2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            GetTokenResult result = tokenResult.getResult();
            String token = null;
            String idToken = result == null ? null : result.getToken();
            // A task without a token throws NullPointerException here, before the request body is
            // built.
            Objects.requireNonNull(idToken);
            HashMap<String, String> body = new HashMap<>();
            body.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result1 = tokenResult.getResult();
            if (result1 != null) {
                token = result1.getToken();
            }
            Objects.requireNonNull(token);
            // The same ID token authorizes this call, and enqueue delivers the response
            // asynchronously.
            api.getUserPlanInfo(token, body).enqueue(new UserInfoCallback(viewModel));
        }
    }
}
