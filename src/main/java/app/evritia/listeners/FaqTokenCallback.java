/*
 * Loads the FAQ list for the details screen after the Firebase ID token task completes: it calls
 * getFaqs with the token and enqueues EvriTiaDetailsFaqCallback. Nothing is requested if the task
 * failed, and a successful task without a result sends a null token.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;

public final class FaqTokenCallback implements OnCompleteListener<GetTokenResult> {
   public final EvriTiaDetailsActivity activity;

   public FaqTokenCallback(EvriTiaDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task<GetTokenResult> tokenResult) {
      if (tokenResult.isSuccessful()) {
         ApiService service = ApiClient.INSTANCE.getApiService();
         GetTokenResult result = tokenResult.getResult();
         String token;
         if (result == null) {
            token = null;
         } else {
            token = result.getToken();
         }
         service.getFaqs(token).enqueue((retrofit2.Callback) new EvriTiaDetailsFaqCallback(activity));
      }
   }
}
