/*
 * Switches a character between active and inactive once the ID token arrives. It builds a
 * two-entry string map holding the character id and the opposite of the current status, sends it
 * with toggleCharacterActive, and gives the callback the activity. A failed token task sends
 * nothing.
 */
package app.admin.character.listeners;

import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class CharacterStatusToggleTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CharacterData character;
    public final AdminCharacterMasterActivity activity;

    public CharacterStatusToggleTokenListener(CharacterData character, AdminCharacterMasterActivity activity) {
        this.character = character;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // The map is built before the token is checked, so a task without a token still builds
            // it and then throws below.
            HashMap<String, String> map = new HashMap<>();
            // A null id is sent as an empty string. For the status, only the exact string "Active"
            // counts as active: "Active" becomes "Inactive", while "Inactive", null or "active"
            // all become "Active".
            map.put("character_id", character.getId() == null ? "" : character.getId());
            // Flip the current status
            map.put("status", Objects.equals(character.isActive(), "Active") ? "Inactive" : "Active");
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws NullPointerException here if the successful task carried no token.
            Objects.requireNonNull(token);
            // ToggleCharacterCallback receives the same character object the request was built
            // from.
            apiService.toggleCharacterActive(token, map).enqueue(new ToggleCharacterCallback(activity, character));
        }
    }
}
