/*
 * Runs after a Firebase ID token request finishes. If AppUtils.isTaskSuccessful accepts the task,
 * it sends a favorite toggle for the template to the backend. The request map holds the stored
 * user id, the template id and an add or remove action. The map is uploaded with the token through
 * the shared ApiService, and the call is enqueued with a NoOpResponseCallback.
 */
package app.ui.adapter;

import java.util.HashMap;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;

public final class FavoriteTemplateCompleteListener implements OnCompleteListener {
  public final SortTemplateModel template;

  public final boolean isFavorite;

  public FavoriteTemplateCompleteListener(SortTemplateModel template, boolean isFavorite) {
    this.template = template;
    this.isFavorite = isFavorite;
  }

  @Override public final void onComplete(Task task) {
    if (AppUtils.isTaskSuccessful(this.template, "$sortTemplateModel", task, "tokenResult")) {
      HashMap map = new HashMap<>();
      map.put("user_id", AppUtilsKt.getStringValue("UserId"));
      map.put("templateid", this.template.getId());
      map.put("action", this.isFavorite ? "remove" : "add");
      ApiService apiService = ApiClient.INSTANCE.getApiService();
      // The cast assumes the task came from a Firebase ID token request.
      com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
      // A missing result gives a null token, which is passed to AppUtils.uploadWithMap as it is.
      String token = result == null ? null : result.getToken();
      AppUtils.uploadWithMap(token, token, "tokenResult.result?.token!!", apiService, token, map)
          .enqueue((retrofit2.Callback) new app.listeners.NoOpResponseCallback());
    }
  }
}
