package app.ui;

import com.alvovan.adbanao.model.SocialMedia;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

import u.v.c.k_2;

import java.util.List;

/**
 * When the token task succeeds, requests the social media list with the token and passes it to
 * BusinessUploadCallback.
 */
public final class SocialMediaTokenListener2 implements OnCompleteListener {

    public final UploadBusinessElementsFragment fragment;

    public SocialMediaTokenListener2(UploadBusinessElementsFragment uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        UploadBusinessElementsFragment this$0 = this.fragment;
        int i = UploadBusinessElementsFragment.NONE;
        k_2.f(this$0, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task is ignored here, with no log and no request.
        if (tokenResult.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            String str = null;
            o.l.d.m.g inquiry = (o.l.d.m.g) tokenResult.getResult();
            // A null result leaves str null when it reaches the k_2.c call below.
            if (inquiry != null) {
                str = inquiry.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            baseApi.getSocialMedia(str).H((a0.f<SuperResponse<List<SocialMedia>>>) (a0.f) new BusinessUploadCallback(this$0));
        }
    }
}
