package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SubIndustry;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

import java.util.List;

/**
 * Receives the result of a token request and, on success, fetches the sub-industries for the
 * industry dialog.
 */
public final class SubIndustryTokenListener3 implements OnCompleteListener {
    public final IndustrySelectDialog fragment;

    @Override
    public final void onComplete(Task task) {
        IndustrySelectDialog fragment = this.fragment;
        int zeroValue = IndustrySelectDialog.ZERO_VALUE;
        k_2.f(fragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed task is ignored: no request is made and nothing is shown.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            // A null result leaves the token null for the check below.
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            k_2.c(token);
            apiService.getSubIndustries(token).H((a0.f<SuperResponse<List<SubIndustry>>>) (a0.f) new IndustryResponseCallback(fragment));
        }
    }

    public SubIndustryTokenListener3(IndustrySelectDialog fragment) {
        this.fragment = fragment;
    }
}
