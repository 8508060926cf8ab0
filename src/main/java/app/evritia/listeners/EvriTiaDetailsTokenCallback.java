/*
 * Runs when the Firebase ID token request for the details screen finishes, and fetches the current
 * user's card details. It sends the stored UserId as the user_id parameter. The intent's "from"
 * extra picks either the multipage endpoint or the single-card endpoint, and the call is enqueued
 * with OpenBusinessDetailsCallback, which receives the activity and the template. A failed token
 * task sends no request.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.evritia.model.EvriTiaTemplate;
import app.evritia.model.DigitalBusinessCardDetails;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import retrofit2.Call;

public final class EvriTiaDetailsTokenCallback implements OnCompleteListener<GetTokenResult> {
   public final EvriTiaDetailsActivity activity;
   public final EvriTiaTemplate evriTia;

   public EvriTiaDetailsTokenCallback(EvriTiaDetailsActivity activity, EvriTiaTemplate evriTia) {
      this.activity = activity;
      this.evriTia = evriTia;
   }

   @Override
   public final void onComplete(Task<GetTokenResult> tokenResult) {
      if (tokenResult.isSuccessful()) {
         HashMap<String, String> params = new HashMap<>();
         params.put("user_id", AppUtilsKt.getStringValue("UserId"));
         // Multipage cards are requested from their own endpoint.
         boolean isMultipage = Objects.equals(activity.getIntent().getStringExtra("from"), "multipage");
         // The token stays null if the task succeeded without a result, and the request is still
         // sent with that null token.
         String token = null;
         Call<SuperResponse<DigitalBusinessCardDetails>> call;
         if (isMultipage) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            if (result != null) {
               token = result.getToken();
            }
            call = service.getMultipageBizcardDetailsByUserId(token, params);
         } else {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            if (result != null) {
               token = result.getToken();
            }
            call = service.getCardDetailsByUserId(token, params);
         }
         call.enqueue(new OpenBusinessDetailsCallback(activity, evriTia));
      }
   }
}
