package app.ui;

import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Receives an ID-token result; on success it loads the poster-page sub categories and passes the
 * reply to SubCategoryCallback. On failure nothing is requested or shown.
 */
public final class SubCategoryTokenListener implements
        OnCompleteListener {
    public final CarouselFragment fragment;

    @Override
    public final void onComplete(Task task) {
        CarouselFragment defaultModeFragment =
                this.fragment;

        int intf =
                CarouselFragment.intf;
        k_2.f(defaultModeFragment, "this$0");
        k_2.f(task, "tokenResult");

        // Load the sub categories with the user's ID token
        if (task.isSuccessful()) {
            String      str;
            ApiService baseApi =
                    ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();

            str = result != null ? result.a : null;

            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            // The double cast only changes the static generic type; the callback object stays the
            // same.
            baseApi.getPosterPageSubCategories(str, true).H(
                    (a0.f<SuperResponse<List<GetSubCategoryModel>>>) (a0.f) new
                    SubCategoryCallback(defaultModeFragment));
        }
    }

    public SubCategoryTokenListener(CarouselFragment fragment) {
        this.fragment = fragment;
    }
}
