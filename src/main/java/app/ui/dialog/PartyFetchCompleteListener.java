/*
 * Handles a Firebase ID token result for an IndustrySelectDialog. When the task succeeded, it
 * requests the active party list with the token and lets a PartyResponseCallback for the same
 * dialog handle the reply. A failed task sends no request and shows nothing.
 */
package app.ui.dialog;

import com.alvovan.adbanao.model.Party;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class PartyFetchCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final IndustrySelectDialog dialog;

    public PartyFetchCompleteListener(IndustrySelectDialog industrySelectDialog) {
        this.dialog = industrySelectDialog;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        IndustrySelectDialog industrySelectDialog = this.dialog;
        Intrinsics.checkNotNullParameter(industrySelectDialog, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = null;
            if (result != null) {
                token = result.getToken();
            }
            // A successful task without a token throws NullPointerException at this check instead
            // of sending a null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The call is queued asynchronously, so onComplete returns at once. The cast only
            // adjusts the generic callback type.
            api.getActivePartyList(token).enqueue((retrofit2.Callback<SuperResponse<List<Party>>>) (retrofit2.Callback) new PartyResponseCallback(industrySelectDialog));
        }
    }
}
