/*
 * Runs when a Firebase ID-token request finishes and, on success, starts one of two cartoon-list
 * requests. With $useBrandFlow set, it calls getCartoonsByIndustrySubCategory; otherwise it calls
 * getCartoonsBySubCategory with the profile type from $details. In both branches the Retrofit call
 * is enqueued with a LanguageFilterCallback that gets the caller's ApiCallback, the category id
 * and the language holder. If the token task fails, nothing is sent and the ApiCallback is never
 * invoked, so the caller gets no reply at all.
 */
package app.cartoon.repo;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class BrandDetailsTokenListener
  implements OnCompleteListener<com.google.firebase.auth.GetTokenResult>
{
  public final int $categoryId;
  public final ApiCallback $callback;
  /**
   * Read only on the non-brand path, where getProfile_type is called on it directly, so it must be
   * non-null whenever $useBrandFlow is false.
   */
  public final UploadBrandDetailsModel $details;
  /**
   * A Kotlin Ref.ObjectRef holder, handed on to LanguageFilterCallback as the holder itself rather
   * than its current element.
   */
  public final ObjectRef $languageList;
  public final String $subCategoryId;
  public final boolean $useBrandFlow;
  
  public BrandDetailsTokenListener(boolean paramBoolean, int paramInt, String paramString, UploadBrandDetailsModel paramUploadBrandDetailsModel, ApiCallback paramApiCallback, ObjectRef paramObjectRef)
  {
    this.$useBrandFlow = paramBoolean;
    this.$categoryId = paramInt;
    this.$subCategoryId = paramString;
    this.$details = paramUploadBrandDetailsModel;
    this.$callback = paramApiCallback;
    this.$languageList = paramObjectRef;
  }
  
  @Override
  public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> paramTask)
  {
    boolean paramBoolean = this.$useBrandFlow;
    int paramInt = this.$categoryId;
    String paramString1 = this.$subCategoryId;
    UploadBrandDetailsModel paramUploadBrandDetailsModel = this.$details;
    ApiCallback paramApiCallback = this.$callback;
    ObjectRef paramObjectRef = this.$languageList;
    // $details is absent from these checks because the brand path never touches it.
    Intrinsics.checkNotNullParameter(paramString1, "$subCategoryId");
    Intrinsics.checkNotNullParameter(paramApiCallback, "$callback");
    Intrinsics.checkNotNullParameter(paramObjectRef, "$languageList");
    Intrinsics.checkNotNullParameter(paramTask, "tokenResult");
    // A failed task skips the whole block, so no request is made and no callback fires.
    if (paramTask.isSuccessful())
    {
      String token = null;
      retrofit2.Call call;
      if (paramBoolean)
      {
        ApiService apiService = ApiClient.INSTANCE.getApiService();
        com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult)paramTask.getResult();
        if (tokenResult != null)
        {
          token = tokenResult.getToken();
        }
        // getResult can be null, and then token stays null and this check throws instead of
        // sending a request with no token.
        Intrinsics.checkNotNull(token);
        Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
        call = apiService.getCartoonsByIndustrySubCategory(token, paramInt, paramString1);
      }
      else
      {
        ApiService apiService = ApiClient.INSTANCE.getApiService();
        com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult)paramTask.getResult();
        if (tokenResult != null)
        {
          token = tokenResult.getToken();
        }
        Intrinsics.checkNotNull(token);
        Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
        String profileType = paramUploadBrandDetailsModel.getProfile_type();
        // When the profile type is null, the literal "Business" is sent; for example, with
        // categoryId 3 and a null profile type, the request goes out as (token, 3, subCategoryId,
        // "Business").
        call = apiService.getCartoonsBySubCategory(token, paramInt, paramString1, profileType == null ? "Business" : profileType);
      }
      // enqueue runs the request asynchronously, and the listener returns at once; any result
      // reaches the ApiCallback only through LanguageFilterCallback.
      call.enqueue(new LanguageFilterCallback(paramApiCallback, paramInt, paramObjectRef));
    }
  }
}
