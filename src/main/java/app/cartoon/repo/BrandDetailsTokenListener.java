package app.cartoon.repo;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;
import u.v.c.y_2;

/**
 * Loads cartoons for a category after the token task completes, choosing the endpoint by
 * $useBrandFlow.
 */
public final class BrandDetailsTokenListener
  implements OnCompleteListener
{
  public final int $categoryId;
  public final ApiCallback $callback;
  public final UploadBrandDetailsModel $details;
  public final y_2 $languageList;
  public final String $subCategoryId;
  public final boolean $useBrandFlow;
  
  public BrandDetailsTokenListener(boolean paramBoolean, int paramInt, String paramString, UploadBrandDetailsModel paramUploadBrandDetailsModel, ApiCallback paramApiCallback, y_2 paramObjectRef)
  {
    this.$useBrandFlow = paramBoolean;
    this.$categoryId = paramInt;
    this.$subCategoryId = paramString;
    this.$details = paramUploadBrandDetailsModel;
    this.$callback = paramApiCallback;
    this.$languageList = paramObjectRef;
  }
  
  @Override
  public final void onComplete(Task paramTask)
  {
    boolean paramBoolean = this.$useBrandFlow;
    int paramInt = this.$categoryId;
    String paramString1 = this.$subCategoryId;
    UploadBrandDetailsModel paramUploadBrandDetailsModel = this.$details;
    ApiCallback paramApiCallback = this.$callback;
    y_2 paramObjectRef = this.$languageList;
    k_2.f(paramString1, "$subCategoryId");
    k_2.f(paramApiCallback, "$callback");
    k_2.f(paramObjectRef, "$languageList");
    k_2.f(paramTask, "tokenResult");
    // A failed token task sends no request, and $callback is never called.
    if (paramTask.isSuccessful())
    {
      // token stays null when the task result is null.
      String token = null;
      a0.d call;
      // When true, $details is never read, so it may be null only on this path.
      if (paramBoolean)
      {
        ApiService apiService = ApiClient.INSTANCE.getApi();
        o.l.d.m.g tokenResult = (o.l.d.m.g)paramTask.getResult();
        if (tokenResult != null)
        {
          token = tokenResult.a;
        }
        k_2.c(token);
        k_2.e(token, "tokenResult.result?.token!!");
        call = apiService.getCartoonsByIndustrySubCategory(token, paramInt, paramString1);
      }
      else
      {
        ApiService apiService = ApiClient.INSTANCE.getApi();
        o.l.d.m.g tokenResult = (o.l.d.m.g)paramTask.getResult();
        if (tokenResult != null)
        {
          token = tokenResult.a;
        }
        k_2.c(token);
        k_2.e(token, "tokenResult.result?.token!!");
        String profileType = paramUploadBrandDetailsModel.getProfile_type();
        // A missing profile type is sent as "Business".
        call = apiService.getCartoonsBySubCategory(token, paramInt, paramString1, profileType == null ? "Business" : profileType);
      }
      // Both branches share one handler, which also receives $categoryId and $languageList.
      call.H(new LanguageFilterCallback(paramApiCallback, paramInt, paramObjectRef));
    }
  }
}
