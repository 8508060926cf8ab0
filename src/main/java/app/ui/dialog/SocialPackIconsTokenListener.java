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
 * Receives the result of a token request and, on success, fetches the icons of one social media
 * pack.
 */
public final class SocialPackIconsTokenListener implements OnCompleteListener {
    public final String packId;
    public final SocialMediaPacksDialog fragment;

    @Override
    public final void onComplete(Task task) {
        String packId = this.packId;
        SocialMediaPacksDialog fragment = this.fragment;
        int defaultValue = SocialMediaPacksDialog.DEFAULT_VALUE;
        k_2.f(packId, "$packId");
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
            // packId goes both to the server and to the callback.
            apiService.getSocialMediaByPackId(token, packId).H((a0.f<SuperResponse<List<SocialMediaPacks.Icon>>>) (a0.f) new BrandResponseHandler(fragment, packId));
        }
    }

    public SocialPackIconsTokenListener(String packId, SocialMediaPacksDialog fragment) {
        this.packId = packId;
        this.fragment = fragment;
    }
}
