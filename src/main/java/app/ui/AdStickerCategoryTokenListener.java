/*
 * Bridges a completed sign-in token request to the sticker-category endpoint. The fetched ID token
 * becomes the request's argument. The enqueued StickerCategoryCallback receives the advertisement
 * and owning CarouselFragment captured at construction. Nothing runs when the token task fails.
 */
package app.ui;

import com.alvovan.adbanao.model.Advertisement;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * When the token task succeeds, requests the active sticker categories and passes the
 * reply to StickerCategoryCallback along with the advertisement.
 */
public final class AdStickerCategoryTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {

    public final Advertisement advertisement;

    public final CarouselFragment owner;

    public AdStickerCategoryTokenListener(Advertisement advertisement, CarouselFragment brandMakerFragment) {
        this.advertisement = advertisement;
        this.owner = brandMakerFragment;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> tokenResult) {
        Advertisement advertisement = this.advertisement;
        CarouselFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(advertisement, "$advertisement");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // A failed task ends the method with no request and no callback, so the fragment gets no
        // reply at all.
        if (tokenResult.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            String token = null;
            com.google.firebase.auth.GetTokenResult inquiry = tokenResult.getResult();
            if (inquiry != null) {
                token = inquiry.getToken();
            }
            // requireNonNull throws NullPointerException when the task reported success but its
            // result or token was null. enqueue sends the request asynchronously, so this method
            // returns before any reply arrives.
            baseApi.getActiveWhatsappStickerCategories(java.util.Objects.requireNonNull(token)).enqueue(new StickerCategoryCallback(advertisement, owner));
        }
    }
}
