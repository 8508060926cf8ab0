/*
 * Turns a finished auth-token fetch into a request for one page of cards for the list screen.
 * onComplete reads the token from the task, then passes it with the activity's pageNo, pageSize,
 * cardType, industryId and partyId to getPaginatedCards. The reply goes to a PartyPageCallback
 * bound to the same activity.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import retrofit2.Callback;

public final class CardListRefreshListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaListActivity activity;

    public CardListRefreshListener(NeevEvriTiaListActivity neevEvriTiaListActivity) {
        this.activity = neevEvriTiaListActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        // A failed token task is dropped: no request is sent and nothing is shown.
        if (task.isSuccessful()) {
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task that yields no token throws NullPointerException here, before any
            // request is built.
            Objects.requireNonNull(token);
            // The paging and filter fields are read only now, when the token arrives, and the last
            // argument is sent as null.
            apiService.getPaginatedCards(token, activity.pageNo, activity.pageSize, activity.cardType,
                            activity.industryId, activity.partyId, null)
                    .enqueue((Callback<SuperResponse<List<NeevEvriTia>>>) (Callback) new PartyPageCallback(activity));
        }
    }
}
