/*
 * Once an auth-token fetch succeeds, requests the industry list for the card list screen and
 * routes the reply to an IndustryListCallback on the same activity. A failed task sends nothing.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.Objects;

import data.industry.model.CardItem;
import app.network.ApiClient;
import app.network.CardApiService;
import retrofit2.Callback;

public final class CardListTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaListActivity activity;

    public CardListTokenCompleteListener(NeevEvriTiaListActivity neevEvriTiaListActivity) {
        this.activity = neevEvriTiaListActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful result without a token throws NullPointerException here.
            Objects.requireNonNull(token);
            // The arguments are fixed, page 1 and "all", so no activity state affects which
            // industries come back.
            apiService.getPaginatedIndustriesData(token, 1, "all")
                    .enqueue((Callback<SuperResponse<List<CardItem>>>) (Callback) new IndustryListCallback(activity));
        }
    }
}
