package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Once the auth token is ready, requests social media data and sends the response to
 * UploadPoliticianCallback for this fragment.
 */
public final class SocialMediaTokenListener implements OnCompleteListener {
    public final UploadPoliticsBrandFragment fragment;
    public SocialMediaTokenListener(UploadPoliticsBrandFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onComplete(Task tokenResult) {
        UploadPoliticsBrandFragment this$0 = this.fragment;
        int i = UploadPoliticsBrandFragment.DEFAULT_REQUEST_CODE;
        k_2.f(this$0, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task is silent: no request and no message.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String str;
            if (result == null) {
                str = null;
            } else {
                str = result.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            apiService.getSocialMedia(str).H(new UploadPoliticianCallback(this$0));
        }
    }
}
