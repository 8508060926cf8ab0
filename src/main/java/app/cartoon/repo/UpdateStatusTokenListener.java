package app.cartoon.repo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * After the token task completes, requests the creator's cartoons for $mode, $userId and $status.
 */
public final class UpdateStatusTokenListener
  implements OnCompleteListener
{
  public final ApiCallback $callback;
  public final int $mode;
  public final String $status;
  public final String $userId;
  
  public UpdateStatusTokenListener(int paramInt, String paramString1, String paramString2, ApiCallback paramApiCallback)
  {
    this.$mode = paramInt;
    this.$userId = paramString1;
    this.$status = paramString2;
    this.$callback = paramApiCallback;
  }
  
  @Override
  public final void onComplete(Task paramTask)
  {
    int paramInt = this.$mode;
    String paramString1 = this.$userId;
    String paramString2 = this.$status;
    ApiCallback paramApiCallback = this.$callback;
    k_2.f(paramString1, "$userId");
    k_2.f(paramString2, "$status");
    k_2.f(paramApiCallback, "$callback");
    k_2.f(paramTask, "tokenResult");
    // A failed token task sends no request, and $callback is never called.
    if (paramTask.isSuccessful())
    {
      ApiService apiService = ApiClient.INSTANCE.getApi();
      o.l.d.m.g tokenResult = (o.l.d.m.g)paramTask.getResult();
      String token;
      // A null task result leaves token null before the two calls below.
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
      a0.d call = apiService.getContentCreatorCartoons(token, paramInt, paramString1, paramString2);
      // The same $mode goes to PaginatedCartoonCallback together with $callback.
      call.H(new PaginatedCartoonCallback(paramApiCallback, paramInt));
    }
  }
}
