/*
 * Runs when a Firebase ID-token request finishes. On success it uses the token to request the
 * active WhatsApp sticker categories, and hands the advertisement and dialog on to the response
 * callback.
 */
package app.ui.dialog;

import com.alvovan.adbanao.model.Advertisement;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

public final class AdTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final Advertisement advertisement;
    public final AdvertisementDialogFragment presenter;

    public AdTokenCompleteListener(Advertisement advertisement, AdvertisementDialogFragment presenter) {
        this.advertisement = advertisement;
        this.presenter = presenter;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // Failed token tasks are ignored. The active sticker categories are loaded;
        // StickerCategoryCallback2 handles the response for this advertisement and dialog.
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            // A missing result gives a null token here, and requireNonNull then throws
            // NullPointerException instead of sending a request without a token.
            String token = result == null ? null : result.getToken();
            // enqueue runs the call asynchronously, and the callback receives the response later.
            api.getActiveWhatsappStickerCategories(java.util.Objects.requireNonNull(token))
                    .enqueue((retrofit2.Callback) new StickerCategoryCallback2(advertisement, presenter));
        }
    }
}
