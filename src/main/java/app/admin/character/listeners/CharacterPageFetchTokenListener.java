/*
 * Fetches one page of the admin character list after the ID token task finishes. The page number
 * is fixed at construction and goes both into the request and into LoadCharactersCallback, so the
 * callback is told which page it is handling. If the token task fails, nothing is requested and
 * nothing is reported.
 */
package app.admin.character.listeners;

import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class CharacterPageFetchTokenListener implements OnCompleteListener<GetTokenResult> {
    public final int pageNumber;
    public final AdminCharacterMasterActivity activity;

    public CharacterPageFetchTokenListener(int pageNumber, AdminCharacterMasterActivity activity) {
        this.pageNumber = pageNumber;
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
            // A successful task that carries no token throws NullPointerException here, so no
            // request is sent without a token.
            Objects.requireNonNull(token);
            // The filter is always "All". Page size is read from activity.pageSize when the token
            // arrives, not when this listener is built.
            apiService.getPaginatedCharacters(token, "All", pageNumber, activity.pageSize)
                    .enqueue((retrofit2.Callback) new LoadCharactersCallback(activity, pageNumber));
        }
    }
}
