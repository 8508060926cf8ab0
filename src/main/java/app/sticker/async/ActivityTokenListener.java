package app.sticker.async;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/**
 * On success, sends one request built from the task result's field and hands the reply to
 * StickerListResponseHandler. A failed task sends nothing.
 */
public final class ActivityTokenListener implements OnCompleteListener<GetTokenResult> {
    public final WhatsappStickerListActivity activity;

    public ActivityTokenListener(WhatsappStickerListActivity whatsappStickerListActivity) {
        this.activity = whatsappStickerListActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        WhatsappStickerListActivity whatsappStickerListActivity = this.activity;
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result passes a null token, which the service call rejects.
            baseApi.getActiveWhatsappStickerCategories(token)
                    .enqueue(new StickerListResponseHandler(whatsappStickerListActivity));
        }
    }
}
