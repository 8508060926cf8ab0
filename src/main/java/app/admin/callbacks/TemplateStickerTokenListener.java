/*
 * Once the admin's Firebase ID token is available, sends the given template to
 * upsertWhatsappSticker and leaves the reply to a WhatsappCategoryUpdateCallback for the same
 * activity. When the token task fails, no request is made and nothing is shown.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

/**
 * OnCompleteListener that takes the admin ID token and then calls upsertWhatsappSticker
 * with the template, forwarding the response to {@link WhatsappCategoryUpdateCallback}.
 */
public final class TemplateStickerTokenListener implements OnCompleteListener<GetTokenResult> {

    public final GetTemplatesModel template;
    public final AdminWhatsappStickerActivity activity;

    public TemplateStickerTokenListener(GetTemplatesModel template, AdminWhatsappStickerActivity activity) {
        this.template = template;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws NullPointerException, so the upsert never goes out
            // without a token.
            Objects.requireNonNull(token);
            // enqueue runs the call asynchronously, so onComplete returns before the server
            // answers.
            api.upsertWhatsappSticker(token, template)
                    .enqueue(new WhatsappCategoryUpdateCallback(activity));
        }
    }
}
