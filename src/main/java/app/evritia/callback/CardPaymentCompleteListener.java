/*
 * When the Firebase token task succeeds, collects the purchase details of the card currently
 * selected on the fragment into a string-keyed map and posts it to the card API's order-id
 * endpoint with the token. The user id comes from the app's shared preferences, the business-info
 * id from the constructor, and the rounded price from the card. PaymentResponseHandler handles the
 * reply. On a failed token task nothing is built or sent.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import app.network.ApiService;
import retrofit2.Callback;

/** Builds the purchase payload for the selected card and sends it with the auth token. */
public final class CardPaymentCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaFragment fragment;
    public final String neevUserDetailsId;

    public CardPaymentCompleteListener(
            NeevEvriTiaFragment neevEvriTiaFragment, String str) {
        this.fragment = neevEvriTiaFragment;
        this.neevUserDetailsId = str;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        NeevEvriTiaFragment fragment = this.fragment;
        String neevUserDetailsId = this.neevUserDetailsId;
        if (task.isSuccessful()) {
            NeevMyCard selectedCard = fragment.selectedCard;
            String token = null;
            Double price;
            if (selectedCard == null) {
                price = null;
            } else {
                price = selectedCard.getPrice();
            }
            // With no selected card the price is null and this throws, so a card must be selected
            // before the token task completes.
            Objects.requireNonNull(price);
            double amount = price;
            HashMap<String, Object> map = new HashMap<>();
            // Preferences are the file named after the app_name string, opened in private mode
            // (0); an absent neev_user_id yields an empty string rather than null.
            map.put("userId",
                    AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0)
                    .getString("neev_user_id", ""));
            // Each field re-reads selectedCard; the price check above has already required it to
            // be non-null at that point.
            NeevMyCard card = fragment.selectedCard;
            map.put("cardId", card == null ? null : card.getCardId());
            card = fragment.selectedCard;
            map.put("cardType", card == null ? null : card.getCardType());
            map.put("businessInfoId", neevUserDetailsId);
            card = fragment.selectedCard;
            map.put("cardLinkId", card == null ? null : card.getId());
            card = fragment.selectedCard;
            map.put("templateName", card == null ? null : card.getName());
            // roundToInt rounds to the nearest int, ties upward: a price of 199.5 is sent as 200
            // and 199.4 as 199.
            map.put("amount", kotlin.math.MathKt.roundToInt(amount));
            CardApiService api = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            if (result != null) {
                token = result.getToken();
            }
            Objects.requireNonNull(token);
            // The raw cast lets PaymentResponseHandler stand where the typed callback is expected.
            api.generateOrderId(token, map)
                    .enqueue((Callback<SuperResponse<Map<String, String>>>) (Callback) new PaymentResponseHandler(fragment));
        }
    }
}
