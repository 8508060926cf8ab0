/*
 * Fetches upcoming events for the sub-category admin screen once a Firebase ID-token request
 * finishes. On success the token alone is sent to the upcoming-events endpoint.
 * PublishEventLoadCallback, holding the activity, handles the reply. On failure no call is made.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryTokenListener2 implements OnCompleteListener<GetTokenResult> {
   public final SubCategoryAdminActivity activity;

   public SubCategoryTokenListener2(SubCategoryAdminActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task<GetTokenResult> task) {
      SubCategoryAdminActivity activity = this.activity;
      int defaultPosition = SubCategoryAdminActivity.DEFAULT_POSITION;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(task, "tokenResult");
      if (task.isSuccessful()) {
         ApiService api = ApiClient.INSTANCE.getApiService();
         GetTokenResult result = (GetTokenResult)task.getResult();
         String token;
         // A null result makes token null, and the check below throws NullPointerException, so no
         // request goes out.
         if (result == null) {
            token = null;
         } else {
            token = result.getToken();
         }

         Intrinsics.checkNotNull(token);
         Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
         api.getUpcomingEvents(token).enqueue(new PublishEventLoadCallback(activity));
      }

   }
}
