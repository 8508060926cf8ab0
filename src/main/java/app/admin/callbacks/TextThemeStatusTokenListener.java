/*
 * Toggles a text theme's status on the server once a Firebase ID token is ready. On a successful
 * token task it sends the template's id under the key id, together with the opposite status, to
 * the deactivate-text-theme endpoint. TemplateStatusCallback gets the activity and template to
 * handle the reply. A failed token task sends nothing.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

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
      Intrinsics.checkNotNullParameter(template, "$template");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(task, "tokenResult");
      if (task.isSuccessful()) {
         HashMap<String, String> params = new HashMap<>();
         String id = template.getId();
         // A null template id throws NullPointerException before the request body is complete.
         Intrinsics.checkNotNull(id);
         // The key here is id, not frame_id. A status of "activate" becomes "Deactivate", while
         // null, "Activate" or any other value becomes "Activate", because the match is exact.
         params.put("id", id);
         // Toggles the text theme's current status.
         params.put("status", Intrinsics.areEqual(template.getStatus(), "activate") ? "Deactivate" : "Activate");
         ApiService api = ApiClient.INSTANCE.getApiService();
         GetTokenResult result = (GetTokenResult)task.getResult();
         String token;
         // A null result yields a null token, which the check below rejects with
         // NullPointerException.
         if (result == null) {
            token = null;
         } else {
            token = result.getToken();
         }

         Intrinsics.checkNotNull(token);
         Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
         api.deactivateTextTheme(token, params).enqueue(new TemplateStatusCallback(activity, template));
      }

   }
}
