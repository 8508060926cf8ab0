package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import o.l.d.m.g;
import u.v.c.k_2;

/**
 * Loads the category list for the subcategory admin screen once an ID token is available.
 */
public final class SubCategoryTokenListener implements OnCompleteListener {
    public final SubCategoryAdminActivity activity;

    public SubCategoryTokenListener(SubCategoryAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        SubCategoryAdminActivity activity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        k_2.f(activity, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task is ignored.
        if (tokenResult.isSuccessful()) {
            ApiService aPIServiceBase = ApiClient.INSTANCE.getBaseApi();
            g result = (g) tokenResult.getResult();
            String tokenResult2;
            if (result == null) {
                tokenResult2 = null;
            } else {
                tokenResult2 = result.a;
            }
            k_2.c(tokenResult2);
            k_2.e(tokenResult2, "tokenResult.result?.token!!");
            // This uses getBaseApi, not getApi. SubCategoryLoadCallback2 handles the reply.
            aPIServiceBase.getCategories(tokenResult2).H(new SubCategoryLoadCallback2(activity));
        }
    }
}
