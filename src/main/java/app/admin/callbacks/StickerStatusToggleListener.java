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
 * When the token task completes, asks the sticker API to flip this sticker's status.
 * StickerStatusCallback receives the reply along with the template.
 */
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
        Intrinsics.f(getTemplatesModel, "$template");
        Intrinsics.f(adminWhatsappStickerActivity, "this$0");
        Intrinsics.f(task, "tokenResult");
        // A failed token task changes nothing and shows nothing.
        if (task.isSuccessful()) {
            String str;
            Map hashMap = new HashMap();
            String id = this.template.getId();
            Intrinsics.c(id);
            hashMap.put("StickerId", id);
            // The stored status is compared with lowercase "activate", while the values sent are
            // capitalised. Any status other than that match requests "Activate".
            if (Intrinsics.a(this.template.getStatus(), "activate")) {
                str = "Deactivate";
            } else {
                str = "Activate";
            }
            hashMap.put("status", str);
            ApiService sticker_api = ApiClient.INSTANCE.getSticker_api();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(token);
            sticker_api.deactivateWhatsappSticker(token, hashMap).H(new StickerStatusCallback(adminWhatsappStickerActivity, getTemplatesModel));
        }
    }
}
