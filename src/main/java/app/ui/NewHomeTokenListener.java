/*
 * Follows the same flow as the home brand list. On a successful ID token task it builds the filter
 * from loadBrandDetails and enqueues the filtered brand list request. NewHomeBrandListCallback
 * takes the reply for the new home fragment. A failed task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class NewHomeTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NewHomeFragment fragment;

    public NewHomeTokenListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // loadBrandDetails may return null, in which case each detail value is put as null.
            // ProfileType is always "industry".
            UploadBrandDetailsModel model = fragment.loadBrandDetails();
            HashMap<String, String> map = new HashMap<>();
            String token = null;
            map.put("sub_industry", model == null ? null : model.getSubIndustryName());
            map.put("sub_industry_id", model == null ? null : model.getSubIndustryId());
            map.put("ProfileType", "industry");
            map.put("user_id", model == null ? null : model.getUser_id());
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            if (result != null) {
                token = result.getToken();
            }
            // Throws if the task result carried no token, so the request is not enqueued.
            Intrinsics.checkNotNull(token);
            service.getFilteredBrandList(token, map).enqueue(new NewHomeBrandListCallback(fragment));
        }
    }
}
