/*
 * Shared listener for an id token request. On success it asks the server for the user's bookmarked
 * template ids, passing the token and the stored UserId value, and BookmarkListCallback handles
 * the response. A failed task sends nothing.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.util.AppUtilsKt;

/** Sends the fetched id token together with the stored user id to the server. */
public final class TokenFetchListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {
    public static final TokenFetchListener INSTANCE = new TokenFetchListener();

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<GetTokenResult> it) {
        if (it.isSuccessful()) {
            GetTokenResult result = it.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful result without a token throws NullPointerException here, before any
            // request is made.
            Objects.requireNonNull(token);
            ApiClient.INSTANCE.getApiService().getBookmarkedTemplateIds(token, AppUtilsKt.getStringValue("UserId")).enqueue((retrofit2.Callback) new BookmarkListCallback());
        }
    }

}
