package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SampleGradient;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

import java.util.List;

/**
 * Receives the result of a token request and, on success, fetches the sample gradients for the
 * colour dialog.
 */
public final class SampleGradientTokenListener implements OnCompleteListener {
    public final ColorSelectDialog fragment;

    @Override
    public final void onComplete(Task task) {
        ColorSelectDialog fragment = this.fragment;
        int initialValue = ColorSelectDialog.INITIAL_VALUE;
        k_2.f(fragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed task is ignored: no request is made and nothing is shown.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            // A null result leaves the token null for the checks below.
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            apiService.getGradientColors(token).H((a0.f<SuperResponse<List<SampleGradient>>>) (a0.f) new GradientListCallback(fragment));
        }
    }

    public SampleGradientTokenListener(ColorSelectDialog fragment) {
        this.fragment = fragment;
    }
}
