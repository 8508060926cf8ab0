/*
 * Flips a frame between active and inactive on the server once a Firebase ID token is obtained. On
 * a successful token task it sends the template's id as frame_id, together with the opposite
 * status, to the deactivate endpoint. FrameTemplateStatusCallback gets both the activity and the
 * template so it can act on the reply. A failed token task sends nothing.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class FrameStatusTokenListener implements OnCompleteListener {
   public final GetTemplatesModel template;
   public final FrameContentAdminActivity activity;

   public FrameStatusTokenListener(GetTemplatesModel template, FrameContentAdminActivity activity) {
      this.template = template;
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task task) {
      GetTemplatesModel template = this.template;
      FrameContentAdminActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(template, "$template");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(task, "tokenResult");
      if (task.isSuccessful()) {
         HashMap<String, String> params = new HashMap<>();
         String id = template.getId();
         // A null template id throws NullPointerException before the request body is filled.
         Intrinsics.checkNotNull(id);
         params.put("frame_id", id);
         // Toggles the frame's current status.
         params.put("status", Intrinsics.areEqual(template.getStatus(), "activate") ? "Deactivate" : "Activate");
         // The status match above is exact and case-sensitive. A status of "activate" sends
         // "Deactivate", while "Activate", null or any other value sends "Activate".
         ApiService api = ApiClient.INSTANCE.getApiService();
         GetTokenResult result = (GetTokenResult)task.getResult();
         String token;
         // A null result leaves token null, and the check below turns that into a
         // NullPointerException before the call is made.
         if (result == null) {
            token = null;
         } else {
            token = result.getToken();
         }

         Intrinsics.checkNotNull(token);
         Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
         api.deactivateFrame(token, params).enqueue(new FrameTemplateStatusCallback(activity, template));
      }

   }
}
