package app.cartoon.dialog;

import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Loads the languages for the presenter's subcategory once the token task completes.
 */
public final class PresenterTokenCompleteListener implements OnCompleteListener {
    public final SubCategoryPresenter presenter;

    public PresenterTokenCompleteListener(SubCategoryPresenter this$0) {
        this.presenter = this$0;
    }

    @Override
    public final void onComplete(Task task) {
        SubCategoryPresenter this$0 = this.presenter;
        int i = SubCategoryPresenter.INITIAL_VALUE;
        u.v.c.k_2.f(this$0, "this$0");
        u.v.c.k_2.f(task, "tokenResult");
        // A failed token task sends no request and no callback.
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
            // subCategoryModel is read from the presenter at completion time, so it must be set
            // before the token task finishes.
            GetSubCategoryModel getSubCategoryModel = this$0.subCategoryModel;
            u.v.c.k_2.c(getSubCategoryModel);
            baseApi.getSubIndustryTextLanguages(token, getSubCategoryModel.getSubCategory_id()).H(new LanguageListCallback(this$0));
        }
    }
}
