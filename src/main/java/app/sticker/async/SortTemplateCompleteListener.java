/*
 * Fetches stickers for the all-stickers screen once an auth token task finishes. On success it
 * takes the token, requires it to be non-null, and requests the current category's stickers with
 * the boolean flag set to true. The response goes to a StickerListCallback that carries the
 * activity and the index. A failed task sends nothing.
 */
package app.sticker.async;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class SortTemplateCompleteListener implements OnCompleteListener<GetTokenResult> {

    public final WhatsappStickerAllActivity activity;
    public final int index;

    public SortTemplateCompleteListener(WhatsappStickerAllActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        WhatsappStickerAllActivity activity = this.activity;
        int index = this.index;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task that yields no token throws NullPointerException here instead of
            // sending a request without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            WhatsappCategoryList category = activity.category;
            // With no category, the id argument becomes the text "null", since String.valueOf of a
            // null Integer returns "null". Category 12 gives "12".
            api.getWhatsappStickers(token, String.valueOf(category != null ? Integer.valueOf(category.getId()) : null), Boolean.TRUE)
                    .enqueue((retrofit2.Callback) new StickerListCallback(activity, index));
        }
    }
}
