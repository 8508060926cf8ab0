package app.sticker.async;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On success, sends one request built from the task result's field and hands the reply to
 * StickerResponseCallback. A failed task sends nothing.
 */
public final class ActivityTokenListener implements OnCompleteListener {
    public final WhatsappStickerListActivity activity;

    public ActivityTokenListener(WhatsappStickerListActivity whatsappStickerListActivity) {
        this.activity = whatsappStickerListActivity;
    }

    @Override
    public final void onComplete(Task task) {
        WhatsappStickerListActivity whatsappStickerListActivity = this.activity;
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String str;
            if (result == null) {
                str = null;
            } else {
                str = result.a;
            }
            // The same value fills three argument positions, so a null result makes all three
            // null.
            AppUtils.requestWithToken(str, str, "tokenResult.result?.token!!", baseApi, str)
                    .H(new StickerResponseCallback(whatsappStickerListActivity));
        }
    }
}
