/*
 * After a successful token fetch, asks the card API for the parties whose status is "Active" and
 * hands the reply to a PartyListCallback tied to the list activity.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.model.NeevParty;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import retrofit2.Callback;

public final class PartyListTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaListActivity activity;

    public PartyListTokenListener(NeevEvriTiaListActivity neevEvriTiaListActivity) {
        this.activity = neevEvriTiaListActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        // A failed task is ignored, so in that case the party list never loads.
        if (task.isSuccessful()) {
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful result without a token throws NullPointerException here.
            Objects.requireNonNull(token);
            // The status filter is fixed, so this listener never requests parties in any other
            // status.
            apiService.getStatusWiseParties(token, "Active")
                    .enqueue((Callback<SuperResponse<List<NeevParty>>>) (Callback) new PartyListCallback(activity));
        }
    }
}
