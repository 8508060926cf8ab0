/*
 * Waits for a Firebase ID token and then fetches one cartoon by its stored template id using
 * getCartoonById. The response goes to a TemplateCallback that wraps the caller's ApiCallback. If
 * the token task fails, nothing is requested and the caller gets no reply.
 */
package app.cartoon.repo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateEditTokenListener
  implements OnCompleteListener<com.google.firebase.auth.GetTokenResult>
{
  public final ApiCallback $callback;
  public final String $templateId;
  
  public TemplateEditTokenListener(String paramString, ApiCallback paramApiCallback)
  {
    this.$templateId = paramString;
    this.$callback = paramApiCallback;
  }
  
  @Override
  public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> paramTask)
  {
    String paramString = this.$templateId;
    ApiCallback paramApiCallback = this.$callback;
    // Failure of the token task ends handling here silently, with no error passed to the
    // ApiCallback.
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
      // If getResult returned null, the token is still null here and this check throws, so the API
      // is never called without a token.
      Intrinsics.checkNotNull(token);
      Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
      retrofit2.Call call = apiService.getCartoonById(token, paramString);
      // enqueue runs the fetch asynchronously; the ApiCallback hears back only through
      // TemplateCallback, after this method has returned.
      call.enqueue(new TemplateCallback(paramApiCallback));
    }
  }
}
