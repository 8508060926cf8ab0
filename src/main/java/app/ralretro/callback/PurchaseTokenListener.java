/*
 * After a Firebase ID token request succeeds, collects the selected card's fields, the stored user
 * id and the given business info id into a map. It asks the card API to generate an order id, and
 * PaymentOrderCallback2 handles the reply. A failed token task does nothing.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.neev.activity.NeevMyCardActivity;
import com.alvovan.adbanao.neev.model.NeevMyCard;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import com.alvovan.adbanao.model.SuperResponse;
import java.util.Map;
import retrofit2.Callback;

public final class PurchaseTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevMyCardActivity activity;
    public final String neevUserDetailsId;

    public PurchaseTokenListener(NeevMyCardActivity neevMyCardActivity, String neevUserDetailsId) {
        this.activity = neevMyCardActivity;
        this.neevUserDetailsId = neevUserDetailsId;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        NeevMyCardActivity activity = this.activity;
        String neevUserDetailsId = this.neevUserDetailsId;
        if (task.isSuccessful()) {
            NeevMyCard card = activity.selectedCard;
            String s = null;
            Double price;
            if (card == null) {
                price = null;
            } else {
                price = card.getPrice();
            }
            // Unboxing needs a price: with no selected card or a null price this throws
            // NullPointerException before any map entry is built.
            double doubleValue = Objects.requireNonNull(price);
            HashMap<String, Object> map = new HashMap<>();
            // The user id comes from the preferences file named by the app name string, opened in
            // mode 0 (private). A missing key gives an empty string, not null.
            map.put("userId",
                    AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0)
                    .getString("neev_user_id", ""));
            // selectedCard is re-read and null-checked for each field, putting null if no card is
            // selected at that moment.
            NeevMyCard card1 = activity.selectedCard;
            map.put("cardId", card1 == null ? null : card1.getCardId());
            NeevMyCard card2 = activity.selectedCard;
            map.put("cardType", card2 == null ? null : card2.getCardType());
            map.put("businessInfoId", neevUserDetailsId);
            NeevMyCard card3 = activity.selectedCard;
            map.put("cardLinkId", card3 == null ? null : card3.getId());
            NeevMyCard card4 = activity.selectedCard;
            map.put("templateName", card4 == null ? null : card4.getName());
            // The price is rounded to the nearest int, with halves going up: 199.5 becomes 200 and
            // 199.4 becomes 199.
            map.put("amount", kotlin.math.MathKt.roundToInt(doubleValue));
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            if (result != null) {
                s = result.getToken();
            }
            Objects.requireNonNull(s);
            // The double cast only fits the raw callback to the call's generic type and does
            // nothing at run time.
            apiService.generateOrderId(s, map).enqueue((Callback<SuperResponse<Map<String, String>>>) (Callback) new PaymentOrderCallback2(activity));
        }
    }
}
