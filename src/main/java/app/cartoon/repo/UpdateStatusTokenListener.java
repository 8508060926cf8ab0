/*
 * Runs when a Firebase ID-token request completes and, on success, asks getContentCreatorCartoons
 * for a content creator's cartoons by mode, user id and status. The call is enqueued with a
 * PaginatedCartoonCallback built from the caller's ApiCallback and the same mode value, so the
 * response is handled with the mode that the request used. The three captured references and the
 * task are null-checked first. A failed token task sends nothing and never calls the callback.
 */
package app.cartoon.repo;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class UpdateStatusTokenListener
  implements OnCompleteListener<GetTokenResult>
{
  public final ApiCallback $callback;
  /**
   * Sent to the API and also handed to PaginatedCartoonCallback; both get this one stored value,
   * so they cannot drift apart.
   */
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
  public final void onComplete(Task<GetTokenResult> paramTask)
  {
    int paramInt = this.$mode;
    String paramString1 = this.$userId;
    String paramString2 = this.$status;
    ApiCallback paramApiCallback = this.$callback;
    Intrinsics.checkNotNullParameter(paramString1, "$userId");
    Intrinsics.checkNotNullParameter(paramString2, "$status");
    Intrinsics.checkNotNullParameter(paramApiCallback, "$callback");
    // Any null among user id, status, callback or task throws here, before a token is read or a
    // request is built.
    Intrinsics.checkNotNullParameter(paramTask, "tokenResult");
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
      // A null getResult leaves the token null, so this check throws rather than sending an
      // unauthenticated request.
      Intrinsics.checkNotNull(token);
      Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
      retrofit2.Call call = apiService.getContentCreatorCartoons(token, paramInt, paramString1, paramString2);
      // The request is sent asynchronously; for example, with mode 2 both
      // getContentCreatorCartoons and PaginatedCartoonCallback receive 2, and the ApiCallback is
      // reached only through that wrapper.
      call.enqueue(new PaginatedCartoonCallback(paramApiCallback, paramInt));
    }
  }
}
