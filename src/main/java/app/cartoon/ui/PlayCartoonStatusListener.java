/*
 * Completion callback for a Firebase ID-token request from the cartoon video player. On success it
 * sends the token and a two-entry map to the cartoon animation status endpoint: the captured video
 * id under cartoon_animation_id, and status Pending. The response goes to a submit callback bound
 * to the activity. A failed token task sends nothing.
 */
package app.cartoon.ui;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class PlayCartoonStatusListener implements OnCompleteListener<GetTokenResult> {
    public final String videoId;
    public final PlayCartoonVideoActivity activity;

    public PlayCartoonStatusListener(String videoId, PlayCartoonVideoActivity playCartoonVideoActivity) {
        this.videoId = videoId;
        this.activity = playCartoonVideoActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        String videoId = this.videoId;
        PlayCartoonVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(videoId, "$videoId");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            // The map is built only after the token succeeds, and every update from this listener
            // carries the fixed status "Pending".
            HashMap params = AppUtils.twoEntryMap("cartoon_animation_id", videoId, "status", "Pending");
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A successful task without a result or token throws here, so no request is sent with
            // a null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The call is enqueued, so the response reaches PlayCartoonSubmitCallback without
            // blocking the calling thread.
            api.updateCartoonAnimationStatus(token, params).enqueue(new PlayCartoonSubmitCallback(activity));
        }
    }
}
