/*
 * Sends updated user details from ChangeIndustryActivity once a Firebase ID token is ready. On a
 * successful token task, updateUserDetails gets the token and the UploadBrandDetailsModel, and a
 * ChangeIndustryCallback2 with the same activity and model handles the reply. A failed task sends
 * nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final
class UserDetailsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final  UploadBrandDetailsModel userDetailsModel;
    public final  ChangeIndustryActivity activity;



    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete( Task<GetTokenResult> task) {
        UploadBrandDetailsModel userDetailsModel = this.userDetailsModel;
        ChangeIndustryActivity activity = this.activity;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            // Unlike the other token listeners there is no not-null check here: a null result
            // gives a null token, which is passed on to updateUserDetails as it is.
            String token = result == null ? null : result.getToken();
            // Checks the token and builds the update request
            apiService.updateUserDetails(token, userDetailsModel)
                    .enqueue((retrofit2.Callback) new ChangeIndustryCallback2(activity, userDetailsModel));
        }
    }

    public UserDetailsTokenListener( UploadBrandDetailsModel uploadBrandDetailsModel, ChangeIndustryActivity changeIndustryActivity) {
        this.userDetailsModel = uploadBrandDetailsModel;
        this.activity = changeIndustryActivity;
    }
}
