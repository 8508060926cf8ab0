/*
 * Requests the audio categories for an AudioClipActivity once a Firebase ID token is ready. When
 * the token task succeeds, the token is sent to getCategoryAudio, and the response goes to an
 * AudioClipCallback bound to the same activity. A failed task ends here with no request and no
 * callback.
 */
package app.listeners;

import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.model.AudioCategory;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class AudioCategoriesTokenListener implements OnCompleteListener<GetTokenResult> {
    public final  AudioClipActivity activity;


    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete( Task<GetTokenResult> task) {
        AudioClipActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token throws a NullPointerException
            // here, before any request is queued.
            Intrinsics.checkNotNull(token);
            apiService.getCategoryAudio(token).enqueue(
                    (retrofit2.Callback) new AudioClipCallback(activity));
        }
    }

    public AudioCategoriesTokenListener(AudioClipActivity audioClipActivity) {
        this.activity = audioClipActivity;
    }
}
