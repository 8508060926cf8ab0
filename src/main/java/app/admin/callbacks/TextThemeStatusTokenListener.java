package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Switches a text theme between active and inactive once the token task completes. Unlike the
 * frame request, the id is sent under the key "id".
 */
public final class TextThemeStatusTokenListener implements OnCompleteListener {
   public final GetTemplatesModel template;
   public final TextThemeAdminActivity activity;

   public TextThemeStatusTokenListener(GetTemplatesModel template, TextThemeAdminActivity activity) {
      this.template = template;
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task task) {
      GetTemplatesModel template = this.template;
      TextThemeAdminActivity activity = this.activity;
      int initialIndex = TextThemeAdminActivity.INITIAL_INDEX;
      k_2.f(template, "$template");
      k_2.f(activity, "this$0");
      k_2.f(task, "tokenResult");
      // A failed token task sends nothing and leaves the theme's status as it is.
      if (task.isSuccessful()) {
         HashMap<String, String> params = new HashMap<>();
         String id = template.getId();
         k_2.c(id);
         params.put("id", id);
         // Toggles the text theme's current status.
         params.put("status", k_2.a(template.getStatus(), "activate") ? "Deactivate" : "Activate");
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
         api.deactivateTextTheme(token, params).H(new TemplateStatusCallback(activity, template));
      }

   }
}
