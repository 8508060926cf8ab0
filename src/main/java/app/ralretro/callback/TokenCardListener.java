/*
 * Bridges a Firebase ID-token request to the card-details call for the listing activity. All four
 * constructor values are stored and passed on unchanged; cardId and the token feed the request,
 * while the activity, details and source only go to NavigateEvriTiaCallback. A failed token task
 * ends here with no request and no message.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.CardApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Completion listener for a token task. On success it requests the card with cardId and passes the
 * reply to NavigateEvriTiaCallback with the same activity, details and source.
 */
public final class TokenCardListener implements OnCompleteListener<GetTokenResult> {
    public final String cardId;
    public final NeevEvriTiaActivity activity;
    /**
     * Not read here; carried through to NavigateEvriTiaCallback.
     */
    public final NeevDBCUserDetails businessInfo;
    public final String from;

    public TokenCardListener(String cardId, NeevEvriTiaActivity activity, NeevDBCUserDetails businessInfo, String from) {
        this.cardId = cardId;
        this.activity = activity;
        this.businessInfo = businessInfo;
        this.from = from;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        String cardId = this.cardId;
        NeevEvriTiaActivity activity = this.activity;
        NeevDBCUserDetails businessInfo = this.businessInfo;
        String from = this.from;
        ICardPurchase purchaseListener = NeevEvriTiaActivity.purchaseListener;
        // When the token task fails, nothing further happens and no error is shown.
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
            // enqueue runs the request in the background; Retrofit delivers the reply to
            // NavigateEvriTiaCallback on Android's main thread.
            neevApi.getCardDetails(token, cardId).enqueue(new NavigateEvriTiaCallback(activity, businessInfo, from));
        }

    }
}
