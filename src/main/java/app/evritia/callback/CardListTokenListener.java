/*
 * Turns a completed Firebase ID-token task into a request for industry cards. If the task failed,
 * nothing is sent and no error is shown.
 */
package app.evritia.callback;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import com.google.firebase.auth.GetTokenResult;

// Token Result Lister
public final class CardListTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaFragment get_context;

    public CardListTokenListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.get_context = neevEvriTiaFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // Requests page 1 with the "all" filter. requireNonNull throws if the token is null,
            // and the response goes to an IndustryListResponseHandler that holds the same
            // fragment.
            ApiClient.INSTANCE.getCardApiService().getPaginatedIndustriesData(Objects.requireNonNull(task.getResult().getToken()), 1, "all").enqueue((retrofit2.Callback<SuperResponse<List<data.industry.model.CardItem>>>) (retrofit2.Callback) new IndustryListResponseHandler(this.get_context));
        }
    }
}
