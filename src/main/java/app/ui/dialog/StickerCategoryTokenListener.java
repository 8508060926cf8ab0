package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.StickerCategory;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

import java.util.List;

/**
 * Receives the result of a token request and, on success, fetches the sticker categories for the
 * sticker sheet.
 */
public final class StickerCategoryTokenListener implements OnCompleteListener {
    public final StickerBottomDialog fragment;

    @Override
    public final void onComplete(Task task) {
        StickerBottomDialog fragment = this.fragment;
        int placeholderCode = StickerBottomDialog.PLACEHOLDER_CODE;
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
            apiService.getStickerCategories(token).H((a0.f<SuperResponse<List<StickerCategory>>>) (a0.f) new StickerCategoryCallback(fragment));
        }
    }

    public StickerCategoryTokenListener(StickerBottomDialog fragment) {
        this.fragment = fragment;
    }
}
