/*
 * On a successful token task, builds the request body from three fields: the stored user id, the
 * current plan and the activity's pending path. These go under "user_id", "user_plan" and
 * "whatsapp_sticker_id". The dialog is passed on with the reply handler, so this listener closes
 * it only on failure.
 */
package app.sticker.async;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;

/**
 * On success, asks the API to deduct a sticker credit for the activity's pending path and hands
 * the reply to StickerShareCallback. A failed task sends no request and dismisses the progress
 * dialog.
 */
public final class StickerUploadListener implements OnCompleteListener<GetTokenResult> {
    public final WhatsappStickerAllActivity activity;
    /**
     * Shown by the caller while the request runs; whoever finishes the flow must dismiss it.
     */
    public final ProgressDialog2 progressDialog;

    public StickerUploadListener(WhatsappStickerAllActivity whatsappStickerAllActivity, ProgressDialog2 progressDialog) {
        this.activity = whatsappStickerAllActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        WhatsappStickerAllActivity whatsappStickerAllActivity = this.activity;
        ProgressDialog2 progressDialog2 = this.progressDialog;
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            String str2 = null;
            // With no plan loaded, String.valueOf turns the null into the text "null", and that is
            // what gets sent.
            hashMap.put("user_plan", String.valueOf(subscribePlan == null ? null : subscribePlan.getUserPlan()));
            String str = whatsappStickerAllActivity.pendingPath;
            // pendingPath must be set on the activity before this runs. A null value is still put
            // in the map.
            hashMap.put("whatsapp_sticker_id", str);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService api = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            // A null result leaves the token null, but the request is still sent.
            if (result != null) {
                str2 = result.getToken();
            }
            api.deductWhatsappStickerCredit(str2, hashMap).enqueue(new StickerShareCallback(whatsappStickerAllActivity, progressDialog2));
        } else {
            // Only this branch dismisses the dialog here; on success StickerShareCallback receives
            // it instead.
            progressDialog2.dismiss();
        }
    }
}
