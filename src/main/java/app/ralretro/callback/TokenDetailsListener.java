package app.ralretro.callback;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Token completion listener for the details screen. On success it requests cards of the activity's
 * cardType and hands the reply to CardPurchaseCallback.
 */
public final class TokenDetailsListener implements OnCompleteListener {
    public final NeevEvriTiaDetailsActivity activity;

    public TokenDetailsListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        if (tokenResult.isSuccessful()) {
            ApiService2 neevApi = ApiClient.INSTANCE.getNeevApi();
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }

            // Throws if no token came back. A null cardType is sent as an empty string, never as
            // null.
            Intrinsics.checkNotNull(token);
            String cardType = activity.cardType;
            neevApi.getCardByType(token, cardType == null ? "" : cardType).H(new CardPurchaseCallback(activity));
        }

    }
}
