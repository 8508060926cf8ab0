/*
 * Continues a Firebase ID token request for a WhatsApp subcategory row. When the task succeeds, it
 * fetches the subcategory's stickers through the shared ApiService, sending the token, the
 * subcategory id as a string, and true. The response goes to a WhatsappTemplatesCallback that
 * receives the same subcategory, holder and adapter. A failed task is ignored, so no request is
 * made.
 */
package app.ui.adapter;

import java.util.Objects;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

public final class SubcategoryTokenCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
  public final WhatsappCategoryList subcategory;

  public final HomeAdapter.WhatsappHolder holder;

  public final HomeAdapter owner;

  public SubcategoryTokenCompleteListener(WhatsappCategoryList subcategory,
      HomeAdapter.WhatsappHolder holder, HomeAdapter owner) {
    this.subcategory = subcategory;
    this.holder = holder;
    this.owner = owner;
  }

  @Override public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
    if (task.isSuccessful()) {
      ApiService apiService = ApiClient.INSTANCE.getApiService();
      com.google.firebase.auth.GetTokenResult result = task.getResult();
      String token;
      if (result == null) {
        token = null;
      } else {
        token = result.getToken();
      }
      // A null result or token throws NullPointerException here, before any request is enqueued.
      Objects.requireNonNull(token);
      apiService.getWhatsappStickers(token, String.valueOf(this.subcategory.getId()), Boolean.TRUE)
          .enqueue((retrofit2.Callback) new WhatsappTemplatesCallback(this.subcategory, this.holder, this.owner));
    }
  }
}
