/*
 * When a Firebase ID token request succeeds, loads the user's purchased cards from the card API
 * with that token and the stored user id. It passes the reply to LoadMyCardsCallback for the card
 * activity. A failed token task queues nothing.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.neev.activity.NeevMyCardActivity;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.model.NeevMyCard;
import java.util.List;
import retrofit2.Callback;

public final class UserCardsLoadListener implements OnCompleteListener<GetTokenResult> {
    public final NeevMyCardActivity activity;

    public UserCardsLoadListener(NeevMyCardActivity neevMyCardActivity) {
        this.activity = neevMyCardActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        NeevMyCardActivity activity = this.activity;
        if (task.isSuccessful()) {
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String s;
            if (result == null) {
                s = null;
            } else {
                s = result.getToken();
            }
            // A missing result or a null token throws NullPointerException here, before the user
            // id is read.
            Objects.requireNonNull(s);
            // The id is read from the preferences file named by the app name string. A missing key
            // gives "", which passes the null check below and is sent as an empty id.
            String userId = AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0)
                    .getString("neev_user_id", "");
            Objects.requireNonNull(userId);
            apiService.getPurchasedCards(s, userId).enqueue((Callback<SuperResponse<List<NeevMyCard>>>) (Callback) new LoadMyCardsCallback(activity));
        }
    }
}
