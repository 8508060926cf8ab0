/*
 * Runs when a Firebase ID-token task finishes and, on success, requests the active party list with
 * that token. The response goes to a PartyListCallback bound to the same upload fragment. A failed
 * token task is ignored, so no request is made.
 */
package app.ui;

import com.alvovan.adbanao.model.Party;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class FetchPartiesTokenListener implements OnCompleteListener<GetTokenResult> {
    public final UploadPoliticsBrandFragment fragment;

    public FetchPartiesTokenListener(UploadPoliticsBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }

            // A successful task with a null result or a null token throws here, before any request
            // is queued.
            Intrinsics.checkNotNull(token);
            // The cast through the raw Callback type lets PartyListCallback be passed where the
            // call expects its generic callback type.
            api.getActivePartyList(token).enqueue((retrofit2.Callback<SuperResponse<List<Party>>>) (retrofit2.Callback)
                    (new PartyListCallback(fragment)));
        }

    }
}
