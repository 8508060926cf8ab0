/*
 * Completion handler for a Firebase ID-token request. On success, it uses the token to ask the
 * shared ApiService for WhatsApp stickers in the stored category. The response goes to a
 * CategoryTemplatesCallback that receives the same category, view holder and adapter. A failed
 * token task is ignored, so no request is sent.
 */
package app.ui.adapter;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class TokenCategoryCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final CategoryAdapter2 adapter;
    public final WhatsappCategoryList category;
    public final CategoryAdapter2.WhatsappStickerViewHolder holder;

    public TokenCategoryCompleteListener(WhatsappCategoryList whatsappCategoryList, CategoryAdapter2.WhatsappStickerViewHolder whatsappStickerViewHolder, CategoryAdapter2 categoryAdapter2) {
        this.category = whatsappCategoryList;
        this.holder = whatsappStickerViewHolder;
        this.adapter = categoryAdapter2;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        // Only a successful task is handled, and any other outcome ends here silently.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            // A missing result leaves the token null, and that null is then caught by the next
            // check.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // This throws NullPointerException when the result or its token is null, so the API
            // call is only made with a real token.
            Intrinsics.checkNotNull(token);
            // The numeric category id is sent as a string. enqueue runs the request off the
            // calling thread and delivers the outcome to the callback later.
            apiService.getWhatsappStickers(token, String.valueOf(this.category.getId()), Boolean.TRUE)
                    .enqueue((retrofit2.Callback) new CategoryTemplatesCallback(this.category, this.holder, this.adapter));
        }
    }
}
