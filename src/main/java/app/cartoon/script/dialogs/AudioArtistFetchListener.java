/*
 * Completion listener for an ID-token request on the scene screen. When the token task succeeds,
 * it asks the API for artist audio in its stored language code and enqueues the call with an
 * AdminScriptsCallback bound to the activity. When the task fails, nothing is requested.
 */
package app.cartoon.script.dialogs;

import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateSceneActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;

public final class AudioArtistFetchListener implements OnCompleteListener<GetTokenResult> {
    public final String languageCode;
    public final AdminCreateSceneActivity activity;

    public AudioArtistFetchListener(String languageCode, AdminCreateSceneActivity activity) {
        this.languageCode = languageCode;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        String languageCode = this.languageCode;
        AdminCreateSceneActivity store = this.activity;
        // On a failed token task the method returns silently, with no toast or retry.
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }

            // A successful task whose result or token is null throws NullPointerException here,
            // before any request is made.
            Objects.requireNonNull(token);
            // The third argument, the string "all", is passed unchanged with the token and
            // language code.
            Call call = api.getArtistAudioByLanguage(token, languageCode, "all");
            Callback callback = new AdminScriptsCallback(store);
            // enqueue sends the call asynchronously, and AdminScriptsCallback handles the response
            // or failure.
            call.enqueue(callback);
        }

    }
}
