package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

public final class SubCategoryTemplateTokenListener implements OnCompleteListener {
    public final SubCategoryAdminActivity activity;
    public final GetTemplatesModel template;

    public SubCategoryTemplateTokenListener(GetTemplatesModel getTemplatesModel, SubCategoryAdminActivity subCategoryAdminActivity) {
        this.template = getTemplatesModel;
        this.activity = subCategoryAdminActivity;
    }

    @Override
    public final void onComplete(Task task) {
        GetTemplatesModel getTemplatesModel = this.template;
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.f(getTemplatesModel, "$templateModel");
        Intrinsics.f(subCategoryAdminActivity, "this$0");
        Intrinsics.f(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(token);
            Intrinsics.e(token, "tokenResult.result?.token!!");
            apiService.saveImageTemplate(token, getTemplatesModel).H(new SubCategoryUpdateCallback(subCategoryAdminActivity));
        }
    }
}
