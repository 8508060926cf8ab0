package app.ui;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * When the token task finishes, requests industries similar to the user's sub-industry. The
 * response goes to SimilarSubIndustryCallback along with categoryList.
 */
public final class SimilarIndustriesTokenListener implements OnCompleteListener {
    public final CategoryFragment fragment;
    public final ArrayList categoryList;
    public SimilarIndustriesTokenListener(CategoryFragment fragment, ArrayList categoryList) {
        this.fragment = fragment;
        // The same list object is later handed to the callback, not a copy.
        this.categoryList = categoryList;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        CategoryFragment this$0 = this.fragment;
        ArrayList categoryList = this.categoryList;
        int i = CategoryFragment.INITIAL_POSITION;
        k_2.f(this$0, "this$0");
        k_2.f(categoryList, "$categoryList");
        k_2.f(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            // User data comes from the fragment's arguments.
            UploadBrandDetailsModel userModel = this$0.readUserFromArguments();
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String str;
            if (result == null) {
                str = null;
            } else {
                str = result.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            // A missing user model sends a null sub-industry id to the request.
            String subIndustryId = userModel != null ? userModel.getSubIndustryId() : null;
            apiService.getSimilarIndustries(str, subIndustryId)
                    .H(new SimilarSubIndustryCallback(this$0, categoryList));
        }
    }
}
