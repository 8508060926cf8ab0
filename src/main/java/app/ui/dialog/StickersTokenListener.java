/*
 * Loads the stickers of one category for the sticker bottom dialog after a token request
 * completes. On success, it calls getStickersByStickerId with the token and categoryId.
 * StickerLoadCallback receives the reply along with the categoryName and selected values captured
 * here. categoryId goes only into the request, while categoryName and selected go only to the
 * callback.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.Sticker;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

public final class StickersTokenListener implements OnCompleteListener<GetTokenResult> {
    public final int categoryId;
    public final StickerBottomDialog fragment;
    public final String categoryName;
    public final boolean selected;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        int categoryId = this.categoryId;
        StickerBottomDialog fragment = this.fragment;
        String categoryName = this.categoryName;
        boolean selected = this.selected;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // categoryName is checked before the task outcome, so a null name throws even when the
        // token task failed.
        Intrinsics.checkNotNullParameter(categoryName, "$categoryName");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // An unsuccessful token task sends no request, and the callback is never created.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task without a result or token throws NullPointerException here.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The cast fits StickerLoadCallback to the call's generic response type. The request
            // then runs asynchronously.
            apiService.getStickersByStickerId(token, categoryId).enqueue((retrofit2.Callback<SuperResponse<List<Sticker>>>) (retrofit2.Callback) new StickerLoadCallback(fragment, categoryName, selected));
        }
    }

    public StickersTokenListener(int categoryId, StickerBottomDialog fragment, String categoryName, boolean selected) {
        this.categoryId = categoryId;
        this.fragment = fragment;
        this.categoryName = categoryName;
        this.selected = selected;
    }
}
