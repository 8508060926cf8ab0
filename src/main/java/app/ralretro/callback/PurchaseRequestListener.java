/*
 * Builds a payment-order request for the current card template once a token fetch succeeds.
 * onComplete puts the stored user id, card id, card type, template name, the given businessInfoId
 * and the rounded price into a map. It then posts the map with the token to generateOrderId, and
 * PaymentOrderCallback receives the reply. A failed task sends nothing.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import retrofit2.Callback;

public final class PurchaseRequestListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaDetailsActivity activity;
    public final String businessInfoId;

    public PurchaseRequestListener(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity, String str) {
        this.activity = neevEvriTiaDetailsActivity;
        this.businessInfoId = str;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            NeevEvriTia evriTia = activity.evriTiaTemplate;
            String token = null;
            // The price is read first, so a missing template or price throws NullPointerException
            // before the map is built.
            Double price = evriTia == null ? null : evriTia.getPrice();
            Objects.requireNonNull(price);
            double amount = price;
            HashMap<String, Object> params = new HashMap<>();
            // The user id comes from the shared preferences named by the app_name string; when
            // none is stored, an empty string is sent.
            params.put("userId",
                    AppController.getInstance().getAppContext()
                            .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0)
                            .getString("neev_user_id", ""));
            NeevEvriTia card = activity.evriTiaTemplate;
            params.put("cardId", card == null ? null : card.getId());
            card = activity.evriTiaTemplate;
            params.put("cardType", card == null ? null : card.getCardsType());
            params.put("businessInfoId", businessInfoId);
            // cardLinkId is put with a null value, so the key is always present in the map.
            params.put("cardLinkId", null);
            card = activity.evriTiaTemplate;
            params.put("templateName", card == null ? null : card.getTemplateName());
            // The price is rounded to the nearest whole number: 99.5 becomes 100 and 99.4 becomes
            // 99.
            params.put("amount", kotlin.math.MathKt.roundToInt(amount));
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            if (result != null) {
                token = result.getToken();
            }
            // A successful task with no token throws here, after the map is built but before any
            // request is sent.
            Objects.requireNonNull(token);
            // PaymentOrderCallback handles the reply.
            apiService.generateOrderId(token, params)
                    .enqueue((Callback<SuperResponse<Map<String, String>>>) (Callback) new PaymentOrderCallback(activity));
        }
    }
}
