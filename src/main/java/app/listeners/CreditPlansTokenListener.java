/*
 * Handles the end of a Firebase ID-token request for the background-removal screen. On success it
 * sends the token to the plans endpoint and passes the response to a CreditPlansCallback bound to
 * the same activity. On failure no request is made and no error is shown.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.model.CreditPlansModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

public final class CreditPlansTokenListener implements OnCompleteListener<GetTokenResult> {
    public final BackgroundRemovalActivity activity;

    public CreditPlansTokenListener(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        BackgroundRemovalActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            // A successful task can still carry a null result or a null token; the check on the
            // next line then throws instead of sending a request without a token.
            String token = result == null ? null : result.getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The raw cast lets the callback be passed where the typed Retrofit callback is
            // expected. enqueue runs the call asynchronously and reports to that callback.
            baseApi.getBgRemovePlans(token).enqueue((retrofit2.Callback<SuperResponse<List<CreditPlansModel>>>) (retrofit2.Callback) new CreditPlansCallback(this$0));
        }
    }
}
