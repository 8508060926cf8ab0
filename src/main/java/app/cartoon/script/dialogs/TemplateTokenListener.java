/*
 * Runs after a token task completes. On success it requests one page of characters with status
 * Active, using the page number fixed at construction and the dialog's pageSize. A
 * MouthsetLoadCallback that is given the same page number receives the response.
 */
package app.cartoon.script.dialogs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Loads a page of active characters for [MouthsetSelectDialog] once the token task completes.
 */
public final class TemplateTokenListener implements OnCompleteListener<GetTokenResult> {

    /**
     * The page is fixed per instance, so loading another page needs a new listener.
     */
    public final int page;
    public final MouthsetSelectDialog host;

    public TemplateTokenListener(int page, MouthsetSelectDialog host) {
        this.page = page;
        this.host = host;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        int page = this.page;
        MouthsetSelectDialog this$0 = this.host;
        int defaultPage = MouthsetSelectDialog.defaultPage;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // An unsuccessful task requests nothing, so that page is simply not loaded and no error is
        // shown.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token fails here with an exception.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // pageSize is read from the dialog when the token arrives, not when the listener was
            // built.
            api.getPaginatedCharacters(token, "Active", page, this$0.pageSize).enqueue((retrofit2.Callback) new MouthsetLoadCallback(this$0, page));
        }
    }
}
