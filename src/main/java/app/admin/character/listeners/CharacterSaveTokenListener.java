/*
 * Final step of saving a character from CharacterCreateActivity. The character data is read from
 * the activity when the token arrives, not when this listener is built, so any edits made while
 * the token was pending are included. A failed token task sends nothing.
 */
package app.admin.character.listeners;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Saves the activity's character data once the ID token arrives. The reply goes to
 * SaveCharacterCallback.
 */
public final class CharacterSaveTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CharacterCreateActivity activity;

    public CharacterSaveTokenListener(CharacterCreateActivity activity) {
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
            // A missing token throws NullPointerException before characterData is read.
            Objects.requireNonNull(token);
            CharacterData characterData = activity.characterData;
            // The activity must have filled characterData before the token arrives. A null value
            // throws here and no request is sent.
            Objects.requireNonNull(characterData);
            // The request is enqueued and returns at once; the callback gets the same activity.
            apiService.createCharacter(token, characterData).enqueue(new SaveCharacterCallback(activity));
        }
    }
}
