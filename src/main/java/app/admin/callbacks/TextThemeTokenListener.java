/*
 * Loads a page of active and inactive text themes for one category once a Firebase ID token is
 * ready. On success it calls the paginated endpoint with the token, the category id given at
 * construction and an empty parameter map. TextThemePageCallback handles the reply for the
 * activity. On failure nothing is requested.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class TextThemeTokenListener implements OnCompleteListener<GetTokenResult> {
   public final int categoryId;
   public final TextThemeAdminActivity activity;

   public TextThemeTokenListener(int categoryId, TextThemeAdminActivity activity) {
      this.categoryId = categoryId;
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task<GetTokenResult> task) {
      int categoryId = this.categoryId;
      TextThemeAdminActivity activity = this.activity;
      int initialIndex = TextThemeAdminActivity.INITIAL_INDEX;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(task, "tokenResult");
      if (task.isSuccessful()) {
         // The map is sent with no entries, so the category travels only in the categoryId
         // argument.
         HashMap<String, String> params = new HashMap<>();
         ApiService api = ApiClient.INSTANCE.getApiService();
         GetTokenResult result = (GetTokenResult)task.getResult();
         String token;
         // A null result leaves token null, and the check below throws before the call is made.
         if (result == null) {
            token = null;
         } else {
            token = result.getToken();
         }

         Intrinsics.checkNotNull(token);
         Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
         api.getPaginatedActiveDeactivateTextThemes(token, categoryId, params).enqueue(new TextThemePageCallback(activity));
      }

   }
}
