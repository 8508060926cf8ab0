package app.cartoon.dialog;

import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TextShuffleModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Loads the text contents for one subcategory once the token task completes.
 */
public final class SubCategoryTokenCompleteListener implements OnCompleteListener {
    public final GetSubCategoryModel subCategoryModel;

    public final SubCategoryPresenter presenter;

    public SubCategoryTokenCompleteListener(GetSubCategoryModel subCategoryModel, SubCategoryPresenter this$0) {
        this.subCategoryModel = subCategoryModel;
        this.presenter = this$0;
    }

    @Override
    public final void onComplete(Task task) {
        GetSubCategoryModel subCategoryModel = this.subCategoryModel;
        SubCategoryPresenter this$0 = this.presenter;
        int i = SubCategoryPresenter.INITIAL_VALUE;
        u.v.c.k_2.f(subCategoryModel, "$subCategoryModel");
        u.v.c.k_2.f(this$0, "this$0");
        u.v.c.k_2.f(task, "tokenResult");
        // A failed token task sends no request.
        if (task.isSuccessful()) {
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            u.v.c.k_2.c(token);
            u.v.c.k_2.e(token, "tokenResult.result?.token!!");
            String subCategoryId = subCategoryModel.getSubCategory_id();
            // The subcategory id must be non-null before the request is made.
            u.v.c.k_2.c(subCategoryId);
            // selectedLanguage is read when the token arrives, not when this listener was built,
            // so a later language change is used.
            baseApi.getSubIndustryTextContents(token, subCategoryId, this$0.selectedLanguage, 1).H((a0.f<SuperResponse<List<TextShuffleModel>>>) (a0.f) new TagLineListCallback(this$0));
        }
    }
}
