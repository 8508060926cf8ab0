/*
 * After a Firebase ID-token task completes, requests the sub-industry text contents for the stored
 * id and language. The reply is handed to an EditContentCallback bound to the EditActivity. If the
 * token task fails, nothing is sent.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.EditActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextShuffleListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String id;
    public final String currentLanguage;
    public final EditActivity activity;

    public EditTextShuffleListener(String id, String currentLanguage, EditActivity editActivity) {
        this.id = id;
        this.currentLanguage = currentLanguage;
        this.activity = editActivity;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // checkNotNull throws a NullPointerException when the result or its token is null, so
            // the request is never made without a token.
            Intrinsics.checkNotNull(token);
            // The raw Callback cast lets EditContentCallback be enqueued whatever its generic
            // type.
            apiService.getSubIndustryTextContents(token, id, currentLanguage, 1).enqueue((retrofit2.Callback) new EditContentCallback(activity));
        }
    }
}
