/*
 * Turns a finished Firebase token request into a card-details call. The card id, user details and
 * source string given at construction are kept unchanged, and once the token is available the card
 * API is asked for that card's details. The reply goes to a CardDetailsResponseHandler, which
 * receives the fragment, the business details and the source value. A failed token task sends
 * nothing.
 */
package app.evritia.callback;

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import app.network.ApiService;

/** With the auth token, loads the details of the given card. */
public final class CardDetailsTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * cardId, businessInfo and from are captured at creation and used unchanged; businessInfo and
     * from go only to CardDetailsResponseHandler.
     */
    public final String cardId;
    public final NeevEvriTiaFragment fragment;
    public final NeevDBCUserDetails businessInfo;
    public final String from;

    public CardDetailsTokenListener(
            String cardId,
            NeevEvriTiaFragment neevEvriTiaFragment,
            NeevDBCUserDetails neevDBCUserDetails,
            String from) {
        this.cardId = cardId;
        this.fragment = neevEvriTiaFragment;
        this.businessInfo = neevDBCUserDetails;
        this.from = from;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String cardId = this.cardId;
        NeevEvriTiaFragment fragment = this.fragment;
        NeevDBCUserDetails businessInfo = this.businessInfo;
        String from = this.from;
        if (task.isSuccessful()) {
            CardApiService api = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or token ends here with NullPointerException, so no request with an
            // absent token is sent.
            Objects.requireNonNull(token);
            // enqueue returns at once; the handler runs later, when the response or error arrives.
            api.getCardDetails(token, cardId).enqueue(new CardDetailsResponseHandler(fragment, businessInfo, from));
        }
    }
}
