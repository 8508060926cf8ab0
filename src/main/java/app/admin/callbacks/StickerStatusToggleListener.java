/*
 * After the Firebase ID token arrives, asks the server to flip one sticker's status and passes the
 * reply to a StickerStatusCallback with the activity and template. The request body carries the
 * sticker id and the new status, which is the opposite of the template's current one. A failed
 * token task sends nothing.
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

public final class StickerStatusToggleListener implements OnCompleteListener<GetTokenResult> {
    public final AdminWhatsappStickerActivity activity;
    public final GetTemplatesModel template;

    public StickerStatusToggleListener(GetTemplatesModel getTemplatesModel, AdminWhatsappStickerActivity adminWhatsappStickerActivity) {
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
            String status;
            Map params = new HashMap();
            String id = this.template.getId();
            // A template without an id throws here, before any request is built.
            Intrinsics.checkNotNull(id);
            params.put("StickerId", id);
            // Only the exact string "activate" maps to "Deactivate"; any other status, null
            // included, maps to "Activate". So status "activate" sends "Deactivate", and
            // "Deactivate" sends "Activate".
            if (Intrinsics.areEqual(this.template.getStatus(), "activate")) {
                status = "Deactivate";
            } else {
                status = "Activate";
            }
            params.put("status", status);
            ApiService sticker_api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task with no token throws here.
            Intrinsics.checkNotNull(token);
            // The same deactivateWhatsappSticker call is used for both directions; only the status
            // value differs.
            sticker_api.deactivateWhatsappSticker(token, params).enqueue(new StickerStatusCallback(adminWhatsappStickerActivity, getTemplatesModel));
        }
    }
}
