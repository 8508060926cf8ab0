package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

/**
 * After a successful ID token task, requests the active WhatsApp sticker categories and hands the
 * reply to StickerListCallback for the sticker activity. A failed token task sends no request.
 */
public final class WhatsappStickerTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final AdminWhatsappStickerActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        AdminWhatsappStickerActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Unlike the sibling token listeners, no null check runs on the token, so a missing
            // result reaches the service call as null.
            service.getActiveWhatsappStickerCategories(token)
                    .enqueue(new StickerListCallback(activity));
        }
    }

    public WhatsappStickerTokenCompleteListener(AdminWhatsappStickerActivity adminWhatsappStickerActivity) {
        this.activity = adminWhatsappStickerActivity;
    }
}
