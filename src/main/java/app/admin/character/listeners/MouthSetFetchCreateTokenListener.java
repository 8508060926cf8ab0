/*
 * Makes the same getMouthSets call as MouthSetFetchTokenListener, but delivers the reply to
 * CharacterCreateActivity rather than to MouthSetSelectFragment. A failed token task sends nothing
 * and reports nothing.
 */
package app.admin.character.listeners;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Loads mouth sets for the create screen once the ID token is ready. The response goes to
 * MouthSetsLoadCallback.
 */
public final class MouthSetFetchCreateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CharacterCreateActivity activity;

    public MouthSetFetchCreateTokenListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task without a token throws NullPointerException, and no request is
            // sent.
            Objects.requireNonNull(token);
            // Casting to the raw Callback type skips the compile-time check of the callback's type
            // argument against the call's response type.
            apiService.getMouthSets(token).enqueue((retrofit2.Callback) new MouthSetsLoadCallback(activity));
        }
    }
}
