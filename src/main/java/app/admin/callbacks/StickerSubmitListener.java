package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * When the token task completes, sends a delete request for this sticker template to the sticker
 * API. StickerDeleteCallback handles the reply.
 */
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
        Intrinsics.f(getTemplatesModel, "$template");
        Intrinsics.f(adminWhatsappStickerActivity, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed token task leaves the sticker in place and shows nothing.
        if (task.isSuccessful()) {
            Map hashMap = new HashMap();
            String id = this.template.getId();
            Intrinsics.c(id);
            // The request body holds a single key, StickerId, carrying the template id.
            hashMap.put("StickerId", id);
            ApiService sticker_api = ApiClient.INSTANCE.getSticker_api();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(token);
            sticker_api.deleteWhatsappSticker(token, hashMap).H(new StickerDeleteCallback(adminWhatsappStickerActivity));
        }
    }
}
