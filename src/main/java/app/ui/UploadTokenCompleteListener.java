/*
 * After a Firebase ID token arrives, loads the brand details as JSON. It prefers the fragment's
 * user_obj argument and falls back to the stored UserData string. The JSON is parsed with Gson
 * into UploadBrandDetailsModel, and subcategories are requested for the model's sub-industry with
 * the token. The reply goes to a StoryViewCallback for the same StoryFragment; failed token tasks
 * are ignored.
 */
package app.ui;

import android.os.Bundle;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UploadTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
  public final StoryFragment fragment;

  public UploadTokenCompleteListener(StoryFragment fragmentLifecycle) {
    this.fragment = fragmentLifecycle;
  }

  @Override
  public final void onComplete(Task<GetTokenResult> task) {
    StoryFragment fragmentLifecycle = this.fragment;
    Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");
    Intrinsics.checkNotNullParameter(task, "tokenResult");

    if (task.isSuccessful()) {
      UploadBrandDetailsModel uploadBrandDetailsModel;
      Bundle arguments = fragmentLifecycle.getArguments();
      String userData;
      if (arguments == null) {
        userData = null;
      } else {
        userData = arguments.getString("user_obj");
      }

      // The stored string is read only when the arguments are missing or lack user_obj; if both
      // are absent, the check below throws.
      if (userData == null) {
        userData = AppUtilsKt.getStringValue("UserData");
      }
      Intrinsics.checkNotNullExpressionValue(userData, "arguments?.getString(\"us…ence(Constants.USER_DATA)");

      // Gson throws on malformed JSON, and the cast only narrows the Object return type.
      Object parsedObject = new Gson().fromJson(userData, (Type) UploadBrandDetailsModel.class);
      uploadBrandDetailsModel = UploadBrandDetailsModel.class.cast(parsedObject);

      ApiService apiService = ApiClient.INSTANCE.getApiService();
      GetTokenResult result = task.getResult();
      String token;
      if (result != null) {
        token = result.getToken();
      } else {
        token = null;
      }
      // A missing token or sub-industry id throws before the request is queued.
      Intrinsics.checkNotNull(token);
      Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
      String subIndustryId = uploadBrandDetailsModel.getSubIndustryId();
      Intrinsics.checkNotNull(subIndustryId);
      apiService.getSubCategoriesBySubIndustry(token, "8", subIndustryId).enqueue(new StoryViewCallback(fragmentLifecycle));
    }
  }
}
