package app.ui;

import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Once the auth token is ready, binds the scanned card id to the current template.
 */
public final class TemplateUpdateCompleteListener implements OnCompleteListener {
    public final String oldId;
    public final String newId;
    public final MyDigiCardsFragment fragment;

    public TemplateUpdateCompleteListener(String str, String str2, MyDigiCardsFragment fragment) {
        this.oldId = str;
        this.newId = str2;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        final String oldId = this.oldId;
        final String newId = this.newId;
        final MyDigiCardsFragment fragment = this.fragment;
        int i2 = MyDigiCardsFragment.DEFAULT_FLAG;
        k_2.f(oldId, "$oldId");
        k_2.f(newId, "$newId");
        k_2.f(fragment, "this$0");
        k_2.f(task, "tokenResult");
        // If the token request fails, nothing is sent.
        if (task.isSuccessful()) {
            a0.d<SuperResponse<String>> apiTask;
            // Body: templateUid holds the old id and newUid holds the new id.
            HashMap hashMap = o.d.c.a.a.d("templateUid", oldId, "newUid", newId);
            // isMultipage only picks the endpoint. Both use tempApi and the same body.
            if (fragment.isMultipage) {
                ApiService tempApi = ApiClient.INSTANCE.getTempApi();
                o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
                k_2.c(tokenResult == null ? null : tokenResult.a);
                apiTask = tempApi.bindUidWithMultipageCard(tokenResult.a, hashMap);
            } else {
                ApiService tempApi = ApiClient.INSTANCE.getTempApi();
                o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
                k_2.c(tokenResult == null ? null : tokenResult.a);
                apiTask = tempApi.bindUidWithCard(tokenResult.a, hashMap);
            }
            // The same callback handles the response from either endpoint.
            apiTask.H(new QrLinkCallback(fragment));
        }
    }
}
