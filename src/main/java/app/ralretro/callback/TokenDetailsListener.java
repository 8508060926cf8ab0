/*
 * Completion listener for the ID-token task started by LoadDetailsRunnable. On success it requests
 * the card link for the activity's cardType and hands the reply to CardPurchaseCallback. A failed
 * token task is dropped with no request and no message, so the loader shown earlier stays visible.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.CardApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;
import com.alvovan.adbanao.model.SuperResponse;
import java.util.Map;
import retrofit2.Callback;

public final class TokenDetailsListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaDetailsActivity activity;

    public TokenDetailsListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // When the token task fails, nothing further happens.
        if (tokenResult.isSuccessful()) {
            CardApiService neevApi = ApiClient.INSTANCE.getCardApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }

            // A null result or null token throws here rather than sending the request without a
            // token.
            Intrinsics.checkNotNull(token);
            // A null cardType is sent as an empty string so the request still goes out. Example:
            // cardType null gives getCardLink(token, "").
            String cardType = activity.cardType;
            // The cast through raw Callback lets CardPurchaseCallback be passed where the service
            // expects Callback<SuperResponse<Map<String, Object>>>, so its type parameter is not
            // checked at compile time.
            neevApi.getCardLink(token, cardType == null ? "" : cardType).enqueue((Callback<SuperResponse<Map<String, Object>>>) (Callback) new CardPurchaseCallback(activity));
        }

    }
}
