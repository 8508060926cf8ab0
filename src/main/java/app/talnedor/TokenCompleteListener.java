package app.talnedor;

import com.alvovan.adbanao.model.ShapeEffectModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * When the token task completes, requests page pageIndex of cropper images and hands the response
 * to ShapeFetchCallback.
 */
public final class TokenCompleteListener implements OnCompleteListener {
    public final int pageIndex;
    public final RemoveBackgroundDialogFragment fragment;

    public TokenCompleteListener(int i, RemoveBackgroundDialogFragment fragment) {
        this.pageIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.pageIndex;
        RemoveBackgroundDialogFragment this$0 = fragment;
        int i2 = RemoveBackgroundDialogFragment.INITIAL_STATE;
        k_2.f(this$0, "this$0");
        k_2.f(task, "tokenResult");
        // A failed token task stops here, with no request and no callback.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            // The same page index goes to both the request and the callback, so each response is
            // paired with the page it was requested for.
            baseApi.getPaginatedCropperImages(token, i).H((a0.f<SuperResponse<List<ShapeEffectModel>>>) (a0.f) new ShapeFetchCallback(this$0, i));
        }
    }
}
