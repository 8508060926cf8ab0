package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SocialMediaPacks;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

import java.util.List;

/**
 * Receives the result of a token request and, on success, asks the server for the social media
 * packs, with the response handled by a callback bound to the owning dialog.
 */
public final class SocialPacksTokenListener implements OnCompleteListener {
    public final SocialMediaPacksDialog owner;

    @Override
    public final void onComplete(Task task) {
        SocialMediaPacksDialog owner = this.owner;
        int defaultValue = SocialMediaPacksDialog.DEFAULT_VALUE;
        k_2.f(owner, "this$0");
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
            apiService.getSocialMediaPacks(token).H((a0.f<SuperResponse<List<SocialMediaPacks>>>) (a0.f) new SocialMediaPacksCallback(owner));
        }
    }

    public SocialPacksTokenListener(SocialMediaPacksDialog owner) {
        this.owner = owner;
    }
}
