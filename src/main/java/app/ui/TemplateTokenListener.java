/*
 * Deletes a sorted template on the backend once a Firebase ID token request completes. The
 * template's id is sent under "id" with the token, and PosterDeleteCallback, bound to the home
 * fragment, handles the reply.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TemplateTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final SortTemplateModel template;

    public final NewHomeFragment fragment;

    public TemplateTokenListener(SortTemplateModel sortTemplateModel, NewHomeFragment newHomeFragment) {
        this.template = sortTemplateModel;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        String token;
        SortTemplateModel sortTemplateModel = this.template;
        NewHomeFragment newHomeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(sortTemplateModel, "$template");
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task deletes nothing, and PosterDeleteCallback is not called.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            String id = sortTemplateModel.getId();
            // The template must carry an id, otherwise this throws before any request is made.
            Intrinsics.checkNotNull(id);
            hashMap.put("id", id);
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            if (tokenResult == null) {
                token = null;
            } else {
                token = tokenResult.getToken();
            }
            // A task that succeeded but has no result or token also throws here.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Queued asynchronously, so PosterDeleteCallback may run after the fragment has been
            // detached.
            api.deleteTemplate(token, hashMap).enqueue(new PosterDeleteCallback(newHomeFragment));
        }
    }
}
