/*
 * Runs when a Firebase ID-token request finishes for the jingle-creation screen. On success it
 * passes the token to the API service's custom jingle category call and queues it, and
 * AudioJingleCategoryCallback handles the reply on the activity. A failed token task is ignored,
 * so no request is made and nothing is shown.
 */
package app.listeners;

import com.alvovan.adbanao.activities.CreateAudioJingleActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class AudioJingleTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CreateAudioJingleActivity activity;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService audioJingleService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task with no token makes checkNotNull throw here, rather than sending a
            // null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            audioJingleService.getCustomJingleCategoryAudio(token).enqueue((retrofit2.Callback) new AudioJingleCategoryCallback(activity));
        }
    }

    public AudioJingleTokenListener(CreateAudioJingleActivity createjinglesactivity) {
        this.activity = createjinglesactivity;
    }
}
