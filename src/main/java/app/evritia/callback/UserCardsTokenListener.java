/*
 * Once the Firebase token task succeeds, asks the card API for the cards bought by the Neev user
 * whose id is stored in shared preferences. The reply is queued to a MyCardsResponseHandler bound
 * to the fragment. A failed token task sends no request.
 */
package app.evritia.callback;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.alvovan.adbanao.neev.model.NeevMyCard;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import app.network.ApiService;
import retrofit2.Callback;

/** With the auth token, loads the cards of the stored Neev user. */
public final class UserCardsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaFragment fragment;

    public UserCardsTokenListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        NeevEvriTiaFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            CardApiService api = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or token throws NullPointerException before the user id is read.
            Objects.requireNonNull(token);
            // An absent neev_user_id gives an empty string, so requireNonNull passes and the
            // request is sent with an empty user id.
            String userId = AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0)
                    .getString("neev_user_id", "");
            Objects.requireNonNull(userId);
            // The raw cast adapts MyCardsResponseHandler to the typed callback that enqueue
            // expects.
            api.getPurchasedCards(token, userId)
                    .enqueue((Callback<SuperResponse<List<NeevMyCard>>>) (Callback) new MyCardsResponseHandler(fragment));
        }
    }
}
