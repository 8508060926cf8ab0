/*
 * Builds the bookmark request once a Firebase ID token task completes, and sends it with that
 * token. The map carries the saved user id, the template id and the action. The call is queued, so
 * onComplete returns before the server replies.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.util.AppUtilsKt;

/**
 * Sends the editor's bookmark change for the template, with the saved user id: "remove" when
 * removing, else "add". The reply goes to NoOpResponseCallback.
 */
public final class EditBookmarkTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String templateId;
    public final boolean removing;

    public EditBookmarkTokenListener(String templateId, boolean removing) {
        this.templateId = templateId;
        this.removing = removing;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // A failed token task sends nothing and reports nothing.
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            // UserId is read from saved preferences when the request is built, so it holds
            // whatever value was last saved there.
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            map.put("templateid", templateId);
            map.put("action", removing ? "remove" : "add");
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws NullPointerException before any request is made.
            ApiClient.INSTANCE.getApiService().addBookmark(Objects.requireNonNull(token), map)
                    .enqueue((retrofit2.Callback) new NoOpResponseCallback());
        }
    }
}
