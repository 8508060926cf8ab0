/*
 * Runs when a Firebase ID-token request finishes. On success it fetches the poses for one
 * character from the API with that token, and MediaListCallback receives the asynchronous Retrofit
 * response together with the editor activity and the character id. A failed token task is ignored
 * without any message.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class CharacterPosesTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String characterId;
    public final EditActivity activity;

    @Override
    public final void onComplete(final Task<com.google.firebase.auth.GetTokenResult> task) {
        if (task.isSuccessful()) {
            final ApiService baseApi = ApiClient.INSTANCE.getApiService();
            final GetTokenResult tokenResult = task.getResult();
            String token;
            if (tokenResult == null) {
                token = null;
            }
            else {
                token = tokenResult.getToken();
            }
            // A successful task that carries no token string makes this throw NullPointerException
            // before any request is sent.
            Objects.requireNonNull(token);
            // The raw Callback cast skips generic type checking between this call and
            // MediaListCallback.
            baseApi.getCharacterPoses(token, characterId).enqueue((retrofit2.Callback) new MediaListCallback(activity, characterId));
        }
    }

    public CharacterPosesTokenListener(String characterId, EditActivity activity) {
        this.characterId = characterId;
        this.activity = activity;
    }
}
