/*
 * Completion listener for a Firebase token task. On success it takes the token from the result and
 * requests the audio with id "1", handing the response to a BackgroundMusicCallback bound to the
 * audio dialog. A failed task is ignored, so no request is sent.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class AudioListCompleteListener implements OnCompleteListener {
    public final PlayAudioDialog fragment;
    @Override
    public final void onComplete(Task task) {
        PlayAudioDialog fragment = this.fragment;
        if(task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult)task.getResult();
            String token;
            if(result == null) {
                token = null;
            } else {
                token = result.getToken();
            }

            // A null result or token makes checkNotNull throw before any request is queued.
            Intrinsics.checkNotNull(token);
            apiService.getAudioById(token, "1").enqueue((retrofit2.Callback) new BackgroundMusicCallback(fragment));
        }

    }


    public AudioListCompleteListener(PlayAudioDialog fragment) {
        this.fragment = fragment;
    }
}
