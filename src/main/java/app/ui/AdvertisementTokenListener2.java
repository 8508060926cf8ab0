package app.ui;

import com.alvovan.adbanao.model.Advertisement;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

import u.v.c.k_2;

/**
 * When the token task succeeds, builds the request through AppUtils.createRequestH2 and passes the
 * reply to StickerCategoryCallback along with the advertisement.
 */
public final class AdvertisementTokenListener2 implements OnCompleteListener {

    public final Advertisement advertisement;

    public final BrandMakerFragment owner;

    public AdvertisementTokenListener2(Advertisement advertisement, BrandMakerFragment brandMakerFragment) {
        this.advertisement = advertisement;
        this.owner = brandMakerFragment;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        Advertisement advertisement = this.advertisement;
        BrandMakerFragment this$0 = this.owner;
        int i = BrandMakerFragment.DEFAULT_MODE;
        k_2.f(advertisement, "$advertisement");
        k_2.f(this$0, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task is ignored without a log.
        if (tokenResult.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            String str = null;
            o.l.d.m.g inquiry = (o.l.d.m.g) tokenResult.getResult();
            if (inquiry != null) {
                str = inquiry.a;
            }
            // The token is passed in three argument positions, and it can still be null here.
            AppUtils.createRequestH2(str, str, "tokenResult.result?.token!!", baseApi, str).H(new StickerCategoryCallback(advertisement, this$0));
        }
    }
}
