/*
 * Loads the sample gradients for the gradient picker. When the Firebase token task completes
 * successfully, it calls getGradientColors with that token. GradientListCallback then passes the
 * reply to the picker fragment.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SampleGradient;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SampleGradientTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final GradientPickerFragment fragment;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        GradientPickerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On an unsuccessful task, no request is made and the fragment is not notified at all.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or null token throws NullPointerException here,
            // before the request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The raw cast only matches GradientListCallback to the call's generic response type.
            // The request itself is sent asynchronously.
            apiService.getGradientColors(token).enqueue((retrofit2.Callback<SuperResponse<List<SampleGradient>>>) (retrofit2.Callback) new GradientListCallback(fragment));
        }
    }

    public SampleGradientTokenListener(GradientPickerFragment fragment) {
        this.fragment = fragment;
    }
}
