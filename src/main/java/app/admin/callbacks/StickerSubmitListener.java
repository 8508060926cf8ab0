/*
 * After the Firebase ID token arrives, sends a delete request for one sticker, identified only by
 * its id, and hands the reply to a StickerDeleteCallback bound to the activity. When the token
 * task fails, nothing is sent.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class StickerSubmitListener implements OnCompleteListener<GetTokenResult> {
    public final AdminWhatsappStickerActivity activity;
    public final GetTemplatesModel template;

    public StickerSubmitListener(GetTemplatesModel getTemplatesModel, AdminWhatsappStickerActivity adminWhatsappStickerActivity) {
        this.template = getTemplatesModel;
        this.activity = adminWhatsappStickerActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        GetTemplatesModel getTemplatesModel = this.template;
        AdminWhatsappStickerActivity adminWhatsappStickerActivity = this.activity;
        // These Kotlin checks throw if the captured template, activity or task is null.
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        Intrinsics.checkNotNullParameter(adminWhatsappStickerActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            Map params = new HashMap();
            String id = this.template.getId();
            // A template with no id throws NullPointerException, so no request is made for it.
            Intrinsics.checkNotNull(id);
            params.put("StickerId", id);
            ApiService sticker_api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task that holds no token throws here, before the call is enqueued.
            Intrinsics.checkNotNull(token);
            sticker_api.deleteWhatsappSticker(token, params).enqueue(new StickerDeleteCallback(adminWhatsappStickerActivity));
        }
    }
}
