/*
 * Loads one sticker by id once an auth token task finishes. On success it takes the token,
 * requires it to be non-null, and requests that sticker. The response goes to a TemplatesCallback
 * with the activity and the caller's callback. On a failed task nothing is requested, so the
 * callback is not invoked from here.
 */
package app.sticker.async;

import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickerTokenCompleteListener implements OnCompleteListener<GetTokenResult> {

    public final String stickerId;
    public final WhatsappStickerAllActivity activity;
    public final Function1 callback;

    public StickerTokenCompleteListener(String stickerId, WhatsappStickerAllActivity activity, Function1 callback) {
        this.stickerId = stickerId;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String stickerId = this.stickerId;
        WhatsappStickerAllActivity activity = this.activity;
        Function1 callback = this.callback;
        // The three captured values are checked before the task result. A null id, activity or
        // callback therefore fails at once, even when the token task itself failed.
        Intrinsics.checkNotNullParameter(stickerId, "$stickerId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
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
            // A successful task with no token throws here rather than sending a request without
            // one.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.getWhatsappStickerById(token, stickerId).enqueue(new TemplatesCallback(activity, callback));
        }
    }
}
