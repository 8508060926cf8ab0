/*
 * Continues the category search screen after an auth token request finishes. When the task
 * succeeded, it reads the token, which is null if the task has no result, and asks the API service
 * for the active sticker categories. The response goes to a SearchResultCallback bound to the same
 * activity. A failed task does nothing, so no request is sent and no callback runs.
 */
package app.sticker.async;

import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenCompleteListener implements OnCompleteListener<GetTokenResult> {

    public final WhatsAppCategorySearchActivity activity;

    public AuthTokenCompleteListener(WhatsAppCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        WhatsAppCategorySearchActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            api.getActiveWhatsappStickerCategories(token).enqueue(new SearchResultCallback(activity));
        }
    }
}
