package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Waits for the sign-in token task, then requests the text themes of categoryId with an empty
 * parameter map.
 */
public final class TextThemeTokenListener implements OnCompleteListener {
   public final int categoryId;
   public final TextThemeAdminActivity activity;

   public TextThemeTokenListener(int categoryId, TextThemeAdminActivity activity) {
      this.categoryId = categoryId;
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task task) {
      int categoryId = this.categoryId;
      TextThemeAdminActivity activity = this.activity;
      int initialIndex = TextThemeAdminActivity.INITIAL_INDEX;
      k_2.f(activity, "this$0");
      k_2.f(task, "tokenResult");
      // A failed token task sends no request and changes nothing on the activity.
      if (task.isSuccessful()) {
         HashMap<String, String> params = new HashMap<>();
         ApiService api = ApiClient.INSTANCE.getApi();
         g result = (g)task.getResult();
         String token;
         // A task without a result leaves the token null.
         if (result == null) {
            token = null;
         } else {
            token = result.a;
         }

         k_2.c(token);
         k_2.e(token, "tokenResult.result?.token!!");
         api.getPaginatedActiveDeactivateTextThemes(token, categoryId, params).H(new TextThemePageCallback(activity));
      }

   }
}
