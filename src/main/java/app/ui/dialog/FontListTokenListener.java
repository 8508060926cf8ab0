/*
 * Completion handler for a user ID token request. On success it uses the token to ask the API
 * service for the common fonts, and it hands the asynchronous reply to a FontListCallback built
 * with the same dialog and position. A failed task sends no request.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import kotlin.jvm.internal.Intrinsics;

public final class FontListTokenListener implements OnCompleteListener<GetTokenResult> {
    public final FontSelectDialog fontListFragment;
    public final int position;

    public FontListTokenListener(FontSelectDialog fontListFragment, int position) {
        this.fontListFragment = fontListFragment;
        this.position = position;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        FontSelectDialog fontListFragment = this.fontListFragment;
        int position = this.position;
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Throws if the task succeeded without a result or token, because the call needs a
            // token.
            Intrinsics.checkNotNull(token);
            api.getCommonFonts(token).enqueue((retrofit2.Callback) new FontListCallback(fontListFragment, position));
        }
    }
}
