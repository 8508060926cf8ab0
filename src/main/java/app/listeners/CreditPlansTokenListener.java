package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.model.CreditPlansModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Waits for the token task, then loads the background-removal credit plans with that token.
 */
public final class CreditPlansTokenListener implements OnCompleteListener {
    public final BackgroundRemovalActivity activity;

    public CreditPlansTokenListener(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        BackgroundRemovalActivity this$0 = this.activity;
        int i = BackgroundRemovalActivity.NONE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed task ends here without a request or any message to the user.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token = result == null ? null : result.a;
            // A missing token throws NullPointerException here, so the plans request is only sent
            // with a non-null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getBgRemovePlans(token).H((a0.f<SuperResponse<List<CreditPlansModel>>>) (a0.f) new CreditPlansCallback(this$0));
        }
    }
}
