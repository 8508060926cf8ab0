/*
 * Runs when a Firebase ID-token request finishes. On success it takes the token and asks the card
 * API for the parties whose status is "Active", handing the asynchronous reply to a
 * PartyListCallback bound to the same fragment. On a failed task nothing is requested, so the
 * fragment gets no reply.
 */
package app.evritia.callback;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.alvovan.adbanao.neev.model.NeevParty;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import app.network.ApiService;
import retrofit2.Callback;

/** With the auth token, loads the list of active parties. */
public final class ActivePartiesTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaFragment fragment;

    public ActivePartiesTokenListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        NeevEvriTiaFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            CardApiService api = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token throws NullPointerException
            // here, before any request is queued.
            Objects.requireNonNull(token);
            // The raw cast lets PartyListCallback stand where the typed callback is expected.
            api.getStatusWiseParties(token, "Active")
                    .enqueue((Callback<SuperResponse<List<NeevParty>>>) (Callback) new PartyListCallback(fragment));
        }
    }
}
