/*
 * Runs once an ID token request completes and, if it succeeded, asks the server to bind a card's
 * old uid to a new uid. The request body holds templateUid and newUid. The fragment's isMultiPage
 * flag selects either the multipage or the single card endpoint. The enqueued call reports to a
 * QrLinkCallback built with the fragment.
 */
package app.ui;

import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class TemplateUpdateCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final String oldId;
    public final String newId;
    public final MyDigiCardsFragment fragment;

    public TemplateUpdateCompleteListener(String oldId, String newId, MyDigiCardsFragment fragment) {
        this.oldId = oldId;
        this.newId = newId;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        final String oldId = this.oldId;
        final String newId = this.newId;
        final MyDigiCardsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(oldId, "$oldId");
        Intrinsics.checkNotNullParameter(newId, "$newId");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // An unsuccessful token task sends nothing and gives no feedback.
        if (task.isSuccessful()) {
            retrofit2.Call<SuperResponse<String>> apiTask;
            HashMap hashMap = new HashMap();
            // Example: an old link ending in abc and a scanned value ending in xyz send
            // templateUid abc and newUid xyz.
            hashMap.put("templateUid", oldId);
            hashMap.put("newUid", newId);
            // isMultiPage only picks the endpoint. Both use tempApi and the same body.
            if (fragment.isMultiPage) {
                ApiService tempApi = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
                // Throws when the task result or its token is null, so the request never goes out
                // without a token.
                Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
                apiTask = tempApi.bindUidWithMultipageCard(tokenResult.getToken(), hashMap);
            } else {
                ApiService tempApi = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
                Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
                apiTask = tempApi.bindUidWithCard(tokenResult.getToken(), hashMap);
            }
            // The call runs asynchronously, and its outcome is seen only by QrLinkCallback.
            apiTask.enqueue(new QrLinkCallback(fragment));
        }
    }
}
