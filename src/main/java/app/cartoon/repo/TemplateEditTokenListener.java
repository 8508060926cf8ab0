package app.cartoon.repo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.a;
import u.v.c.k_2;

/**
 * After the token task completes, fetches the cartoon with id $templateId.
 */
public final class TemplateEditTokenListener
  implements OnCompleteListener
{
  public final ApiCallback $callback;
  public final String $templateId;
  
  public TemplateEditTokenListener(String paramString, ApiCallback paramApiCallback)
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
        // A null task result leaves token null before the two calls below.
        token = null;
      }
      else
      {
        token = tokenResult.a;
      }
      k_2.c(token);
      k_2.e(token, "tokenResult.result?.token!!");
      a0.d call = apiService.getCartoonById(token, paramString);
      // TemplateCallback receives $callback to report the loaded cartoon.
      call.H(new TemplateCallback(paramApiCallback));
    }
  }
}
