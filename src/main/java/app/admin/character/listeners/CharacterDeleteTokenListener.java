/*
 * Second step of deleting a character, started when CharacterRefreshClickListener registers it on
 * the current user's ID token task. It keeps the character and activity it was built with, so the
 * delete targets the character chosen when the dialog button was clicked. If the token task fails,
 * no request is sent and this listener reports nothing.
 */
package app.admin.character.listeners;

import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Receives the ID token and sends the delete request for one character. The reply goes to
 * DeleteCharacterCallback.
 */
public final class CharacterDeleteTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CharacterData character;
    public final AdminCharacterMasterActivity activity;

    public CharacterDeleteTokenListener(CharacterData character, AdminCharacterMasterActivity activity) {
        this.character = character;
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
            // A successful task whose result or token is null throws NullPointerException here,
            // before any request is built.
            Objects.requireNonNull(token);
            String id = character.getId();
            // A character with a null id is sent as an empty string. The call is enqueued, so this
            // returns at once and the reply arrives later.
            apiService.deleteCharacterById(token, id == null ? "" : id).enqueue(new DeleteCharacterCallback(activity));
        }
    }
}
