package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Switches a frame between active and inactive once the token task completes. It sends frame_id
 * and the new status.
 */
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
      int defaultIndex = FrameContentAdminActivity.DEFAULT_INDEX;
      k_2.f(template, "$template");
      k_2.f(activity, "this$0");
      k_2.f(task, "tokenResult");
      // A failed token task sends nothing, so the frame keeps its status.
      if (task.isSuccessful()) {
         HashMap<String, String> params = new HashMap<>();
         String id = template.getId();
         k_2.c(id);
         params.put("frame_id", id);
         // Toggles the frame's current status.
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
         api.deactivateFrame(token, params).H(new FrameTemplateStatusCallback(activity, template));
      }

   }
}
