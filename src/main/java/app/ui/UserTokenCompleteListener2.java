package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

import u.v.c.k_2;

/**
 * Once the token task finishes, requests status page 1 with that token and passes the response to
 * StatusCountCallback.
 */
public final class UserTokenCompleteListener2 implements OnCompleteListener {

    public final BrandMakerFragment owner;

    public UserTokenCompleteListener2(BrandMakerFragment brandMakerFragment) {
        this.owner = brandMakerFragment;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        BrandMakerFragment this$0 = this.owner;
        int i = BrandMakerFragment.DEFAULT_MODE;
        k_2.f(this$0, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // On failure only a log line is written and no request is sent.
        if (tokenResult.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            String str = null;
            o.l.d.m.g inquiry = (o.l.d.m.g) tokenResult.getResult();
            if (inquiry != null) {
                str = inquiry.a;
            }
            k_2.c(str);
            k_2.e(str, "tokenResult.result?.token!!");
            // The page number is always 1 here.
            baseApi.getPaginatedStatusAll(str, 1).H(new StatusCountCallback(this$0));
            return;
        }
        Log.e("UserFieldActivity", "hello");
    }
}
