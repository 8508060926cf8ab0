/*
 * Fetches one page of digital cards for the list screen once the Firebase ID token task completes.
 * It calls getDigiCards with the token, the industry id given at construction, and the activity's
 * current sub-industry id and page, then enqueues EvriTiaListCallback. An unsuccessful token task
 * makes no request.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;

public final class EvriTiaListTokenCallback implements OnCompleteListener<GetTokenResult> {
   public final String industryId;
   public final RedesignEvriTiaListActivity activity;

   public EvriTiaListTokenCallback(String industryId, RedesignEvriTiaListActivity activity) {
      this.industryId = industryId;
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task<GetTokenResult> tokenResult) {
      if (tokenResult.isSuccessful()) {
         ApiService service = ApiClient.INSTANCE.getApiService();
         GetTokenResult result = tokenResult.getResult();
         String token;
         // A successful task with no result still sends the request, with a null token.
         if (result == null) {
            token = null;
         } else {
            token = result.getToken();
         }
         service.getDigiCards(token, industryId, activity.getSubIndustryId(), activity.getCurrentPage())
               .enqueue((retrofit2.Callback) new EvriTiaListCallback(activity, industryId));
      }
   }
}
