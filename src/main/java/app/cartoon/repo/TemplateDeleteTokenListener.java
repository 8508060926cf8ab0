package app.cartoon.repo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.a;
import u.v.c.k_2;

/**
 * After the token task completes, asks the server to delete $templateId.
 */
public final class TemplateDeleteTokenListener
  implements OnCompleteListener
{
  public final ApiCallback $callback;
  public final String $templateId;
  
  public TemplateDeleteTokenListener(String paramString, ApiCallback paramApiCallback)
  {
    this.$templateId = paramString;
    this.$callback = paramApiCallback;
  }
  
  @Override
  public final void onComplete(Task paramTask)
  {
    String paramString = this.$templateId;
    ApiCallback paramApiCallback = this.$callback;
    if (a.n0(paramString, "$templateId", paramApiCallback, "$callback", paramTask, "tokenResult"))
    {
      ApiService apiService = ApiClient.INSTANCE.getApi();
      o.l.d.m.g tokenResult = (o.l.d.m.g)paramTask.getResult();
      String token;
      if (tokenResult == null)
      {
        token = null;
      }
      else
      {
        token = tokenResult.a;
      }
      k_2.c(token);
      k_2.e(token, "tokenResult.result?.token!!");
      // The id is sent exactly as captured, with no check for empty.
      a0.d call = apiService.deleteCartoonById(token, paramString);
      // The result goes to ForwardingStringCallback, which holds $callback.
      call.H(new ForwardingStringCallback(paramApiCallback));
    }
  }
}
