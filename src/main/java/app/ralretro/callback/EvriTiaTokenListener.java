/*
 * Completion listener for a Firebase ID-token request made for NeevEvriTiaDetailsActivity: once
 * the token arrives, it builds the free-trial card parameters and posts them through
 * CardApiService.createFreeTrialCard. The parameters come from three sources: the stored user id
 * in shared preferences, the activity's current evriTiaTemplate, and the business-details record
 * given at construction. The reply goes to a CardUpdateCallback bound to the same activity. A
 * failed token task sends nothing.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.CardApiService;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class EvriTiaTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaDetailsActivity activity;
    public final NeevDBCUserDetails evriTiaUser;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        NeevDBCUserDetails evriTiaUser = this.evriTiaUser;
        ICardPurchase iCardPurchase = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity = activity;
        NeevDBCUserDetails neevDBCUserDetails = evriTiaUser;
        Task tokenResult = task;
        Intrinsics.checkNotNullParameter(neevEvriTiaDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(neevDBCUserDetails, "$evriTiaUser");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            // Reads "neev_user_id" from the private preferences file named by the app_name string;
            // when the key is absent, the empty string is sent as userId.
            params.put("userId", AppController.getInstance().getAppContext().getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0).getString("neev_user_id", ""));
            NeevEvriTia it = neevEvriTiaDetailsActivity.evriTiaTemplate;
            String token = null;
            // With no evriTiaTemplate, cardId and templateName are put as null values, which
            // HashMap accepts.
            params.put("cardId", it == null ? null : it.getId());
            // businessDetailsId comes from the user-details object passed in at construction, not
            // from the template.
            params.put("businessDetailsId", neevDBCUserDetails.get_id());
            // The template field is read again for templateName, and it falls back to null in the
            // same way as cardId.
            it = neevEvriTiaDetailsActivity.evriTiaTemplate;
            params.put("templateName", it == null ? null : it.getCardsType());
            CardApiService neevApi = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = (GetTokenResult) tokenResult.getResult();
            if (result != null) {
                token = result.getToken();
            }
            // A successful task whose result or token is null makes checkNotNull throw
            // NullPointerException, so no request is sent.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The response is handled by CardUpdateCallback, bound to the same activity.
            neevApi.createFreeTrialCard(token, params).enqueue((Callback<SuperResponse<Map<String, String>>>) (Callback) new CardUpdateCallback(neevEvriTiaDetailsActivity));
        }
    }

    public EvriTiaTokenListener(NeevEvriTiaDetailsActivity activity, NeevDBCUserDetails evriTiaUser) {
        this.activity = activity;
        this.evriTiaUser = evriTiaUser;
    }
}
