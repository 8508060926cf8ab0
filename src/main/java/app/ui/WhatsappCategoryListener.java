/*
 * Completion handler for a Firebase ID-token task on the new home screen that fetches the active
 * WhatsApp sticker categories. On success it enqueues the request with the token and passes the
 * reply to StickerCategoryCallback2 with the fragment and the captured category item. A failed
 * task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.auth.GetTokenResult;

public final class WhatsappCategoryListener implements OnCompleteListener<GetTokenResult> {

    public final NewHomeFragment newHomeFragment;

    public final WhatsappCategoryList item;

    public WhatsappCategoryListener(NewHomeFragment newHomeFragment, WhatsappCategoryList item) {
        this.newHomeFragment = newHomeFragment;
        this.item = item;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        NewHomeFragment newHomeFragment = this.newHomeFragment;
        WhatsappCategoryList item = this.item;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Objects.requireNonNull throws NullPointerException when the successful task has no
            // token, so the request is never built with a null token.
            apiService.getActiveWhatsappStickerCategories(java.util.Objects.requireNonNull(token)).enqueue(new StickerCategoryCallback2(newHomeFragment, item));
        }
    }
}
