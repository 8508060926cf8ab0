package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.Sticker;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

import java.util.List;

/**
 * Receives the result of a token request and, on success, fetches the stickers of one category.
 */
public final class StickersTokenListener implements OnCompleteListener {
    public final int categoryId;
    public final StickerBottomDialog fragment;
    public final String categoryName;
    public final boolean selected;

    @Override
    public final void onComplete(Task task) {
        int categoryId = this.categoryId;
        StickerBottomDialog fragment = this.fragment;
        String categoryName = this.categoryName;
        boolean selected = this.selected;
        int placeholderCode = StickerBottomDialog.PLACEHOLDER_CODE;
        k_2.f(fragment, "this$0");
        k_2.f(categoryName, "$categoryName");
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
            // Only categoryId goes to the server; categoryName and selected pass through to the
            // callback.
            apiService.getStickersByStickerId(token, categoryId).H((a0.f<SuperResponse<List<Sticker>>>) (a0.f) new StickerLoadCallback(fragment, categoryName, selected));
        }
    }

    public StickersTokenListener(int categoryId, StickerBottomDialog fragment, String categoryName, boolean selected) {
        this.categoryId = categoryId;
        this.fragment = fragment;
        this.categoryName = categoryName;
        this.selected = selected;
    }
}
