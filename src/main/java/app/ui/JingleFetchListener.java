/*
 * Completion handler for a Firebase ID-token task that fetches one custom jingle by its id. On
 * success it enqueues the API call with the token and sends the reply to AudioJingleCallback for
 * the download fragment. A failed task does nothing.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class JingleFetchListener implements OnCompleteListener<GetTokenResult> {

    public final String jingleId;

    public final BackgroundSelectFragment3 downloadFragment;

    public JingleFetchListener(String jingleId, BackgroundSelectFragment3 downloadFragment) {
        this.jingleId = jingleId;
        this.downloadFragment = downloadFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String jingleId = this.jingleId;
        BackgroundSelectFragment3 downloadFragment = this.downloadFragment;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Throws NullPointerException when the successful task carries no token, so the
            // request is never sent without one.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The cast to the raw retrofit2.Callback type skips generic type checking between the
            // enqueued call and AudioJingleCallback.
            apiService.getCustomJingleAudioById(token, jingleId).enqueue((retrofit2.Callback) new AudioJingleCallback(downloadFragment));
        }
    }
}
