package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Once the token task completes, fetches upcoming events for the sub-category screen through the
 * base API, not getApi.
 */
public final class SubCategoryTokenListener2 implements OnCompleteListener {
   public final SubCategoryAdminActivity activity;

   public SubCategoryTokenListener2(SubCategoryAdminActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task task) {
      SubCategoryAdminActivity activity = this.activity;
      int defaultPosition = SubCategoryAdminActivity.DEFAULT_POSITION;
      k_2.f(activity, "this$0");
      k_2.f(task, "tokenResult");
      // A failed token task requests nothing and leaves the activity unchanged.
      if (task.isSuccessful()) {
         ApiService api = ApiClient.INSTANCE.getBaseApi();
         g result = (g)task.getResult();
         String token;
         if (result == null) {
            token = null;
         } else {
            token = result.a;
         }

         k_2.c(token);
         k_2.e(token, "tokenResult.result?.token!!");
         api.getUpcomingEvents(token).H(new SubCategoryLoadCallback3(activity));
      }

   }
}
