/*
 * Waits for a Firebase ID token and, once it is obtained, sends deleteCartoonById with that token
 * and the stored template id. The response is handled by a ForwardingStringCallback that wraps the
 * caller's ApiCallback. On a failed token task, no request is made and the callback is never
 * called.
 */
package app.cartoon.repo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateDeleteTokenListener
  implements OnCompleteListener<com.google.firebase.auth.GetTokenResult>
{
  public final ApiCallback $callback;
  public final String $templateId;
  
  public TemplateDeleteTokenListener(String paramString, ApiCallback paramApiCallback)
  {
    this.$templateId = paramString;
    this.$callback = paramApiCallback;
  }
  
  @Override
  public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> paramTask)
  {
    String paramString = this.$templateId;
    ApiCallback paramApiCallback = this.$callback;
    // Unlike the other token listeners, no field is null-checked first, so a null template id is
    // passed as is to deleteCartoonById.
    if (paramTask.isSuccessful())
    {
      ApiService apiService = ApiClient.INSTANCE.getApiService();
      com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult)paramTask.getResult();
      String token;
      if (tokenResult == null)
      {
        token = null;
      }
      else
      {
        token = tokenResult.getToken();
      }
      // A null task result leaves the token null, and this check then throws before any request is
      // built.
      Intrinsics.checkNotNull(token);
      Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
      retrofit2.Call call = apiService.deleteCartoonById(token, paramString);
      // The request runs asynchronously; this method returns at once, and the outcome reaches the
      // ApiCallback only through ForwardingStringCallback.
      call.enqueue(new ForwardingStringCallback(paramApiCallback));
    }
  }
}
